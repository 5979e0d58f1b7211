/*
 * Binds the activity_select_category layout to typed views. Four ids in a static map give slots 1
 * to 4 (back image, title field, category RecyclerView, upload button), and slot 0 holds the root
 * LinearLayout. The inflate and bind overloads all lead to the constructor, which maps the views,
 * retags the root and marks the binding dirty. mDirtyFlags is the only changing state and is
 * guarded by the instance lock; setVariable and onFieldChange track nothing.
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

public class ActivitySelectCategoryBinding extends ViewDataBinding {

    /**
     * No included layouts, so there is nothing for mapBindings to resolve beyond this file's own
     * views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots; the highest slot, 4, must stay below the count of 5 given to
     * mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageView_back, 1);
        sViewsWithIds.put(R.id.edt_title, 2);
        sViewsWithIds.put(R.id.recyclerView_category, 3);
        sViewsWithIds.put(R.id.btn_upload, 4);
    }
    /**
     * -1 sets all bits so the binding starts out pending; later it only ever holds 0x1 or 0.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView imageViewBack;
    @NonNull
    public final android.widget.EditText edtTitle;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerViewCategory;
    @NonNull
    public final android.widget.Button btnUpload;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySelectCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 5 is one root slot plus the four mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imageViewBack = (android.widget.ImageView) bindings[1];
        this.edtTitle = (android.widget.EditText) bindings[2];
        this.recyclerViewCategory = (android.support.v7.widget.RecyclerView) bindings[3];
        this.btnUpload = (android.widget.Button) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the marker string from the root tag; bind rejects any view whose tag no longer
        // matches, so the same root cannot be bound twice.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules a rebind before the binding is handed back.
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
    public static ActivitySelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySelectCategoryBinding)DataBindingUtil.inflate(inflater, R.layout.activity_select_category,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_select_category, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySelectCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker passes; any other tag, or none, throws a
        // RuntimeException naming the tag seen.
        if (!"layout/activity_select_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectCategoryBinding(bindingComponent, view);
    }
}
