/*
 * Plays one video in a JZVideoPlayer, starts it at once and records a view. It lets the viewer
 * like, follow, send a gift, share, open the owner's profile, or report or delete the post. Every
 * server call goes through the static sendRequest, which parses the JSON reply and runs a Result
 * callback only on status "1". The callbacks change the shared item in place, redraw with showItem
 * and broadcast the item. Actions that need an account first pass isLoggedIn, and the player is
 * released in onPause and handles back presses first.
 */
package com.ci.vidmani.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ci.vidmani.R;
import com.ci.vidmani.databinding.FregmentVidmaniVideoViewBinding;
import com.ci.vidmani.databinding.SendGiftDialogBinding;
import com.ci.vidmani.modal.GiftPojo;
import com.ci.vidmani.modal.VideoItem;
import com.ci.vidmani.util.AppConstant;
import com.ci.vidmani.util.DialogClickListener;
import com.google.gson.Gson;

import java.util.HashMap;

import cn.jzvd.JZVideoPlayer;

import org.json.JSONObject;

/**
 * Plays one video ("item") and offers its actions: like, follow, gifts, share, the owner's
 * profile, report or delete. Each change is broadcast with the updated item so the lists follow.
 * The "type" extra (0 from the feeds, 1 from one's own lists) may be absent.
 */
public class VidmaniVideoViewActivity extends AppCompatActivity {

