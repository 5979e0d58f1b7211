/*
 * Shows a paged list of transaction history records in a pull-to-refresh RecyclerView. Each page
 * is requested through AddShow.handleCall with type "1" and the current page number, and the JSON
 * reply is parsed into TransItem. Page 0 comes from first view creation or a swipe refresh; it
 * clears the shared items list and builds a new adapter over it. Later pages come from the
 * adapter's load-more callback, which appends a null entry, increments page and calls loadPage
 * again. The reply handlers then remove that null entry and append the page's data.
 */
package com.ci.vidmani.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ci.vidmani.R;
import com.ci.vidmani.adapters.VidmaniTransAdapter;
import com.ci.vidmani.databinding.FragmentVidmaniTransactionBinding;
import com.ci.vidmani.helper.OnLoadMoreListener;
import com.ci.vidmani.modal.TransItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VidmaniTransactionFragment extends Fragment {
    FragmentVidmaniTransactionBinding binding;
    private VidmaniTransAdapter adapter;
    /**
     * The adapter is given this same list, so each change made here is followed by a matching
     * notify call on the adapter.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Zero-based page index; 0 means the list is rebuilt from scratch rather than appended to.
     */
    private int page = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vidmani_transaction, container, false);
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
        binding.swipeRefreshLayoutTrans.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe always restarts from the first page, discarding any pages already
                // loaded.
                page = 0;
                loadPage();
            }
        });
        binding.recyclerViewTrans.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerViewTrans.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        page = 0;
        loadPage();
    }

    private void loadPage() {
        try {
            if (page == 0) {
                // Only the first page shows the refresh spinner; later pages rely on the null
                // entry appended by the load-more callback.
                binding.swipeRefreshLayoutTrans.setRefreshing(true);
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "1");
            params.put("page", String.valueOf(page));
            AddShow addShow = new AddShow();
            addShow.handleCall(getActivity(), Constants.TAG_TRANSACTION_HISTORY, params, new ErrorListner() {
                @Override
                public void onProgress(String progress) {

                }

                @Override
                public void onLoaded(Object response) {
                    binding.swipeRefreshLayoutTrans.setRefreshing(false);
                    try {
                        Log.d("TestData", "Data : " + response.toString());

                        TransItem item = new Gson().fromJson(response.toString(), TransItem.class);
                        // The list is only changed when the reply's status is "1".
                        if (item.getStatus().equals("1")) {
                            if (page == 0) {
                                items.clear();
                                items.addAll(item.getData());
                                // A fresh adapter is built for every first page, so the load-more
                                // listener below is attached to that new adapter each time.
                                adapter = new VidmaniTransAdapter(getActivity(), items, 1, binding.recyclerViewTrans);
                                binding.recyclerViewTrans.setAdapter(adapter);
                                adapter.setLoaded();
                                adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        binding.recyclerViewTrans.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Example: with 20 loaded items, the null goes at
                                                // index 20, notifyItemInserted(20) is called, and
                                                // page goes from 0 to 1 before the request.
                                                items.add(null);
                                                adapter.notifyItemInserted(items.size() - 1);
                                                page = page + 1;
                                                loadPage();
                                            }
                                        });
                                    }
                                });
                            } else {
                                binding.recyclerViewTrans.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (items.size() > 0) {
                                            // Drops the trailing null entry; after removal
                                            // items.size() equals the removed index, so
                                            // notifyItemRemoved gets the right position.
                                            items.remove(items.size() - 1);
                                            adapter.notifyItemRemoved(items.size());
                                        }
                                        items.addAll(item.getData());
                                        // An empty page is the last: the list stops asking for more.
                                        if (item.getData().size() > 0) {
                                            adapter.setLoaded();
                                        }
                                        // Example: 21 entries including the null become 20 after
                                        // removal, and 30 after adding 10 rows, so the inserted
                                        // range starts at 30 - 10 = 20 with count 10.
                                        adapter.notifyItemRangeInserted(items.size() - item.getData().size(), item.getData().size());

                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Object response) {
                    binding.swipeRefreshLayoutTrans.setRefreshing(false);
                    // A failed first page leaves the current list and adapter untouched.
                    if (page > 0) {
                        // The page was not fetched: drop its placeholder row and allow it to be asked for again.
                        page = page - 1;
                        if (items.size() > 0) {
                            items.remove(items.size() - 1);
                            adapter.notifyItemRemoved(items.size());
                        }
                        adapter.setLoaded();
                    }
                    Log.d("TestData", "Data : " + response.toString());
                }

            });

        } catch (Exception e) {
            // Any exception thrown while building or sending the request still stops the refresh
            // spinner, so it does not stay visible.
            binding.swipeRefreshLayoutTrans.setRefreshing(false);
            e.printStackTrace();
        }
    }
}
