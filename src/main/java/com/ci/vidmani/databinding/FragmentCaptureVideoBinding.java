/*
 * Holds typed references to the views of the fragment_capture_video layout: a SurfaceView, the
 * flash and camera switch widgets, a duration TextView, a record button and three ImageViews, all
 * under a root LinearLayout. The static inflate and bind methods create an instance. The
 * constructor resolves every view once through mapBindings and the id table below, then marks the
 * binding dirty. The layout binds no variables and observes no fields, so a binding pass only
 * clears the dirty flags and the class acts as a view holder.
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

public class FragmentCaptureVideoBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings receives null here and creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is kept for the
        // root, so R.id.record_button lands at bindings[5] and is read back as recordButton.
        sViewsWithIds.put(R.id.sv_video_preview, 1);
        sViewsWithIds.put(R.id.flash_switch_view, 2);
        sViewsWithIds.put(R.id.front_back_camera_switcher, 3);
        sViewsWithIds.put(R.id.record_duration_text, 4);
        sViewsWithIds.put(R.id.record_button, 5);
        sViewsWithIds.put(R.id.imageView_reload, 6);
        sViewsWithIds.put(R.id.imageView_add_music, 7);
        sViewsWithIds.put(R.id.imageView_preview, 8);
    }
    /**
     * Starts at -1L, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings resets it to zero; invalidateAll sets it to 0x1L.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.view.SurfaceView svVideoPreview;
    @NonNull
    public final com.github.florent37.camerafragment.widgets.FlashSwitchView flashSwitchView;
    @NonNull
    public final com.github.florent37.camerafragment.widgets.CameraSwitchView frontBackCameraSwitcher;
    @NonNull
    public final android.widget.TextView recordDurationText;
    @NonNull
    public final com.github.florent37.camerafragment.widgets.RecordButton recordButton;
    @NonNull
    public final android.widget.ImageView imageViewReload;
    @NonNull
    public final android.widget.ImageView imageViewAddMusic;
    @NonNull
    public final android.widget.ImageView imageViewPreview;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCaptureVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 9 is the root at slot 0 plus the eight ids at slots 1 to 8. A layout view of a
        // different type than the cast below expects would throw ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.svVideoPreview = (android.view.SurfaceView) bindings[1];
        this.flashSwitchView = (com.github.florent37.camerafragment.widgets.FlashSwitchView) bindings[2];
        this.frontBackCameraSwitcher = (com.github.florent37.camerafragment.widgets.CameraSwitchView) bindings[3];
        this.recordDurationText = (android.widget.TextView) bindings[4];
        this.recordButton = (com.github.florent37.camerafragment.widgets.RecordButton) bindings[5];
        this.imageViewReload = (android.widget.ImageView) bindings[6];
        this.imageViewAddMusic = (android.widget.ImageView) bindings[7];
        this.imageViewPreview = (android.widget.ImageView) bindings[8];
        // The root is found by its layout tag rather than by an id, and its tag is cleared once
        // mapping is done.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later lookup from the view returns this
        // same object.
        setRootTag(root);
        // Requests a first binding pass, which clears the dirty flags when it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Only the flag write is locked; requestRebind is called after the lock is released.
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
        // Taking and zeroing the flags under the lock is the whole pass, since there are no
        // expressions to evaluate.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentCaptureVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCaptureVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and returns its binding; the cast expects
        // that binding to be this class.
        return (FragmentCaptureVideoBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_capture_video,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCaptureVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCaptureVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root's XML layout params are not
        // applied, then passes the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_capture_video, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCaptureVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCaptureVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/fragment_capture_video_0". A null or different tag
        // throws, and the message includes the tag that was found.
        if (!"layout/fragment_capture_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCaptureVideoBinding(bindingComponent, view);
    }
}
