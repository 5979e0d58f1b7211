/*
 * Gives typed references to the views of the activity_vidmani_login_options layout: two image
 * views and a skip layout under a FrameLayout root. Callers reach it through bind, which checks
 * the root tag first, or through inflate, whose two-argument form inflates and then binds. The
 * constructor fills all fields from one mapBindings pass and marks the binding dirty. Since
 * nothing is bound, later passes only clear the flag that hasPendingBindings reports.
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
import android.widget.ImageView;

import com.ci.vidmani.R;

public class ActivityVidmaniLoginOptionsBinding extends ViewDataBinding {
    
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot table for mapBindings, with slot 0 reserved for the root. Three ids mean the size 4
        // passed in the constructor; for example, R.id.layout_skip goes to slot 3 and becomes
        // layoutSkip.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView_login, 1);
        sViewsWithIds.put(R.id.imageView_signup, 2);
        sViewsWithIds.put(R.id.layout_skip, 3);
    }
    // views
    @NonNull
    public final ImageView imageViewLogin;
    @NonNull
    public final ImageView imageViewSignup;
    @NonNull
    public final android.widget.LinearLayout layoutSkip;
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ActivityVidmaniLoginOptionsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imageViewLogin = (ImageView) bindings[1];
        this.imageViewSignup = (ImageView) bindings[2];
        this.layoutSkip = (android.widget.LinearLayout) bindings[3];
        // The root is cast to FrameLayout, so the layout's top view must be that class or
        // construction throws ClassCastException.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Removing the root's layout tag makes a later bind() on the same view fail the tag check.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer ran as soon as super(...) returned; this call resets it to
        // 0x1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit covers the binding because the layout holds no bound expressions.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Locked like the writers, so a flag set by invalidateAll on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing it and always reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed in one locked step, so an invalidation from another
            // thread is not erased between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityVidmaniLoginOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVidmaniLoginOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityVidmaniLoginOptionsBinding>inflate(inflater, com.ci.vidmani.R.layout.activity_vidmani_login_options, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVidmaniLoginOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVidmaniLoginOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attaching, then binds, which still demands the layout
        // tag on the root.
        return bind(inflater.inflate(com.ci.vidmani.R.layout.activity_vidmani_login_options, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVidmaniLoginOptionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVidmaniLoginOptionsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tagged for another layout, or not tagged at all, throws RuntimeException naming
        // the tag it found (null if none).
        if (!"layout/activity_vidmani_login_options_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVidmaniLoginOptionsBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
