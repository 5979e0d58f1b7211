/*
 * Exposes the views of the fragment_video_capture layout as final fields: reload and settings
 * ImageViews, camera, flash and photo/video switch widgets, a record button, and duration and size
 * TextViews. Callers obtain an instance from inflate or bind. The constructor fills every field
 * from the array that mapBindings builds using the id-to-slot table, then schedules a pass. No
 * variables or observable fields exist, so executeBindings does no more than zero the dirty flags.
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

public class FragmentVideoCaptureBinding extends ViewDataBinding {

    /**
     * A null value tells mapBindings that the layout has no include tags to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        // Slot numbers here decide which array element each field reads. For example,
        // R.id.photo_video_camera_switcher maps to 4, so bindings[4] becomes
        // photoVideoCameraSwitcher, and the numbers must stay in step with the constructor.
        sViewsWithIds.put(R.id.imageView_reload, 1);
        sViewsWithIds.put(R.id.front_back_camera_switcher, 2);
        sViewsWithIds.put(R.id.flash_switch_view, 3);
        sViewsWithIds.put(R.id.photo_video_camera_switcher, 4);
        sViewsWithIds.put(R.id.record_button, 5);
        sViewsWithIds.put(R.id.record_duration_text, 6);
        sViewsWithIds.put(R.id.record_size_mb_text, 7);
        sViewsWithIds.put(R.id.settings_view, 8);
    }
    /**
     * Begins with all bits set, so the binding is pending from construction until a pass runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView imageViewReload;
    @NonNull
    public final com.github.florent37.camerafragment.widgets.CameraSwitchView frontBackCameraSwitcher;
    @NonNull
    public final com.github.florent37.camerafragment.widgets.FlashSwitchView flashSwitchView;
    @NonNull
    public final com.github.florent37.camerafragment.widgets.MediaActionSwitchView photoVideoCameraSwitcher;
    @NonNull
    public final com.github.florent37.camerafragment.widgets.RecordButton recordButton;
    @NonNull
    public final android.widget.TextView recordDurationText;
    @NonNull
    public final android.widget.TextView recordSizeMbText;
    @NonNull
    public final android.widget.ImageView settingsView;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentVideoCaptureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 9 slots: slot 0 for the root and slots 1 to 8 for the eight ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.imageViewReload = (android.widget.ImageView) bindings[1];
        this.frontBackCameraSwitcher = (com.github.florent37.camerafragment.widgets.CameraSwitchView) bindings[2];
        this.flashSwitchView = (com.github.florent37.camerafragment.widgets.FlashSwitchView) bindings[3];
        // The cast requires the layout's view with this id to be a MediaActionSwitchView; any
        // other type throws ClassCastException.
        this.photoVideoCameraSwitcher = (com.github.florent37.camerafragment.widgets.MediaActionSwitchView) bindings[4];
        this.recordButton = (com.github.florent37.camerafragment.widgets.RecordButton) bindings[5];
        this.recordDurationText = (android.widget.TextView) bindings[6];
        this.recordSizeMbText = (android.widget.TextView) bindings[7];
        this.settingsView = (android.widget.ImageView) bindings[8];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root LinearLayout was matched by its tag, which is cleared here once mapping has
        // finished.
        this.mboundView0.setTag(null);
        // Associates the binding with the root view so that later lookups from the view return
        // this object.
        setRootTag(root);
        // Marks the binding dirty and asks for a pass, so the first frame starts from a bound
        // state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses one bit, because the layout has nothing finer to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Synchronized on the binding, so it sees the writes made in invalidateAll and
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id and keeps no value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change is never reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags is all the pass does, which makes hasPendingBindings false
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentVideoCaptureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoCaptureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil and casts the result to this class; attachToRoot
        // decides whether the root is added to root.
        return (FragmentVideoCaptureBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_video_capture,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVideoCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoCaptureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout params from XML are not resolved, then
        // checks the tag in bind.
        return bind(inflater.inflate(R.layout.fragment_video_capture, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentVideoCaptureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoCaptureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/fragment_video_capture_0" is accepted; otherwise the method
        // throws and reports the actual tag.
        if (!"layout/fragment_video_capture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVideoCaptureBinding(bindingComponent, view);
    }
}
