/*
 * Builds the settings screen, choosing which account rows to show from whether a user id is stored
 * and wiring each row to navigation, logout or a preference. onCreateView inflates the
 * data-binding layout first, because the listener setup, the ad load and the Kiip call all use the
 * binding or the host activity. StoreUserData is the shared store: "user_id" decides the logged-in
 * state, and "EARN_MORE" drives the watch switch and the video-count row. A Kiip moment is saved
 * on each view creation, and any reward it returns is passed to onPoptart.
 */
package com.ci.vidmani.fragment;

import add.Native.com.admodule.StoreUserData;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.ci.vidmani.R;
import com.ci.vidmani.activity.VidmaniLoginOptionsActivity;
import com.ci.vidmani.activity.VidmaniMainActivity;
import com.ci.vidmani.activity.VidmaniVideoPlayerActivity;
import com.ci.vidmani.activity.WebViewActivity;
import com.ci.vidmani.databinding.FragmentVidmaniSettingsBinding;
import com.ci.vidmani.kiipUtils.KiipBaseFragment;
import com.ci.vidmani.util.AppConstant;
import com.ci.vidmani.util.ChocolateUtils;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.KiipFragment;
import me.kiip.sdk.KiipFragmentCompat;
import me.kiip.sdk.Poptart;

public class VidmaniSettingsFragment extends KiipBaseFragment implements Kiip.OnContentListener {

    /**
     * Set in onCreateView and read by every listener, so no listener may run before the view is
     * inflated.
     */
    FragmentVidmaniSettingsBinding binding;
    private ChocolateUtils bannerAdHelper;

