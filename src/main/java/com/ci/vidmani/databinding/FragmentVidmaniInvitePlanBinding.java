/*
 * Binds the fragment_vidmani_invite_plan layout, exposing only a back ImageView and an ad
 * container LinearLayout beside a private LinearLayout root. The inflate methods build the tree
 * and hand it to bind or DataBindingUtil.inflate. bind checks the root's layout tag before
 * constructing, and the constructor resolves three slots through mapBindings. The dirty flag
 * shared by invalidateAll, hasPendingBindings and executeBindings is the only mutable state, and
 * with no variables a rebind just clears it.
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

public class FragmentVidmaniInvitePlanBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id to slot table for mapBindings: the back button is slot 1 and the ad container is slot 2,
     * while slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageView_back, 1);
        sViewsWithIds.put(R.id.layout_adView, 2);
    }
    /**
     * -1 keeps every dirty bit set until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView imageViewBack;
    @NonNull
    public final android.widget.LinearLayout layoutAdView;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentVidmaniInvitePlanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 3 must be one more than the highest slot in sViewsWithIds, or the lookups below
        // read past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageViewBack = (android.widget.ImageView) bindings[1];
        this.layoutAdView = (android.widget.LinearLayout) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after lookup; setRootTag then stores this binding on that
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, since the layout has no bound expressions beyond this
                // single flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writers, so a pending invalidateAll is never missed.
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
        // No field ids exist here, so this always returns false and nothing is rebound on field
        // changes.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies then zeroes the flags atomically with respect to invalidateAll, which also
            // takes this lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentVidmaniInvitePlanBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniInvitePlanBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable android.view.ViewGroup root, boolean attachToRoot,
                                                          @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class for the layout id; the cast assumes that class
        // is this one.
        return (FragmentVidmaniInvitePlanBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_vidmani_invite_plan,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVidmaniInvitePlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniInvitePlanBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable DataBindingComponent bindingComponent) {
        // A detached inflate with a null parent and attach false still runs bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_vidmani_invite_plan, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentVidmaniInvitePlanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniInvitePlanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view from any other layout. The thrown message includes the tag actually
        // found, which may be null.
        if (!"layout/fragment_vidmani_invite_plan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVidmaniInvitePlanBinding(bindingComponent, view);
    }
}
