/*
 * Home screen for the video app, showing a tabbed pager of video lists followed by one tab per
 * server category. The category list is cached in StoreUserData under "TAB_CATEGORY": a cached
 * copy builds the tabs at once and a background request refreshes it, while an empty cache
 * triggers a blocking request. An "UPLOAD_FILE" broadcast, registered in onCreateView and
 * unregistered in onDestroyView, starts a video upload that drives an on-screen progress bar and
 * ends in SuccessActivity. A Kiip "magic_box" moment is requested silently at startup and again on
 * tap, and when none is available a dialog with a native ad is shown.
 */
package com.ci.vidmani.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ci.vidmani.R;
import com.ci.vidmani.activity.SuccessActivity;
import com.ci.vidmani.activity.VidmaniMainActivity;
import com.ci.vidmani.activity.VidmaniSearchActivity;
import com.ci.vidmani.camera.CameraSelectionActivity;
import com.ci.vidmani.databinding.FragmentVidmaniHomeBinding;
import com.ci.vidmani.databinding.WithdrawStatusDialogBinding;
import com.ci.vidmani.kiipUtils.KiipBaseFragment;
import com.ci.vidmani.modal.CategoryItem;
import com.ci.vidmani.modal.VideoItem;
import com.ci.vidmani.util.AdUtil;
import com.ci.vidmani.util.AppConstant;
import com.ci.vidmani.util.NativeAdUtil;
import com.ci.vidmani.util.OpenView;
import com.example.gifloadlibrary.GifLoadUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lolodev.permissionswrapper.callback.OnRequestPermissionsCallBack;
import lolodev.permissionswrapper.wrapper.PermissionWrapper;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.KiipFragment;
import me.kiip.sdk.KiipFragmentCompat;
import me.kiip.sdk.Poptart;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends KiipBaseFragment, which supplies onPoptart, and listens for Kiip content through
 * onContent.
 */
public class VidmaniHomeFragment extends KiipBaseFragment implements Kiip.OnContentListener {

    /**
     * Set in onCreateView and read later by the upload and ad callbacks, so those callbacks rely
     * on the view still being inflated.
     */
    public FragmentVidmaniHomeBinding binding;
    /**
     * Only assigned when loadCategories runs with a visible progress dialog; the activity's shared
     * dialog is reused rather than a new one being created.
     */
    private Dialog progressDialog;

    /**
     * Category tabs are appended after the fixed video tabs; filled from the cached JSON or from
     * the network response.
     */
    private List<CategoryItem.DataBean> categoryList = new ArrayList<>();

