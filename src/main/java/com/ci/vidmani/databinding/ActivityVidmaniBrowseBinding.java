/*
 * Binds the activity_vidmani_browse layout to a back ImageView and a WebView, in slots 1 and 2,
 * with the root LinearLayout in slot 0. The inflate overloads either go through DataBindingUtil or
 * inflate detached and call bind. bind checks the root's layout marker tag and then runs the
 * constructor. The constructor maps the views, clears that tag, stores the binding on the root and
 * marks it dirty. mDirtyFlags, guarded by the instance lock, is the only state that changes after
 * construction.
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

public class ActivityVidmaniBrowseBinding extends ViewDataBinding {

    /**
     * This layout includes no other layouts, so the value is null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two view ids to slots 1 and 2 of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageView_back, 1);
        sViewsWithIds.put(R.id.web_view, 2);
    }
    /**
     * The initial -1 keeps every bit set, so the binding reads as pending until executeBindings
     * first runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView imageViewBack;
    @NonNull
    public final android.webkit.WebView webView;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVidmaniBrowseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 3 is the root slot plus two mapped views; a new id in sViewsWithIds needs this
        // raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageViewBack = (android.widget.ImageView) bindings[1];
        this.webView = (android.webkit.WebView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removing the marker tag means bind would reject this root if it were passed in again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a rebind so the new binding starts out pending.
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
    public static ActivityVidmaniBrowseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVidmaniBrowseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (ActivityVidmaniBrowseBinding)DataBindingUtil.inflate(inflater, R.layout.activity_vidmani_browse,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVidmaniBrowseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVidmaniBrowseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_vidmani_browse, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVidmaniBrowseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVidmaniBrowseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must still carry this layout's marker tag; otherwise a RuntimeException shows
        // the tag that was there.
        if (!"layout/activity_vidmani_browse_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVidmaniBrowseBinding(bindingComponent, view);
    }
}
