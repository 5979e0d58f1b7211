/*
 * Holds typed references to the five views of the gallery_picker_view layout: a
 * JZVideoPlayerStandard, an AppBarLayout, an ImageView and a RecyclerView, all under a
 * CoordinatorLayout root. The static inflate overloads build the view tree and then hand it to
 * DataBindingUtil or to bind. bind wraps a root that already exists, but only after checking its
 * layout tag. The constructor walks the tree once through mapBindings, copies each array slot into
 * a final field, and marks the binding dirty. The layout has no variables or observed fields, so a
 * rebind only clears that mark.
 */
package com.ci.vidmani.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayerStandard;

import com.ci.vidmani.R;

public class GalleryPickerViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id is mapped to its slot in the array that mapBindings returns. Slot 0 is reserved
        // for the root, so these start at 1, and the highest slot, 4, sets the array length of 5
        // used in the constructor.
        sViewsWithIds.put(R.id.mAppBarContainer, 1);
        sViewsWithIds.put(R.id.jzVideoView, 2);
        sViewsWithIds.put(R.id.mPreview, 3);
        sViewsWithIds.put(R.id.mGalleryRecyclerView, 4);
    }

    @NonNull
    public final JZVideoPlayerStandard jzVideoView;
    @NonNull
    public final AppBarLayout mAppBarContainer;
    @NonNull
    public final RecyclerView mGalleryRecyclerView;
    @NonNull
    public final ImageView mPreview;
    @NonNull
    private final CoordinatorLayout rootLayout;

    /**
     * Starts with every bit set, and the constructor's invalidateAll call replaces it with 1. It
     * is read and written only while holding the lock on this.
     */
    private long dirtyFlags = -1;

    public GalleryPickerViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 5 must exceed the largest slot in sViewsWithIds. For example, R.id.mPreview is
        // mapped to 3, so that view is read back from bindings[3] below; a view of another type
        // under that id would fail the cast with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.jzVideoView = (JZVideoPlayerStandard) bindings[2];
        this.mAppBarContainer = (AppBarLayout) bindings[1];
        this.mGalleryRecyclerView = (RecyclerView) bindings[4];
        this.mPreview = (ImageView) bindings[3];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clearing the root's plain tag, which bind checked, means a second bind call on this same
        // view fails that check. setRootTag then registers this binding with the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting the flag to 1 under the lock makes hasPendingBindings report true until
        // executeBindings runs after requestRebind.
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing, because no variables exist to assign.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since the 0 passed to super registers no observed fields, so no
        // field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flag under the same lock as invalidateAll means a concurrent
        // invalidation is either handled in this pass or left set for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static GalleryPickerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GalleryPickerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<GalleryPickerViewBinding>inflate(inflater, R.layout.gallery_picker_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GalleryPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GalleryPickerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and without attaching, then goes through bind so the same
        // tag check applies.
        return bind(inflater.inflate(R.layout.gallery_picker_view, null, false), bindingComponent);
    }
    @NonNull
    public static GalleryPickerViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GalleryPickerViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or a view from another layout fails here, because equals on the literal
        // returns false.
        if (!"layout/gallery_picker_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GalleryPickerViewBinding(bindingComponent, view);
    }
}
