/*
 * Binds the camera selection layout, a LinearLayout root holding four buttons and a camera frame,
 * to typed fields so callers skip findViewById. The static inflate and bind factories either
 * create the view tree or accept an existing one, check its layout tag, then run the constructor.
 * The constructor fills a slot array from the id map and copies each slot into a field. A
 * dirty-flag long, guarded by the instance lock, tracks whether a rebind is pending;
 * executeBindings only clears it, and no variable or observed field feeds any view.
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

public class ActivityCameraSelectionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is kept for the root,
     * which has no entry here. For example, R.id.button_record lands in slot 1 and becomes
     * buttonRecord.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.button_record, 1);
        sViewsWithIds.put(R.id.button_camera, 2);
        sViewsWithIds.put(R.id.button_gallery, 3);
        sViewsWithIds.put(R.id.frame_camera, 4);
        sViewsWithIds.put(R.id.button_compose, 5);
    }
    /**
     * Starts with every bit set, so the binding already counts as pending before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.Button buttonRecord;
    @NonNull
    public final android.widget.Button buttonCamera;
    @NonNull
    public final android.widget.Button buttonGallery;
    @NonNull
    public final android.widget.Button buttonCompose;
    @NonNull
    public final android.widget.FrameLayout frameCamera;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCameraSelectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 6 is the slot count: the root plus the five mapped ids, which is one more than the
        // highest slot, 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.buttonRecord = (android.widget.Button) bindings[1];
        this.buttonCamera = (android.widget.Button) bindings[2];
        this.buttonGallery = (android.widget.Button) bindings[3];
        this.frameCamera = (android.widget.FrameLayout) bindings[4];
        this.buttonCompose = (android.widget.Button) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag from the root, slot 0, after bind has checked it; a second bind on
        // the same view then finds a null tag and throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityCameraSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCameraSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCameraSelectionBinding)DataBindingUtil.inflate(inflater, R.layout.activity_camera_selection,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCameraSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCameraSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_camera_selection, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCameraSelectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCameraSelectionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag; any other view, including one
        // whose tag is null, throws rather than having mismatched views cast.
        if (!"layout/activity_camera_selection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCameraSelectionBinding(bindingComponent, view);
    }
}
