/*
 * Displays a message screen whose title, text, amount and buttons all come from the launching
 * intent's extras, and can optionally claim a reward. Without the claim flag, the OK and cancel
 * buttons just close the screen. With it, OK runs a SafetyNet reCAPTCHA check and passes the token
 * to claimReward, which posts the reward title and amount to the server. The screen then starts a
 * fresh copy of itself showing the server's success or error message, and finishes. Those result
 * copies are launched with only a cancel button labelled "OK" and no claim flag, so they simply
 * close on tap.
 */
package com.ci.vidmani.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ci.vidmani.R;
import com.ci.vidmani.databinding.ActivityWinzaInfoBinding;
import com.ci.vidmani.util.AdUtil;
import com.ci.vidmani.util.AppConstant;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.HashMap;

import org.json.JSONObject;

public class WinzaInfoActivity extends AppCompatActivity {

    /**
     * Holds this instance so anonymous listeners can pass it as a Context.
     */
    AppCompatActivity activity;
    ActivityWinzaInfoBinding binding;
    private Dialog progressDialog;
    /**
     * These defaults are replaced in initViews, and getString returns null for any extra the
     * sender omitted.
     */
    private String title = "", message = "", amountValue = "", okText = "", cancelText = "", serverTitle = "", serverAmount = "";
    private boolean isOkEnabled = false, isCancelEnabled = false;

    //check claim reward or not
    private boolean isClaim = false;

