/*
 * Gives typed access to the thumbnail image and category label of a category list item, and holds
 * the root layout privately. Construction always ends with invalidateAll, so a fresh binding
 * reports pending work until its first executeBindings. There are no variables, observed fields or
 * expressions, so the binding amounts to view lookup plus the dirty-flag bookkeeping that the
 * library's rebind cycle expects.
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

public class AdapterItemCategoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        // These slot numbers must match the casts in the constructor: slot 1 becomes
        // imageViewThumb and slot 2 becomes textViewCategory.
        sViewsWithIds.put(R.id.imageView_thumb, 1);
        sViewsWithIds.put(R.id.textView_category, 2);
    }
    /**
     * Starts at -1 rather than 0, so hasPendingBindings is true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView imageViewThumb;
    @NonNull
    public final com.ci.vidmani.customviews.CTextView textViewCategory;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdapterItemCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for 3 slots: the root in slot 0 and the two ids above. The returned views are cast
        // by slot, so a layout in which textView_category is not a CTextView fails here with a
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageViewThumb = (android.widget.ImageView) bindings[1];
        this.textViewCategory = (com.ci.vidmani.customviews.CTextView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so every field is assigned before a rebind is requested.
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
        // With no observed fields there are no cases, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock ends the pending state; with no expressions,
            // no view is touched.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static AdapterItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and returns a binding. The cast fails if
        // that binding is of another class.
        return (AdapterItemCategoryBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_item_category,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attach, then passes the view through bind, so the
        // same tag check applies as for a view supplied by the caller.
        return bind(inflater.inflate(R.layout.adapter_item_category, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterItemCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterItemCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/adapter_item_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterItemCategoryBinding(bindingComponent, view);
    }
}
