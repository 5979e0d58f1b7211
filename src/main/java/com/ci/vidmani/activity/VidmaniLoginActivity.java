/*
 * Runs the email-and-password sign-in screen and holds static helpers that the signup screen
 * reuses. onCreate wires the back, signup, forgot-password and login buttons. Login checks both
 * fields with isBlank, builds a params map and hands it to sendUserRequest, which keeps a
 * non-cancelable progress dialog up while AddShow.handleCall runs. On a status "1" reply, saveUser
 * writes the profile into StoreUserData before the main screen replaces the whole task.
 */
package com.ci.vidmani.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ci.vidmani.R;
import com.ci.vidmani.databinding.ActivityVidmaniLoginBinding;
import com.ci.vidmani.util.AppConstant;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Signs in with email and password (request 10001). On success the user's prefs are stored (the
 * token by AddShow) and the main screen opens; on failure the server's msg is shown.
 */
public class VidmaniLoginActivity extends AppCompatActivity {

    private ActivityVidmaniLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vidmani_login);

        binding.imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VidmaniLoginActivity.this, VidmaniSignupActivity.class));
            }
        });
        binding.layoutForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VidmaniLoginActivity.this, VidmaniForgotPasswordActivity.class));
            }
        });
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The short-circuit || stops at the first blank field, so only that field gets
                // focus and the error; the password is not checked while the email is blank.
                if (isBlank(binding.edtUsrname) || isBlank(binding.edtPassword)) {
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                // Both values are trimmed before sending, so leading or trailing spaces typed into
                // either field are not part of the request.
                params.put("email", binding.edtUsrname.getText().toString().trim());
                params.put("password", binding.edtPassword.getText().toString().trim());
                sendUserRequest(VidmaniLoginActivity.this, Constants.TAG_LOGIN, params);
            }
        });
    }

    /**
     * Marks the first blank field and returns true when one is blank.
     */
    static boolean isBlank(EditText editText) {
        // Trimming first means a field holding only spaces counts as blank, e.g. "   " becomes ""
        // and is rejected.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            editText.requestFocus();
            editText.setError("Field must not be blank");
            return true;
        }
        return false;
    }

    /**
     * Sends a login or signup request; on status "1" stores the user from "data" and opens the
     * main screen as the only activity, else shows the server's msg.
     */
    static void sendUserRequest(final AppCompatActivity activity, int tag, HashMap<String, String> params) {
        // The dialog cannot be cancelled, so the user cannot leave or resubmit while the request
        // is pending; both onLoaded and onFailed dismiss it.
        final Dialog progressDialog = AppConstant.getProgress(activity);
        progressDialog.setCancelable(false);
        progressDialog.show();
        new AddShow().handleCall(activity, tag, params, new ErrorListner() {
            @Override
            public void onProgress(String s) {

            }

            @Override
            public void onLoaded(Object o) {
                // Dismisses only while the dialog is still showing, so a dialog that is already
                // gone is not dismissed a second time.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                try {
                    // A malformed reply, a missing status or msg key, or an exception from
                    // saveUser all land in the catch below, which shows a generic Error toast and
                    // leaves this screen open.
                    JSONObject jsonObject = new JSONObject(o.toString());
                    if (jsonObject.getString("status").equals("1")) {
                        saveUser(activity, jsonObject.getJSONObject("data"));
                        // CLEAR_TASK together with NEW_TASK empties the back stack, so pressing
                        // back from the main screen leaves the app instead of returning here;
                        // finish() also closes the calling login or signup screen.
                        activity.startActivity(new Intent(activity, VidmaniMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        activity.finish();
                    } else {
                        Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(activity, "Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailed(Object o) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // The failure object from AddShow is shown through its toString, as given.
                Toast.makeText(activity, o.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * user_id, name and email are read with getString, which throws when a key is absent, while
     * image and balance use optString and default to an empty string and "0". Keys are written one
     * at a time, so an exception leaves the keys before it already stored.
     */
    static void saveUser(Context context, JSONObject data) throws Exception {
        StoreUserData storeUserData = new StoreUserData(context);
        storeUserData.setString("user_id", data.getString("user_id"));
        storeUserData.setString("user_name", data.getString("name"));
        storeUserData.setString("user_email", data.getString("email"));
        storeUserData.setString("user_profile_pic", data.optString("image"));
        storeUserData.setString("user_balance", data.optString("balance", "0"));
    }
}