    private FregmentVidmaniVideoViewBinding binding;
    private VideoItem.DataBean item;
    /**
     * Holds the signed-in user_id that isOwn and isLoggedIn read.
     */
    private StoreUserData storeUserData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fregment_vidmani_video_view);
        storeUserData = new StoreUserData(this);
        item = (VideoItem.DataBean) getIntent().getSerializableExtra("item");

        // A null media path becomes empty so startsWith cannot throw; values starting with "http"
        // are used as they are, and anything else is appended to
        // AndroidUtils.ap3ply34It(Constants.VIDEO_DEFAULT).
        String media = item.getMedia() == null ? "" : item.getMedia();
        String url = media.startsWith("http") ? media : AndroidUtils.ap3ply34It(Constants.VIDEO_DEFAULT) + media;
        binding.ivImage.setUp(url, JZVideoPlayer.SCREEN_WINDOW_NORMAL, item.getTitle());
        Glide.with(this).load(AndroidUtils.ap3ply34It(Constants.VIDEO_THUMB) + item.getThumb()).into(binding.ivImage.thumbImageView);
        // Clicking the start button from code makes playback begin as soon as the screen opens.
        binding.ivImage.startButton.performClick();
        showItem();

        HashMap<String, String> viewParams = new HashMap<>();
        viewParams.put("post_id", item.getId());
        // The view is recorded without a toast. Only after the server accepts it is the local
        // count raised by one and View_Post broadcast, e.g. views "41" becomes "42", while a
        // non-numeric value becomes "1".
        sendRequest(this, Constants.TAG_VIEW_VIDEO, viewParams, false, new Result() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                item.setViews(String.valueOf(parse(item.getViews()) + 1));
                showItem();
                sendBroadcast(new Intent("View_Post").putExtra("item", item));
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.imageViewFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests get the login dialog, and no like request is sent.
                if (!isLoggedIn("like this video.")) return;
                // Toggle target: type 1 likes and type 0 unlikes, chosen from the current youLiked
                // flag.
                final int liked = item.getYouLiked() == 1 ? 0 : 1;
                HashMap<String, String> params = new HashMap<>();
                params.put("post_id", item.getId());
                params.put("type", String.valueOf(liked));
                sendRequest(VidmaniVideoViewActivity.this, Constants.TAG_LIKE_VIDEO, params, false, new Result() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        item.setYouLiked(liked);
                        // Likes move by one in the chosen direction and never drop below 0, e.g.
                        // unliking with likes "0" keeps "0". The broadcast action tells listeners
                        // which way it went.
                        item.setLikes(String.valueOf(Math.max(0, parse(item.getLikes()) + (liked == 1 ? 1 : -1))));
                        showItem();
                        sendBroadcast(new Intent(liked == 1 ? "Like_Post" : "You_Like_Post").putExtra("item", item));
                    }
                });
            }
        });
        binding.llFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isLoggedIn("follow this user.")) return;
                final int following = item.getIs_following() == 1 ? 0 : 1;
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", item.getUserId());
                params.put("type", String.valueOf(following));
                sendRequest(VidmaniVideoViewActivity.this, Constants.TAG_FOLLOW, params, true, new Result() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        item.setIs_following(following);
                        showItem();
                        // Both follow and unfollow broadcast FOLLOW_STATUS here, with the new flag
                        // inside the item.
                        sendBroadcast(new Intent("FOLLOW_STATUS").putExtra("item", item));
                    }
                });
            }
        });
        binding.imageGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isLoggedIn("send a gift.")) return;
                HashMap<String, String> params = new HashMap<>();
                params.put("post_id", item.getId());
                sendRequest(VidmaniVideoViewActivity.this, Constants.TAG_GET_GIFT, params, false, new Result() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The whole reply is mapped with Gson onto GiftPojo, and its data section
                        // feeds the dialog's counters.
                        showGiftDialog(new Gson().fromJson(jsonObject.toString(), GiftPojo.class).getData());
                    }
                });
            }
        });
        binding.layoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, item.getTitle() + " " + url);
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
        binding.layoutProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the owner area does nothing on one's own video; for other users it opens
                // the profile screen with this item.
                if (!isOwn()) {
                    startActivity(new Intent(VidmaniVideoViewActivity.this, VidmaniUserProfileActivity.class).putExtra("item", item));
                }
            }
        });
        binding.imageViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only signed-in users see the menu. It holds a single entry, Delete for the owner
                // or Report for others, and clicking it runs reportOrDelete.
                if (!isLoggedIn("report this video.")) return;
                PopupMenu popupMenu = new PopupMenu(VidmaniVideoViewActivity.this, view);
                popupMenu.getMenu().add(isOwn() ? "Delete" : "Report");
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        reportOrDelete();
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }

    private void reportOrDelete() {
        // Ownership is read once before the request, so the callback acts on the same choice that
        // picked the tag.
        final boolean own = isOwn();
        HashMap<String, String> params = new HashMap<>();
        params.put("post_id", item.getId());
        sendRequest(this, own ? Constants.TAG_DELETE_POST : Constants.TAG_REPORT_VIDEO, params, true, new Result() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Only a delete broadcasts DELETE_POST and closes the screen; a report leaves it
                // open, and its reply appears as a toast because showMsg is true.
                if (own) {
                    sendBroadcast(new Intent("DELETE_POST").putExtra("item", item));
                    finish();
                }
            }
        });
    }

    private void showGiftDialog(GiftPojo.DataMyNetworkGson gifts) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final SendGiftDialogBinding giftBinding = DataBindingUtil.bind(LayoutInflater.from(this).inflate(R.layout.send_gift_dialog, null));
        // The total, sent and today counters are joined into one multi-line title.
        giftBinding.txtTitle.setText("Gifts: " + gifts.getTotalGift() + "\nYou sent: " + gifts.getYouSent() + "\nYour gifts today: " + gifts.getUrTodayGifts() + "\nTap to send a gift");
        giftBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        giftBinding.llCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the request; with a null Result nothing changes
                // locally, and only the server's msg is shown.
                dialog.dismiss();
                HashMap<String, String> params = new HashMap<>();
                params.put("post_id", item.getId());
                params.put("user_id", item.getUserId());
                sendRequest(VidmaniVideoViewActivity.this, Constants.TAG_SEND_GIFT, params, true, null);
            }
        });
        dialog.setContentView(giftBinding.getRoot());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void showItem() {
        binding.textViewVideoTitle.setText(item.getTitle());
        binding.textViewPersonName.setText(item.getName());
        binding.textViewVideoWatchCount.setText(item.getViews());
        binding.textViewVideoFavCount.setText(item.getLikes());
        binding.imageViewFav.setImageResource(item.getYouLiked() == 1 ? R.drawable.icon_fav_selected : R.drawable.icon_fav_default);
        binding.txtFollow.setText(item.getIs_following() == 1 ? "Unfollow" : "Follow");
        // The follow control is hidden on one's own video.
        binding.llFollow.setVisibility(isOwn() ? View.GONE : View.VISIBLE);
        String image = item.getImage() == null || item.getImage().length() == 0 ? "image.jpg" : item.getImage();
        Glide.with(this).load(AndroidUtils.ap3ply34It(Constants.PROFILE_DEFAULT) + image)
                .apply(new RequestOptions().placeholder(R.drawable.image_account_av).error(R.drawable.image_account_av).circleCrop())
                .into(binding.imageViewPersonPhoto);
    }

    private boolean isOwn() {
        // This owner check hides the follow control, disables the profile tap, and picks Delete
        // over Report.
        return storeUserData.getString("user_id").equals(item.getUserId());
    }

    private boolean isLoggedIn(String action) {
        // A non-empty stored user_id counts as signed in; otherwise the login dialog opens and
        // false returns at once, so callers simply stop.
        if (storeUserData.getString("user_id").length() > 0) {
            return true;
        }
        AppConstant.openLoginDialog(this, action, new DialogClickListener() {
            @Override
            public void onLogin() {
                // Choosing login clears the whole task and starts the login options screen, so
                // this video is not kept on the back stack.
                startActivity(new Intent(VidmaniVideoViewActivity.this, VidmaniLoginOptionsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
        return false;
    }

    /**
     * Null, empty or non-numeric counts give 0 instead of throwing the NumberFormatException that
     * parseInt raises.
     */
    private static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Receives the parsed reply object of a status "1" reply.
     */
    interface Result {
        void onSuccess(JSONObject jsonObject);
    }

    /**
     * Sends a request; a status "1" reply goes to result. The server's msg is shown when showMsg
     * is set or the request was refused.
     */
    static void sendRequest(final Activity activity, int tag, HashMap<String, String> params, final boolean showMsg, final Result result) {
        new AddShow().handleCall(activity, tag, params, new ErrorListner() {
            @Override
            public void onProgress(String s) {

            }

            @Override
            public void onLoaded(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    boolean success = jsonObject.getString("status").equals("1");
                    // On refusal the msg is always shown; on success it is shown only when showMsg
                    // is true, so the view, like and gift-list calls stay silent when accepted.
                    if (showMsg || !success) {
                        Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                    if (success && result != null) {
                        result.onSuccess(jsonObject);
                    }
                } catch (Exception e) {
                    // Malformed JSON or a missing status or msg key is only logged; the user sees
                    // nothing, and no Result runs.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object o) {
                // Failures from AddShow always show a toast, whatever showMsg says.
                Toast.makeText(activity, o.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.backPress reports that it consumed the press, the activity stays
        // open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players on pause stops playback whenever the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }
}
