/*
 * Holds typed references to the views of the home-video card layout so an adapter can fill them
 * itself; no values are bound by expressions. The constructor has mapBindings put each child found
 * through viewsWithIds into a numbered slot, then casts the slots into fields. Every inflate and
 * bind factory ends in that constructor, either via DataBindingUtil or via bind, which checks the
 * root's layout tag first. executeBindings only clears the pending flag that construction sets.
 */
package com.ci.vidmani.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ci.vidmani.R;
import com.ci.vidmani.customviews.CTextView;

public class AdapterItemVidmaniHomeVideoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ImageView imageViewFav;
    @NonNull
    public final ImageView imageViewMore;
    @NonNull
    public final ImageView imageViewPersonPhoto;
    @NonNull
    public final ImageView imageViewPlay;
    @NonNull
    public final ImageView imageViewThumb;
    @NonNull
    public final CTextView textViewPersonName;
    @NonNull
    public final CTextView textViewVideoFavCount;
    @NonNull
    public final CTextView textViewVideoTitle;
    @NonNull
    public final CTextView textViewVideoWatchCount;
    @NonNull
    private final CardView rootCard;
    /**
     * Nonzero while a rebind is pending; once the constructor has run, it is read and written only
     * under synchronized(this).
     */
    private long dirtyFlags;

    static {
        // Slots 1 to 9 must stay below the count of 10 given to mapBindings and must match the
        // indexes cast in the constructor; slot 0 is the root itself.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.imageView_thumb, 1);
        viewsWithIds.put(R.id.imageView_play, 2);
        viewsWithIds.put(R.id.textView_video_title, 3);
        viewsWithIds.put(R.id.imageView_person_photo, 4);
        viewsWithIds.put(R.id.textView_person_name, 5);
        viewsWithIds.put(R.id.textView_video_watch_count, 6);
        viewsWithIds.put(R.id.imageView_fav, 7);
        viewsWithIds.put(R.id.textView_video_fav_count, 8);
        viewsWithIds.put(R.id.imageView_more, 9);
    }

    public AdapterItemVidmaniHomeVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // If the layout loses one of these views, its slot stays null and so does the field; if
        // the view's type changes, the cast throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.imageViewFav = (ImageView) bindings[7];
        this.imageViewMore = (ImageView) bindings[9];
        this.imageViewPersonPhoto = (ImageView) bindings[4];
        this.imageViewPlay = (ImageView) bindings[2];
        this.imageViewThumb = (ImageView) bindings[1];
        this.rootCard = (CardView) bindings[0];
        // With the layout tag cleared, a second call to bind on this same view throws, because the
        // tag check no longer matches.
        this.rootCard.setTag(null);
        this.textViewPersonName = (CTextView) bindings[5];
        this.textViewVideoFavCount = (CTextView) bindings[8];
        this.textViewVideoTitle = (CTextView) bindings[3];
        this.textViewVideoWatchCount = (CTextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // requestRebind schedules executeBindings instead of running it here, so several
        // invalidations before the next frame lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id and value are reported as accepted, and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static AdapterItemVidmaniHomeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterItemVidmaniHomeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the new view is added to root; root also supplies the
        // layout params.
        return (AdapterItemVidmaniHomeVideoBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_item_vidmani_home_video, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterItemVidmaniHomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterItemVidmaniHomeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.adapter_item_vidmani_home_video, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterItemVidmaniHomeVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterItemVidmaniHomeVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/adapter_item_vidmani_home_video_0".equals(view.getTag())) {
            return new AdapterItemVidmaniHomeVideoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
