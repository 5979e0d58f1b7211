/*
 * A plan screen with a back button and a banner ad that, on creation, reports a "magic_box" moment
 * to Kiip for the stored user and shows any returned poptart through the base class's onPoptart.
 * onCreateView inflates the binding, wires the views, then saves the moment. Both steps handle
 * their own exceptions, so the view is returned regardless.
 */
package com.ci.vidmani.fragment;

import add.Native.com.admodule.StoreUserData;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ci.vidmani.R;
import com.ci.vidmani.databinding.FragmentVidmaniInvitePlanBinding;
import com.ci.vidmani.kiipUtils.KiipBaseFragment;
import com.ci.vidmani.util.AdUtil;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.KiipFragment;
import me.kiip.sdk.KiipFragmentCompat;
import me.kiip.sdk.Poptart;

public class VidmaniInvitePlanFragment extends KiipBaseFragment implements Kiip.OnContentListener {

    FragmentVidmaniInvitePlanBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vidmani_invite_plan, container, false);
        setupViews();
        setupMoment();
        return binding.getRoot();
    }

    /**
     * The user id is set on the shared Kiip instance before saveMoment so the moment is attributed
     * to this user; this fragment also registers itself as the content listener.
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
                    // A null poptart means there is nothing to display for this moment, so nothing
                    // is shown.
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

    /**
     * Called by Kiip because setupMoment registers this fragment as its content listener.
     */
    @Override
    public void onContent(Kiip kiip, String momentId, int quantity, String transactionId, String signature) {

    }

    private void setupViews() {
        binding.imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        try {
            AdUtil.loadBannerAd(getActivity(), binding.layoutAdView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
