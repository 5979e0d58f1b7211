/*
 * Main screen of the app: a pager of tab fragments, an upload button and a set of startup tasks.
 * onCreate inflates the layout, then runs initViews, which loads the stored user data that the
 * login checks and the pager's page count depend on. It then pings the server, schedules a delayed
 * version check against Firestore, and picks one first-run dialog or the intro video. Uploads
 * arrive as a broadcast carrying title, category and file path, and go to uploadVideo, whose
 * listener drives the progress bar and opens a result screen. A video picked through request 1001
 * is turned into a file path and passed on to category selection.
 */
package com.ci.vidmani.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.ci.vidmani.R;
import com.ci.vidmani.VidmaniAppApplication;
import com.ci.vidmani.camera.CameraSelectionActivity;
import com.ci.vidmani.databinding.ActivityVidmaniMainBinding;
import com.ci.vidmani.databinding.DialogEnableEarnMoreBinding;
import com.ci.vidmani.databinding.DialogRateUsBinding;
import com.ci.vidmani.fragment.VidmaniAccountFragment;
import com.ci.vidmani.fragment.VidmaniHomeFragment;
import com.ci.vidmani.fragment.VidmaniInviteFragment;
import com.ci.vidmani.fragment.VidmaniLevelsFragment;
import com.ci.vidmani.fragment.VidmaniSettingsFragment;
import com.ci.vidmani.modal.VideoItem;
import com.ci.vidmani.util.AdUtil;
import com.ci.vidmani.util.AppConstant;
import com.ci.vidmani.util.ChocolateUtils;
import com.ci.vidmani.util.DialogClickListener;
import com.ci.vidmani.util.OpenView;
import com.facebook.ads.AdSettings;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;
import com.onesignal.OneSignal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import lolodev.permissionswrapper.callback.OnRequestPermissionsCallBack;
import lolodev.permissionswrapper.wrapper.PermissionWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class VidmaniMainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set together with selectedVideoPath when a picked video resolves to a path; both hold the
     * most recent pick.
     */
    public File file;

    /**
     * Starts empty and is replaced by getPath's result, which is null when the content query
     * returns no cursor.
     */
    public String selectedVideoPath = "";
    /**
     * Shared with checkForUpdate; its settings are applied once in onCreate before any query uses
     * it.
     */
    private FirebaseFirestore firestore;
    /**
     * Created in initViews. The "user_id" checks, the first-run flags, the tab adapter's count and
     * the saved logo path all read this one instance, so initViews must run before any of them.
     */
    private StoreUserData storeUserData;

    /**
     * The same object as this, set in onCreate; callbacks use it as the context for drawables and
     * intents.
     */
    public Context context;
    public ActivityVidmaniMainBinding binding;
    private ChocolateUtils chocolateUtils;


    public enum StatusBarState {Light, Dark}

    /**
     * Reacts only to the "UPLOAD_FILE" action. The Handler binds to the thread that delivers the
     * broadcast and starts the upload one second later, reading the "title", "catId" and "file"
     * extras only when it runs.
     */
    private BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent.getAction().equals("UPLOAD_FILE")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String title = intent.getExtras().getString("title");
                        String catId = intent.getExtras().getString("catId");
                        String file_path = intent.getExtras().getString("file");
                        uploadVideo(title, catId, file_path);
                    }
                }, 1000);
            }
        }
    };

    /**
     * Posts the file with title and cat_id through AddShow under TAG_POST_VIDEO. The progress
     * layout is shown and reset to 0 before the call. A status of "1" or a failed call opens
     * SuccessActivity, and the isSuccess extra tells the two apart; any other status only hides
     * the progress layout.
     */
    private void uploadVideo(String title, String catId, String filePath) {

        // These keys are the field names the request carries alongside the file.
        HashMap<String, String> pram = new HashMap<>();
        pram.put("title", title);
        pram.put("cat_id", catId);
        File file = new File(filePath);

        binding.layoutUploadProgress.setVisibility(View.VISIBLE);
        binding.progressBarUpload.setProgress(0);

        new AddShow().handleCall(this, Constants.TAG_POST_VIDEO, pram, file, new ErrorListner() {
            @Override
            public void onLoaded(Object object) {
                try {
                    // Hidden before parsing, so the layout is also gone when the body turns out
                    // not to be valid JSON and the catch below runs.
                    binding.layoutUploadProgress.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(object.toString());
                    // Only a status string of exactly "1" counts as success. "data" is mapped onto
                    // VideoItem.DataBean with Gson and passed to SuccessActivity along with the
                    // server's "msg".
                    if (jsonObject.getString("status").equals("1")) {
                        VideoItem.DataBean item = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), VideoItem.DataBean.class);
                        startActivity(new Intent(context, SuccessActivity.class).putExtra("isSuccess", true).putExtra("item", item).putExtra("title", "Success").putExtra("message", jsonObject.getString("msg")));
                    }
                } catch (
                        JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object object) {
                binding.layoutUploadProgress.setVisibility(View.GONE);
                // An empty DataBean keeps the "item" extra present on the failure path too; the
                // message is whatever the failure object prints.
                VideoItem.DataBean item = new VideoItem.DataBean();
                startActivity(new Intent(context, SuccessActivity.class).putExtra("isSuccess", false).putExtra("item", item).putExtra("title", "Fail").putExtra("message", object.toString()));
            }

            @Override
            public void onProgress(String progress) {
                Log.d("TestData", "Progress : " + progress);
                // The progress string must be a decimal integer: "37" sets the bar to 37, and
                // anything else makes Integer.parseInt throw NumberFormatException.
                binding.progressBarUpload.setProgress(Integer.parseInt(progress));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the content view and returns the binding that every later view access goes through.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vidmani_main);
        context = this;

        // A launch carrying "isNotify" forwards all of its extras to VidmaniVideoViewActivity,
        // which opens on top while this screen finishes setting up underneath.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isNotify")) {
            startActivity(new Intent(this, VidmaniVideoViewActivity.class).putExtras(getIntent().getExtras()));
        }


        // Marks the given device hash as a test device for the Audience Network ads SDK.
        AdSettings.addTestDevice("TEST_DEVICE_HASH");

        chocolateUtils = new ChocolateUtils(VidmaniMainActivity.this);

        firestore = FirebaseFirestore.getInstance();


        // With persistence off, reads are not served from an on-disk cache. Firestore accepts
        // settings only before the instance is otherwise used, so this must stay ahead of
        // checkForUpdate.
        FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().setPersistenceEnabled(false).build();
        firestore.setFirestoreSettings(settings);

        // Sets a fixed "User" tag on this device's OneSignal record on every launch.
        OneSignal.sendTag("User", "Samsung");
        // Must come before the checks below, because initViews creates storeUserData, which the
        // upload button and the first-run dialogs read.
        initViews();

        sendUserDataRequest();

        // Returns at once; the Firestore read is posted to run half a second later.
        checkForUpdate();

        binding.ivUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty "user_id" means a logged-in user. In that case
                // AdUtil.openActivityWithAd is given a fresh dialog from getProgress and an
                // OpenView whose open() asks for storage permission. Otherwise the login prompt is
                // shown for the upload action.
                if (storeUserData.getString("user_id").length() > 0)
                {
                    AdUtil.openActivityWithAd(VidmaniMainActivity.this, getProgress(), new OpenView() {
                        @Override
                        public void open() {
                            // Write permission is asked for on each open. Only a grant starts
                            // CameraSelectionActivity; a denial is only logged.
                            new PermissionWrapper.Builder(VidmaniMainActivity.this)
                                    .addPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                                    .addPermissionRationale("Rationale message")
                                    .addPermissionsGoSettings(true)
                                    .addRequestPermissionsCallBack(new OnRequestPermissionsCallBack() {
                                        @Override
                                        public void onGrant() {
                                            Log.i(VidmaniHomeFragment.class.getSimpleName(), "Permission was granted.");
                                            startActivity(new Intent(VidmaniMainActivity.this, CameraSelectionActivity.class));
                                        }

                                        @Override
                                        public void onDenied(String permission) {
                                            Log.i(VidmaniHomeFragment.class.getSimpleName(), "Permission was not granted.");
                                        }
                                    }).build().request();
                        }
                    }, false);
                } else
                {
                    AppConstant.openLoginDialog(VidmaniMainActivity.this, "upload video.", new DialogClickListener() {
                        @Override
                        public void onLogin() {
                            // Choosing login clears the task so the login screen becomes its root,
                            // and this activity finishes.
                            startActivity(new Intent(VidmaniMainActivity.this, VidmaniLoginOptionsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            finish();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });


        // At most one startup dialog shows per launch. A logged-in user with no stored "EARN_MORE"
        // gets the earn-more dialog, and the key is written first so it shows only once. Otherwise
        // the rate dialog appears while USER_RATE is false. Example: the first logged-in launch
        // shows earn-more; the next launch shows rate-us unless the user has already rated.
        if (storeUserData.getString("user_id").length() > 0 && !storeUserData.is_exist("EARN_MORE")) {
            storeUserData.setBoolean("EARN_MORE", false);
            showEarnMoreDialog();
        } else if (!storeUserData.getBoolean(AppConstant.USER_RATE)) {
            showRateUsDialog();
        }

        // The flag is stored before the player starts, so the intro video plays on the first
        // launch only, even if it is closed early.
        if (!storeUserData.getBoolean(AppConstant.IS_PLAY_VIDEO)) {
            storeUserData.setBoolean(AppConstant.IS_PLAY_VIDEO, true);
            startActivity(new Intent(VidmaniMainActivity.this, VidmaniVideoPlayerActivity.class).putExtra("path", "http://media-host.example/about/how_to_work_video.mp4").putExtra("isShow", false));
        }

        // Runs on every launch and overwrites the earlier copy.
        copyLogoAsset();
    }

    /**
     * The dialog cannot be cancelled, so only its two buttons close it. Both store USER_RATE:
     * false keeps it returning on later launches, and true stops it. Any exception while building
     * the dialog is printed and the dialog is skipped.
     */
    private void showRateUsDialog() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().dimAmount = 0.5f;
            dialog.setCancelable(false);
            dialog.getWindow().getAttributes().windowAnimations = R.style.spin_dialog_animation;

            // Inflated with no parent; its root becomes the dialog content before show.
            final DialogRateUsBinding binding = DataBindingUtil.bind(LayoutInflater.from(this).inflate(R.layout.dialog_rate_us, null));

            binding.textViewRemindLater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    storeUserData.setBoolean(AppConstant.USER_RATE, false);
                    dialog.dismiss();
                }
            });
            binding.textViewRateNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    storeUserData.setBoolean(AppConstant.USER_RATE, true);
                    dialog.dismiss();
                    final String appPackageName = getPackageName();
                    try {
                        // The market: URI opens the store app. When no app handles it,
                        // ActivityNotFoundException sends the user to the store's web page for the
                        // same package instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
            dialog.setContentView(binding.getRoot());
            // Applied after setContentView, so the window spans the screen width and wraps its
            // content's height.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getButton returns the buttons only once the dialog is showing, so their click handling is
     * replaced in onShow instead of through the builder's listeners. Any exception while building
     * the dialog is printed and the dialog is skipped.
     */
    private void showEarnMoreDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final DialogEnableEarnMoreBinding dialogBinding = DataBindingUtil.bind(LayoutInflater.from(this).inflate(R.layout.dialog_enable_earn_more, null));
            builder.setView(dialogBinding.getRoot());
            builder.setPositiveButton("OK", null);
            builder.setNegativeButton("Later", null);

            final AlertDialog alertDialog = builder.create();
            // Outside taps do not close it, but the dialog is still cancelable, so Back can.
            alertDialog.setCanceledOnTouchOutside(false);

            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialogInterface) {

                    Button positiveBtn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    positiveBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only OK saves the switch state; Later keeps the false that onCreate
                            // wrote.
                            storeUserData.setBoolean("EARN_MORE", dialogBinding.switchWatch.isChecked());
                            alertDialog.cancel();
                        }
                    });

                    Button negativeBtn = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    negativeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.cancel();
                        }
                    });
                }
            });
            alertDialog.show();
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only for logged-in users: sends a TAG_ACTIVITY call with no parameters, and the reply is
     * only logged, on success or failure. It reads login state through its own StoreUserData
     * instance rather than the field. Exceptions while setting up the call are printed and
     * ignored.
     */
    private void sendUserDataRequest() {
        try {
            StoreUserData storeUserData = new StoreUserData(this);
            if (storeUserData.getString("user_id").length() > 0) {
                new AddShow().handleCall(this, Constants.TAG_ACTIVITY, new HashMap<String, String>(), new ErrorListner() {
                    @Override
                    public void onProgress(String progress) {

                    }

                    @Override
                    public void onLoaded(Object object) {
                        Log.d("TestData", "Data : " + object.toString());
                    }

                    @Override
                    public void onFailed(Object object) {
                        Log.d("TestData", "Data : " + object.toString());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads login state once to choose between the tab bar and the login image. Because the
     * adapter is built here, the tab set and the page count stay fixed for this activity instance.
     */
    private void initViews() {
        // Must come first, because setSelection, the adapter's count field and the visibility
        // choice all read it.
        storeUserData = new StoreUserData(context);
        // Highlights the home tab; the pager has no adapter yet at this point.
        setSelection(0);
        binding.layoutUploadProgress.setVisibility(View.GONE);

        if (storeUserData.getString("user_id").length() > 0) {
            binding.layoutTabs.setVisibility(View.VISIBLE);
            binding.imageLogin.setVisibility(View.GONE);
        } else {
            binding.layoutTabs.setVisibility(View.GONE);
            binding.imageLogin.setVisibility(View.VISIBLE);
        }

        // Settings slide in over frame_main as an added fragment on the back stack, so Back pops
        // it with the reverse animations.
        binding.imageLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.setCustomAnimations(R.anim.slide_in, R.anim.slide_out,
                        R.anim.back_slide_in, R.anim.back_slide_out);
                ft.add(R.id.frame_main, new VidmaniSettingsFragment());
                ft.addToBackStack(VidmaniSettingsFragment.class.getName());
                ft.commit();
            }
        });

        binding.viewPagerSignup.setCurrentItem(0);

        binding.llHome.setOnClickListener(this);
        binding.llOffer.setOnClickListener(this);
        binding.llWin.setOnClickListener(this);
        binding.llLevel.setOnClickListener(this);
        binding.llProfile.setOnClickListener(this);

        // getItem builds a new fragment on every call, so a page the adapter drops and rebuilds
        // starts fresh.
        binding.viewPagerSignup.setAdapter(new TabsPagerAdapter(getSupportFragmentManager()));
        // With a limit of 5 and at most 5 pages, every page stays built, so switching tabs does
        // not recreate fragments.
        binding.viewPagerSignup.setOffscreenPageLimit(5);

        // Selects page 0 again now that an adapter is attached; the earlier selections ran against
        // a pager with no pages.
        binding.viewPagerSignup.setCurrentItem(0, true);
    }


    /**
     * Supplies the main pager's pages. The page order matches setSelection's indexes 0 to 4 and
     * the tab ids mapped in onClick.
     */
    public class TabsPagerAdapter extends FragmentStatePagerAdapter {
        // Logged out, the tabs are hidden and only the home page is built. Taken once, so that
        // prefs cleared under a live pager leave its count as it was made.
        private final int count = storeUserData.getString("user_id").length() > 0 ? 5 : 1;

        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            // Stays null for an index outside 0 to 4; getCount keeps the pager from asking for
            // one.
            Fragment fragment = null;
            switch (index) {
                case 0:
                    fragment = new VidmaniHomeFragment();
                    break;
                // Indexes 1 and 2 each build their own VidmaniInviteFragment instance.
                case 1:
                    fragment = new VidmaniInviteFragment();
                    break;
                case 2:
                    fragment = new VidmaniInviteFragment();
                    break;
                case 3:
                    fragment = new VidmaniLevelsFragment();
                    break;
                case 4:
                    fragment = new VidmaniAccountFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return count;
        }
    }


    /**
     * Moves the pager and highlights the matching tab's icon and label. An index outside 0 to 4
     * changes nothing.
     */
    private void setSelection(int i) {
        switch (i) {
            // In each case exactly one icon switches to its "_s" drawable and one label turns
            // colorPrimary; the other four go back to the plain drawable and black.
            case 0:
                binding.viewPagerSignup.setCurrentItem(0);
                binding.ivHome.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.home_s));
                binding.ivOffer.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.offer));
                binding.ivWin.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.win));
                binding.ivLevel.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.level));
                binding.ivProfile.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.user));

                binding.viewHome.setTextColor((ContextCompat.getColor(VidmaniMainActivity.this, R.color.colorPrimary)));
                binding.viewOffer.setTextColor((ContextCompat.getColor(VidmaniMainActivity.this, android.R.color.black)));
                binding.viewWin.setTextColor((ContextCompat.getColor(VidmaniMainActivity.this, android.R.color.black)));
                binding.viewLevel.setTextColor((ContextCompat.getColor(VidmaniMainActivity.this, android.R.color.black)));
                binding.viewProfile.setTextColor((ContextCompat.getColor(VidmaniMainActivity.this, android.R.color.black)));
                break;
            case 1:
                binding.viewPagerSignup.setCurrentItem(1);
                binding.ivHome.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.home));
                binding.ivOffer.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.offer_s));
                binding.ivWin.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.win));
                binding.ivLevel.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.level));
                binding.ivProfile.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.user));

                binding.viewHome.setTextColor((ContextCompat.getColor(VidmaniMainActivity.this, android.R.color.black)));
                binding.viewOffer.setTextColor((ContextCompat.getColor(VidmaniMainActivity.this, R.color.colorPrimary)));
                binding.viewWin.setTextColor((ContextCompat.getColor(VidmaniMainActivity.this, android.R.color.black)));
                binding.viewLevel.setTextColor((ContextCompat.getColor(VidmaniMainActivity.this, android.R.color.black)));
                binding.viewProfile.setTextColor((ContextCompat.getColor(VidmaniMainActivity.this, android.R.color.black)));
                break;
            case 2:
                binding.viewPagerSignup.setCurrentItem(2);

                binding.ivHome.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.home));
                binding.ivOffer.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.offer));
                binding.ivWin.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.win_s));
                binding.ivLevel.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.level));
                binding.ivProfile.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.user));

                binding.viewHome.setTextColor((ContextCompat.getColor(VidmaniMainActivity.this, android.R.color.black)));
                binding.viewOffer.setTextColor((ContextCompat.getColor(VidmaniMainActivity.this, R.color.black)));
                binding.viewWin.setTextColor((ContextCompat.getColor(VidmaniMainActivity.this, R.color.colorPrimary)));
                binding.viewLevel.setTextColor((ContextCompat.getColor(VidmaniMainActivity.this, android.R.color.black)));
                binding.viewProfile.setTextColor((ContextCompat.getColor(VidmaniMainActivity.this, android.R.color.black)));
                break;
            case 3:
                binding.viewPagerSignup.setCurrentItem(3);

                binding.ivHome.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.home));
                binding.ivOffer.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.offer));
                binding.ivWin.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.win));
                binding.ivLevel.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.level_s));
                binding.ivProfile.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.user));

                binding.viewHome.setTextColor((ContextCompat.getColor(VidmaniMainActivity.this, android.R.color.black)));
                binding.viewOffer.setTextColor((ContextCompat.getColor(VidmaniMainActivity.this, android.R.color.black)));
                binding.viewWin.setTextColor((ContextCompat.getColor(VidmaniMainActivity.this, android.R.color.black)));
                binding.viewLevel.setTextColor((ContextCompat.getColor(VidmaniMainActivity.this, R.color.colorPrimary)));
                binding.viewProfile.setTextColor((ContextCompat.getColor(VidmaniMainActivity.this, android.R.color.black)));
                break;

            case 4:
                binding.viewPagerSignup.setCurrentItem(4);
                binding.ivHome.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.home));
                binding.ivOffer.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.offer));
                binding.ivWin.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.win));
                binding.ivLevel.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.level));
                binding.ivProfile.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.user_s));

                binding.viewHome.setTextColor((ContextCompat.getColor(VidmaniMainActivity.this, android.R.color.black)));
                binding.viewOffer.setTextColor((ContextCompat.getColor(VidmaniMainActivity.this, android.R.color.black)));
                binding.viewWin.setTextColor((ContextCompat.getColor(VidmaniMainActivity.this, android.R.color.black)));
                binding.viewLevel.setTextColor((ContextCompat.getColor(VidmaniMainActivity.this, android.R.color.black)));
                binding.viewProfile.setTextColor((ContextCompat.getColor(VidmaniMainActivity.this, R.color.colorPrimary)));
                break;
        }
    }


    @Override
    public void onClick(View view) {
        // Each bottom-tab container maps to its page index; clicks on any other view do nothing.
        switch (view.getId()) {
            case R.id.ll_home:
                setSelection(0);
                break;
            case R.id.ll_offer:
                setSelection(1);
                break;
            case R.id.ll_win:
                setSelection(2);
                break;
            case R.id.ll_level:
                setSelection(3);
                break;
            case R.id.ll_profile:
                setSelection(4);
                break;
        }
    }

    /**
     * Each call builds a new dialog, untitled and with a transparent background, and does not show
     * it; the caller decides when to show and dismiss it. Outside taps do not close it.
     */
    public Dialog getProgress() {

        final Dialog alert = new Dialog(VidmaniMainActivity.this);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View dialog = LayoutInflater.from(VidmaniMainActivity.this).inflate(R.layout.vidmani_dialog_progress, null);
        alert.setContentView(dialog);
        // Applied after setContentView so the fixed _240sdp by _220sdp size sizes the window
        // around the inflated content.
        alert.getWindow().setLayout((int) getResources().getDimension(R.dimen._240sdp), (int) getResources().getDimension(R.dimen._220sdp));

        alert.setCanceledOnTouchOutside(false);
        return alert;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 1001:
                        Uri selectedMediaUri = data.getData();
                        selectedVideoPath = getPath(selectedMediaUri);
                        try {
                            if (selectedVideoPath != null) {
                                file = new File(selectedVideoPath);
                                startActivity(new Intent(this, SelectCategoryActivity.class).putExtra("path", selectedVideoPath));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves a media URI to a filesystem path by reading the MediaStore DATA column of the first
     * row. Returns null when the query gives no cursor. managedQuery hands the cursor's lifecycle
     * to this activity, so it is not closed here.
     */
    public String getPath(Uri uri) {
        String path = null;
        String[] projection = {MediaStore.Video.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index);
        }
        return path;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Posts to the main thread, which is the thread onCreate runs on, to run after 500 ms. It
     * reads the whole "vidmanilite" collection and uses only the first document. An empty result
     * does nothing, and a failed read is only logged.
     */
    private void checkForUpdate() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                firestore.collection("vidmanilite").get()
                        .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                            @Override
                            public void onSuccess(QuerySnapshot documentSnapshots) {
                                handleSnapshot(documentSnapshots);
                            }

                            public void handleSnapshot(QuerySnapshot documentSnapshots) {
                                if (!documentSnapshots.isEmpty()) {
                                    DocumentSnapshot document = documentSnapshots.getDocuments().get(0);
                                    Map<String, Object> map = document.getData();
                                    // Each of these fields must exist in the document; for a
                                    // missing one map.get returns null and toString throws.
                                    String isForcedUpdate = map.get("isForceUpdate").toString();
                                    String versionName = map.get("VersionName").toString();
                                    String description = map.get("Description").toString();
                                    String packageName = map.get("packageName").toString();
                                    String appImage = map.get("appImage").toString();
                                    String link = map.get("link").toString();
                                    String versionCode = map.get("VersionCode").toString();


                                    // Stays 0 if the package lookup fails, and then any positive
                                    // remote code counts as newer.
                                    int currentVersion = 0;
                                    try {
                                        currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }

                                    // An update is offered only when the remote VersionCode is
                                    // strictly greater. Example: remote "14" against installed 13
                                    // gives true, while remote "13" gives false. VersionCode must
                                    // be a whole-number string, or Long.parseLong throws.
                                    showUpdateDialog(Long.parseLong(versionCode) > currentVersion, isForcedUpdate, versionName, Long.parseLong(versionCode), description, packageName, appImage, link);
                                }
                            }

                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Log.d("TestData", "Data : " + e.getMessage());
                            }
                        });
            }
        }, 500);
    }

    /**
     * Does nothing unless canUpdate is true; otherwise passes the update details to
     * VidmaniCheckUpdateActivity, with isForcedUpdate as the raw string from Firestore.
     */
    private void showUpdateDialog(boolean canUpdate, String isForcedUpdate, String versionName, long versionCode, String description, String packageName, String appImage, String link) {
        if (canUpdate) {
            startActivity(new Intent(VidmaniMainActivity.this, VidmaniCheckUpdateActivity.class)
                    .putExtra("isForcedUpdate", isForcedUpdate).putExtra("description", description)
                    .putExtra("packageName", packageName).putExtra("appImage", appImage)
                    .putExtra("versionName", versionName).putExtra("link", link));
        }
    }

    /**
     * Copies the bundled logo from assets into the app's temp image folder and records the
     * destination in storeUserData. The folder must already exist, or opening the output stream
     * throws. The path is saved only after both streams close without error; an IOException is
     * logged and leaves the stored path as it was.
     */
    private void copyLogoAsset() {
        AssetManager assetManager = getAssets();

        InputStream in = null;
        OutputStream out = null;

        try {
            in = assetManager.open("vidmani_logo.png");

            String outDir = VidmaniAppApplication.TEMP_IMAGE_PATH;

            // The name is fixed, so each launch overwrites the same file.
            String newFileName = outDir + "/" + "vidmani_logo.png";

            out = new FileOutputStream(newFileName);
            copyStream(in, out);

            in.close();

            out.flush();
            out.close();

            storeUserData.setString(AppConstant.APP_LOGO_PATH, newFileName);
        } catch (IOException e) {
            Log.e("tag", "Failed to copy asset file: ", e);
        }
    }

    /**
     * Copies in 1 KB chunks until read reports end of stream with -1, writing only the bytes read
     * each time. Example: a 2,500-byte asset is written as 1024, 1024 and 452 bytes. Neither
     * stream is closed here; the caller closes both.
     */
    private void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
