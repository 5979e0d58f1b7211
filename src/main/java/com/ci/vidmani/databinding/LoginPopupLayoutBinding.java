/*
 * Gives typed access to the login popup layout: a LinearLayout container, a CTextView title and
 * two Buttons, all under a LinearLayout root. The four-argument inflate delegates to
 * DataBindingUtil. The other inflate overloads inflate the layout themselves and then pass the
 * view to bind. bind accepts only a root tagged for this layout, then builds the binding.
 * Construction maps the tree once into an array, copies the slots into final fields and sets the
 * dirty flag. No variables or observed fields exist, so executeBindings does nothing beyond
 * resetting that flag.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.ci.vidmani.R;
import com.ci.vidmani.customviews.CTextView;

public class LoginPopupLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers in the mapBindings array. Slot 0 holds the root, and the largest slot here,
        // 4, is why the constructor asks for five entries.
        sViewsWithIds.put(R.id.ll_view, 1);
        sViewsWithIds.put(R.id.txt_title, 2);
        sViewsWithIds.put(R.id.btn_cancel, 3);
        sViewsWithIds.put(R.id.btn_login, 4);
    }

    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final LinearLayout llView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final CTextView txtTitle;

    /**
     * Begins as -1 (all bits set), is narrowed to 1 by the constructor's invalidateAll, and is
     * cleared to 0 once executeBindings runs.
     */
    private long dirtyFlags = -1;

    public LoginPopupLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot indexes match sViewsWithIds. For example, R.id.btn_login sits in slot 4, so
        // bindings[4] becomes btnLogin, and R.id.txt_title in slot 2 becomes txtTitle.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnCancel = (Button) bindings[3];
        this.btnLogin = (Button) bindings[4];
        this.llView = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's plain tag here means bind called later on the same root throws,
        // because getTag() no longer matches. setRootTag then ties this binding to the root.
        this.rootLayout.setTag(null);
        this.txtTitle = (CTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty under the lock, then asks for a rebind, which ends in
            // executeBindings.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, so the flag reads true from construction until
            // the first executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as accepted while storing nothing, since the popup layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields were registered (the 0 passed to super).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen under one lock, so an invalidateAll racing with this
        // pass cannot be lost halfway through.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static LoginPopupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginPopupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LoginPopupLayoutBinding>inflate(inflater, R.layout.login_popup_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LoginPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginPopupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then passes through bind, so the tag check runs here
        // too.
        return bind(inflater.inflate(R.layout.login_popup_layout, null, false), bindingComponent);
    }
    @NonNull
    public static LoginPopupLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginPopupLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException for a null tag, another layout's tag, or a root that was already
        // bound.
        if (!"layout/login_popup_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginPopupLayoutBinding(bindingComponent, view);
    }
}
