/*
 * Binds the fragment_vidmani_change_password layout to typed final fields: a back icon, three
 * CEditText fields, a CButton and an ad container. mapBindings fills a seven-slot array using the
 * static id table, with the root in slot 0, and the constructor casts each slot to its view type.
 * There are no variables or observed fields, so the dirty flag only tells whether a rebind is
 * pending and executeBindings merely resets it. Instances come from the inflate overloads, or from
 * bind on a root whose tag names this layout.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ci.vidmani.R;
import com.ci.vidmani.customviews.CButton;
import com.ci.vidmani.customviews.CEditText;

public class FragmentVidmaniChangePasswordBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The three edit-text ids take slots 2, 3 and 4 in the order edt_old_password, edt_password,
     * edt_confirm_password. So edtOldPassword is bindings[2], edtPassword is bindings[3] and
     * edtConfirmPassword is bindings[4].
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView_back, 1);
        sViewsWithIds.put(R.id.edt_old_password, 2);
        sViewsWithIds.put(R.id.edt_password, 3);
        sViewsWithIds.put(R.id.edt_confirm_password, 4);
        sViewsWithIds.put(R.id.btn_signup, 5);
        sViewsWithIds.put(R.id.layout_adView, 6);
    }
    // views
    @NonNull
    public final CButton btnSignup;
    @NonNull
    public final CEditText edtConfirmPassword;
    @NonNull
    public final CEditText edtOldPassword;
    @NonNull
    public final CEditText edtPassword;
    @NonNull
    public final ImageView imageViewBack;
    @NonNull
    public final LinearLayout layoutAdView;

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with all bits set so the binding counts as dirty even before invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    public FragmentVidmaniChangePasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields to register.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnSignup = (CButton) bindings[5];
        this.edtConfirmPassword = (CEditText) bindings[4];
        this.edtOldPassword = (CEditText) bindings[2];
        this.edtPassword = (CEditText) bindings[3];
        this.imageViewBack = (ImageView) bindings[1];
        this.layoutAdView = (LinearLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked. setRootTag then stores this binding on the
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling the rebind happens without holding it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending flags under the same lock that invalidateAll uses. Nothing else is
        // bound.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentVidmaniChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands inflation to DataBindingUtil, which creates the binding for this layout id. root
        // may be null when attachToRoot is false.
        return (FragmentVidmaniChangePasswordBinding)DataBindingUtil.<FragmentVidmaniChangePasswordBinding>inflate(inflater, R.layout.fragment_vidmani_change_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVidmaniChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_vidmani_change_password, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentVidmaniChangePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniChangePasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign tag throws a RuntimeException instead of returning a binding whose
        // slot casts would not match.
        if (!"layout/fragment_vidmani_change_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVidmaniChangePasswordBinding(bindingComponent, view);
    }
}
