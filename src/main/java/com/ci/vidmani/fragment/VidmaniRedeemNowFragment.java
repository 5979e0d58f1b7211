/*
 * Builds a redeem screen where the user picks one of three payout methods from an icon tab bar,
 * enters a destination and an amount, and sends a withdrawal request to the server. On creation it
 * inflates the binding, wires the tabs and submit button, fetches a list of offer apps into
 * appItems, loads a banner ad and registers a Kiip moment. A submit first validates the input,
 * then requires each package in appItems to be installed; if one is missing, an install dialog is
 * shown instead of the request. The server reply opens SuccessActivity with its message, and on
 * success refreshBalance stores the new balance and broadcasts UPDATE_BALANCE. paymentMethod,
 * appItems and selectedApp are shared between the tab listener, the submit handler and the network
 * callbacks.
 */
package com.ci.vidmani.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ci.vidmani.R;
import com.ci.vidmani.activity.SuccessActivity;
import com.ci.vidmani.activity.VidmaniMainActivity;
import com.ci.vidmani.databinding.ActivityVidmaniInfoBinding;
import com.ci.vidmani.databinding.FragmentVidmaniRedeemNowBinding;
import com.ci.vidmani.databinding.VidmaniDialogInstallTaskBinding;
import com.ci.vidmani.kiipUtils.KiipBaseFragment;
import com.ci.vidmani.modal.AppItem;
import com.ci.vidmani.modal.NotificationItem;
import com.ci.vidmani.util.AppConstant;
import com.ci.vidmani.util.ChocolateUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.KiipFragment;
import me.kiip.sdk.KiipFragmentCompat;
import me.kiip.sdk.Poptart;

import org.json.JSONObject;

/**
 * Registered as the Kiip content listener in initKiip; onContent receives those callbacks and
 * leaves them unhandled.
 */
public class VidmaniRedeemNowFragment extends KiipBaseFragment implements Kiip.OnContentListener {

    private ChocolateUtils chocolateUtils;
    FragmentVidmaniRedeemNowBinding binding;
    private CommonTabLayout tabLayout;
    private Dialog spotsDialog;
    private StoreUserData storeUserData;
    private List<NotificationItem.DataBean> notificationItems = new ArrayList<>();
    /**
     * Holds the 1-based code of the selected tab (tab position plus one), so it is 1, 2 or 3; it
     * picks the empty-address toast and is sent as the "method" parameter.
     */
    private int paymentMethod = 1;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Packages that must be installed before a request is sent, filled only by a successful
     * loadAppList reply; while it is empty the install check finds nothing missing and the submit
     * goes straight through.
     */
    private List<AppItem.DataBean> appItems = new ArrayList<>();
    /**
     * Holds the first missing app found by the last submit check, or null when none was missing;
     * it feeds the install dialog and the "item" extra for SuccessActivity.
     */
    private AppItem.DataBean selectedApp = null;


    /**
     * The missing app that the install dialog offers; set by the install check.
     */
    private String selectedPackageName = "";
    /**
     * Set false by the install check when a required package is missing.
     */
    private boolean appsInstalled = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the returned root to the fragment
        // manager.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vidmani_redeem_now, container, false);

        // initViews must run after binding is assigned, because every view it wires comes from
        // that binding.
        initViews();

        initKiip();

