/*
 * Shows another user's profile from the serialized item passed in the launching intent and embeds
 * a fragment that lists that user's videos. A receiver is registered in onCreate and unregistered
 * in onDestroy. It fills the follower and following counts from "OTHER_FOLLOW_COUNT" broadcasts.
 * Follow and block clicks post requests through VidmaniVideoViewActivity.sendRequest. On success,
 * follow flips the item's flag, relabels the button and broadcasts the new state, while block
 * broadcasts "BLOCKED_USER" and closes the screen.
 */
package com.ci.vidmani.activity;

import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Constants;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ci.vidmani.R;
import com.ci.vidmani.databinding.ActivityVidmaniUserProfileBinding;
import com.ci.vidmani.fragment.VidmaniUserVideosFragment;
import com.ci.vidmani.modal.VideoItem;
import com.ci.vidmani.util.AppConstant;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Another user's profile ("item", a VideoItem.DataBean): name, email, photo, the follow counts
 * that the videos list broadcasts, follow/unfollow, block, and the user's videos.
 */
public class VidmaniUserProfileActivity extends AppCompatActivity {

    private ActivityVidmaniUserProfileBinding binding;
    /**
     * Mutable: the follow handler rewrites its is_following flag, and the changed object is what
     * the follow broadcasts carry.
     */
    private VideoItem.DataBean item;

    /**
     * Touches binding, which onCreate assigns before registering this receiver, so a count
     * broadcast can never reach it while binding is still null.
     */
    private BroadcastReceiver countReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            binding.txtFollowers.setText(intent.getStringExtra("follower"));
            binding.txtFollowing.setText(intent.getStringExtra("following"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vidmani_user_profile);
        // Required: every line below dereferences item, so launching without an "item" extra fails
        // with a NullPointerException.
        item = (VideoItem.DataBean) getIntent().getSerializableExtra("item");

        binding.textViewName.setText(item.getName());
        binding.textViewEmail.setText(item.getEmail());
        // A null or empty image name falls back to "image.jpg", so the URL is always the
        // ap3ply34It base plus some file name; Glide shows the account drawable while loading and
        // if that load fails.
        String image = item.getImage() == null || item.getImage().length() == 0 ? "image.jpg" : item.getImage();
        Glide.with(this).load(AndroidUtils.ap3ply34It(Constants.PROFILE_DEFAULT) + image)
                .apply(new RequestOptions().placeholder(R.drawable.image_account_av).error(R.drawable.image_account_av).circleCrop())
                .into(binding.imageViewPhoto);
        // Sets the initial label from the flag the item arrived with, before any click can change
        // it.
        showFollow();

        // Paired with unregisterReceiver in onDestroy; if this registration were removed or made
        // conditional, that call would throw IllegalArgumentException.
        AppConstant.registerAppReceiver(this, countReceiver, new IntentFilter("OTHER_FOLLOW_COUNT"));

        VidmaniUserVideosFragment fragment = new VidmaniUserVideosFragment();
        Bundle args = new Bundle();
        // The list fragment gets only the user id, under the key "userId", not the whole item.
        args.putString("userId", item.getUserId());
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_my_video, fragment).commit();

        binding.imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.llFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Target state: a current flag of 1 asks for 0 (unfollow), and any other value,
                // including 0, asks for 1.
                final int following = item.getIs_following() == 1 ? 0 : 1;
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", item.getUserId());
                params.put("type", String.valueOf(following));
                VidmaniVideoViewActivity.sendRequest(VidmaniUserProfileActivity.this, Constants.TAG_FOLLOW, params, true, new VidmaniVideoViewActivity.Result() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // Flag and label change only inside onSuccess, after the server answers,
                        // not when the button is tapped.
                        item.setIs_following(following);
                        showFollow();
                        // The action follows the new state (1 gives "FOLLOW_STATUS", 0 gives
                        // "REMOVE_FOLLOWING"), and both carry the updated item plus its user id.
                        sendBroadcast(new Intent(following == 1 ? "FOLLOW_STATUS" : "REMOVE_FOLLOWING").putExtra("item", item).putExtra("userId", item.getUserId()));
                    }
                });
            }
        });
        binding.llBlockUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", item.getUserId());
                VidmaniVideoViewActivity.sendRequest(VidmaniUserProfileActivity.this, Constants.TAG_REPORT_USER, params, true, new VidmaniVideoViewActivity.Result() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // Broadcast before finish so other screens can drop this user's content;
                        // the profile then closes itself.
                        sendBroadcast(new Intent("BLOCKED_USER").putExtra("userId", item.getUserId()));
                        finish();
                    }
                });
            }
        });
    }

    private void showFollow() {
        binding.txtFollow.setText(item.getIs_following() == 1 ? "Unfollow" : "Follow");
    }

    @Override
    protected void onDestroy() {
        // Must stay balanced with the registration in onCreate.
        unregisterReceiver(countReceiver);
        super.onDestroy();
    }
}
