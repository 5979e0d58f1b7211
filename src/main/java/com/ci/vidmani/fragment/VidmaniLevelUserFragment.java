/*
 * Lists the team members at one level, taken from the "level" string argument and fetched from the
 * server into a divided vertical list. The screen also has a back button, a banner ad and the same
 * Kiip "magic_box" moment as the plan screen. setupViews takes the activity's shared progress
 * dialog, wires the list, starts the request and sets an adapter over the still-empty list at
 * once; the request callback later refills the shared users list and sets a fresh adapter. The
 * dialog is made non-cancelable and is dismissed on success, on failure, or when starting the call
 * throws.
 */
package com.ci.vidmani.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ci.vidmani.R;
import com.ci.vidmani.activity.VidmaniMainActivity;
import com.ci.vidmani.adapters.VidmaniLevelUsersAdapter;
import com.ci.vidmani.databinding.FragmentVidmaniLevelUserBinding;
import com.ci.vidmani.kiipUtils.KiipBaseFragment;
import com.ci.vidmani.modal.LevelUserResponse;
import com.ci.vidmani.util.AdUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.KiipFragment;
import me.kiip.sdk.KiipFragmentCompat;
import me.kiip.sdk.Poptart;

public class VidmaniLevelUserFragment extends KiipBaseFragment implements Kiip.OnContentListener {

    FragmentVidmaniLevelUserBinding binding;
    private Dialog spotsDialog;
    private VidmaniLevelUsersAdapter adapter;
    /**
     * Shared between the request callback and setupAdapter; it is cleared and refilled on each
     * response.
     */
    private List<LevelUserResponse.DataBean> users = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vidmani_level_user, container, false);
        setupViews();
        setupMoment();
        return binding.getRoot();
    }

    /**
     * Same moment flow as the invite plan screen: user id first, then the listener, then
     * saveMoment, with any exception caught.
     */
    private void setupMoment() {
        StoreUserData storeUserData = new StoreUserData(getActivity());
        try {
            final KiipFragmentCompat kiipFragmentCompat = new KiipFragmentCompat();
            Kiip.getInstance().setUserId(storeUserData.getString("user_id"));
            KiipFragment kiipFragment = new KiipFragment();
            Kiip.getInstance().setOnContentListener(this);
            Kiip.getInstance().saveMoment("magic_box", new Kiip.Callback() {
                @Override
                public void onFinished(Kiip kiip, Poptart poptart) {
                    if (poptart != null) {
                        onPoptart(poptart, kiipFragmentCompat);
                    }
                }

                @Override
                public void onFailed(Kiip kiip, Exception e) {

                }
            });
        } catch (Exception ex) {
        }
    }

    @Override
    public void onContent(Kiip kiip, String momentId, int quantity, String transactionId, String signature) {

    }

    private void setupViews() {
        // Requires arguments holding "level". VidmaniLevelsFragment sets it to the 1-based row
        // position, so the first row gives "Level 1".
        binding.textViewTitle.setText("Level " + getArguments().getString("level"));

        // Assumes the host is VidmaniMainActivity; under any other activity this cast throws
        // ClassCastException.
        spotsDialog = ((VidmaniMainActivity) getActivity()).getProgress();
        spotsDialog.setCancelable(false);

        binding.imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        binding.recyclerViewUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerViewUsers.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // The request is asynchronous, so setupAdapter below binds the still-empty list first and
        // the callback binds the loaded one.
        loadUsers();
        setupAdapter();
        try {
            AdUtil.loadBannerAd(getActivity(), binding.layoutAdView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void loadUsers() {
        try {
            spotsDialog.show();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("level", getArguments().getString("level"));
            AddShow addShow = new AddShow();
            // Posts only the level to the team-by-level call; the response arrives as an Object
            // whose string form is parsed as JSON.
            addShow.handleCall(getActivity(), Constants.TAG_MY_TEAM_BY_LEVEL, hashMap, new ErrorListner() {
                @Override
                public void onProgress(String s) {

                }

                @Override
                public void onLoaded(Object o) {
                    if (spotsDialog != null && spotsDialog.isShowing()) {
                        spotsDialog.dismiss();
                    }
                    try {
                        // Cleared before parsing, so an empty body drops the old rows instead of
                        // keeping them.
                        users.clear();
                        if (o != null && o.toString().length() > 0) {
                            LevelUserResponse levelUserResponse = new Gson().fromJson(o.toString(), LevelUserResponse.class);
                            // Only status "1" is treated as success; any other status leaves the
                            // list cleared and skips rebinding.
                            if (levelUserResponse.getStatus().equals("1")) {
                                users.addAll(levelUserResponse.getData());
                                setupAdapter();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Object o) {
                    if (spotsDialog != null && spotsDialog.isShowing()) {
                        spotsDialog.dismiss();
                    }
                }
            });
        } catch (Exception ex) {
            if (spotsDialog != null && spotsDialog.isShowing()) {
                spotsDialog.dismiss();
            }
            ex.printStackTrace();
        }
    }

    /**
     * Builds a new adapter over the shared list on each call rather than updating the existing
     * one.
     */
    private void setupAdapter() {
        try {
            adapter = new VidmaniLevelUsersAdapter(getActivity(), users);
            binding.recyclerViewUsers.setAdapter(adapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
