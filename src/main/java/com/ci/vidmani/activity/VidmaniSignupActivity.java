/*
 * Collects name, email, phone, password, a confirmation and a referral code, then posts them
 * through the login screen's sendUserRequest with the signup tag. Validation reuses
 * VidmaniLoginActivity.isBlank field by field and then compares the two passwords. The request is
 * sent only when all five required fields are filled and the passwords match.
 */
package com.ci.vidmani.activity;

import add.Native.com.admodule.Constants;
import add.Native.com.admodule.StoreUserData;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ci.vidmani.R;
import com.ci.vidmani.databinding.ActivityVidmaniSignupBinding;

import java.util.HashMap;

/**
 * Creates an account (request 10002). The referral field starts with the install referrer that
 * InstallReferrerReceiver stored; success signs the user in as the login screen does.
 */
public class VidmaniSignupActivity extends AppCompatActivity {

    private ActivityVidmaniSignupBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vidmani_signup);

        // The referral field is prefilled with whatever StoreUserData holds under "referrer"; the
        // user may edit it, and it is never checked for blank, so it can be sent empty.
        binding.edtReferral.setText(new StoreUserData(this).getString("referrer"));

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Short-circuit order means only the first blank field, from name down to
                // confirmation, is flagged.
                if (VidmaniLoginActivity.isBlank(binding.edtUsrname) || VidmaniLoginActivity.isBlank(binding.edtEmail)
                        || VidmaniLoginActivity.isBlank(binding.txtPhone) || VidmaniLoginActivity.isBlank(binding.edtPassword)
                        || VidmaniLoginActivity.isBlank(binding.edtConfirmPassword)) {
                    return;
                }
                // Passwords are compared after trimming, the same way they are sent; a mismatch
                // such as "abc" against "abd" flags only the confirmation field.
                if (!binding.edtPassword.getText().toString().trim().equals(binding.edtConfirmPassword.getText().toString().trim())) {
                    binding.edtConfirmPassword.requestFocus();
                    binding.edtConfirmPassword.setError("Password not matched");
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("name", binding.edtUsrname.getText().toString().trim());
                params.put("email", binding.edtEmail.getText().toString().trim());
                params.put("phone", binding.txtPhone.getText().toString().trim());
                params.put("password", binding.edtPassword.getText().toString().trim());
                params.put("referral", binding.edtReferral.getText().toString().trim());
                // Success stores the user and replaces the task with the main screen, the same
                // path login takes.
                VidmaniLoginActivity.sendUserRequest(VidmaniSignupActivity.this, Constants.TAG_SIGNUP, params);
            }
        });
    }
}
