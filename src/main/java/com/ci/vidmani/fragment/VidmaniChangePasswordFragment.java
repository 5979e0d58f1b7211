/*
 * Shows a form to change the password. It checks the three fields in order, posts the old and new
 * passwords to the change-password call, shows the server's message and closes on status "1". On
 * creation it also loads a banner through ChocolateUtils and saves the Kiip moment "magic_box",
 * passing any returned Poptart to onPoptart. The host must be a VidmaniMainActivity, since both
 * the ad helper and the progress dialog come from it through a cast.
 */
package com.ci.vidmani.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ci.vidmani.R;
import com.ci.vidmani.activity.VidmaniMainActivity;
import com.ci.vidmani.databinding.FragmentVidmaniChangePasswordBinding;
import com.ci.vidmani.kiipUtils.KiipBaseFragment;
import com.ci.vidmani.util.ChocolateUtils;

import java.util.HashMap;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.KiipFragment;
import me.kiip.sdk.KiipFragmentCompat;
import me.kiip.sdk.Poptart;

import org.json.JSONObject;

public class VidmaniChangePasswordFragment extends KiipBaseFragment implements Kiip.OnContentListener {
    FragmentVidmaniChangePasswordBinding binding;
    /**
     * Holds the host activity's progress dialog so the request callbacks can dismiss it.
     */
    private Dialog progressDialog;
    private ChocolateUtils adHelper;
    private StoreUserData storeUserData;

    public VidmaniChangePasswordFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vidmani_change_password, container, false);
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        adHelper = new ChocolateUtils((VidmaniMainActivity) getActivity());
        setupListeners();
        try {
            adHelper.loadBannerAd(binding.layoutAdView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        saveKiipMoment();

        return binding.getRoot();
    }

    /**
     * Sets the Kiip user id from the stored user_id, registers this fragment as content listener
     * and saves the moment. Only a non-null Poptart is shown, and every failure is ignored.
     */
    private void saveKiipMoment() {
        StoreUserData storeUserData = new StoreUserData(getActivity());
        try {
            final KiipFragmentCompat kiipFragmentCompat = new KiipFragmentCompat();
            Kiip kiip = Kiip.getInstance();
            String id = storeUserData.getString("user_id");
            kiip.setUserId(id);
            KiipFragment kiipFragment = new KiipFragment();
            Kiip.getInstance().setOnContentListener(this);
            Kiip.getInstance().saveMoment("magic_box", new Kiip.Callback() {
                @Override
                public void onFinished(Kiip kiip, Poptart poptart) {
                    if (poptart != null) {
                        onPoptart(poptart, kiipFragmentCompat);
                    }
                }

                @Override
                public void onFailed(Kiip kiip, Exception exception) {

                }
            });
        } catch (Exception ex) {


        }
    }

    /**
     * Reward content from Kiip is received but not acted on.
     */
    @Override
    public void onContent(Kiip kiip, String momentId, int quantity, String transactionId, String signature) {

    }

    private void setupListeners() {
        storeUserData = new StoreUserData(getActivity());
        binding.imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the top back-stack entry, which closes this form when it was added with
                // one.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        binding.btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, and only the first failing field gets focus and an
                // error. Values are trimmed, so an old password of "  " counts as blank, and a new
                // "abc " with confirm "abc" passes.
                if (TextUtils.isEmpty(binding.edtOldPassword.getText().toString().trim())) {
                    binding.edtOldPassword.requestFocus();
                    binding.edtOldPassword.setError("Field must not be blank");
                } else if (TextUtils.isEmpty(binding.edtPassword.getText().toString().trim())) {
                    binding.edtPassword.requestFocus();
                    binding.edtPassword.setError("Field must not be blank");
                } else if (TextUtils.isEmpty(binding.edtConfirmPassword.getText().toString().trim())) {
                    binding.edtConfirmPassword.requestFocus();
                    binding.edtConfirmPassword.setError("Field must not be blank");
                } else if (!binding.edtPassword.getText().toString().trim().equals(binding.edtConfirmPassword.getText().toString().trim())) {
                    binding.edtConfirmPassword.requestFocus();
                    binding.edtConfirmPassword.setError("Password not matched");
                } else {
                    submitPasswordChange();
                }
            }
        });
    }

    private void submitPasswordChange() {
        try {
            // Made non-cancelable so the user cannot dismiss it while the request is running; both
            // callbacks dismiss it.
            progressDialog = ((VidmaniMainActivity) getActivity()).getProgress();
            progressDialog.setCancelable(false);
            progressDialog.show();

            HashMap<String, String> stringSerializable = new HashMap<>();
            // Only the trimmed old and new passwords are sent; the confirm field is checked
            // locally and never sent.
            stringSerializable.put("old_password", binding.edtOldPassword.getText().toString().trim());
            stringSerializable.put("new_password", binding.edtPassword.getText().toString().trim());

            AddShow addShow = new AddShow();
            addShow.handleCall(getActivity(), Constants.TAG_CHANGE_PASSWORD, stringSerializable, new ErrorListner() {
                @Override
                public void onProgress(String s) {

                }

                @Override
                public void onLoaded(Object o) {
                    // Dismissed before parsing, so a bad response still clears the dialog.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    try {
                        String response = o.toString();
                        if (response != null && response.length() > 0) {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing "msg" makes getString throw a JSONException that the catch
                            // takes, so nothing is shown. A missing "status" shows the message but
                            // leaves the form open.
                            if (jsonObject != null && jsonObject.length() > 0) {
                                // The server's "msg" is shown whatever the status; a change
                                // closes the form, a refusal leaves it as it is.
                                Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                                if (jsonObject.getString("status").equals("1")) {
                                    getActivity().getSupportFragmentManager().popBackStack();
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Object o) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    try {
                        // On failure the text of the returned object is shown, and the form stays
                        // open with its fields unchanged.
                        Toast.makeText(getActivity(), o.toString(), Toast.LENGTH_LONG).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
