/*
 * Fetches the category list from the server through AddShow.handleCall, parses it with Gson and
 * shows it in a divided vertical RecyclerView with pull-to-refresh. Each refresh first clears the
 * shared categories list, then on status "1" refills it and builds a new adapter over it. Tapping
 * a row puts a VideoByCategoryFragment for that category over frame_main with a back-stack entry.
 * The click listener reads the same list by position.
 */
package com.ci.vidmani.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ci.vidmani.R;
import com.ci.vidmani.adapters.CategoryAdapter;
import com.ci.vidmani.databinding.FragmentVidmaniCategoryBinding;
import com.ci.vidmani.modal.CategoryItem;
import com.ci.vidmani.util.AdUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VidmaniCategoryFragment extends Fragment {

    FragmentVidmaniCategoryBinding binding;
    /**
     * The same list instance is handed to each new adapter and read by the click listener, so it
     * is cleared and refilled in place, never replaced.
     */
    private List<CategoryItem.DataBean> categories = new ArrayList<>();
    /**
     * Null until the first successful load and replaced on every later one.
     */
    private CategoryAdapter adapter;

    public VidmaniCategoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vidmani_category, container, false);
        setupViews();
        try {
            AdUtil.loadBannerAd(getActivity(), binding.layoutAdView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }

    private void setupViews() {
        binding.swipeRefreshLayoutCategory.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh runs the same load as the first display.
                loadCategories();
            }
        });
        loadCategories();
    }

    private void loadCategories() {
        try {
            // Turned on here and turned off in both onLoaded and onFailed.
            binding.swipeRefreshLayoutCategory.setRefreshing(true);
            // The category request sends no parameters.
            HashMap<String, String> stringSerializable = new HashMap<>();
            AddShow addShow = new AddShow();
            addShow.handleCall(getActivity(), Constants.TAG_CATEGORY, stringSerializable, new ErrorListner() {
                @Override
                public void onProgress(String s) {
                }

                @Override
                public void onLoaded(Object o) {
                    // Stopped before parsing, so a parse error still clears the spinner.
                    binding.swipeRefreshLayoutCategory.setRefreshing(false);
                    try {
                        // Clearing and notifying first means that if the status is not "1", or
                        // parsing throws, the list is left empty.
                        categories.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        String response = o.toString();
                        if (response != null && response.length() > 0) {
                            Gson gson = new Gson();
                            CategoryItem categoryItem = gson.fromJson(response, CategoryItem.class);
                            // The status is compared as the string "1"; any other value leaves the
                            // list empty.
                            if (categoryItem.getStatus().equals("1")) {
                                categories.addAll(categoryItem.getData());
                                // The layout manager, a divider and a new adapter are set on every
                                // successful load.
                                binding.recyclerViewCategory.setLayoutManager(new LinearLayoutManager(getActivity()));
                                binding.recyclerViewCategory.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                                adapter = new CategoryAdapter(getActivity(), categories);
                                binding.recyclerViewCategory.setAdapter(adapter);
                                adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                        fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.back_slide_in, R.anim.back_slide_out);
                                        // The tapped position indexes the shared list, and that
                                        // entry's id and name are passed to the new fragment.
                                        fragmentTransaction.add(R.id.frame_main, VideoByCategoryFragment.newInstance(categories.get(position).getId(), categories.get(position).getCatName()));
                                        fragmentTransaction.addToBackStack(VideoByCategoryFragment.class.getName());
                                        // A plain commit throws IllegalStateException if it runs
                                        // after the activity has saved its state.
                                        fragmentTransaction.commit();
                                    }
                                });
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Object o) {
                    // On failure the list is not cleared, so entries from an earlier load stay on
                    // screen.
                    binding.swipeRefreshLayoutCategory.setRefreshing(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
