/*
 * Shows the user's network summary (team total, active team, expected income) and a per-level
 * list, with pull-to-refresh, a direct-join button and a banner ad. Data loads lazily the first
 * time a visible hint arrives. Each list row and the direct-join button open a detail screen over
 * frame_main through AdUtil.openActivityWithAd, which is given the activity's progress dialog.
 * isDataLoaded makes visibility hints run setupViews only once, while onCreateView runs it again
 * whenever the view is rebuilt after that first load.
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
import com.ci.vidmani.activity.VidmaniMainActivity;
import com.ci.vidmani.adapters.VidmaniLevelsAdapter;
import com.ci.vidmani.databinding.FragmentVidmaniLevelsBinding;
import com.ci.vidmani.modal.MyNetworkItem;
import com.ci.vidmani.util.AdUtil;
import com.ci.vidmani.util.OpenView;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VidmaniLevelsFragment extends Fragment {

    FragmentVidmaniLevelsBinding binding;
    private VidmaniLevelsAdapter adapter;
    /**
     * False until setupViews has run from setUserVisibleHint; after that, onCreateView runs
     * setupViews itself whenever the view is rebuilt.
     */
    private boolean isDataLoaded = false;
    private List<MyNetworkItem.DataBean.TeamBean> teams = new ArrayList<MyNetworkItem.DataBean.TeamBean>();

    /**
     * isVisible() is false until the fragment is added and has a view, so hints that arrive
     * earlier do nothing and loading waits for a later visible hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(true);
        if (isVisible() && isVisibleToUser && !isDataLoaded) {
            setupViews();
            isDataLoaded = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vidmani_levels, container, false);
        // On first creation this is false, so setupViews waits for setUserVisibleHint. After a
        // load, a recreated view gets its listeners and data again here, because the binding is
        // new.
        if (isDataLoaded) {
            setupViews();
        }
        return binding.getRoot();
    }

    private void setupViews() {
        binding.recyclerViewLevels.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Runs on each setupViews call, against the binding current at that time.
        binding.recyclerViewLevels.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        loadLevels();

        // A pull repeats the same request; the callback turns the spinner off whether it succeeds
        // or fails.
        binding.swipeRefreshLayoutLevel.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLevels();
            }
        });

        try {
            AdUtil.loadBannerAd(getActivity(), binding.layoutAdView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        binding.btnDirectJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdUtil.openActivityWithAd((VidmaniMainActivity) getActivity(), ((VidmaniMainActivity) getActivity()).getProgress(),
                        new OpenView() {
                            @Override
                            public void open() {
                                VidmaniDirectJoinFragment detailFragment = new VidmaniDirectJoinFragment();
                                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.back_slide_in, R.anim.back_slide_out);
                                fragmentTransaction.add(R.id.frame_main, detailFragment);
                                fragmentTransaction.addToBackStack(VidmaniDirectJoinFragment.class.getName());
                                // Allows the commit even after the activity has saved its state,
                                // where commit() would throw IllegalStateException.
                                fragmentTransaction.commitAllowingStateLoss();
                            }
                        }, false);
            }
        });
    }

    /**
     * Called only after a status "1" response, replacing any previous adapter with one over the
     * refreshed teams list.
     */
    private void setupAdapter() {
        try {
            adapter = new VidmaniLevelsAdapter(getActivity(), teams);
            binding.recyclerViewLevels.setAdapter(adapter);
            adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                    AdUtil.openActivityWithAd((VidmaniMainActivity) getActivity(), ((VidmaniMainActivity) getActivity()).getProgress(),
                            new OpenView() {
                                @Override
                                public void open() {
                                    VidmaniLevelUserFragment detailFragment = new VidmaniLevelUserFragment();
                                    Bundle bundle = new Bundle();
                                    // Rows are 0-based but levels are 1-based, so the third row
                                    // (position 2) opens level "3".
                                    bundle.putString("level", "" + (position + 1));
                                    detailFragment.setArguments(bundle);

                                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                    fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.back_slide_in, R.anim.back_slide_out);
                                    fragmentTransaction.add(R.id.frame_main, detailFragment);
                                    fragmentTransaction.addToBackStack(VidmaniLevelUserFragment.class.getName());
                                    fragmentTransaction.commitAllowingStateLoss();
                                }
                            }, false);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void loadLevels() {
        try {
            // Shows the refresh spinner for loads started from setupViews too, not only for a user
            // pull.
            binding.swipeRefreshLayoutLevel.setRefreshing(true);
            HashMap<String, String> hashMap = new HashMap<>();
            AddShow addShow = new AddShow();
            addShow.handleCall(getActivity(), Constants.TAG_MY_NETWORK, hashMap, new ErrorListner() {
                @Override
                public void onProgress(String s) {

                }

                @Override
                public void onLoaded(Object o) {
                    binding.swipeRefreshLayoutLevel.setRefreshing(false);
                    try {
                        // Cleared before parsing so stale rows are dropped. On an empty body or a
                        // non-"1" status the list stays empty, and setupAdapter is not called.
                        teams.clear();
                        if (o != null && o.toString().length() > 0) {
                            MyNetworkItem networkItem = new Gson().fromJson(o.toString(), MyNetworkItem.class);
                            if (networkItem != null && networkItem.getStatus().equals("1")) {
                                binding.textViewTeam.setText(String.valueOf(networkItem.getData().getTotalTeam()));
                                binding.textViewActive.setText(String.valueOf(networkItem.getData().getActiveTeam()));
                                // The dollar figure is the raw expIncome. The rupee figure is
                                // expIncome times 66, formatted with at most three decimals and no
                                // trailing zeros; for example, an income of 1.5 gives 99.0,
                                // printed as "₹99".
                                String text = String.valueOf(networkItem.getData().getExpIncome());
                                float inrReward = networkItem.getData().getExpIncome() * 66.0F;
                                String formatted = new DecimalFormat("##.###").format(inrReward);
                                binding.textViewEarn.setText("$" + text + "\n₹" + formatted);
                                teams.addAll(networkItem.getData().getTeam());
                                setupAdapter();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Object o) {
                    binding.swipeRefreshLayoutLevel.setRefreshing(false);
                }
            });
        } catch (Exception ex) {
            // Turns off the spinner set above if starting the request throws.
            binding.swipeRefreshLayoutLevel.setRefreshing(false);
            ex.printStackTrace();
        }
    }
}
