/*
 * Holds typed references to the views of the fragment_vidmani_home_video layout: a LinearLayout
 * root, a SwipeRefreshLayout and a RecyclerView. Callers can then reach them without findViewById.
 * Every static inflate method ends in bind or DataBindingUtil.inflate, and bind rejects any view
 * whose tag does not name this layout before it runs the constructor. The constructor looks up the
 * views once through mapBindings, marks the binding dirty and schedules a rebind. No variables or
 * observed fields are handled, so each rebind only clears the dirty flag.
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

public class FragmentVidmaniHomeVideoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so the ids start at 1 and the array size passed in the constructor is 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.swipeRefreshLayout_video, 1);
        sViewsWithIds.put(R.id.recyclerView_video, 2);
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x1. Any nonzero
     * value means a rebind is still pending.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerViewVideo;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayoutVideo;

    public FragmentVidmaniHomeVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Index 0 holds the root layout, 1 the SwipeRefreshLayout and 2 the RecyclerView, matching
        // the numbers put into sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checked for; setRootTag then links this binding to the
        // root view.
        this.rootLayout.setTag(null);
        this.recyclerViewVideo = (android.support.v7.widget.RecyclerView) bindings[2];
        this.swipeRefreshLayoutVideo = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A long write is not atomic without a lock, so hasPendingBindings and executeBindings
        // take the same lock to avoid reading a torn value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction, or from any invalidateAll, until executeBindings
            // resets the flags to zero.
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
        // No observable fields are registered, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so an invalidateAll that lands after
            // this step keeps its flag for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentVidmaniHomeVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniHomeVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable android.view.ViewGroup root, boolean attachToRoot,
                                                         @Nullable DataBindingComponent bindingComponent) {
        return (FragmentVidmaniHomeVideoBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_vidmani_home_video,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVidmaniHomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniHomeVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.fragment_vidmani_home_video, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentVidmaniHomeVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniHomeVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout throws here instead of failing later on a cast. For example,
        // a root tagged "layout/fragment_vidmani_invite_0" is refused.
        if (!"layout/fragment_vidmani_home_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVidmaniHomeVideoBinding(bindingComponent, view);
    }
}
