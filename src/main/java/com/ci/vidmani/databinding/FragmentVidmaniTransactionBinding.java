/*
 * Wraps the fragment_vidmani_transaction layout, whose only mapped views are a SwipeRefreshLayout
 * and a RecyclerView under a LinearLayout root. The constructor maps them through viewIdIndexes
 * into three slots and stores them in fields. With no variables or expressions, rebinding only
 * clears dirtyFlags. Instances come from inflate or bind, and bind checks the root's tag first.
 */
package com.ci.vidmani.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ci.vidmani.R;

public class FragmentVidmaniTransactionBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();
    @NonNull
    public final RecyclerView recyclerViewTrans;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayoutTrans;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1. It is set to 1 by invalidateAll and cleared by executeBindings;
     * hasPendingBindings reports any nonzero value.
     */
    private long dirtyFlags = -1;

    public FragmentVidmaniTransactionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 and the two IDs from the static block at 1 and 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIdIndexes);
        // The cast requires the layout's root to be a LinearLayout; any other type fails here with
        // ClassCastException.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerViewTrans = (RecyclerView) bindings[2];
        this.swipeRefreshLayoutTrans = (SwipeRefreshLayout) bindings[1];
        // Registers this binding on the root view before invalidateAll schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    static {
        viewIdIndexes.put(R.id.swipeRefreshLayout_trans, 1);
        viewIdIndexes.put(R.id.recyclerView_trans, 2);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                pending = true;
            }
        }
        return pending;
    }

    /**
     * No variables exist in this layout, so every call is ignored and reports true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Resets the flags to 0 under the lock so hasPendingBindings turns false; no view is touched.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentVidmaniTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVidmaniTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentVidmaniTransactionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_vidmani_transaction, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentVidmaniTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, then bind verifies the tag and builds the binding.
     */
    @NonNull
    public static FragmentVidmaniTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_vidmani_transaction, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentVidmaniTransactionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view tagged with this layout's marker string and throws a RuntimeException
     * naming the tag otherwise.
     */
    @NonNull
    public static FragmentVidmaniTransactionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_vidmani_transaction_0".equals(view.getTag())) {
            return new FragmentVidmaniTransactionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
