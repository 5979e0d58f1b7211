/*
 * Holds preference key strings and stateless static helpers that screens share for dialogs, store
 * and share intents, the clipboard, contacts, the keyboard and receiver registration. Each helper
 * builds a dialog or intent only from its arguments and either returns it or starts it at once.
 * The four named share methods differ only in the target package. They all go through
 * shareWithPackage, which asks isPackageExisted whether to address that app directly or fall back
 * to a chooser.
 */
package com.ci.vidmani.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ci.vidmani.R;
import com.ci.vidmani.databinding.LoginPopupLayoutBinding;

/**
 * Preference keys and small helpers the screens share: the progress dialog, the login prompt,
 * the store page, the clipboard, sharing and contacts.
 */
public class AppConstant {

    public static final String USER_RATE = "USER_RATE";
    public static final String IS_PLAY_VIDEO = "IS_PLAY_VIDEO";
    public static final String APP_LOGO_PATH = "APP_LOGO_PATH";
    public static final String VIDEO_HISTORY_COUNT = "VIDEO_HISTORY_COUNT";
    public static final String SPIN_COUNT = "SPIN_COUNT";

    /**
     * Returns the dialog unshown, so the caller decides when to show and dismiss it. Touches
     * outside do not close it, but it stays cancelable by the back key because setCancelable is
     * never called. Its size is fixed from the _240sdp by _220sdp dimensions rather than wrapping
     * the layout.
     */
    public static Dialog getProgress(Context context) {
        final Dialog alert = new Dialog(context);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background, so only the inflated layout is visible and the default
        // dialog frame is not.
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View dialog = LayoutInflater.from(context).inflate(R.layout.vidmani_dialog_progress, null);
        alert.setContentView(dialog);
        alert.getWindow().setLayout((int) context.getResources().getDimension(R.dimen._240sdp), (int) context.getResources().getDimension(R.dimen._220sdp));

        alert.setCanceledOnTouchOutside(false);
        return alert;
    }

    /**
     * Shows the prompt immediately, titled "Please login to " plus action, for example "Please
     * login to like". Each button dismisses the dialog first and then calls its listener method,
     * so the listener must not be null.
     */
    public static void openLoginDialog(Activity activity, String action, final DialogClickListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final LoginPopupLayoutBinding binding = DataBindingUtil.bind(LayoutInflater.from(activity).inflate(R.layout.login_popup_layout, null));
        binding.txtTitle.setText("Please login to " + action);
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onLogin();
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onCancel();
            }
        });
        dialog.setContentView(binding.getRoot());
        // Full width and content height, applied after the content view is set.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public static void playStoreIntnt(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Flags 0 ask for no extra package details; the call is used only to see whether
     * NameNotFoundException is thrown.
     */
    public static boolean isPackageExisted(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the service or the view is missing, since the window token comes from
        // the view.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void setClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is "text"; the toast is shown after every call, once the clip is set.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
    }

    public static void shareAppLinkViaFacebook(Activity activity, String text) {
        shareWithPackage(activity, text, "com.facebook.katana");
    }

    public static void shareTwitter(Activity activity, String text) {
        shareWithPackage(activity, text, "com.twitter.android");
    }

    public static void shareWithGoogle(Activity activity, String text) {
        shareWithPackage(activity, text, "com.google.android.apps.plus");
    }

    public static void shareWithWhatsapp(Activity activity, String text) {
        shareWithPackage(activity, text, "com.whatsapp");
    }

    /**
     * Sends plain text to one app when it is installed. Otherwise it opens a "Share via" chooser
     * over any app that accepts text/plain ACTION_SEND, so the text can still be shared without
     * the target.
     */
    private static void shareWithPackage(Activity activity, String text, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (isPackageExisted(activity, packageName)) {
            intent.setPackage(packageName);
            activity.startActivity(intent);
        } else {
            activity.startActivity(Intent.createChooser(intent, "Share via"));
        }
    }

    /**
     * Opens the system insert screen prefilled with the name and phone; the user saves it there,
     * and nothing is written from here.
     */
    public static void addContact(Context context, String name, String phone) {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        context.startActivity(intent);
    }

    public static void shareWhatsappIntent(Context context, String phone) {
        try {
            // The phone is appended to the URL as given. A toast replaces the link only when no
            // installed app can handle the view intent at all.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + phone)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Registers a receiver for the app's own broadcasts. From Android 13 it is not exported, so
     * other apps cannot send to it.
     */
    public static void registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