    private StoreUserData storeUserData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vidmani_settings, container, false);

        // The cast needs the host to be VidmaniMainActivity; any other host throws
        // ClassCastException here, before any listener is attached.
        bannerAdHelper = new ChocolateUtils((VidmaniMainActivity) getActivity());
        setupClickListeners();

        // An ad failure is only printed, so the settings view is still returned without an ad.
        try {
            bannerAdHelper.loadBannerAd(binding.layoutAdView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the listeners are set, so a failure inside the Kiip setup cannot leave the
        // rows without handlers.
        setupKiipReward();
        return binding.getRoot();
    }

    /*Kiip reward notification*/
    private void setupKiipReward() {

        StoreUserData storeUserData = new StoreUserData(getActivity());

        try {

            final KiipFragmentCompat kiipFragmentCompat = new KiipFragmentCompat();

            // The stored user id is set before the moment is saved, so any reward is linked to
            // that user.
            Kiip.getInstance().setUserId(storeUserData.getString("user_id"));

            KiipFragment kiipFragment = new KiipFragment();


            Kiip.getInstance().setOnContentListener(this);
            // Kiip reports back through this callback once the moment is processed, whether or not
            // it yields a reward.
            Kiip.getInstance().saveMoment("magic_box", new Kiip.Callback() {
                @Override
                public void onFinished(Kiip kiip, Poptart poptart) {
                    // A null poptart means there is no reward to show, so nothing is displayed.
                    if (poptart != null) {
                        onPoptart(poptart, kiipFragmentCompat);
                    }
                }

                @Override
                public void onFailed(Kiip kiip, Exception e) {

                }
            });

        } catch (Exception ignored) {}

    }

    @Override
    public void onContent(Kiip kiip, String momentId, int quantity, String transactionId, String signature) {

    }

    /**
     * Called once per onCreateView, so a recreated view reads fresh login state and fresh
     * preferences.
     */
    private void setupClickListeners() {

        storeUserData = new StoreUserData(getActivity());

        //back button click listener
        binding.imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the newest entry from the host activity's fragment back stack rather than
                // finishing the activity.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // A stored user id of non-zero length counts as logged in: change password and logout are
        // shown and login is hidden, and the else branch does the reverse.
        if (storeUserData.getString("user_id").length() > 0) {
            binding.layoutChangePassword.setVisibility(View.VISIBLE);
            binding.layoutLogin.setVisibility(View.GONE);
            binding.layoutLogout.setVisibility(View.VISIBLE);

        } else {
            binding.layoutChangePassword.setVisibility(View.GONE);
            binding.layoutLogin.setVisibility(View.VISIBLE);
            binding.layoutLogout.setVisibility(View.GONE);
        }


        // login button click listener
        binding.layoutLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TASK with NEW_TASK starts the login screen in a fresh task, so Back cannot
                // return to this activity.
                startActivity(new Intent(getActivity(), VidmaniLoginOptionsActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                getActivity().finish();
            }
        });

        //logout button click listener
        binding.layoutLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored data is cleared before the login screen starts, so the next screen sees
                // no user id.
                storeUserData.clearData(getActivity());
                startActivity(new Intent(getActivity(), VidmaniLoginOptionsActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                getActivity().finish();
            }
        });

        //rate us click listener
        binding.layoutRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rate us and check for update both pass this app's own package name to the same
                // helper.
                AppConstant.playStoreIntnt(getActivity(), getActivity().getPackageName());
            }
        });

        //check for update click listener
        binding.layoutUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConstant.playStoreIntnt(getActivity(), getActivity().getPackageName());
            }
        });

        //notification click listener
        binding.layoutNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The four animations are enter, exit, pop enter and pop exit, so going back
                // slides the other way.
                transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.back_slide_in, R.anim.back_slide_out);
                // add keeps this fragment under the new one instead of replacing it, and the
                // back-stack entry lets Back remove just the notification fragment.
                transaction.add(R.id.frame_main, new VidmaniNotificationFragment());
                transaction.addToBackStack(VidmaniNotificationFragment.class.getName()).commit();

            }
        });

        //change password click listener
        binding.layoutChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.back_slide_in, R.anim.back_slide_out);
                // Same pattern as notifications: this row is only visible when logged in, so the
                // fragment is reached only by a signed-in user.
                transaction.add(R.id.frame_main, new VidmaniChangePasswordFragment());
                transaction.addToBackStack(VidmaniChangePasswordFragment.class.getName()).commit();

            }
        });

        //show watch switch when login
        binding.switchWatch.setChecked(storeUserData.getBoolean("EARN_MORE"));

        if (storeUserData.getString("user_id").length() > 0) {
            binding.layoutEarnMore.setVisibility(View.VISIBLE);
        } else {
            binding.layoutEarnMore.setVisibility(View.GONE);
        }

        //watch switch click listener
        binding.switchWatch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton switchView, boolean isChecked) {
                // The flag is saved on every toggle, and the count is read fresh from storage each
                // time the switch is turned on, e.g. a stored count of 7 shows "7".
                storeUserData.setBoolean("EARN_MORE", isChecked);
                if (isChecked) {

                    binding.layoutVideoCount.setVisibility(View.VISIBLE);
                    binding.textViewVideoCount.setText(String.valueOf(storeUserData.getInt(AppConstant.VIDEO_HISTORY_COUNT)));

                } else {
                    binding.layoutVideoCount.setVisibility(View.GONE);
                }
            }
        });

        //on legal click listener
        binding.layoutTnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the web page screen with isHome false.
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("isHome", false));
            }
        });

        //how it works button click listener
        binding.layoutHowItWorks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays a fixed remote video, passing isShow false to the player.
                startActivity(new Intent(getActivity(), VidmaniVideoPlayerActivity.class).putExtra("path", "http://media-host.example/about/how_to_work_video.mp4")
                        .putExtra("isShow", false));
            }
        });

        // The switch was checked from the stored flag before its listener was attached, so that
        // listener never ran for the first state; this repeats its visibility logic to match the
        // stored value.
        if (storeUserData.getBoolean("EARN_MORE")) {
            binding.layoutVideoCount.setVisibility(View.VISIBLE);
            binding.textViewVideoCount.setText(String.valueOf(storeUserData.getInt(AppConstant.VIDEO_HISTORY_COUNT)));
        } else {
            binding.layoutVideoCount.setVisibility(View.GONE);
        }


    }

}