    private int type = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_winza_info);
        initViews();
    }

    private void initViews() {

        progressDialog = AppConstant.getProgress(activity);


        // getExtras() returns null when no extras were supplied, so the screen must always be
        // started with an intent that carries them.
        title = getIntent().getExtras().getString("title");
        message = getIntent().getExtras().getString("message");
        amountValue = getIntent().getExtras().getString("amountValue");
        okText = getIntent().getExtras().getString("okText");
        cancelText = getIntent().getExtras().getString("cancelText");
        isOkEnabled = getIntent().getExtras().getBoolean("isOKEnabled");
        isCancelEnabled = getIntent().getExtras().getBoolean("isCancelEnabled");
        isClaim = getIntent().getExtras().getBoolean("isClaim");
        serverTitle = getIntent().getExtras().getString("serverTitle");
        serverAmount = getIntent().getExtras().getString("serverAmount");

        binding.textViewTitle.setText(title);

        // A null or empty message hides the text view instead of leaving blank space.
        if (message != null && !message.isEmpty() && message.length() > 0) {
            binding.textViewMessage.setVisibility(View.VISIBLE);
            binding.textViewMessage.setText(message);
        } else {
            binding.textViewMessage.setVisibility(View.GONE);
        }

        if (amountValue != null && !amountValue.isEmpty() && amountValue.length() > 0) {
            binding.tickerViewBalance.setVisibility(View.VISIBLE);
            // Shows "0.00" first, then swaps in the real amount after 3000 ms on the main thread.
            binding.tickerViewBalance.setText("0.00");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Example: "12.5" becomes "12.5000"; text that does not parse as a number,
                        // such as "abc", is shown unchanged by the catch.
                        binding.tickerViewBalance.setText(String.format("%.4f", Double.parseDouble(amountValue)));
                    } catch (NumberFormatException e) {
                        binding.tickerViewBalance.setText(amountValue);
                    }
                }
            }, 3000);

        } else {
            binding.tickerViewBalance.setVisibility(View.GONE);
        }

        // The button row appears when at least one button is enabled, and each button gets its
        // label and visibility only when its own flag is set.
        if (isCancelEnabled || isOkEnabled) {
            binding.layoutButtons.setVisibility(View.VISIBLE);

            if (isCancelEnabled) {
                binding.buttonActionCancel.setText(cancelText);
                binding.buttonActionCancel.setVisibility(View.VISIBLE);
            }

            if (isOkEnabled) {
                binding.buttonActionOk.setText(okText);
                binding.buttonActionOk.setVisibility(View.VISIBLE);
            }
        } else {
            binding.layoutButtons.setVisibility(View.GONE);
        }

        // Listeners are attached whether or not the buttons are shown.
        binding.buttonActionCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.buttonActionOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (isClaim) {
                    // Cleared before verification starts, so a repeated tap during the check
                    // reaches finish() instead of starting a second claim.
                    isClaim = false;
                    final Dialog claimProgress = AppConstant.getProgress(WinzaInfoActivity.this);
                    claimProgress.show();
                    SafetyNet.getClient(WinzaInfoActivity.this)
                            .verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
                            .addOnSuccessListener(WinzaInfoActivity.this,
                                    new OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse>() {
                                        @Override
                                        public void onSuccess(SafetyNetApi.RecaptchaTokenResponse response) {
                                            // Indicates communication with reCAPTCHA service was
                                            // successful.
                                            handleResponse(response);
                                        }

                                        public void handleResponse(SafetyNetApi.RecaptchaTokenResponse recap) {
                                            claimProgress.dismiss();
                                            String userResponseToken;
                                            // An empty token skips the claim; isClaim stays false,
                                            // so the next OK tap closes the screen.
                                            if (!recap.getTokenResult().isEmpty()) {
                                                userResponseToken = recap.getTokenResult();
                                                // serverTitle and serverAmount come from the
                                                // launching intent, not from the title or amount on
                                                // display.
                                                claimReward(serverTitle, serverAmount, userResponseToken.toString());
                                            }
                                        }
                                    })
                            .addOnFailureListener(WinzaInfoActivity.this, new OnFailureListener() {
                                        @Override
                                        public void onFailure(@NonNull Exception e) {
                                            claimProgress.dismiss();
                                            if (e instanceof ApiException) {
                                                // An error occurred when communicating with the
                                                // reCAPTCHA service; the user may tap again.
                                                ApiException apiException = (ApiException) e;
                                                int statusCode = apiException.getStatusCode();
                                                Log.d("", "Error message: " +
                                                        CommonStatusCodes.getStatusCodeString(statusCode));
                                                // Only this service-error branch re-arms isClaim so
                                                // the user can retry with OK; any other failure
                                                // leaves it false, and the next tap finishes.
                                                isClaim = true;
                                                Toast.makeText(activity, "Verification failed, please try again", Toast.LENGTH_LONG).show();
                                            } else {
                                                // A different, unknown type of error occurred.
                                                Log.d("", "Unknown type of error: " + e.getMessage());
                                            }

                                        }
                                    });
                } else
                    finish();
            }
        });


        try {
            AdUtil.loadBannerAd(this, binding.layoutAdView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void claimReward(String winzaTitle, String winzaAmount, String recapToken) {
        try {

            // Shows the shared dialog only if it is not already visible; both callbacks cancel it
            // before acting.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }

            HashMap<String, String> params = new HashMap<>();
            // Example: a serverTitle of "Daily" is sent as "Daily Reward".
            params.put("title", winzaTitle + " Reward");
            params.put("amount", winzaAmount);
            // The token from the successful reCAPTCHA check.
            params.put("recaptcha", recapToken);

            new AddShow().handleCall(activity, Constants.TAG_ADD_COIN, params, new ErrorListner() {

                @Override
                public void onProgress(String progress) {

                }

                @Override
                public void onLoaded(Object object) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }

                    try {
                        if (object != null) {
                            JSONObject resObj = new JSONObject(object.toString());
                            // Any status other than "1" is shown as an error, with the server's
                            // "msg" in both cases. A missing "status" or "msg" key throws into the
                            // catch, which leaves this screen open with no result screen.
                            if (resObj.getString("status").equals("1")) {
                                // Relaunches this activity as a plain result screen. The empty
                                // amount hides the ticker, only the cancel button shows, labelled
                                // "OK", and isClaim false makes the screen just close.
                                startActivity(new Intent(activity, WinzaInfoActivity.class)
                                        .putExtra("amountValue", "")
                                        .putExtra("title", "SUCCESS..!")
                                        .putExtra("message", resObj.getString("msg"))
                                        .putExtra("serverTitle", "")
                                        .putExtra("serverAmount", "")
                                        .putExtra("okText", "")
                                        .putExtra("cancelText", "OK")
                                        .putExtra("isOKEnabled", false)
                                        .putExtra("isCancelEnabled", true)
                                        .putExtra("isClaim", false));

                            } else {
                                startActivity(new Intent(activity, WinzaInfoActivity.class)
                                        .putExtra("amountValue", "")
                                        .putExtra("title", "ERROR..?")
                                        .putExtra("message", resObj.getString("msg"))
                                        .putExtra("serverTitle", "")
                                        .putExtra("serverAmount", "")
                                        .putExtra("okText", "")
                                        .putExtra("cancelText", "OK")
                                        .putExtra("isOKEnabled", false)
                                        .putExtra("isCancelEnabled", true)
                                        .putExtra("isClaim", false));
                            }
                            // Finishing after startActivity removes the claim screen, so pressing
                            // back does not return to it.
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Object object) {

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }

                    // A null failure object only dismisses the dialog; the screen stays open and
                    // isClaim remains false.
                    if (object != null) {
                        try {
                            // The failure object's string form is shown verbatim as the error
                            // message.
                            startActivity(new Intent(activity, WinzaInfoActivity.class)
                                    .putExtra("amountValue", "")
                                    .putExtra("title", "ERROR..?")
                                    .putExtra("message", object.toString())
                                    .putExtra("serverTitle", "")
                                    .putExtra("serverAmount", "")
                                    .putExtra("okText", "")
                                    .putExtra("cancelText", "OK")
                                    .putExtra("isOKEnabled", false)
                                    .putExtra("isCancelEnabled", true)
                                    .putExtra("isClaim", false));
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
