/*
 * Provides typed fields for the install-task dialog layout: its root LinearLayout, an icon
 * ImageView, two CTextViews and two CButtons. The inflate overloads and bind all converge on the
 * constructor. There, mapBindings fills a six-slot array whose slots are cast one by one into
 * those fields. mDirtyFlags records pending binding work and is read or written only while holding
 * the instance lock.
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

public class VidmaniDialogInstallTaskBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        // Each number is the array slot the constructor reads, so button_action_cancel at 4 and
        // button_action_ok at 5 become the two CButton fields. Swapping the numbers swaps the
        // fields.
        sViewsWithIds.put(R.id.imageView_icon, 1);
        sViewsWithIds.put(R.id.textView_title, 2);
        sViewsWithIds.put(R.id.textView_message, 3);
        sViewsWithIds.put(R.id.button_action_cancel, 4);
        sViewsWithIds.put(R.id.button_action_ok, 5);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView imageViewIcon;
    @NonNull
    public final com.ci.vidmani.customviews.CTextView textViewTitle;
    @NonNull
    public final com.ci.vidmani.customviews.CTextView textViewMessage;
    @NonNull
    public final com.ci.vidmani.customviews.CButton buttonActionCancel;
    @NonNull
    public final com.ci.vidmani.customviews.CButton buttonActionOk;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VidmaniDialogInstallTaskBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 6 is the root in slot 0 plus the five ids. Any id the layout lacks leaves its
        // slot, and its field, null.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imageViewIcon = (android.widget.ImageView) bindings[1];
        this.textViewTitle = (com.ci.vidmani.customviews.CTextView) bindings[2];
        this.textViewMessage = (com.ci.vidmani.customviews.CTextView) bindings[3];
        this.buttonActionCancel = (com.ci.vidmani.customviews.CButton) bindings[4];
        this.buttonActionOk = (com.ci.vidmani.customviews.CButton) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // After mapping, the root's tag string is removed, so bind cannot wrap this same view
        // again.
        this.mboundView0.setTag(null);
        // Stores this binding on the root for library lookups from view to binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 0 alone. Other methods only check whether the value
                // is zero.
                mDirtyFlags = 0x1L;
        }
        // Requested after the lock is released, once the pending flag is already visible.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero value means pending, so this is true from construction until the
                // first executeBindings.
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
            // Reads and zeroes together under the lock, so an invalidateAll from another thread
            // cannot slip between the two steps.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static VidmaniDialogInstallTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VidmaniDialogInstallTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // The library chooses the binding class by layout id, and the cast assumes it matches this
        // one.
        return (VidmaniDialogInstallTaskBinding)DataBindingUtil.inflate(inflater, R.layout.vidmani_dialog_install_task,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VidmaniDialogInstallTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VidmaniDialogInstallTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns an unattached root, which bind then
        // validates.
        return bind(inflater.inflate(R.layout.vidmani_dialog_install_task, null, false), bindingComponent);
    }
    @NonNull
    public static VidmaniDialogInstallTaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VidmaniDialogInstallTaskBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag from any other layout, or a null tag, throws here before a binding is built.
        if (!"layout/vidmani_dialog_install_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VidmaniDialogInstallTaskBinding(bindingComponent, view);
    }
}
