/*
 * Shows the signed-in user's referral code and lets them copy it or share an invite message
 * through several share targets, with a back button, a link to the invite plan screen and a banner
 * ad. setupViews runs once from onCreateView. It reads the user id from StoreUserData and builds
 * shareText from it, and every share listener then sends that same prebuilt text.
 */
package com.ci.vidmani.fragment;

import add.Native.com.admodule.StoreUserData;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ci.vidmani.R;
import com.ci.vidmani.databinding.FragmentVidmaniInviteBinding;
import com.ci.vidmani.util.AdUtil;
import com.ci.vidmani.util.AppConstant;

import org.apache.commons.codec.binary.Base64;

public class VidmaniInviteFragment extends Fragment {

    /**
     * Data-binding object for the inflated layout; it is set in onCreateView before setupViews
     * reads any of its views.
     */
    FragmentVidmaniInviteBinding binding;
    private StoreUserData storeUserData;
    /**
     * Built once in setupViews, so a user id that changes while this view lives is not reflected
     * until the view is recreated.
     */
    private String shareText = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vidmani_invite, container, false);
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
        storeUserData = new StoreUserData(getActivity());

        binding.textViewInviteCode.setText(storeUserData.getString("user_id"));

        // The message carries the user id twice: in plain form as the referral code, and
        // Base64-encoded as the id query parameter of the invite link. For example, an id of "42"
        // is sent in the link as "NDI=".
        shareText = "Vidmani is a video community of amazing funny, inspiring and status videos. with invite & earn option so Download and start entertainment and earning.\n" +
                "Use my referral code : " + storeUserData.getString("user_id") + "\n" +
                "\n" +
                "http://videoshare.example/invite/?id=" + new String(Base64.encodeBase64(storeUserData.getString("user_id").getBytes()));

        binding.imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the top back-stack entry, returning to whichever screen added this
                // fragment.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        binding.imageViewCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies only the bare user id, not the full share message.
                AppConstant.setClipboard(getActivity(), storeUserData.getString("user_id"));
            }
        });

        binding.layoutFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConstant.shareAppLinkViaFacebook(getActivity(), shareText);
            }
        });

        binding.layoutTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConstant.shareTwitter(getActivity(), shareText);
            }
        });

        binding.layoutGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConstant.shareWithGoogle(getActivity(), shareText);
            }
        });

        binding.layoutWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConstant.shareWithWhatsapp(getActivity(), shareText);
            }
        });

        binding.textViewInvitePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The plan screen is added over this one rather than replacing it, and its
                // back-stack entry lets its back button pop it and reveal this screen again. The
                // four animations are enter, exit, pop-enter and pop-exit.
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.back_slide_in, R.anim.back_slide_out);
                fragmentTransaction.add(R.id.frame_main, new VidmaniInvitePlanFragment());
                fragmentTransaction.addToBackStack(VidmaniInvitePlanFragment.class.getName());
                fragmentTransaction.commit();
            }
        });

        // An ad loading failure is caught and logged, so the invite screen still shows without a
        // banner.
        try {
            AdUtil.loadBannerAd(getActivity(), binding.layoutAdView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
