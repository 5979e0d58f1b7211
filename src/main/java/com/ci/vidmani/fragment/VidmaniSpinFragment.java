/*
 * Runs a spin-wheel screen: each tap spends one stored spin, turns the wheel to a random slot, and
 * then offers that slot's amount in a reward dialog. The spin balance is kept in StoreUserData
 * under AppConstant.SPIN_COUNT. A tap takes one spin away, while a completed rewarded video or a
 * closed interstitial adds one back. When the balance is empty, a dialog offers a rewarded video,
 * and if the video cannot play an interstitial is shown instead. The main layout and every dialog
 * fill a FrameLayout with a native ad, and a Kiip moment is saved once when the view is created.
 */
package com.ci.vidmani.fragment;

import add.Native.com.admodule.StoreUserData;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import com.ci.vidmani.R;
import com.ci.vidmani.activity.VidmaniMainActivity;
import com.ci.vidmani.databinding.SpinFragmentBinding;
import com.ci.vidmani.databinding.SpinGetDialogBinding;
import com.ci.vidmani.databinding.SpinRewardDialogBinding;
import com.ci.vidmani.kiipUtils.KiipBaseFragment;
import com.ci.vidmani.util.AdUtil;
import com.ci.vidmani.util.AppConstant;
import com.ci.vidmani.util.NativeAdUtil;
import com.ci.vidmani.util.OpenView;
import com.ci.vidmani.util.VideoAdUtil;
import com.ci.vidmani.util.VideoCallback;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.Locale;
import java.util.Random;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.KiipFragmentCompat;
import me.kiip.sdk.Poptart;

/**
 * Registers itself as the Kiip content listener in triggerKiipMoment, but its onContent handler
 * does nothing with the content it receives.
 */
@SuppressLint("LongLogTag")
public class VidmaniSpinFragment extends KiipBaseFragment implements Kiip.OnContentListener{

    /**
     * Binding for the main layout. Each dialog method declares a local binding with the same name,
     * so inside those methods this field is reached through VidmaniSpinFragment.this.
     */
    private SpinFragmentBinding binding;

    /**
     * Created in onCreateView; every click handler and ad callback reads and writes the spin
     * balance through it.
     */
    private StoreUserData storeUserData;

