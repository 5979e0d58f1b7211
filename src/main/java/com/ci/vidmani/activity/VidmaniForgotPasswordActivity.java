/*
 * Checks the email field with VidmaniLoginActivity.isBlank, then sends the trimmed email in one
 * request behind a progress dialog. Either callback dismisses the dialog. For a parsed response
 * the server's msg is toasted, and the screen closes only when status is "1".
 */
package com.ci.vidmani.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.ci.vidmani.R;
import com.ci.vidmani.databinding.ActivityVidmaniForgotPasswordBinding;
import com.ci.vidmani.util.AppConstant;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Asks the server to reset the password of an email (request 100026) and shows its msg; closes
 * on success.
 */
public class VidmaniForgotPasswordActivity extends AppCompatActivity {

    private ActivityVidmaniForgotPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vidmani_forgot_password);

        binding.imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VidmaniLoginActivity.isBlank(binding.edtEmail)) {
                    return;
                }
                // Trimmed before sending, so spaces around the address are dropped.
                sendRequest(binding.edtEmail.getText().toString().trim());
            }
        });
    }

    private void sendRequest(String email) {
        final Dialog progressDialog = AppConstant.getProgress(this);
        // Back or an outside touch cannot close it; only a callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        new AddShow().handleCall(this, Constants.TAG_FORGOT_PASSWORD, params, new ErrorListner() {
            @Override
            public void onProgress(String s) {

            }

            @Override
            public void onLoaded(Object o) {
                // Dismissed before parsing, so a malformed response still frees the screen.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    // If msg is missing, getString throws, which skips the status check and leaves
                    // the screen open.
                    Toast.makeText(VidmaniForgotPasswordActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    if (jsonObject.getString("status").equals("1")) {
                        finish();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object o) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // o.toString() is shown as it is, whatever text the AddShow failure path passed.
                Toast.makeText(VidmaniForgotPasswordActivity.this, o.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
