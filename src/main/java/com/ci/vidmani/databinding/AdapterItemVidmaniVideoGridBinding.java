/*
 * Binds a video grid card: a thumbnail, a person photo and name, a favourite icon, and watch and
 * favourite counters, all held as public fields, with the CardView root kept private. Callers get
 * the binding from inflate or bind, read the fields to fill or listen on the views, and leave
 * rebinding to the library. The dirty-flag word is the only state that changes after construction;
 * invalidateAll and executeBindings pass it back and forth under the binding's lock.
 */
package com.ci.vidmani.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.ci.vidmani.R;

public class AdapterItemVidmaniVideoGridBinding extends ViewDataBinding {

    /**
     * Null tells mapBindings that there are no included bound layouts to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        // Six mapped ids fill slots 1 to 6; textView_video_fav_count, the last one, lands in slot
        // 6.
        sViewsWithIds.put(R.id.imageView_thumb, 1);
        sViewsWithIds.put(R.id.imageView_person_photo, 2);
        sViewsWithIds.put(R.id.textView_person_name, 3);
        sViewsWithIds.put(R.id.imageView_fav, 4);
        sViewsWithIds.put(R.id.textView_video_watch_count, 5);
        sViewsWithIds.put(R.id.textView_video_fav_count, 6);
    }
    /**
     * The initial -1 marks the new binding as pending.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView imageViewThumb;
    @NonNull
    public final android.widget.ImageView imageViewPersonPhoto;
    @NonNull
    public final com.ci.vidmani.customviews.CTextView textViewPersonName;
    @NonNull
    public final android.widget.ImageView imageViewFav;
    @NonNull
    public final com.ci.vidmani.customviews.CTextView textViewVideoWatchCount;
    @NonNull
    public final com.ci.vidmani.customviews.CTextView textViewVideoFavCount;
    /**
     * The root is a support-library CardView, and the cast in the constructor depends on that.
     */
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;

    public AdapterItemVidmaniVideoGridBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 7 must exceed the highest slot in the table, which is 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imageViewThumb = (android.widget.ImageView) bindings[1];
        this.imageViewPersonPhoto = (android.widget.ImageView) bindings[2];
        this.textViewPersonName = (com.ci.vidmani.customviews.CTextView) bindings[3];
        this.imageViewFav = (android.widget.ImageView) bindings[4];
        this.textViewVideoWatchCount = (com.ci.vidmani.customviews.CTextView) bindings[5];
        this.textViewVideoFavCount = (com.ci.vidmani.customviews.CTextView) bindings[6];
        // Slot 0 is the root; a layout with a different root type fails this cast.
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all fields are set, so the scheduled rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is 1 after this line, so hasPendingBindings returns true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // Requested after leaving the lock, so the lock is not held while the rebind is scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id, storing nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroed in the same step as the read; no view is updated because there are no
            // expressions.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static AdapterItemVidmaniVideoGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterItemVidmaniVideoGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.adapter_item_vidmani_video_grid through DataBindingUtil and casts the
        // result to this class.
        return (AdapterItemVidmaniVideoGridBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_item_vidmani_video_grid,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterItemVidmaniVideoGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterItemVidmaniVideoGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Applies the same tag check as bind, because the new view is passed through it.
        return bind(inflater.inflate(R.layout.adapter_item_vidmani_video_grid, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterItemVidmaniVideoGridBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterItemVidmaniVideoGridBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Worked case: the tag "layout/adapter_item_vidmani_video_grid_0" passes and the
        // constructor runs. Any other layout's tag throws before any field is set.
        if (!"layout/adapter_item_vidmani_video_grid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterItemVidmaniVideoGridBinding(bindingComponent, view);
    }
}
