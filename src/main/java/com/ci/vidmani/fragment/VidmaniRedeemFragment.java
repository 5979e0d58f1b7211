/*
 * Shows the user's redeem history, fetched from TAG_TRANSACTION_HISTORY with type "2", as a paged
 * list with pull-to-refresh and load-more, and also records a Kiip moment for the user. The page
 * field drives the paging: page 0 replaces the list and builds a new adapter, while any higher
 * page appends to it. The adapter's load-more callback adds a null loading row and raises page
 * before requesting again. The next response removes that row, appends the data and calls
 * setLoaded. Changes to items after the first page are posted to the RecyclerView, so they run
 * later on its thread.
 */
package com.ci.vidmani.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ci.vidmani.R;
import com.ci.vidmani.adapters.VidmaniRedeemAdapter;
import com.ci.vidmani.databinding.FragmentVidmaniRedeemBinding;
import com.ci.vidmani.helper.OnLoadMoreListener;
import com.ci.vidmani.kiipUtils.KiipBaseFragment;
import com.ci.vidmani.modal.RedeemItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.KiipFragment;
import me.kiip.sdk.KiipFragmentCompat;
import me.kiip.sdk.Poptart;

public class VidmaniRedeemFragment extends KiipBaseFragment implements Kiip.OnContentListener {

    FragmentVidmaniRedeemBinding binding;

    /**
     * Typed as Object so that a null entry can act as the loading row; the adapter receives this
     * same list instance.
     */
    private List<Object> items = new ArrayList<>();

    private VidmaniRedeemAdapter adapter;

    /**
     * Zero-based page index sent with each request; onLoaded and onFailed read its current value
     * when the response arrives.
     */
    private int page = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vidmani_redeem, container, false);
        // binding must be assigned before setupViews, which reads its views.
        setupViews();
        setupKiip();
        return binding.getRoot();
    }
    private void setupKiip() {
        StoreUserData data=new StoreUserData(getActivity());
        try {
            final KiipFragmentCompat kiipFragmentCompat;
            kiipFragmentCompat=new KiipFragmentCompat();
            // Identifies the user to Kiip with the stored user_id before the moment is saved.
            Kiip.getInstance().setUserId(data.getString("user_id"));
            new KiipFragment();
            Kiip.getInstance().setOnContentListener(this);
            Kiip kiip=Kiip.getInstance();
            // Saves the moment "magic_box"; a non-null reward is passed, with the compat fragment,
            // to the inherited onPoptart, and a null reward is ignored.
            kiip.saveMoment("magic_box", new Kiip.Callback() {
                @Override
                public void onFinished(Kiip kiip, Poptart reward) {
                    if(reward!=null) {
                        onPoptart(reward, kiipFragmentCompat);
                    }
                }

                @Override
                public void onFailed(Kiip kiip, Exception exception) {

                }
            });
        }catch (Exception e){}
    }
    @Override
    public void onContent(Kiip kiip, String momentId, int quantity, String transactionId, String signature) {
    }
    private void setupViews() {
        // Pull-to-refresh restarts from page 0, so onLoaded clears the list and builds a new
        // adapter.
        binding.swipeRefreshLayoutRedeem.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=0;
                loadRedeems();
            }
        });
        // The layout manager and divider are set once here, while the adapter is replaced on every
        // page-0 response.
        binding.recyclerViewRedeem.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerViewRedeem.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        page=0;
        loadRedeems();
    }

    private void loadRedeems() {
        try {

            // Only the first page uses the swipe spinner; later pages show the null loading row
            // instead.
            if (page == 0){
                binding.swipeRefreshLayoutRedeem.setRefreshing(true);
            }

        HashMap<String, String> map = new HashMap<>();
        // The same value 2 is also passed to the adapter's constructor below.
        map.put("type", "2");
        map.put("page", String.valueOf(page));
        new AddShow().handleCall(getActivity(), Constants.TAG_TRANSACTION_HISTORY, map, new ErrorListner() {
            @Override
            public void onProgress(String status) {

            }

            @Override
            public void onLoaded(Object obj) {
                // Stopped on every successful callback, whichever page was asked for.
                binding.swipeRefreshLayoutRedeem.setRefreshing(false);
                try {
                    RedeemItem redeemItem = new Gson().fromJson(obj.toString(), RedeemItem.class);
                    if (redeemItem.getStatus().equals("1")) {
                        if (page == 0) {
                            items.clear();
                            items.addAll(redeemItem.getData());

                            // Each page-0 response discards the old adapter along with its
                            // listener, so the load-more listener is attached again below.
                            adapter = new VidmaniRedeemAdapter(getActivity(), items, 2 ,binding.recyclerViewRedeem);
                            binding.recyclerViewRedeem.setAdapter(adapter);
                            adapter.setLoaded();

                            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                                @Override
                                public void onLoadMore() {
                                    // Posting defers the change to a later message on the view's
                                    // thread, outside the callback that invoked onLoadMore.
                                    binding.recyclerViewRedeem.post(new Runnable() {
                                        @Override
                                        public void run() {

                                            // placeholder item shows the loading row
                                            items.add(null);

                                            // The null row is appended last; with ten items it is
                                            // inserted at position 10.
                                            adapter.notifyItemInserted(items.size() - 1);

                                            // page is raised only after the loading row is in
                                            // place, so loadRedeems asks for the next page and its
                                            // response takes the append branch.
                                            page++;

                                            loadRedeems();
                                        }
                                    });
                                }
                            });

                        } else {
                            binding.recyclerViewRedeem.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Drops the last item, which is the null loading row added by
                                    // onLoadMore. Example: 10 items plus the loading row make 11,
                                    // and removal leaves 10 and reports position 10.
                                    if (items.size() > 0) {

                                        items.remove(items.size() - 1);

                                        adapter.notifyItemRemoved(items.size());
                                    }

                                    items.addAll(redeemItem.getData());

                                    // An empty page is the last: the list stops asking for more.
                                    if (redeemItem.getData().size() > 0) {
                                        adapter.setLoaded();
                                    }

                                    // The range starts at the old size: with 10 items and a page
                                    // of 10, size becomes 20 and the range starts at 10 with count
                                    // 10; an empty page inserts nothing.
                                    adapter.notifyItemRangeInserted(items.size() - redeemItem.getData().size(), redeemItem.getData().size());


                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Catches parse errors and page-0 list errors; the posted runnables run later,
                    // outside this try.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object obj) {
                // On failure of a later page the null loading row is removed and page is lowered
                // again, so the next scroll to the end retries it.
                binding.swipeRefreshLayoutRedeem.setRefreshing(false);
                // When page is 0, only the spinner stops and the current list stays as it was.
                if (page > 0) {
                    page--;
                    binding.recyclerViewRedeem.post(new Runnable() {
                        @Override
                        public void run() {
                            // The null check means only the loading row is removed, never a real
                            // item.
                            if (items.size() > 0 && items.get(items.size() - 1) == null) {
                                items.remove(items.size() - 1);
                                adapter.notifyItemRemoved(items.size());
                            }
                            adapter.setLoaded();
                        }
                    });
                }
            }
        });
        } catch (Exception e) {
            // Also stops the spinner if building or sending the request throws.
            binding.swipeRefreshLayoutRedeem.setRefreshing(false);
            e.printStackTrace();
        }
    }
}