    /**
     * Created in setupViews; the category callbacks read it later, so it must exist before
     * loadCategories runs.
     */
    private StoreUserData storeUserData;
    /**
     * Expects extras "title", "catId" and "file" (a local file path) on an "UPLOAD_FILE" broadcast
     * and forwards them to uploadVideo.
     */
    private BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("UPLOAD_FILE")) {
                // Waits 1000 ms before uploading, so the fragment may have been torn down
                // meanwhile, hence the check inside.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the upload if the view or activity went away during the delay,
                        // since uploadVideo touches binding and starts activities.
                        if (getView() == null || getActivity() == null) return;
                        String title = intent.getExtras().getString("title");
                        String catId = intent.getExtras().getString("catId");
                        String file = intent.getExtras().getString("file");
                        uploadVideo(title, catId, file);
                    }
                }, 1000);
            }
        }
    };

    /**
     * Sends fields "title" and "cat_id" plus the video file through AddShow.handleCall with
     * TAG_POST_VIDEO, showing the progress layout reset to 0 until a callback hides it.
     */
    private void uploadVideo(String title, String catId, String file) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("title", title);
        hashMap.put("cat_id", catId);
        File videoFile = new File(file);
        binding.layoutUploadProgress.setVisibility(View.VISIBLE);
        binding.progressBarUpload.setProgress(0);

        new AddShow().handleCall(getActivity(), Constants.TAG_POST_VIDEO, hashMap, videoFile, new ErrorListner() {
            @Override
            public void onLoaded(Object response) {
                try {
                    binding.layoutUploadProgress.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // Only status "1" opens SuccessActivity; any other status just hides the
                    // progress layout with no message.
                    if (jsonObject.getString("status").equals("1")) {
                        Gson gson = new Gson();
                        // The "data" object of the response becomes the VideoItem.DataBean passed
                        // as the "item" extra.
                        VideoItem.DataBean dataBean = gson.fromJson(jsonObject.getJSONObject("data").toString(), VideoItem.DataBean.class);
                        startActivity(new Intent(getActivity(), SuccessActivity.class).putExtra("isSuccess", true).putExtra("item", dataBean).putExtra("title", "Success").putExtra("message", jsonObject.getString("msg")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object response) {
                // On failure an empty DataBean is still passed as "item" so SuccessActivity gets
                // the same extras in both cases, with isSuccess false and the raw response as the
                // message.
                binding.layoutUploadProgress.setVisibility(View.GONE);
                VideoItem.DataBean dataBean = new VideoItem.DataBean();
                startActivity(new Intent(getActivity(), SuccessActivity.class).putExtra("isSuccess", false).putExtra("item", dataBean).putExtra("title", "Fail").putExtra("message", response.toString()));
            }

            @Override
            public void onProgress(String progress) {

                Log.d("TestData", "Progress : " + progress);

                // Progress arrives as a decimal string; for example "42" sets the bar to 42.
                binding.progressBarUpload.setProgress(Integer.parseInt(progress));
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vidmani_home, container, false);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UPLOAD_FILE");
        // Registered before setupViews so an upload broadcast is caught as soon as the view
        // exists; the matching unregister is in onDestroyView.
        AppConstant.registerAppReceiver(getActivity(), uploadReceiver, intentFilter);

        setupViews();

        // Loads the animated magic_box drawable into binding.gif, which setupViews hides for
        // guests.
        GifLoadUtils.getInstance().getImageLoader(getActivity()).loadDrawableOrRaw(R.drawable.magic_box).into(binding.gif);
        return binding.getRoot();
    }

    private void setupViews() {

        storeUserData = new StoreUserData(getActivity());

        // A non-empty stored user_id means logged in; only then are the spin, Kiip, gif and search
        // icons shown.
        if (storeUserData.getString("user_id").length() > 0) {
            binding.ivSpin.setVisibility(View.VISIBLE);
            binding.ivKiip.setVisibility(View.VISIBLE);
            binding.gif.setVisibility(View.VISIBLE);
            binding.ivSearch.setVisibility(View.VISIBLE);
        } else {
            binding.gif.setVisibility(View.GONE);
            binding.ivKiip.setVisibility(View.GONE);
            binding.ivSpin.setVisibility(View.GONE);
            binding.ivSearch.setVisibility(View.GONE);
        }

        // Empty cache: fetch with a blocking progress dialog and build tabs from the response.
        // Cached: build tabs now, then refresh the cache quietly with loadCategories(false), which
        // stores the new JSON without rebuilding the tabs, so fresh categories show on the next
        // creation.
        if (storeUserData.getString("TAB_CATEGORY").length() == 0) {
            loadCategories(true);
        } else {
            Gson gson = new Gson();
            CategoryItem categoryItem = gson.fromJson(storeUserData.getString("TAB_CATEGORY"), CategoryItem.class);
            // When the cached status is not "1" no pager is built here; the background refresh
            // below builds one only through its failure path.
            if (categoryItem.getStatus().equals("1")) {
                categoryList.clear();
                categoryList.addAll(categoryItem.getData());
                setupViewPager();
            }
            loadCategories(false);
        }
        binding.ivSpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds the spin screen on top of frame_main with slide animations and pushes it on
                // the back stack so Back removes it; commitAllowingStateLoss lets the commit go
                // through even after state has been saved.
                FragmentTransaction manager = getActivity().getSupportFragmentManager().beginTransaction();
                manager.setCustomAnimations(R.anim.slide_in,
                        R.anim.slide_out, R.anim.back_slide_in,
                        R.anim.back_slide_out);
                manager.add(R.id.frame_main,new VidmaniSpinFragment());
                manager.addToBackStack(VidmaniSettingsFragment.class.getName());
                manager.commitAllowingStateLoss();
            }
        });

        if (storeUserData.getBoolean("isFirst")) {
            storeUserData.setBoolean("isFirst", false);
        }


        // Silent check at startup: with isClick false, an empty or failed result shows no dialog.
        requestMagicBoxReward(false);
        binding.ivKiip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestMagicBoxReward(true);
            }
        });

        binding.ivUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Casts the host to VidmaniMainActivity for its progress dialog; AdUtil runs
                // open() around an ad, and open() asks for storage write permission, opening the
                // camera only when it is granted.
                AdUtil.openActivityWithAd(((VidmaniMainActivity) getActivity()), ((VidmaniMainActivity) getActivity()).getProgress(), new OpenView() {
                    @Override
                    public void open() {
                        new PermissionWrapper.Builder(getActivity())
                                .addPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                                .addPermissionRationale("Rationale message")
                                .addPermissionsGoSettings(true)
                                .addRequestPermissionsCallBack(new OnRequestPermissionsCallBack() {
                                    @Override
                                    public void onGrant() {
                                        // This method is called when the permissions are successfully obtained
                                        Log.i(VidmaniHomeFragment.class.getSimpleName(), "Permission was granted.");
                                        openCamera();
                                    }

                                    @Override
                                    public void onDenied(String permission) {
                                        // This method is called when the permissions are denied
                                        Log.i(VidmaniHomeFragment.class.getSimpleName(), "Permission was not granted.");
                                    }
                                })
                                .build()
                                .request();
                    }
                }, false);
            }
        });

        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), VidmaniSearchActivity.class));
            }
        });
    }

    /**
     * Builds a new adapter each call, replacing the previous one. Logged-in users get Following
     * (2), ForYou (8) and Trending (1); guests get Recent (0) and Popular (1); then one tab per
     * category. For example, a logged-in user with 3 categories sees 6 tabs. Any exception is only
     * printed.
     */
    private void setupViewPager() {
        try {
            ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
            if (storeUserData.getString("user_id").length() > 0) {
                adapter.addFragment(VidmaniHomeVideoFragment.newInstance(2, "Following"), "Following");
                adapter.addFragment(VidmaniHomeVideoFragment.newInstance(8, "ForYou"), "ForYou");
                adapter.addFragment(VidmaniHomeVideoFragment.newInstance(1, "Trending"), "Trending");
            } else {
                adapter.addFragment(VidmaniHomeVideoFragment.newInstance(0, "Recent"), "Recent");
                adapter.addFragment(VidmaniHomeVideoFragment.newInstance(1, "Popular"), "Popular");
            }
            if (categoryList != null && categoryList.size() > 0) {
                for (int i = 0; i < categoryList.size(); i++) {
                    adapter.addFragment(VideoByCategoryFragment.newInstance(categoryList.get(i).getId(), categoryList.get(i).getCatName()), categoryList.get(i).getCatName());
                }
            }
            binding.viewPager.setAdapter(adapter);
            // Keeps one page on each side of the current tab alive.
            binding.viewPager.setOffscreenPageLimit(1);
            // The tab strip reads the adapter's titles, so it is bound only after setAdapter.
            binding.tabs.setViewPager(binding.viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void openCamera() {
        startActivity(new Intent(getActivity(), CameraSelectionActivity.class));
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resolves a media Uri to the file path in the DATA column of its first row, or null when the
     * query returns no cursor; getColumnIndexOrThrow throws if that column is absent.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Video.Media.DATA};
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else
            return null;
    }

    /**
     * Requests categories with no parameters. isProgress true means a foreground load that shows
     * the dialog and rebuilds the tabs; false means a background cache refresh.
     */
    private void loadCategories(final boolean isProgress) {
        try {
            if (isProgress) {
                progressDialog = ((VidmaniMainActivity) getActivity()).getProgress();
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
            HashMap<String, String> hashMap = new HashMap<>();
            new AddShow().handleCall(getActivity(), Constants.TAG_CATEGORY, hashMap, new ErrorListner() {
                @Override
                public void onProgress(String progress) {


                }

                @Override
                public void onLoaded(Object response) {
                    // The dialog exists only for foreground loads, so both null and not-showing
                    // are checked.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    try {
                        // Cleared even on a background refresh; the current adapter already holds
                        // its own fragments, so visible tabs do not change.
                        categoryList.clear();
                        String result = response.toString();
                        if (result != null && result.length() > 0) {
                            // Any non-empty response is cached, whatever its status, and becomes
                            // the source for the next setupViews.
                            storeUserData.setString("TAB_CATEGORY", result);
                            Gson gson = new Gson();
                            CategoryItem categoryItem = gson.fromJson(result, CategoryItem.class);
                            // Only the foreground load rebuilds the tabs; a background refresh
                            // just updates the cache.
                            if (categoryItem.getStatus().equals("1") && isProgress) {
                                categoryList.addAll(categoryItem.getData());
                                setupViewPager();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Object response) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    // On failure the pager is still built, with the fixed video tabs plus whatever
                    // categoryList currently holds.
                    setupViewPager();
                }
            });
        } catch (Exception e) {
            // A synchronous exception from starting the request falls back the same way as a
            // failed response.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            setupViewPager();
            e.printStackTrace();
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists, so index i in one always matches index i
     * in the other.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * The only way to add pages; adding to both lists together keeps getItem and getPageTitle
         * aligned.
         */
        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Shows a borderless, transparent, half-dimmed dialog with the given title and a large native
     * ad; it is not cancelable, so only the close icon dismisses it.
     */
    public void showRewardVideoDialog(String title, Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().dimAmount = 0.5f;
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.spin_dialog_animation;
        View dialogView = LayoutInflater.from(context).inflate(R.layout.withdraw_status_dialog, null);
        WithdrawStatusDialogBinding dialogBinding = DataBindingUtil.bind(dialogView);
        dialogBinding.txtTitle.setText(title);
        dialogBinding.txtTitle.setTextColor(ContextCompat.getColor(context, R.color.white));

        try {
            // An ad that fails to start loading is only logged; the dialog still shows without it.
            loadNativeAd(context, false, dialogBinding.nativeFrame);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialogBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);

        // Set after setContentView so the dialog spans the full width with height fitted to its
        // content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

    }

    /**
     * Requests one native ad that may come back as either an app-install or a content ad; each
     * handler inflates the small or full layout per isSmall, fills it through NativeAdUtil and
     * replaces whatever the frame held. Video in the ad starts muted, and a load failure is only
     * logged, leaving the frame unchanged.
     */
    private void loadNativeAd(final Context context, final boolean isSmall, final FrameLayout nativeadsFrame) throws Exception {

        AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.app_native_ad_id));
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {

                NativeAppInstallAdView adView;
                if (isSmall) {
                    adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install_small, null);
                } else {
                    adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);
                }
                try {
                    NativeAdUtil.populateAppInstallAdView(ad, adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                nativeadsFrame.removeAllViews();
                nativeadsFrame.addView(adView);
            }
        });

        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd ad) {
                NativeContentAdView adView;
                if (isSmall) {
                    adView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.ad_content_small, null);
                } else {
                    adView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.ad_content, null);
                }
                try {
                    NativeAdUtil.populateContentAdView(ad, adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                nativeadsFrame.removeAllViews();
                nativeadsFrame.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("loadNativeAd", "Failed to load native ad: " + errorCode);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows a progress dialog, tags Kiip with the stored user_id and saves the "magic_box" moment.
     * A returned poptart goes to onPoptart with a new KiipFragmentCompat; no poptart, a failure or
     * an exception dismisses the dialog and, only when the user tapped, shows the no-reward
     * dialog.
     */
    private void requestMagicBoxReward(final boolean isClick) {
        final Dialog progressDialog = AppConstant.getProgress(getActivity());
        progressDialog.show();
        try {
            KiipFragmentCompat kiipFragment = new KiipFragmentCompat();
            Kiip.getInstance().setUserId(storeUserData.getString("user_id"));
            KiipFragment kiipFragmentCompat = new KiipFragment();
            // Registers this fragment for Kiip content callbacks, which arrive in onContent.
            Kiip.getInstance().setOnContentListener(this);
            Kiip.getInstance().saveMoment("magic_box", new Kiip.Callback() {
                @Override
                public void onFinished(Kiip kiip, Poptart poptart) {
                    progressDialog.dismiss();
                    if (poptart == null) {
                        if (isClick)
                            showRewardVideoDialog("No Magic Box Available.Please try after sometime...", getActivity());
                    } else
                        onPoptart(poptart, kiipFragment);
                }

                @Override
                public void onFailed(Kiip kiip, Exception e) {
                    progressDialog.dismiss();
                    if (isClick)
                        showRewardVideoDialog("No Magic Box Available.Please try after sometime..", getActivity());
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while setting up the request, so the progress dialog never
            // stays on screen.
            progressDialog.dismiss();
            if (isClick)
                showRewardVideoDialog("No Magic Box Available.Please try after sometime..", getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView; skipped when the activity is already gone.
        if (getActivity() != null) getActivity().unregisterReceiver(uploadReceiver);
        super.onDestroyView();
    }

    /**
     * Empty, so content delivered for a Kiip moment is not acted on in this fragment.
     */
    @Override
    public void onContent(Kiip kiip, String momentId, int quantity, String transactionId, String signature) {

    }
}