    /**
     * Set by a rewarded-video callback and read by the OK button of the message dialog that
     * follows. That button grants one spin when the flag is true and then clears it; the get-spin
     * dialog's OK button also clears it.
     */
    boolean rewarded = false;
    /**
     * Blocks a second spin while the wheel is turning. A tap that starts a spin clears it, and it
     * is set again only when showRewardDialog runs at the end of the animation.
     */
    private boolean spinEnabled = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.spin_fragment, container, false);
        storeUserData = new StoreUserData(getActivity());
        // setupViews reads the spin count through storeUserData, so the store has to be created on
        // the line above first.
        setupViews();
        triggerKiipMoment();
        return binding.getRoot();
    }

    /**
     * Saves the Kiip moment for the stored user id and passes a non-null poptart to onPoptart
     * together with a new KiipFragmentCompat. A null poptart, the failure callback and any
     * exception during setup are all ignored, so the screen keeps working without Kiip.
     */
    private void triggerKiipMoment() {
        // A local instance that shadows the field; only its "user_id" value is read here.
        StoreUserData storeUserData = new StoreUserData(getActivity());

        try {

            final KiipFragmentCompat kiipFragment = new KiipFragmentCompat();
            Kiip.getInstance().setUserId(storeUserData.getString("user_id"));

            // Set before the moment is saved, so content events from that moment reach onContent.
            Kiip.getInstance().setOnContentListener(this);
            Kiip.getInstance().saveMoment("magic_box", new Kiip.Callback() {
                @Override
                public void onFinished(Kiip kiip, Poptart poptart) {
                    if (poptart != null)
                        onPoptart(poptart, kiipFragment);
                }

                @Override
                public void onFailed(Kiip kiip, Exception e) {
                }
            });
        }catch (Exception e){

        }
    }
    @Override
    public void onContent(Kiip kiip, String momentId, int quantity, String transactionId, String signature) {

    }
    /**
     * Returns one of 0 through 4 with equal chance. The value becomes the spinWheel slot and
     * decides both the rotation angle and the reward amount.
     */
    private int pickRandomSlot() {
        int[] slots = {0, 1, 2, 3, 4};
        return getRandom(slots);
    }

    /**
     * Returns the element at a uniformly random index; for {0,1,2,3,4}, nextInt(5) returning 3
     * gives 3. An empty array makes nextInt throw IllegalArgumentException.
     */
    public int getRandom(int[] array) {
        int rand = new Random().nextInt(array.length);
        return array[rand];
    }

    /**
     * Shows the current balance, loads the small native ad, and attaches the handlers for the
     * wheel arrow, the back button and the earn-spin link.
     */
    private void setupViews() {

        binding.txtSpin.setText("" + storeUserData.getInt(AppConstant.SPIN_COUNT));
        try {
            // Only the main screen asks for the compact ad layouts. If setting up the ad load
            // throws, the error is printed and the screen carries on without an ad.
            loadNativeAd(getActivity(),true,binding.nativeFrame);
        }catch (Exception e){
            e.printStackTrace();
        }
        binding.spinArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A balance of zero or less never spins; the get-spin dialog opens instead.
                if(storeUserData.getInt(AppConstant.SPIN_COUNT) > 0){
                    // A tap made while a spin is animating is dropped and does not change the
                    // balance.
                    if(spinEnabled){
                        spinEnabled = false;
                        int spincount = storeUserData.getInt(AppConstant.SPIN_COUNT);
                        // The spin is charged before the animation starts, so leaving the screen
                        // mid-spin still costs it. For example, a balance of 3 becomes 2 and the
                        // label shows 2 at once.
                        storeUserData.setInt(AppConstant.SPIN_COUNT,(spincount - 1));
                        binding.txtSpin.setText(""+storeUserData.getInt(AppConstant.SPIN_COUNT));
                        spinWheel(pickRandomSlot());
                    }
                }else{
                    showGetSpinDialog();
                }
             }
        });

        binding.imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        binding.txtEarnSpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Plays a rewarded video. onRewarded only stores the outcome and opens a message
                // dialog; the spin itself is added when that dialog's OK button is tapped.
                VideoAdUtil.openActivityWithAd((VidmaniMainActivity) getActivity(),((VidmaniMainActivity) getActivity()).getProgress(),new VideoCallback() {
                    @Override
                    public void onRewarded(boolean reward) {
                        rewarded = reward;

                        if(!rewarded){
                            showMessageDialog("To Earn free spin please see full video.");
                        }else{
                            showMessageDialog("Now , You have rewarded 1 more spin.");
                        }
                    }

                    @Override
                    public void onFailed() {
                        // When the video cannot play, an interstitial is shown instead, and
                        // closing it grants the spin directly without using the rewarded flag.
                        showInterstitialAd();
                    }
                    @Override
                    public void onFinish() {
                    }
                });
            }
        });
    }
    /**
     * Shows a progress dialog, loads an interstitial and shows it as soon as it has loaded.
     * Closing the ad adds one spin and updates the label. A load failure only dismisses the
     * progress dialog and logs the error code, so no spin is granted.
     */
    private void showInterstitialAd() {

        final Dialog progressDialog = AppConstant.getProgress(getActivity());
        progressDialog.show();
        final InterstitialAd interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_fullad));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reads the stored balance at close time and adds one; for example, 0 becomes 1.
                int spincount = storeUserData.getInt(AppConstant.SPIN_COUNT) + 1;
                storeUserData.setInt(AppConstant.SPIN_COUNT,spincount);
                binding.txtSpin.setText(""+spincount);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e("fullscreen", "onAdFailedToLoad"+errorCode);
                progressDialog.dismiss();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override

            public void onAdLoaded() {
                super.onAdLoaded();
                // The progress dialog is dismissed before the ad is shown, so it does not stay on
                // screen behind the ad.
                progressDialog.dismiss();
                interstitialAd.show();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
        // The interstitial uses AdUtil's request, while loadNativeAd builds a plain AdRequest of
        // its own.
        AdRequest adRequest = AdUtil.getAdRequest();
        interstitialAd.loadAd(adRequest);
    }
    /**
     * Shows msg in the get-spin layout with the earn-spin row hidden, in a full-width dialog that
     * cannot be cancelled. Its OK button is the step that settles the rewarded flag.
     */
    private void showMessageDialog(String msg) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().dimAmount = 0.5f;
        // Because the dialog cannot be cancelled, neither the back key nor a tap outside can skip
        // the OK handler that grants the spin.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.spin_dialog_animation;
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.spin_get_dialog, null);

        SpinGetDialogBinding binding = DataBindingUtil.bind(dialogView);
        binding.txtTitle.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
        // showGetSpinDialog shows this same row in the same layout; here it is hidden.
        binding.rlEarnSpin.setVisibility(View.GONE);
        binding.txtTitle.setText(msg);

        try {
            loadNativeAd(getActivity(),false,binding.nativeFrame);
        }catch (Exception e){
            e.printStackTrace();
        }
        binding.ivOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // For a rewarded video, the spin is granted here when OK is tapped. For example,
                // balance 0 becomes 1, and the main label shows 1 through the outer binding
                // because the local binding shadows it.
                if(rewarded){
                    int spincount = storeUserData.getInt(AppConstant.SPIN_COUNT) + 1;
                    storeUserData.setInt(AppConstant.SPIN_COUNT,spincount);
                    VidmaniSpinFragment.this.binding.txtSpin.setText(""+storeUserData.getInt(AppConstant.SPIN_COUNT));
                }
                // Cleared after every OK tap, so a later message dialog cannot grant a second spin
                // for the same video.
                rewarded = false;
            }
        });
        binding.ivEarnSpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Same video flow as the main earn-spin link. This dialog is dismissed first, so
                // the next message dialog does not open on top of it.
                VideoAdUtil.openActivityWithAd((VidmaniMainActivity) getActivity(),((VidmaniMainActivity) getActivity()).getProgress(),new VideoCallback() {
                    @Override
                    public void onRewarded(boolean reward) {
                        rewarded = reward;
                        if(!rewarded){
                            showMessageDialog("To Earn free spin please see full video.");
                        }
                        else{
                            showMessageDialog("Now , You have rewarded 1 more spin.");
                        }
                    }

                    @Override
                    public void onFailed() {
                        showInterstitialAd();

                    }
                    @Override
                    public void onFinish() {
                    }
                });
            }
        });
        dialog.setContentView(dialogView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Plays the intro animation from R.anim.spinrotate. When it ends, a second rotation starts
     * whose angle and duration depend on slot. When that rotation ends, the slot is mapped to an
     * amount and the reward dialog is shown.
     */
    private void spinWheel(final int slot) {

        // Rotates from 0 to 360 minus 45 degrees per slot: slot 0 makes a full turn, slot 2 stops
        // at 270 degrees and slot 4 stops at 180 degrees.
        final RotateAnimation rotateAnimation = new RotateAnimation(0, 360-(slot*45),
                Animation.RESTART,
                0.5f,
                Animation.RESTART,
                0.5f);
        // The duration grows as the slot number shrinks. Slot 2 gives 1000 + 6 × 45 = 1270 ms,
        // slot 0 gives 1360 ms and slot 4 gives 1180 ms.
        rotateAnimation.setDuration(1000 + ((8 - slot) * 45));
        // The rotation decelerates, so the wheel slows into its final position.
        rotateAnimation.setInterpolator(new DecelerateInterpolator());
        // Keeps the wheel at its final angle after the animation instead of snapping back to 0.
        rotateAnimation.setFillAfter(true);
        binding.spinnWheel.setDrawingCacheEnabled(true);

        // The slot rotation starts only when this one ends, so the two animations run one after
        // the other on the same view.
        RotateAnimation rotate = (RotateAnimation) AnimationUtils.loadAnimation(binding.getRoot().getContext(), R.anim.spinrotate);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }
            public void onAnimationEnd(Animation animation) {
                binding.spinnWheel.startAnimation(rotateAnimation);
            }
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }
            public void onAnimationEnd(Animation animation) {

                // -1 marks the slot without a reward
                Double reward = 0.0;
                // Slot 0 yields -1.0, which showRewardDialog treats as a loss. Slot 3 yields
                // 0.0003 and slot 4 yields 0.0005. A slot with no matching case keeps 0.0.
                switch (slot) {
                    case 0:
                        reward = -1.0;
                        break;
                    case 1:
                        reward = 0.0001;
                        break;
                    case 2:
                        reward = 0.0002;
                        break;
                    case 3:
                        reward = 0.0003;
                        break;
                    case 4:
                        reward = 0.0005;
                        break;
                    case 5:
                        reward = 0.001;
                        break;
                    case 6:
                        reward = 0.002;
                        break;
                    case 7:
                        reward = 0.005;
                        break;
                }

                // Runs when the animation ends; showRewardDialog also turns spinning back on.
                showRewardDialog(reward);
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.spinnWheel.startAnimation(rotate);
    }



    /**
     * Builds the outcome dialog. An amount of -1 shows a loss with a coin label of 0; any other
     * amount is shown with four decimals. OK opens the reward screen only when the spin was not a
     * loss.
     */
    private void showRewardDialog(final double amount) {

        // Spinning is turned back on before the dialog is built, so the next tap can spin even
        // while this dialog is open.
        spinEnabled = true;

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().dimAmount = 0.5f;
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.spin_dialog_animation;
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.spin_reward_dialog, null);

        SpinRewardDialogBinding binding = DataBindingUtil.bind(dialogView);
        // The exact comparison holds because the loss marker is assigned as the literal -1.0.
        if(amount == -1){
            binding.txtTitle.setText("Oops! " + "\n Hard Luck");
            binding.ivThumb.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.thumb_down));
            binding.txtCoin.setText("0");
            binding.txtCoin.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
            binding.txtTitle.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
        }else{
            binding.ivThumb.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.thumb_up));
            binding.txtTitle.setText("Congratulation !" + "\n You Earn");
            // Formats with the device's default locale, so 0.0003 can show as 0,0003 on some
            // devices. The server value in openRewardScreen is fixed to Locale.US.
            binding.txtCoin.setText(String.format("%.4f", amount));
            binding.txtCoin.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
            binding.txtTitle.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
        }
        try {
            loadNativeAd(getActivity(),false,binding.nativeFrame);
        }catch (Exception e){
            e.printStackTrace();
        }
        binding.ivNextQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // For a loss, OK just closes the dialog.
                if(amount != -1){
                    openRewardScreen(amount,"Spin");


                }
            }
        });
        dialog.setContentView(dialogView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }


    /**
     * Gives AdUtil an OpenView whose open() starts WinzaInfoActivity, passing the amount and
     * source as extras.
     */
    private void openRewardScreen(final double amount, final String source) {
        AdUtil.openActivityWithAd((VidmaniMainActivity) getActivity(), AppConstant.getProgress(getActivity()), new OpenView() {
            @Override
            public void open() {
                // message formats the amount with a dollar sign in the default locale, for example
                // "$ 0.0005". serverAmount is "0.0005" in Locale.US, so its decimal point is
                // always a dot. serverTitle carries source, which showRewardDialog passes as
                // "Spin".
                startActivity(new Intent(getActivity(), WinzaInfoActivity.class)
                        .putExtra("amountValue", "")
                        .putExtra("title", "Congratulations..!")
                        .putExtra("message", "You have rewarded"+"\n"+String.format ("$ %.4f", amount))
                        .putExtra("serverTitle", "" + source)
                        .putExtra("serverAmount", String.format(Locale.US, "%.4f", amount))
                        .putExtra("okText", "ADD TO WALLET")
                        .putExtra("cancelText", "CANCEL")
                        .putExtra("isOKEnabled", true)
                        .putExtra("isCancelEnabled", true)
                        .putExtra("isClaim", true));
            }
        },false);
    }

    /**
     * Shown when the balance is empty: the get-spin layout with the earn-spin row visible. OK only
     * closes the dialog, and the earn-spin button runs the rewarded-video flow with the
     * interstitial fallback.
     */
    private void showGetSpinDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().dimAmount = 0.5f;
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.spin_dialog_animation;
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.spin_get_dialog, null);

        SpinGetDialogBinding binding = DataBindingUtil.bind(dialogView);
        binding.txtTitle.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
        binding.txtTitle.setText(Html.fromHtml(getActivity().getResources().getString(R.string.spin_msg)));
        // Made visible here, while showMessageDialog hides it; both methods reuse spin_get_dialog.
        binding.rlEarnSpin.setVisibility(View.VISIBLE);
        binding.txtTitle.setText(Html.fromHtml(getActivity().getResources().getString(R.string.spin_msg)));
        try {
            loadNativeAd(getActivity(),false,binding.nativeFrame);
        }catch (Exception e){
            e.printStackTrace();
        }
        binding.ivOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A plain close leaves no reward pending, so the flag is cleared.
                rewarded = false;
            }
        });
        binding.ivEarnSpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // After the video, onRewarded opens showMessageDialog, whose OK button grants the
                // spin when rewarded is true.
                VideoAdUtil.openActivityWithAd((VidmaniMainActivity) getActivity(),((VidmaniMainActivity) getActivity()).getProgress(),new VideoCallback() {
                    @Override
                    public void onRewarded(boolean reward) {
                        rewarded = reward;
                        if(!rewarded){
                            showMessageDialog("To Earn free spin please see full video.");
                        }else{
                            showMessageDialog("Now , You have rewarded 1 more spin.");
                        }
                    }

                    @Override
                    public void onFailed() {
                        showInterstitialAd();

                    }
                    @Override
                    public void onFinish() {
                    }
                });
            }
        });
        dialog.setContentView(dialogView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Builds an AdLoader that accepts either an app-install or a content native ad and puts it in
     * frame, replacing whatever was there. small selects the compact layouts. Callers wrap the
     * call in try/catch because it declares Exception, and a load failure is only logged.
     */
    private void loadNativeAd(final Context context, final boolean small, final FrameLayout frame) throws Exception {
        AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.app_native_ad_id));
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                NativeAppInstallAdView adView;
                if(small){
                    adView =  (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install_small,null);
                }else {
                    adView =  (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install,null);
                }

                // If populating the ad view fails, the error is printed but the view is still
                // added to the frame.
                try {
                    NativeAdUtil.populateAppInstallAdView(ad, adView);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The frame is cleared first so that only the newest ad is shown.
                frame.removeAllViews();
                frame.addView(adView);
            }
        });
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd ad) {
                NativeContentAdView adView;
                if(small){
                    adView =  (NativeContentAdView) getLayoutInflater().inflate(R.layout.ad_content_small,null);
                }else {
                    adView =  (NativeContentAdView) getLayoutInflater().inflate(R.layout.ad_content,null);
                }
                try {
                    NativeAdUtil.populateContentAdView(ad, adView);
                }catch (Exception e){
                    e.printStackTrace();
                }
                frame.removeAllViews();
                frame.addView(adView);
            }
        });

        // Native video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("loadNativeAd", "Failed to load native ad: "
                        + errorCode);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }
}
