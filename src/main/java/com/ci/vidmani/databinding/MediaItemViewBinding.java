/*
 * Wraps the media_item_view layout: two ImageViews inside a RelativeLayout root. A binding is
 * produced either by an inflate overload, which creates the tree, or by bind, which first checks
 * the layout tag on an existing root. The constructor maps the tree once, stores the two image
 * views and the root, and flags the binding dirty. No variables or observed fields exist, so
 * rebinding only resets the dirty flag under the object's lock.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ci.vidmani.R;

public class MediaItemViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 of the mapped array. Slot 0 is the root, giving an array length of 3.
        sViewsWithIds.put(R.id.mMediaThumb, 1);
        sViewsWithIds.put(R.id.mMediaThumb_checked, 2);
    }

    @NonNull
    public final ImageView mMediaThumb;
    @NonNull
    public final ImageView mMediaThumbChecked;
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Initially all bits set; it becomes 1 in the constructor and 0 after executeBindings, always
     * changed under the lock on this.
     */
    private long dirtyFlags = -1;

    public MediaItemViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 3 covers slots 0 to 2. For example, R.id.mMediaThumb_checked is mapped to 2,
        // so bindings[2] is cast to ImageView and stored as mMediaThumbChecked.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mMediaThumb = (ImageView) bindings[1];
        this.mMediaThumbChecked = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Once the plain tag is removed, bind cannot be applied to this root again without
        // throwing. setRootTag records this binding on the root instead.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes 1 under the lock before requestRebind, so hasPendingBindings reads true until the
        // rebind pass completes.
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
        // Always true, with nothing stored, because the item layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, since the 0 given to super means no fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing together under the lock keeps a concurrent invalidateAll from being
        // dropped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static MediaItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MediaItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MediaItemViewBinding>inflate(inflater, R.layout.media_item_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MediaItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MediaItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then routes through bind so the layout tag is
        // verified.
        return bind(inflater.inflate(R.layout.media_item_view, null, false), bindingComponent);
    }
    @NonNull
    public static MediaItemViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MediaItemViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or null tag raises RuntimeException, with the actual tag included in the
        // message.
        if (!"layout/media_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MediaItemViewBinding(bindingComponent, view);
    }
}
