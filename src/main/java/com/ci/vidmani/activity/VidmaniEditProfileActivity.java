/*
 * Fills the form from the stored profile and lets the user pick a photo, which is copied into the
 * cache as profile.jpg. On save it sends the name and email, plus that file when present. Only a
 * response with status "1" writes the returned name, email and image back to StoreUserData and
 * closes the screen; other responses just show their msg. The photo field links the picker result
 * to saveProfile.
 */
package com.ci.vidmani.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ci.vidmani.R;
import com.ci.vidmani.databinding.ActivityEditProfileBinding;
import com.ci.vidmani.util.AppConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Edits the name, email and photo (request 100040, multipart when a photo was picked), stores
 * them in the prefs and broadcasts PROFILE_CHANGE.
 */
public class VidmaniEditProfileActivity extends AppCompatActivity {

    /**
     * Request code that ties onActivityResult back to the image picker.
     */
    private static final int PICK_IMAGE = 101;

    private ActivityEditProfileBinding binding;
    private StoreUserData storeUserData;
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);
        storeUserData = new StoreUserData(this);

        binding.edtName.setText(storeUserData.getString("user_name"));
        binding.edtEmail.setText(storeUserData.getString("user_email"));
        // The stored value is a file name appended to what ap3ply34It returns for PROFILE_DEFAULT.
        // An empty value falls back to image.jpg.
        String image = storeUserData.getString("user_profile_pic");
        Glide.with(this).load(AndroidUtils.ap3ply34It(Constants.PROFILE_DEFAULT) + (image.length() == 0 ? "image.jpg" : image))
                .apply(new RequestOptions().placeholder(R.drawable.image_account_av).error(R.drawable.image_account_av).circleCrop())
                .into(binding.imageViewPhoto);

        binding.imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.imageViewPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
            }
        });
        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent only when both fields pass VidmaniLoginActivity.isBlank.
                if (VidmaniLoginActivity.isBlank(binding.edtName) || VidmaniLoginActivity.isBlank(binding.edtEmail)) {
                    return;
                }
                saveProfile();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks are needed. A cancelled pick or a result without a Uri leaves photo
        // unchanged.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // The upload takes a File while the picker gives a content Uri, so the content is
                // copied. Each pick overwrites the same profile.jpg.
                File file = new File(getCacheDir(), "profile.jpg");
                InputStream in = getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(file);
                // Copies in 8 KB chunks until read returns -1 at end of stream, writing only the
                // bytes actually read.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                // photo is set only after the copy finishes and both streams close. A failed copy
                // jumps to the catch and keeps the earlier photo.
                in.close();
                out.close();
                photo = file;
                // The preview shows the picked Uri directly, not the cached copy.
                binding.imageViewPhoto.setImageURI(data.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void saveProfile() {
        final Dialog progressDialog = AppConstant.getProgress(this);
        // Not cancelable, so the user cannot dismiss it before a callback arrives.
        progressDialog.setCancelable(false);
        progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("name", binding.edtName.getText().toString().trim());
        params.put("email", binding.edtEmail.getText().toString().trim());
        ErrorListner listner = new ErrorListner() {
            @Override
            public void onProgress(String s) {

            }

            @Override
            public void onLoaded(Object o) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    // msg is shown for any status. If msg is missing, getString throws and the
                    // rest is skipped, so nothing is stored.
                    Toast.makeText(VidmaniEditProfileActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    if (jsonObject.getString("status").equals("1")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        storeUserData.setString("user_name", data.getString("name"));
                        storeUserData.setString("user_email", data.getString("email"));
                        // optString gives "" for a missing image, which onCreate's load then maps
                        // to image.jpg.
                        storeUserData.setString("user_profile_pic", data.optString("image"));
                        // Sent after the prefs are written, so a receiver that reads StoreUserData
                        // sees the new values.
                        sendBroadcast(new Intent("PROFILE_CHANGE"));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object o) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(VidmaniEditProfileActivity.this, o.toString(), Toast.LENGTH_SHORT).show();
            }
        };
        // The overload with a file is used only when a photo was picked in this session.
        if (photo != null) {
            new AddShow().handleCall(this, Constants.TAG_EDIT_PROFILE, params, photo, listner);
        } else {
            new AddShow().handleCall(this, Constants.TAG_EDIT_PROFILE, params, listner);
        }
    }
}
