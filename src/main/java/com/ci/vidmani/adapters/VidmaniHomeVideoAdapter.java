/*
 * Feeds a RecyclerView with one mixed list of video entries, native ads from two ad libraries and
 * progress placeholders, and picks each row's layout from the runtime class of its item.
 * getItemViewType maps the item's class to a view-type number. onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder casts the same list entry back to fill that
 * holder in. When the RecyclerView uses a grid layout manager, a scroll listener asks the
 * OnLoadMoreListener for more data near the end, then blocks further requests until setLoaded is
 * called. The adapter keeps the caller's list object rather than a copy of it, and
 * destroyAllAdViews releases the Google native ads held in that list.
 */
package com.ci.vidmani.adapters;

import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Constants;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ci.vidmani.R;
import com.ci.vidmani.databinding.AdapterItemVidmaniVideoGridBinding;
import com.ci.vidmani.helper.OnLoadMoreListener;
import com.ci.vidmani.modal.VideoItem;
import com.ci.vidmani.util.NativeAdUtil;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;
import java.util.List;

public class VidmaniHomeVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor swaps this default for the caller's list object, so any change the caller
     * makes to that list shows up here and needs a matching notify call.
     */
    private List<Object> items = new ArrayList<>();
    private Context context;
    private int type = 1;


    /**
     * Only types 0 and 1 have named constants; the ad layouts use the literals 2, 3 and 4 in both
     * onCreateViewHolder and getItemViewType, so those two methods must be kept in step.
     */
    private final int videoViewType = 0;
    private final int progressViewType = 1;

    private OnLoadMoreListener loadMoreListener;
    /**
     * Set when a load-more request is sent and cleared only by setLoaded, so one long scroll sends
     * at most one request.
     */
    private boolean isLoading;
    /**
     * A load is requested once the last fully visible position is within this many items of the
     * end.
     */
    private int visibleThreshold = 2;
    private int lastVisiblePosition, totalItemCount;
    public AdapterView.OnItemClickListener onItemClickListener;


    public VidmaniHomeVideoAdapter(Context context, List<Object> items, int type, RecyclerView recyclerView) {
        this.context = context;
        this.items = items;
        this.type = type;


        // Paging only works with a GridLayoutManager; with any other layout manager no scroll
        // listener is added and onLoadMore is never called.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = gridLayoutManager.getItemCount();
                    lastVisiblePosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
                    Log.d("TestData", "Data : " + totalItemCount + " : " + lastVisiblePosition);
                    // Example: with 20 items and position 18 the last one fully visible, 20 <= 18
                    // + 2 holds, so a load starts; at position 17 the test fails because 20 > 19.
                    if (!isLoading && totalItemCount <= (lastVisiblePosition + visibleThreshold)) {
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                        // Locks out further triggers even when no listener is set; only setLoaded
                        // re-arms it.
                        isLoading = true;
                    }
                }
            });
        }
    }

    /**
     * Call this after the new page has been added, or after a failed load; until then scrolling
     * never asks for another page.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.loadMoreListener = mOnLoadMoreListener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // 2: content ad, 3: app install ad, 4: Facebook native ad
        if (viewType == videoViewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_vidmani_video_grid, parent, false);
            vh = new VideoViewHolder(v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_content_item, parent, false);
            vh = new ContentAdViewHolder(v);
        } else if (viewType == 3) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_app_install_item, parent, false);
            vh = new AppInstallAdViewHolder(v);
        } else if (viewType == 4) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fb_item_native_ad, parent, false);
            vh = new FbNativeAdViewHolder(v);
        } else if (viewType == progressViewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_view_layout, parent, false);
            vh = new ProgressViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_vidmani_video_grid, parent, false);
            vh = new VideoViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // The code branches on the holder's class. Because that holder was created from
            // getItemViewType for this same position, the cast of items.get(position) below
            // matches it.
            if (holder instanceof VideoViewHolder) {
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                VideoItem.DataBean item = (VideoItem.DataBean) items.get(position);
                videoViewHolder.binding.textViewPersonName.setText(item.getName());
                videoViewHolder.binding.textViewVideoWatchCount.setText(item.getViews());
                videoViewHolder.binding.textViewVideoFavCount.setText(item.getLikes());

                // The thumbnail URL is AndroidUtils.ap3ply34It applied to Constants.VIDEO_THUMB,
                // with the item's thumb name appended; the app icon shows while the image loads
                // and if it fails.
                Glide.with(context).load(AndroidUtils.ap3ply34It(Constants.VIDEO_THUMB) + item.getThumb()).apply(new RequestOptions().placeholder(R.drawable.icon_app_thumb).error(R.drawable.icon_app_thumb)).into(videoViewHolder.binding.imageViewThumb);
                // An empty image name loads a fixed "image.jpg" under the same profile base
                // instead of the user's own file.
                if (item.getImage().length() == 0) {
                    Glide.with(context).load(AndroidUtils.ap3ply34It(Constants.PROFILE_DEFAULT) + "image.jpg").apply(new RequestOptions().circleCrop().fitCenter().placeholder(R.drawable.image_account_av).error(R.drawable.image_account_av).circleCrop()).into(videoViewHolder.binding.imageViewPersonPhoto);
                } else {
                    Glide.with(context).load(AndroidUtils.ap3ply34It(Constants.PROFILE_DEFAULT) + item.getImage()).apply(new RequestOptions().circleCrop().fitCenter().placeholder(R.drawable.image_account_av).error(R.drawable.image_account_av).circleCrop()).into(videoViewHolder.binding.imageViewPersonPhoto);
                }

                // Only the value 1 shows the selected favourite icon; any other value shows the
                // default one.
                if (item.getYouLiked() == 1) {
                    videoViewHolder.binding.imageViewFav.setImageResource(R.drawable.icon_fav_selected);
                } else {
                    videoViewHolder.binding.imageViewFav.setImageResource(R.drawable.icon_fav_default);
                }
            } else if (holder instanceof ContentAdViewHolder) {
                ContentAdViewHolder contentAdViewHolder = (ContentAdViewHolder) holder;
                NativeContentAd currentObject = (NativeContentAd) items.get(position);
                try {
                    NativeAdUtil.populateContentAdView(currentObject, contentAdViewHolder.contentAdView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (holder instanceof AppInstallAdViewHolder) {
                AppInstallAdViewHolder appInstallAdViewHolder = (AppInstallAdViewHolder) holder;
                NativeAppInstallAd currentObject = (NativeAppInstallAd) items.get(position);
                try {
                    NativeAdUtil.populateAppInstallAdView(currentObject, appInstallAdViewHolder.appInstallAdView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (holder instanceof FbNativeAdViewHolder) {
                FbNativeAdViewHolder fbNativeAdViewHolder = (FbNativeAdViewHolder) holder;
                NativeAd ad = (NativeAd) items.get(position);

                // Holders are recycled, so the ad is first detached from any views it was
                // registered on earlier before it is bound to this row.
                ad.unregisterView();

                AdIconView nativeAdIcon = fbNativeAdViewHolder.adIconView;
                TextView nativeAdTitle = fbNativeAdViewHolder.titleView;
                TextView nativeAdBody = fbNativeAdViewHolder.bodyView;
                Button nativeAdCallToAction = fbNativeAdViewHolder.ctaButton;
                LinearLayout adChoicesContainer = fbNativeAdViewHolder.adChoicesContainer;
                MediaView nativeAdMedia = fbNativeAdViewHolder.mediaView;
                TextView nativeAdSocialContext = fbNativeAdViewHolder.sponsoredLabel;

                nativeAdTitle.setText(ad.getAdvertiserName());
                nativeAdBody.setText(ad.getAdBodyText());
                nativeAdCallToAction.setText(ad.getAdCallToAction());

                nativeAdSocialContext.setText(ad.getSponsoredTranslation());

                AdChoicesView adChoicesView = new AdChoicesView(context, ad, true);
                // A recycled row may still hold the AdChoicesView from its last bind; clearing the
                // container first leaves it holding exactly the one added next.
                if (adChoicesContainer.getChildCount() > 0) {
                    adChoicesContainer.removeAllViews();
                }
                adChoicesContainer.addView(adChoicesView);

                // Only the call-to-action button and the media view are registered as clickable;
                // the title, body and icon are shown but are not in this list.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdMedia);

                ad.registerViewForInteraction(fbNativeAdViewHolder.itemView, nativeAdMedia, nativeAdIcon, clickableViews);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes whenever items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in this order: app install ad gives 3, content ad 2, video 0, Facebook Ad
        // 4. Anything else gets the progress type 1, including a null entry, because instanceof is
        // false for null.
        return (items.get(position) instanceof NativeAppInstallAd) ? 3 : (items.get(position) instanceof NativeContentAd) ? 2 : (items.get(position) instanceof VideoItem.DataBean) ? videoViewType : (items.get(position) instanceof Ad) ? 4 : progressViewType;
    }


    /**
     * Builds a borderless dialog with a transparent background but does not show it. Its size
     * comes from two dimension resources and a touch outside it cannot cancel it, so the caller
     * must show and dismiss it.
     */
    public Dialog getProgress() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.vidmani_dialog_progress, null));
        dialog.getWindow().setLayout((int) context.getResources().getDimension(R.dimen._240sdp), (int) context.getResources().getDimension(R.dimen._220sdp));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Calls destroy on every Google content and app install ad in the list. Facebook ads are left
     * alone, and no entries are removed from the list.
     */
    public void destroyAllAdViews() {
        try {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof NativeContentAd) {
                    ((NativeContentAd) items.get(i)).destroy();
                } else if (items.get(i) instanceof NativeAppInstallAd) {
                    ((NativeAppInstallAd) items.get(i)).destroy();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the data binding for one video row; only taps on the thumbnail reach the item click
     * listener.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AdapterItemVidmaniVideoGridBinding binding;

        public VideoViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.imageViewThumb.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read when the tap happens, and the click is passed on with a null
            // parent only if that entry is still a video.
            if (items.get(getAdapterPosition()) instanceof VideoItem.DataBean) {
                onItemClickListener.onItemClick(null, view, getAdapterPosition(), getItemId());
            }
        }
    }


    /**
     * Has no bind step; its row is whatever the progress layout shows.
     */
    class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Registers every asset view with the NativeAppInstallAdView once per holder, so binding only
     * has to populate them; the layout root must itself be a NativeAppInstallAdView or the cast
     * fails.
     */
    class AppInstallAdViewHolder extends RecyclerView.ViewHolder {
        NativeAppInstallAdView appInstallAdView;

        public AppInstallAdViewHolder(View itemView) {
            super(itemView);
            appInstallAdView = (NativeAppInstallAdView) itemView;
            com.google.android.gms.ads.formats.MediaView mediaView = (com.google.android.gms.ads.formats.MediaView) appInstallAdView.findViewById(R.id.appinstall_media);
            appInstallAdView.setMediaView(mediaView);
            appInstallAdView.setHeadlineView(appInstallAdView.findViewById(R.id.tvHeader));
            appInstallAdView.setBodyView(appInstallAdView.findViewById(R.id.tvDescription));
            appInstallAdView.setCallToActionView(appInstallAdView.findViewById(R.id.btnAction));
            appInstallAdView.setIconView(appInstallAdView.findViewById(R.id.ivLogo));
            appInstallAdView.setStarRatingView(appInstallAdView.findViewById(R.id.appinstall_stars));
        }
    }


    /**
     * Looks up each Facebook ad view once here so onBindViewHolder can fill them without repeated
     * findViewById calls.
     */
    class FbNativeAdViewHolder extends RecyclerView.ViewHolder {
        AdIconView adIconView;
        TextView titleView, bodyView, sponsoredLabel;
        Button ctaButton;
        LinearLayout adChoicesContainer;
        MediaView mediaView;

        FbNativeAdViewHolder(View view) {
            super(view);
            adIconView = view.findViewById(R.id.adIconView);
            titleView = view.findViewById(R.id.tvAdTitle);
            bodyView = view.findViewById(R.id.tvAdBody);
            ctaButton = view.findViewById(R.id.btnCTA);
            adChoicesContainer = view.findViewById(R.id.adChoicesContainer);
            mediaView = view.findViewById(R.id.mediaView);
            sponsoredLabel = view.findViewById(R.id.sponsored_label);
        }
    }


    /**
     * Like the app install holder, it registers its headline, advertiser, body, action, image and
     * logo views once, and needs a NativeContentAdView as the layout root.
     */
    class ContentAdViewHolder extends RecyclerView.ViewHolder {

        NativeContentAdView contentAdView;

        public ContentAdViewHolder(View itemView) {
            super(itemView);
            contentAdView = (NativeContentAdView) itemView;
            contentAdView.setHeadlineView(itemView.findViewById(R.id.tvHeader));
            contentAdView.setAdvertiserView(itemView.findViewById(R.id.tvAdvertiser));
            contentAdView.setBodyView(itemView.findViewById(R.id.tvDescription));
            contentAdView.setCallToActionView(itemView.findViewById(R.id.btnAction));
            contentAdView.setImageView(itemView.findViewById(R.id.ivImage));
            contentAdView.setLogoView(itemView.findViewById(R.id.ivLogo));
        }
    }


}
