/*
 * Exposes the spin screen layout's root LinearLayout and its six id-bearing views as fields that
 * are fixed once in the constructor. The static inflate overloads and bind all lead to that
 * constructor. The overloads without a component argument supply DataBindingUtil's default
 * component. mapBindings fills a seven-slot array, and each slot is cast to its field's type.
 * mDirtyFlags records whether a rebind is due and is only touched under the instance lock.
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

public class SpinFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        // The numbers are slot positions in the array the constructor reads. For example,
        // spinn_wheel at 3 becomes spinnWheel and spin_arrow at 4 becomes spinArrow, both plain
        // ImageViews.
        sViewsWithIds.put(R.id.imageView_back, 1);
        sViewsWithIds.put(R.id.txt_spin, 2);
        sViewsWithIds.put(R.id.spinn_wheel, 3);
        sViewsWithIds.put(R.id.spin_arrow, 4);
        sViewsWithIds.put(R.id.txt_earn_spin, 5);
        sViewsWithIds.put(R.id.native_frame, 6);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView imageViewBack;
    @NonNull
    public final com.ci.vidmani.customviews.CTextView txtSpin;
    @NonNull
    public final android.widget.ImageView spinnWheel;
    @NonNull
    public final android.widget.ImageView spinArrow;
    @NonNull
    public final com.ci.vidmani.customviews.CTextView txtEarnSpin;
    @NonNull
    public final android.widget.FrameLayout nativeFrame;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SpinFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots means root at 0 plus ids 1 to 6. A view id missing from the tree leaves its
        // slot null, so the layout has to supply all six.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imageViewBack = (android.widget.ImageView) bindings[1];
        this.txtSpin = (com.ci.vidmani.customviews.CTextView) bindings[2];
        this.spinnWheel = (android.widget.ImageView) bindings[3];
        this.spinArrow = (android.widget.ImageView) bindings[4];
        this.txtEarnSpin = (com.ci.vidmani.customviews.CTextView) bindings[5];
        this.nativeFrame = (android.widget.FrameLayout) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Dropping the root's tag string here means a later bind call on this same root throws
        // instead of building a second binding.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so library lookups going from a view back to its
        // binding can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so earlier bits such as the initial -1L are replaced
                // by bit 0. Other methods only compare the value with zero.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the flag is already visible to hasPendingBindings
        // and executeBindings when the rebind is scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending.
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
    public static SpinFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpinFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // The cast depends on DataBindingUtil returning the binding class tied to
        // R.layout.spin_fragment.
        return (SpinFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.spin_fragment,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SpinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpinFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent, so the inflated root gets no layout parameters from a container
        // before bind checks its tag.
        return bind(inflater.inflate(R.layout.spin_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static SpinFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpinFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout carries a different tag, such as "layout/spin_get_dialog_0",
        // and is rejected here before any cast could fail.
        if (!"layout/spin_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SpinFragmentBinding(bindingComponent, view);
    }
}
