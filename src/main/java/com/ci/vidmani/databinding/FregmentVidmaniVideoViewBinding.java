/*
 * Wraps the fregment_vidmani_video_view layout, whose RelativeLayout root holds a
 * JZVideoPlayerStandard player, header and footer containers, image views, CTextView fields and
 * one plain TextView. The static block maps 19 view IDs to slots 1 through 19, and the constructor
 * casts each slot of the array from mapBindings into a public final field. Because the layout has
 * no variables or expressions, the rebind path only resets dirtyFlags. Instances are made through
 * inflate or bind, and bind throws unless the view's tag matches this layout.
 */
package com.ci.vidmani.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.ci.vidmani.R;
import com.ci.vidmani.customviews.CTextView;

public class FregmentVidmaniVideoViewBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();
    @NonNull
    public final LinearLayout imageGift;
    @NonNull
    public final ImageView imageViewFav;
    @NonNull
    public final ImageView imageViewMore;
    @NonNull
    public final ImageView imageViewPersonPhoto;
    @NonNull
    public final ImageView ivBack;
    /**
     * The video player view comes from the cn.jzvd library, at slot 1.
     */
    @NonNull
    public final JZVideoPlayerStandard ivImage;
    @NonNull
    public final LinearLayout layoutAdView;
    @NonNull
    public final LinearLayout layoutProfile;
    @NonNull
    public final LinearLayout layoutShare;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llFollow;
    /**
     * Unlike the other ll fields this one is a FrameLayout, so its cast depends on the layout
     * using that type.
     */
    @NonNull
    public final FrameLayout llHeader;
    @NonNull
    public final LinearLayout llHeaderSub;
    @NonNull
    public final CTextView textViewPersonName;
    @NonNull
    public final CTextView textViewVideoFavCount;
    @NonNull
    public final CTextView textViewVideoTitle;
    @NonNull
    public final CTextView textViewVideoWatchCount;
    /**
     * A plain TextView, not a CTextView, so the cast follows whatever type the layout declares for
     * this ID.
     */
    @NonNull
    public final TextView txtFollow;
    @NonNull
    public final CTextView txtGift;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1. invalidateAll sets 1, executeBindings sets 0, and nonzero means work is
     * pending.
     */
    private long dirtyFlags = -1;

    public FregmentVidmaniVideoViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twenty slots: the root at 0 and IDs at 1 through 19, so adding an ID to the static block
        // needs a larger count here.
        Object[] bindings = mapBindings(bindingComponent, root, 20, includedLayouts, viewIdIndexes);
        this.imageGift = (LinearLayout) bindings[11];
        this.imageViewFav = (ImageView) bindings[15];
        this.imageViewMore = (ImageView) bindings[10];
        this.imageViewPersonPhoto = (ImageView) bindings[6];
        this.ivBack = (ImageView) bindings[3];
        this.ivImage = (JZVideoPlayerStandard) bindings[1];
        this.layoutAdView = (LinearLayout) bindings[19];
        this.layoutProfile = (LinearLayout) bindings[5];
        this.layoutShare = (LinearLayout) bindings[17];
        this.llBottom = (LinearLayout) bindings[13];
        this.llFollow = (LinearLayout) bindings[8];
        this.llHeader = (FrameLayout) bindings[2];
        this.llHeaderSub = (LinearLayout) bindings[4];
        // The root must be a RelativeLayout, or this cast throws; its layout tag is cleared once
        // mapped.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textViewPersonName = (CTextView) bindings[7];
        this.textViewVideoFavCount = (CTextView) bindings[16];
        this.textViewVideoTitle = (CTextView) bindings[18];
        this.textViewVideoWatchCount = (CTextView) bindings[14];
        this.txtFollow = (TextView) bindings[9];
        this.txtGift = (CTextView) bindings[12];
        // Registers this binding on the root, then invalidateAll marks it dirty and requests a
        // rebind.
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Each ID gets a unique slot below 20; reusing a slot would make two fields share one
        // view.
        viewIdIndexes.put(R.id.iv_image, 1);
        viewIdIndexes.put(R.id.ll_header, 2);
        viewIdIndexes.put(R.id.iv_back, 3);
        viewIdIndexes.put(R.id.ll_header_sub, 4);
        viewIdIndexes.put(R.id.layout_profile, 5);
        viewIdIndexes.put(R.id.imageView_person_photo, 6);
        viewIdIndexes.put(R.id.textView_person_name, 7);
        viewIdIndexes.put(R.id.ll_follow, 8);
        viewIdIndexes.put(R.id.txt_follow, 9);
        viewIdIndexes.put(R.id.imageView_more, 10);
        viewIdIndexes.put(R.id.image_gift, 11);
        viewIdIndexes.put(R.id.txtGift, 12);
        viewIdIndexes.put(R.id.ll_bottom, 13);
        viewIdIndexes.put(R.id.textView_video_watch_count, 14);
        viewIdIndexes.put(R.id.imageView_fav, 15);
        viewIdIndexes.put(R.id.textView_video_fav_count, 16);
        viewIdIndexes.put(R.id.layout_share, 17);
        viewIdIndexes.put(R.id.textView_video_title, 18);
        viewIdIndexes.put(R.id.layout_adView, 19);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Checks dirtyFlags under the lock, so it is true from construction until executeBindings
     * zeroes it.
     */
    @Override
    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                pending = true;
            }
        }
        return pending;
    }

    /**
     * No variables are declared, so any id is accepted, nothing is stored and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Clears the flags under the lock; there are no expressions, so no view value changes.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static FregmentVidmaniVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout into root if given and returns the binding it created,
     * cast to this type.
     */
    @NonNull
    public static FregmentVidmaniVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FregmentVidmaniVideoViewBinding) DataBindingUtil.inflate(inflater, R.layout.fregment_vidmani_video_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FregmentVidmaniVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent or attach, then bind checks the tag and builds the binding.
     */
    @NonNull
    public static FregmentVidmaniVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fregment_vidmani_video_view, null, false), bindingComponent);
    }

    @NonNull
    public static FregmentVidmaniVideoViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a view tagged with this layout's marker string is accepted; any other tag, including
     * null, throws a RuntimeException naming it.
     */
    @NonNull
    public static FregmentVidmaniVideoViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fregment_vidmani_video_view_0".equals(view.getTag())) {
            return new FregmentVidmaniVideoViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
