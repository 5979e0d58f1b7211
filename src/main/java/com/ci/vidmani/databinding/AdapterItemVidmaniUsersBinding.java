/*
 * Exposes the name and number labels, an active indicator view and two image views of a user list
 * row as public fields. Every entry point ends in the constructor, either directly or through
 * DataBindingUtil, and the constructor runs mapBindings before reading any slot. After
 * construction, the binding only tracks whether a rebind is pending; this class pushes no data
 * into the views.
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

public class AdapterItemVidmaniUsersBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        // Five ids fill slots 1 to 5, and this order must match the casts in the constructor. For
        // example, view_active maps to slot 3 and is read as a plain View.
        sViewsWithIds.put(R.id.textView_name, 1);
        sViewsWithIds.put(R.id.textView_number, 2);
        sViewsWithIds.put(R.id.view_active, 3);
        sViewsWithIds.put(R.id.imageView_save, 4);
        sViewsWithIds.put(R.id.imageView_whatsapp, 5);
    }
    /**
     * Read and written only under the instance lock.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final com.ci.vidmani.customviews.CTextView textViewName;
    @NonNull
    public final com.ci.vidmani.customviews.CTextView textViewNumber;
    /**
     * Typed only as View, so only View methods such as visibility or background are available
     * without a cast.
     */
    @NonNull
    public final android.view.View viewActive;
    @NonNull
    public final android.widget.ImageView imageViewSave;
    @NonNull
    public final android.widget.ImageView imageViewWhatsapp;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdapterItemVidmaniUsersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.textViewName = (com.ci.vidmani.customviews.CTextView) bindings[1];
        this.textViewNumber = (com.ci.vidmani.customviews.CTextView) bindings[2];
        // Casting to View accepts any widget type in the layout for view_active.
        this.viewActive = (android.view.View) bindings[3];
        this.imageViewSave = (android.widget.ImageView) bindings[4];
        this.imageViewWhatsapp = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping has used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 with a rebind scheduled, so a fresh binding reports pending
        // work.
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
                // Both -1 and 1 count as pending; only 0 does not.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always true, ignoring both arguments.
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
            // Resetting to 0 here is what ends the pending state that invalidateAll set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static AdapterItemVidmaniUsersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterItemVidmaniUsersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // Returns the binding that DataBindingUtil creates; a null bindingComponent is passed
        // through unchanged.
        return (AdapterItemVidmaniUsersBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_item_vidmani_users,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterItemVidmaniUsersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterItemVidmaniUsersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Takes the no-parent path, so bind's tag check then applies to the freshly inflated view.
        return bind(inflater.inflate(R.layout.adapter_item_vidmani_users, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterItemVidmaniUsersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterItemVidmaniUsersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view tagged "layout/adapter_item_vidmani_users_0" passes. Anything else, including
        // null, throws a RuntimeException that names the tag.
        if (!"layout/adapter_item_vidmani_users_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterItemVidmaniUsersBinding(bindingComponent, view);
    }
}