        return binding.getRoot();
    }

    /**
     * Sets the Kiip user id from the stored "user_id", registers this fragment for content
     * callbacks and saves the "magic_box" moment. Any exception during this setup is caught and
     * dropped, so the screen still shows without Kiip.
     */
    private void initKiip() {
        StoreUserData user_data = new StoreUserData(getActivity());
        try {

            final KiipFragmentCompat kiipFragmentCompat = new KiipFragmentCompat();


            Kiip.getInstance().setUserId(user_data.getString("user_id"));


            new KiipFragment();

            Kiip.getInstance().setOnContentListener(this);

            Kiip.getInstance().saveMoment("magic_box", new Kiip.Callback() {
                @Override
                public void onFinished(Kiip kiip, Poptart poptart) {
                    // A null poptart means Kiip has nothing to show for the moment, so only a real
                    // one is passed to onPoptart with the compat fragment created above.
                    if (poptart != null) {
                        VidmaniRedeemNowFragment.this.onPoptart(poptart, kiipFragmentCompat);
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

    /**
     * Creates the helpers, wires the back button, builds the three tabs with their default state
     * and the submit handler, then starts the app-list load and the banner ad.
     */
    private void initViews() {
        storeUserData = new StoreUserData(getActivity());
        chocolateUtils = new ChocolateUtils((VidmaniMainActivity) getActivity());
        tabLayout = binding.getRoot().findViewById(R.id.tabs_wallet_123);

        binding.imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Popping the host activity's back stack returns to the screen shown before this
                // fragment.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // Tab order is meaningful: positions 0, 1 and 2 map to paymentMethod 1, 2 and 3 and to the
        // cases of both switches below, so adding or reordering a tab means updating all of them.
        // Empty titles make the tabs icon-only.
        tabEntities.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "";
            }

            @Override
            public int getTabSelectedIcon() {
                return R.drawable.icon_paytm;
            }

            @Override
            public int getTabUnselectedIcon() {
                return R.drawable.icon_paytm;
            }
        });

        tabEntities.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "";
            }

            @Override
            public int getTabSelectedIcon() {
                return R.drawable.icon_paypal;
            }

            @Override
            public int getTabUnselectedIcon() {
                return R.drawable.icon_paypal;
            }
        });

        tabEntities.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "";
            }

            @Override
            public int getTabSelectedIcon() {
                return R.drawable.icon_bitcoin;
            }

            @Override
            public int getTabUnselectedIcon() {
                return R.drawable.icon_bitcoin;
            }
        });
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Example: tapping the third tab (position 2) sets paymentMethod to 3, which
                // submitRedeem then sends as method "3".
                paymentMethod = (position + 1);
                switch (position) {
                    case 0:
                        binding.textViewLabel.setText("Send money to Paytm");
                        binding.editTextAddress.setHint("Enter Paytm number");
                        binding.editTextAddress.setInputType(InputType.TYPE_CLASS_PHONE);
                        break;
                    case 1:
                        binding.textViewLabel.setText("Send money to Paypal");
                        binding.editTextAddress.setHint("Enter Paypal address");
                        //noinspection WrongConstant
                        binding.editTextAddress.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        break;
                    case 2:
                        binding.textViewLabel.setText("Send money to Bitcoin");
                        binding.editTextAddress.setHint("Enter Wallet address");
                        binding.editTextAddress.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // first default tab selection
        paymentMethod = 1;

        // Repeats case 0 so the first screen matches paymentMethod 1; keep these lines in step
        // with that case.
        binding.textViewLabel.setText("Send money to Paytm");
        binding.editTextAddress.setHint("Enter Paytm number");
        binding.editTextAddress.setInputType(InputType.TYPE_CLASS_PHONE);


        // The cast requires the host activity to be VidmaniMainActivity, otherwise a
        // ClassCastException is thrown here.
        spotsDialog = ((VidmaniMainActivity) getActivity()).getProgress();
        spotsDialog.setCancelable(false);

        binding.cardViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConstant.hideSoftKeyboard((VidmaniMainActivity) getActivity(), view);
                // Checks run in order: address, amount present, amount numeric, amount at least 1,
                // then required apps. Only the first failing check shows a toast and nothing is
                // sent.
                if (TextUtils.isEmpty(binding.editTextAddress.getText().toString().trim())) {
                    switch (paymentMethod) {
                        case 1:
                            Toast.makeText(getActivity(), "Enter paytm number", Toast.LENGTH_LONG).show();
                            break;
                        case 2:
                            Toast.makeText(getActivity(), "Enter paypal address", Toast.LENGTH_LONG).show();
                            break;
                        case 3:
                            Toast.makeText(getActivity(), "Enter wallet address", Toast.LENGTH_LONG).show();
                            break;
                    }
                } else if (TextUtils.isEmpty(binding.editTextAmount.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Enter amount", Toast.LENGTH_LONG).show();
                } else {

                    float a;
                    try {
                        // Example: "abc" throws and shows "Enter amount", "0.5" parses but fails
                        // the at-least-1 check, and "2.5" passes on to the install check.
                        a = Float.parseFloat(binding.editTextAmount.getText().toString().trim());
                    } catch (NumberFormatException ex) {
                        Toast.makeText(getActivity(), "Enter amount", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (a >= 1) {
                        // Every tap checks all the required apps; the first missing one is offered.
                        appsInstalled = true;
                        selectedApp = null;
                        // The loop condition ends the scan at the first missing package. With
                        // three apps where the second is missing, i=0 passes, i=1 sets selectedApp
                        // and clears appsInstalled, and i=2 is never checked.
                        for (int i = 0; i < appItems.size() && appsInstalled; i++) {
                            boolean installed = AppConstant.isPackageExisted(getActivity(), appItems.get(i).getPackageX());
                            if (!installed) {
                                selectedPackageName = appItems.get(i).getPackageX();
                                selectedApp = appItems.get(i);
                                appsInstalled = false;
                            }
                        }

                        if (!appsInstalled) {
                            // When an app is missing no request is sent; the user sees the install
                            // dialog and must tap submit again after installing.
                            showInstallAlert(selectedApp);
                        } else {
                            submitRedeem(a);
                        }
                    } else {
                        Toast.makeText(getActivity(), "Amount must be greater or equal $1.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // Runs after the handlers are wired; until its reply arrives appItems is empty, so a
        // submit made earlier skips the install check.
        loadAppList();

        try {
            chocolateUtils.loadBannerAd(binding.layoutAdView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Shows the progress dialog and calls AddShow with TAG_APP_OFFER and no parameters. onLoaded
     * parses the reply into AppItem with Gson and fills appItems only when the status is "1". Both
     * callbacks dismiss the dialog, and onFailed only logs.
     */
    private void loadAppList() {
        try {

            spotsDialog = ((VidmaniMainActivity) getActivity()).getProgress();
            spotsDialog.setCancelable(false);
            spotsDialog.show();

            HashMap<String, String> data = new HashMap<>();


            AddShow addShow = new AddShow();


            addShow.handleCall(getActivity(), Constants.TAG_APP_OFFER, data, new ErrorListner() {
                @Override
                public void onProgress(String string) {

                }

                @Override
                public void onLoaded(Object object) {
                    if (spotsDialog != null && spotsDialog.isShowing()) {
                        spotsDialog.dismiss();
                    }
                    try {
                        // Clearing before parsing means a non-"1" status or a parse error leaves
                        // the list empty rather than keeping old entries.
                        appItems.clear();
                        Log.d("TestData", "Data : " + object.toString());
                        AppItem mainObject = new Gson().fromJson(object.toString(), AppItem.class);
                        if (mainObject.getStatus().equals("1")) {
                            appItems.addAll(mainObject.getData());
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Object object) {

                    if (spotsDialog != null && spotsDialog.isShowing()) {
                        spotsDialog.dismiss();
                    }
                    Log.d("TestData", "Data : " + object.toString());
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
     * Sends the amount, the method code and the trimmed address as strings under TAG_MAKE_REQUEST.
     * Example: amount 2.0f becomes "2.0" through string concatenation, and the second tab gives
     * method "2".
     */
    private void submitRedeem(float amount) {
        try {

            spotsDialog = ((VidmaniMainActivity) getActivity()).getProgress();
            spotsDialog.setCancelable(false);
            spotsDialog.show();

            HashMap<String, String> data = new HashMap<>();
            data.put("amount", amount + "");
            data.put("method", paymentMethod + "");
            data.put("detail", binding.editTextAddress.getText().toString().trim());


            AddShow addShow = new AddShow();


            addShow.handleCall(getActivity(), Constants.TAG_MAKE_REQUEST, data, new ErrorListner() {
                @Override
                public void onProgress(String string) {

                }

                @Override
                public void onLoaded(Object object) {
                    if (spotsDialog != null && spotsDialog.isShowing()) {
                        spotsDialog.dismiss();
                    }
                    try {
                        notificationItems.clear();
                        Log.d("TestData", "Data : " + object.toString());
                        JSONObject mainObject = new JSONObject(object.toString());
                        // An empty JSON object "{}" gets the "Fail" toast and opens no screen.
                        if (mainObject != null && mainObject.length() > 0) {
                            // Status "1" refreshes the balance and opens SuccessActivity with
                            // isSuccess true; any other status opens it with isSuccess false. A
                            // missing "msg" key makes getString throw a JSONException, which the
                            // catch below absorbs, so no screen opens.
                            if (mainObject.getString("status").equals("1")) {
                                // selectedApp is passed as the "item" extra: null, since all
                                // the required apps are installed.
                                refreshBalance();
                                startActivity(new Intent(getActivity(), SuccessActivity.class).putExtra("isSuccess", true).putExtra("item", selectedApp).putExtra("title", "SUCCESS..!").putExtra("message", mainObject.getString("msg")));
                            } else {
                                startActivity(new Intent(getActivity(), SuccessActivity.class).putExtra("isSuccess", false).putExtra("item", selectedApp).putExtra("title", "ERROR..?").putExtra("message", mainObject.getString("msg")));
                            }

                        } else {
                            Toast.makeText(getActivity(), "Fail", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Object object) {

                    if (spotsDialog != null && spotsDialog.isShowing()) {
                        spotsDialog.dismiss();
                    }
                    Log.d("TestData", "Data : " + object.toString());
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
     * Shows a full-screen dialog with the given title and message; its OK button closes the dialog
     * and then reloads the balance through refreshBalance.
     */
    public void showLoginAlert(String title, String content) {
        final Dialog dialog = new Dialog(getActivity());
        // requestWindowFeature has to come before setContentView, which Android requires for
        // window features to take effect.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A dim amount of 0.7 darkens the screen behind the dialog to 70 percent, and the
        // transparent background lets the layout's own shape show.
        dialog.getWindow().getAttributes().dimAmount = 0.7f;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ActivityVidmaniInfoBinding dialogBinding = (ActivityVidmaniInfoBinding) DataBindingUtil.bind(LayoutInflater.from(getActivity()).inflate(R.layout.activity_vidmani_info, null));
        dialog.setContentView(dialogBinding.getRoot());


        dialogBinding.textViewTitle.setText(title);
        dialogBinding.textViewMessage.setText(content);
        dialogBinding.imageViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                refreshBalance();
            }
        });


        dialog.setCanceledOnTouchOutside(false);

        dialog.show();


    }

    /**
     * Shows the missing app's name, detail and icon. buttonActionCancel closes the dialog and
     * opens the store for selectedPackageName, read from the field rather than from item; the
     * submit check sets both together, so they name the same app. buttonActionOk only closes the
     * dialog.
     */
    public void showInstallAlert(final AppItem.DataBean item) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().dimAmount = 0.7f;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        VidmaniDialogInstallTaskBinding dialogBinding = (VidmaniDialogInstallTaskBinding) DataBindingUtil.bind(LayoutInflater.from(getActivity()).inflate(R.layout.vidmani_dialog_install_task, null));
        dialog.setContentView(dialogBinding.getRoot());


        // The try keeps the dialog usable when item or one of its fields is null; Glide shows
        // icon_app_thumb while loading and when the image fails.
        try {
            dialogBinding.textViewTitle.setText(item.getName());
            dialogBinding.textViewMessage.setText(item.getDetail());
            Glide.with(getActivity()).load(item.getImage()).apply(new RequestOptions().fitCenter().placeholder(R.drawable.icon_app_thumb).error(R.drawable.icon_app_thumb)).into(dialogBinding.imageViewIcon);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        dialogBinding.buttonActionCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                AppConstant.playStoreIntnt(getActivity(), selectedPackageName);
            }
        });

        dialogBinding.buttonActionOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });


        // With outside touches disabled, the dialog closes only through one of its two buttons.
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }

    /**
     * Fetches the balance under TAG_BALANCE_NEW with no progress dialog. On status "1" it stores
     * the "data" string as "user_balance" and then broadcasts; any other status and onFailed leave
     * the stored balance unchanged.
     */
    private void refreshBalance() {
        try {
            AddShow addShow = new AddShow();
            HashMap<String, String> data = new HashMap<>();
            addShow.handleCall(getActivity(), Constants.TAG_BALANCE_NEW, data, new ErrorListner() {
                @Override
                public void onProgress(String string) {

                }

                @Override
                public void onLoaded(Object object) {
                    try {
                        String data = object.toString();
                        JSONObject mainObject = new JSONObject(data);
                        if (mainObject != null && mainObject.length() > 0) {
                            if (mainObject.getString("status").equals("1")) {
                                // The balance is stored before the broadcast so receivers reading
                                // "user_balance" see the new value.
                                storeUserData.setString("user_balance", mainObject.getString("data"));

                                // If the fragment has been detached, getActivity() returns null
                                // and the resulting exception is caught below, so no broadcast is
                                // sent.
                                getActivity().sendBroadcast(new Intent().setAction("UPDATE_BALANCE"));
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Object object) {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
