/*
 * Shows the signed-in user's profile (name, email, balance in two forms, avatar, follower and
 * following counts) and sends taps on its views to the settings, wallet, edit-profile and
 * follow-list screens. onCreateView inflates the binding, registers updateReceiver for three
 * broadcast actions and then calls setupListeners, which creates the StoreUserData that
 * refreshProfile reads and puts VidmaniMyVideosFragment into frame_my_video. Two of the actions
 * reload everything from the store, while FOLLOW_COUNT takes its values straight from the
 * broadcast extras. The receiver is unregistered in onDestroyView.
 */
package com.ci.vidmani.fragment;

import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.StoreUserData;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ci.vidmani.R;
import com.ci.vidmani.activity.VidmaniEditProfileActivity;
import com.ci.vidmani.activity.VidmaniFollowActivity;
import com.ci.vidmani.activity.VidmaniMainActivity;
import com.ci.vidmani.databinding.FragmentVidmaniAccountBinding;
import com.ci.vidmani.util.AdUtil;
import com.ci.vidmani.util.AppConstant;
import com.ci.vidmani.util.OpenView;

import java.text.DecimalFormat;

public class VidmaniAccountFragment extends Fragment {

    /**
     * Set in onCreateView and read later by the click listeners, the receiver and refreshProfile.
     */
    private FragmentVidmaniAccountBinding binding;
    /**
     * Stays null until setupListeners runs, and refreshProfile reads every profile value from it.
     */
    private StoreUserData storeUserData;

    public VidmaniAccountFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vidmani_account, container, false);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UPDATE_BALANCE");
        intentFilter.addAction("FOLLOW_COUNT");
        intentFilter.addAction("PROFILE_CHANGE");
        // The receiver is registered before setupListeners creates storeUserData, and
        // refreshProfile depends on that store.
        AppConstant.registerAppReceiver(getActivity(), updateReceiver, intentFilter);
        setupListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Ends the registration made in onCreateView so broadcasts stop writing into this binding
        // once the view is gone.
        getActivity().unregisterReceiver(updateReceiver);
        super.onDestroyView();
    }

    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // UPDATE_BALANCE and PROFILE_CHANGE both reload from the store, while FOLLOW_COUNT
            // uses only the extras it carries.
            if (intent.getAction().equals("UPDATE_BALANCE")) {
                refreshProfile();
            } else if (intent.getAction().equals("FOLLOW_COUNT")) {
                binding.txtFollowers.setText(intent.getExtras().getString("follower"));
                binding.txtFollowing.setText(intent.getExtras().getString("following"));
                binding.textViewCoins.setText("$ " + intent.getExtras().getString("balance"));

                // This parse is outside any try, so a missing or non-numeric "balance" extra
                // throws from onReceive after the counts and dollar text are already set.
                float dollar = Float.parseFloat(intent.getExtras().getString("balance"));
                // Worked example: a balance of "2.5" gives 2.5 * 66 = 165.0, which the pattern
                // below prints as "165".
                float rupee = dollar * 66;
                // The "##.###" pattern keeps at most three fraction digits and drops trailing
                // zeros, so 0.125 * 66 = 8.25 prints as "8.25".
                DecimalFormat decimalFormat = new DecimalFormat("##.###");
                binding.textViewRupee.setText("₹ " + decimalFormat.format(rupee));
            } else if (intent.getAction().equals("PROFILE_CHANGE")) {
                refreshProfile();
            }
        }
    };

    private void setupListeners() {
        // Must be created before refreshProfile, which reads every profile value from it.
        storeUserData = new StoreUserData(getActivity());
        refreshProfile();

        binding.imageViewSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // add rather than replace keeps this fragment underneath, and the back-stack entry
                // lets a back press remove the settings screen.
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.back_slide_in, R.anim.back_slide_out);
                fragmentTransaction.add(R.id.frame_main, new VidmaniSettingsFragment());
                fragmentTransaction.addToBackStack(VidmaniSettingsFragment.class.getName());
                // commitAllowingStateLoss still commits after the activity state is saved, but the
                // transaction is then not kept if that state is restored.
                fragmentTransaction.commitAllowingStateLoss();
            }
        });

        binding.layoutWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wallet fragment is only added when AdUtil calls back into open(). The host
                // must be a VidmaniMainActivity, whose progress dialog is passed along.
                AdUtil.openActivityWithAd((VidmaniMainActivity) getActivity(), ((VidmaniMainActivity) getActivity()).getProgress(), new OpenView() {
                    @Override
                    public void open() {
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.back_slide_in, R.anim.back_slide_out);
                        fragmentTransaction.add(R.id.frame_main, new WalletFragment());
                        fragmentTransaction.addToBackStack(WalletFragment.class.getName());
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }, false);
            }
        });

        binding.imageViewPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shared-element scene transitions need API 21, so older devices get a plain
                // startActivity without the animation options.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The name is set here at runtime; the shared-element animation needs the
                    // target screen's view to carry the same name.
                    binding.imageViewPhoto.setTransitionName("thumbnailTransition");
                    Pair<View, String> photoTransition = Pair.create((View) binding.imageViewPhoto, binding.imageViewPhoto.getTransitionName());
                    ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), photoTransition);
                    startActivity(new Intent(getActivity(), VidmaniEditProfileActivity.class), activityOptionsCompat.toBundle());
                    getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    startActivity(new Intent(getActivity(), VidmaniEditProfileActivity.class));
                }
            }
        });

        // A failed banner load is only logged, so the rest of the setup still runs.
        try {
            AdUtil.loadBannerAd(getActivity(), binding.layoutAdView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // replace into frame_my_video with no back-stack entry, so a back press does not
            // remove the videos list.
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.back_slide_in, R.anim.back_slide_out);
            fragmentTransaction.replace(R.id.frame_my_video, new VidmaniMyVideosFragment());
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.llFollowing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The following row sends type "1" and the followers row below sends "2" to the
                // same activity.
                startActivity(new Intent(getActivity(), VidmaniFollowActivity.class).putExtra("type", "1"));
            }
        });

        binding.llFollowers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), VidmaniFollowActivity.class).putExtra("type", "2"));
            }
        });
    }

    /**
     * All steps share one try, so a failure stops the later steps; an unparsable user_balance, for
     * example, leaves the rupee text and avatar unchanged.
     */
    private void refreshProfile() {
        try {
            binding.textViewEmail.setText(storeUserData.getString("user_email"));
            binding.textViewName.setText(storeUserData.getString("user_name"));
            // Unlike the FOLLOW_COUNT path, this dollar text has no space after the sign.
            binding.textViewCoins.setText("$" + storeUserData.getString("user_balance"));

            float dollar = Float.parseFloat(storeUserData.getString("user_balance"));
            float rupee = dollar * 66;
            DecimalFormat decimalFormat = new DecimalFormat("##.###");
            binding.textViewRupee.setText("₹ " + decimalFormat.format(rupee));

            // The image address is the string that AndroidUtils.ap3ply34It returns for
            // Constants.PROFILE_DEFAULT, with the stored picture name appended.
            String profile_image = AndroidUtils.ap3ply34It(Constants.PROFILE_DEFAULT) + storeUserData.getString("user_profile_pic");
            // The same drawable shows while loading and on error, and every image is cropped to a
            // circle.
            Glide.with(getActivity()).load(profile_image).apply(new RequestOptions().error(R.drawable.image_account_av).
                    placeholder(R.drawable.image_account_av).circleCrop()).
                    into(binding.imageViewPhoto);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
