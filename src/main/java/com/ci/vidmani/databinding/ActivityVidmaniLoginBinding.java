/*
 * Gives typed references to the seven views of the activity_vidmani_login layout, from the root
 * LinearLayout to the login and signup controls. The bind overloads and the two-argument inflate
 * check the root tag and then construct the binding, which fills every field from one mapBindings
 * pass. The four-argument inflate delegates to DataBindingUtil. No variables or expressions exist,
 * so the dirty-flag methods only track whether a rebind is still outstanding.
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
import android.widget.ImageView;

import com.ci.vidmani.R;

public class ActivityVidmaniLoginBinding extends ViewDataBinding {
    
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot table for mapBindings, with slot 0 left for the root. Six ids therefore make the
        // array size 7 used in the constructor; for example, R.id.btn_signup maps to 6 and fills
        // btnSignup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView_back, 1);
        sViewsWithIds.put(R.id.edt_usrname, 2);
        sViewsWithIds.put(R.id.edt_password, 3);
        sViewsWithIds.put(R.id.btn_login, 4);
        sViewsWithIds.put(R.id.layout_forgot_password, 5);
        sViewsWithIds.put(R.id.btn_signup, 6);
    }
    // views
    @NonNull
    public final com.ci.vidmani.customviews.CButton btnLogin;
    @NonNull
    public final android.widget.LinearLayout btnSignup;
    @NonNull
    public final com.ci.vidmani.customviews.CEditText edtPassword;
    @NonNull
    public final com.ci.vidmani.customviews.CEditText edtUsrname;
    @NonNull
    public final ImageView imageViewBack;
    @NonNull
    public final android.widget.LinearLayout layoutForgotPassword;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityVidmaniLoginBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnLogin = (com.ci.vidmani.customviews.CButton) bindings[4];
        // Each cast must match the view class the layout inflates; if the layout declares another
        // class at R.id.btn_signup, this throws ClassCastException while constructing.
        this.btnSignup = (android.widget.LinearLayout) bindings[6];
        this.edtPassword = (com.ci.vidmani.customviews.CEditText) bindings[3];
        this.edtUsrname = (com.ci.vidmani.customviews.CEditText) bindings[2];
        this.imageViewBack = (ImageView) bindings[1];
        this.layoutForgotPassword = (android.widget.LinearLayout) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag from the root once mapping is done, so binding this same view
        // again fails the check in bind().
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The all-ones initializer of mDirtyFlags has already run at this point, since Java
        // applies field initializers right after super(...). invalidateAll replaces it with 0x1
        // and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With nothing bound in the layout, the single bit 0x1 stands for the whole
                // binding; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the same lock as invalidateAll and executeBindings, so it sees
            // a flag set on another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is matched or kept, yet every call reports success, whatever the id or
        // value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared inside one lock; afterwards hasPendingBindings
            // returns false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityVidmaniLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVidmaniLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityVidmaniLoginBinding>inflate(inflater, com.ci.vidmani.R.layout.activity_vidmani_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVidmaniLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVidmaniLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then passes the view to bind(), which
        // checks the tag.
        return bind(inflater.inflate(com.ci.vidmani.R.layout.activity_vidmani_login, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVidmaniLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVidmaniLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry the tag layout/activity_vidmani_login_0. Any other tag, or none
        // (shown as null in the message), ends in RuntimeException.
        if (!"layout/activity_vidmani_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVidmaniLoginBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
