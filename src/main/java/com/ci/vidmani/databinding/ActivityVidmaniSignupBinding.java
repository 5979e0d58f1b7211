/*
 * Gives typed access to the views of the signup layout. The static id table tells the data binding
 * library which array slot each view goes into, and the constructor copies each slot into a final
 * field. The static bind and inflate methods are the ways to get an instance, and bind accepts
 * only a view that carries this layout's marker tag. No variables or expressions are bound here,
 * so the dirty flag only records whether a rebind is pending, and executeBindings just clears it.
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
import com.ci.vidmani.customviews.CTextView;
import com.ci.vidmani.helper.NonSwipeableViewPager;

public class ActivityVidmaniSignupBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    
    static {
        // Slot 0 is kept for the root layout, so the ten ids take slots 1 to 10. Each number must
        // match the index the constructor reads back: for example, edt_email is put at 5 and read
        // as os[5].
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.iv_back, 1);
        viewIdToIndex.put(R.id.txt_titiel, 2);
        viewIdToIndex.put(R.id.viewPager_signup, 3);
        viewIdToIndex.put(R.id.edt_usrname, 4);
        viewIdToIndex.put(R.id.edt_email, 5);
        viewIdToIndex.put(R.id.txt_phone, 6);
        viewIdToIndex.put(R.id.edt_password, 7);
        viewIdToIndex.put(R.id.edt_confirm_password, 8);
        viewIdToIndex.put(R.id.edt_referral, 9);
        viewIdToIndex.put(R.id.btn_signup, 10);
    }
    
    /**
     * Starts with every bit set, so hasPendingBindings reports true from the start. The
     * constructor's invalidateAll call then narrows the flag to 1.
     */
    private long dirtyFlags = -1L;
    @NonNull
    public final CButton btnSignup;
    @NonNull
    public final CEditText edtConfirmPassword;
    @NonNull
    public final CEditText edtEmail;
    @NonNull
    public final CEditText edtPassword;
    @NonNull
    public final CEditText edtReferral;
    @NonNull
    public final CEditText edtUsrname;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final CEditText txtPhone;
    @NonNull
    public final CTextView txtTitiel;
    @NonNull
    public final NonSwipeableViewPager viewPagerSignup;
    
    public ActivityVidmaniSignupBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // The size 11 is the root plus the ten mapped ids. mapBindings walks the view tree and
        // drops each view it finds into the slot that the table gives its id.
        final Object[] os = ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdToIndex);
        // Each cast assumes the layout declares that view with this exact class. A different
        // widget type in that slot throws ClassCastException during construction.
        this.btnSignup = (CButton)os[10];
        this.edtConfirmPassword = (CEditText)os[8];
        this.edtEmail = (CEditText)os[5];
        this.edtPassword = (CEditText)os[7];
        this.edtReferral = (CEditText)os[9];
        this.edtUsrname = (CEditText)os[4];
        this.ivBack = (ImageView)os[1];
        (this.rootLayout = (LinearLayout)os[0]).setTag((Object)null);
        this.txtPhone = (CEditText)os[6];
        this.txtTitiel = (CTextView)os[2];
        this.viewPagerSignup = (NonSwipeableViewPager)os[3];
        // Registers this binding on the root view, then marks everything dirty and asks for a
        // rebind.
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @NonNull
    public static ActivityVidmaniSignupBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityVidmaniSignupBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // The constant is on the left, so a view with no tag fails the test instead of throwing on
        // null. That view then reaches the exception, whose message prints the tag actually found.
        if ("layout/activity_vidmani_signup_0".equals(view.getTag())) {
            return new ActivityVidmaniSignupBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @NonNull
    public static ActivityVidmaniSignupBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityVidmaniSignupBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflating with no parent and no attach means the root receives no layout params from a
        // container.
        return bind(layoutInflater.inflate(R.layout.activity_vidmani_signup, null, false), dataBindingComponent);
    }
    
    @NonNull
    public static ActivityVidmaniSignupBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityVidmaniSignupBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil inflates into the given parent, attaching only when the flag is true. It
        // builds the binding through its own lookup rather than through this class's bind.
        return DataBindingUtil.<ActivityVidmaniSignupBinding>inflate(layoutInflater, R.layout.activity_vidmani_signup, viewGroup, b, dataBindingComponent);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // Clearing the flag is the whole rebind, because no expressions are bound.
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets one dirty bit before requestRebind, so that the scheduled executeBindings finds
            // work pending and clears it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Reports every variable id as accepted, although nothing is stored.
        return true;
    }
}
