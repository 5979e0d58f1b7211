/*
 * Loads one list, following or followers, chosen by the type extra, into users, which
 * FollowAdapter renders by position. A row's button calls follow. follow requests the opposite of
 * the row's current state and, on status "1", flips isFollowing in place and redraws. Tapping a
 * row copies the user's fields into a VideoItem.DataBean and opens VidmaniUserProfileActivity with
 * it. users is loaded only in onCreate.
 */
package com.ci.vidmani.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ci.vidmani.R;
import com.ci.vidmani.databinding.ActivityFollowBinding;
import com.ci.vidmani.databinding.FollowListItemBinding;
import com.ci.vidmani.modal.SearchUserPojo;
import com.ci.vidmani.modal.VideoItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The users one follows ("type" "1", request 100038) or one's followers ("2", 100037). Each row
 * follows or unfollows (100036); an unfollow is broadcast as REMOVE_FOLLOWING with "userId".
 */
public class VidmaniFollowActivity extends AppCompatActivity {

    private ActivityFollowBinding binding;
    private List<SearchUserPojo.DataMyNetworkGson> users = new ArrayList<>();
    private FollowAdapter adapter = new FollowAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_follow);

        // Any type other than "1", a missing extra included, shows followers.
        boolean following = "1".equals(getIntent().getStringExtra("type"));
        binding.textViewTitle.setText(following ? "Following" : "Followers");
        binding.recyclerViewFollow.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewFollow.setAdapter(adapter);
        binding.imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The parameter map is empty, so the tag alone picks the request.
        new AddShow().handleCall(this, following ? Constants.TAG_GET_FOLLOWING : Constants.TAG_GET_FOLLOWERS, new HashMap<String, String>(), new ErrorListner() {
            @Override
            public void onProgress(String s) {

            }

            @Override
            public void onLoaded(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    // The response is parsed twice: as a JSONObject for status and msg, and by
                    // Gson for the list.
                    if (jsonObject.getString("status").equals("1")) {
                        // Cleared before adding, so the list matches the latest response.
                        users.clear();
                        users.addAll(new Gson().fromJson(o.toString(), SearchUserPojo.class).getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(VidmaniFollowActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object o) {
                Toast.makeText(VidmaniFollowActivity.this, o.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void follow(final SearchUserPojo.DataMyNetworkGson user) {
        // type is the state to move to. A followed user (1) gets 0, which unfollows; any other
        // value gets 1.
        final int type = user.getIsFollowing() == 1 ? 0 : 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user.getUserId());
        params.put("type", String.valueOf(type));
        new AddShow().handleCall(this, Constants.TAG_FOLLOW, params, new ErrorListner() {
            @Override
            public void onProgress(String s) {

            }

            @Override
            public void onLoaded(Object o) {
                try {
                    if (new JSONObject(o.toString()).getString("status").equals("1")) {
                        // The row changes only after the server confirms. On failure it keeps its
                        // old button text.
                        user.setIsFollowing(type);
                        // The whole list is redrawn because follow gets the user object, not its
                        // position.
                        adapter.notifyDataSetChanged();
                        // Only unfollows are broadcast. A new follow sends nothing.
                        if (type == 0) {
                            sendBroadcast(new Intent("REMOVE_FOLLOWING").putExtra("userId", user.getUserId()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object o) {
                Toast.makeText(VidmaniFollowActivity.this, o.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.FollowHolder> {

        @NonNull
        @Override
        public FollowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FollowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.follow_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FollowHolder holder, int position) {
            // Listeners are set again on every bind, replacing those of whatever row this holder
            // showed before.
            final SearchUserPojo.DataMyNetworkGson user = users.get(position);
            holder.binding.txtName.setText(user.getName());
            holder.binding.txtEmail.setText(user.getEmail());
            // The button text follows isFollowing: 1 shows Unfollow and anything else shows
            // Follow, which matches the choice made in follow.
            holder.binding.btnUnfollow.setText(user.getIsFollowing() == 1 ? "Unfollow" : "Follow");
            // A null or empty image falls back to image.jpg, as on the edit profile screen.
            String image = user.getImage() == null || user.getImage().length() == 0 ? "image.jpg" : user.getImage();
            Glide.with(VidmaniFollowActivity.this).load(AndroidUtils.ap3ply34It(Constants.PROFILE_DEFAULT) + image)
                    .apply(new RequestOptions().placeholder(R.drawable.icon_app_thumb).error(R.drawable.icon_app_thumb).circleCrop())
                    .into(holder.binding.ivUserImage);
            holder.binding.btnUnfollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    follow(user);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the fields below are copied. Every other field of the bean is left
                    // unset here.
                    VideoItem.DataBean item = new VideoItem.DataBean();
                    item.setUserId(user.getUserId());
                    item.setEmail(user.getEmail());
                    item.setName(user.getName());
                    item.setImage(user.getImage());
                    item.setIs_following(user.getIsFollowing());
                    // putExtra with a bean compiles only if VideoItem.DataBean is Serializable or
                    // Parcelable.
                    startActivity(new Intent(VidmaniFollowActivity.this, VidmaniUserProfileActivity.class).putExtra("item", item));
                }
            });
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        class FollowHolder extends RecyclerView.ViewHolder {
            FollowListItemBinding binding;

            FollowHolder(View itemView) {
                super(itemView);
                binding = DataBindingUtil.bind(itemView);
            }
        }
    }
}
