package com.ci.vidmani.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ci.vidmani.R;
import com.ci.vidmani.databinding.ActivityVidmaniUserProfileBinding;
import com.ci.vidmani.fragment.VidmaniUserVideosFragment;
import com.ci.vidmani.modal.VideoItem;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Another user's profile ("item", a VideoItem.DataBean): name, email, photo, the follow counts
 * that the videos list broadcasts, follow/unfollow, block, and the user's videos.
 */
public class VidmaniUserProfileActivity extends AppCompatActivity {

    private ActivityVidmaniUserProfileBinding binding;
    private VideoItem.DataBean item;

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
        item = (VideoItem.DataBean) getIntent().getSerializableExtra("item");

        binding.textViewName.setText(item.getName());
        binding.textViewEmail.setText(item.getEmail());
        String image = item.getImage() == null || item.getImage().length() == 0 ? "image.jpg" : item.getImage();
        Glide.with(this).load(AndroidUtils.ap3ply34It(Constants.PROFILE_DEFAULT) + image)
                .apply(new RequestOptions().placeholder(R.drawable.image_account_av).error(R.drawable.image_account_av).circleCrop())
                .into(binding.imageViewPhoto);
        showFollow();

        registerReceiver(countReceiver, new IntentFilter("OTHER_FOLLOW_COUNT"));

        VidmaniUserVideosFragment fragment = new VidmaniUserVideosFragment();
        Bundle args = new Bundle();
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
                final int following = item.getIs_following() == 1 ? 0 : 1;
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", item.getUserId());
                params.put("type", String.valueOf(following));
                sendRequest(100036, params, new Runnable() {
                    @Override
                    public void run() {
                        item.setIs_following(following);
                        showFollow();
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
                sendRequest(100047, params, new Runnable() {
                    @Override
                    public void run() {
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

    private void sendRequest(int tag, HashMap<String, String> params, final Runnable onSuccess) {
        new AddShow().handleCall(this, tag, params, new ErrorListner() {
            @Override
            public void onProgress(String s) {

            }

            @Override
            public void onLoaded(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    Toast.makeText(VidmaniUserProfileActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    if (jsonObject.getString("status").equals("1")) {
                        onSuccess.run();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object o) {
                Toast.makeText(VidmaniUserProfileActivity.this, o.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(countReceiver);
        super.onDestroy();
    }
}
