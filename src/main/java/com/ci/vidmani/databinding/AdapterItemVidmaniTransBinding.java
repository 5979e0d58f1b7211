/*
 * Holds direct references to the title, amount and date text views of a transaction list row, plus
 * the root LinearLayout. The constructor runs mapBindings once with the static id table, casts
 * each slot to its field, tags the root with this binding and requests a rebind. Later calls only
 * move the dirty flags between set and cleared. Nothing in the binding writes text, so calling
 * code fills these views itself.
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

public class AdapterItemVidmaniTransBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        // The static table, not the field names, decides where each view lands: text_view_date
        // goes to slot 3 and therefore to textViewDate.
        sViewsWithIds.put(R.id.text_view_title, 1);
        sViewsWithIds.put(R.id.text_view_amount, 2);
        sViewsWithIds.put(R.id.text_view_date, 3);
    }
    /**
     * Nonzero from the start; the constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.TextView textViewTitle;
    @NonNull
    public final android.widget.TextView textViewAmount;
    @NonNull
    public final android.widget.TextView textViewDate;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdapterItemVidmaniTransBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A count of 4 covers the root and three text views. The slots are cast to plain TextView,
        // so any TextView subclass in the layout also fits.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.textViewTitle = (android.widget.TextView) bindings[1];
        this.textViewAmount = (android.widget.TextView) bindings[2];
        this.textViewDate = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can later find it from that view.
        setRootTag(root);
        // The fields are final and all assigned above, so the rebind requested here sees them set.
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
            // Reports success for every id without storing the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty, so the method always reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and the reset happen as one step under the lock, so a concurrent
            // invalidateAll is never lost between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static AdapterItemVidmaniTransBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterItemVidmaniTransBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated row is added to root; with false, root only
        // supplies layout parameters.
        return (AdapterItemVidmaniTransBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_item_vidmani_trans,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterItemVidmaniTransBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterItemVidmaniTransBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.adapter_item_vidmani_trans, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterItemVidmaniTransBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterItemVidmaniTransBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: bind on a row inflated from adapter_item_vidmani_trans passes, while bind on a
        // category row tagged "layout/adapter_item_category_0" throws.
        if (!"layout/adapter_item_vidmani_trans_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterItemVidmaniTransBinding(bindingComponent, view);
    }
}
