/*
 * Gives typed references to the twenty-five views of the activity_vidmani_main layout. These
 * include a header with a title, an upload progress area, a NonSwipeableViewPager, five tab
 * groups, an upload image, a login image and a content frame. The bind overloads and the
 * two-argument inflate check the root tag and then construct the binding; the four-argument
 * inflate goes through DataBindingUtil. The constructor fills every field from one mapBindings
 * pass and marks the binding dirty. No variables or expressions exist, so executeBindings only
 * clears the flag that hasPendingBindings reads.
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
import android.widget.ProgressBar;

import com.ci.vidmani.R;

public class ActivityVidmaniMainBinding extends ViewDataBinding {
    
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot, leaving slot 0 for the root. Ids are numbered in the
        // order they are put here, so the last one, R.id.frame_main, gets 24, which is why
        // mapBindings is asked for 25 slots. Each tab uses three consecutive slots, for example
        // ll_home 7, iv_home 8 and view_home 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_header, 1);
        sViewsWithIds.put(R.id.txt_titiel, 2);
        sViewsWithIds.put(R.id.layout_upload_progress, 3);
        sViewsWithIds.put(R.id.progressBar_upload, 4);
        sViewsWithIds.put(R.id.viewPager_signup, 5);
        sViewsWithIds.put(R.id.layout_tabs, 6);
        sViewsWithIds.put(R.id.ll_home, 7);
        sViewsWithIds.put(R.id.iv_home, 8);
        sViewsWithIds.put(R.id.view_home, 9);
        sViewsWithIds.put(R.id.ll_offer, 10);
        sViewsWithIds.put(R.id.iv_offer, 11);
        sViewsWithIds.put(R.id.view_offer, 12);
        sViewsWithIds.put(R.id.ll_win, 13);
        sViewsWithIds.put(R.id.iv_win, 14);
        sViewsWithIds.put(R.id.view_win, 15);
        sViewsWithIds.put(R.id.ll_level, 16);
        sViewsWithIds.put(R.id.iv_level, 17);
        sViewsWithIds.put(R.id.view_level, 18);
        sViewsWithIds.put(R.id.ll_profile, 19);
        sViewsWithIds.put(R.id.iv_profile, 20);
        sViewsWithIds.put(R.id.view_profile, 21);
        sViewsWithIds.put(R.id.iv_upload, 22);
        sViewsWithIds.put(R.id.image_login, 23);
        sViewsWithIds.put(R.id.frame_main, 24);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout container;
    @NonNull
    public final android.widget.FrameLayout frameMain;
    @NonNull
    public final ImageView imageLogin;
    @NonNull
    public final ImageView ivHome;
    @NonNull
    public final ImageView ivLevel;
    @NonNull
    public final ImageView ivOffer;
    @NonNull
    public final ImageView ivProfile;
    @NonNull
    public final ImageView ivUpload;
    @NonNull
    public final ImageView ivWin;
    @NonNull
    public final android.widget.LinearLayout layoutTabs;
    @NonNull
    public final android.widget.LinearLayout layoutUploadProgress;
    @NonNull
    public final android.widget.RelativeLayout llHeader;
    @NonNull
    public final android.widget.LinearLayout llHome;
    @NonNull
    public final android.widget.LinearLayout llLevel;
    @NonNull
    public final android.widget.LinearLayout llOffer;
    @NonNull
    public final android.widget.LinearLayout llProfile;
    @NonNull
    public final android.widget.LinearLayout llWin;
    @NonNull
    public final ProgressBar progressBarUpload;
    @NonNull
    public final com.ci.vidmani.customviews.CTextView txtTitiel;
    @NonNull
    public final com.ci.vidmani.customviews.CTextView viewHome;
    @NonNull
    public final com.ci.vidmani.customviews.CTextView viewLevel;
    @NonNull
    public final com.ci.vidmani.customviews.CTextView viewOffer;
    @NonNull
    public final com.ci.vidmani.helper.NonSwipeableViewPager viewPagerSignup;
    @NonNull
    public final com.ci.vidmani.customviews.CTextView viewProfile;
    @NonNull
    public final com.ci.vidmani.customviews.CTextView viewWin;

    public ActivityVidmaniMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 25 must stay one more than the highest slot in sViewsWithIds. A smaller number would
        // cut the array short, so reading bindings[24] would go past its end.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.container = (android.widget.RelativeLayout) bindings[0];
        // The root here is the field container at slot 0. Its layout tag is cleared after mapping,
        // so binding the same view again fails the check in bind().
        this.container.setTag(null);
        this.frameMain = (android.widget.FrameLayout) bindings[24];
        this.imageLogin = (ImageView) bindings[23];
        // Every cast must match the class the layout inflates at that id; for example,
        // viewPagerSignup at slot 5 must really be a NonSwipeableViewPager, or construction throws
        // ClassCastException.
        this.ivHome = (ImageView) bindings[8];
        this.ivLevel = (ImageView) bindings[17];
        this.ivOffer = (ImageView) bindings[11];
        this.ivProfile = (ImageView) bindings[20];
        this.ivUpload = (ImageView) bindings[22];
        this.ivWin = (ImageView) bindings[14];
        this.layoutTabs = (android.widget.LinearLayout) bindings[6];
        this.layoutUploadProgress = (android.widget.LinearLayout) bindings[3];
        this.llHeader = (android.widget.RelativeLayout) bindings[1];
        this.llHome = (android.widget.LinearLayout) bindings[7];
        this.llLevel = (android.widget.LinearLayout) bindings[16];
        this.llOffer = (android.widget.LinearLayout) bindings[10];
        this.llProfile = (android.widget.LinearLayout) bindings[19];
        this.llWin = (android.widget.LinearLayout) bindings[13];
        this.progressBarUpload = (ProgressBar) bindings[4];
        this.txtTitiel = (com.ci.vidmani.customviews.CTextView) bindings[2];
        this.viewHome = (com.ci.vidmani.customviews.CTextView) bindings[9];
        this.viewLevel = (com.ci.vidmani.customviews.CTextView) bindings[18];
        this.viewOffer = (com.ci.vidmani.customviews.CTextView) bindings[12];
        this.viewPagerSignup = (com.ci.vidmani.helper.NonSwipeableViewPager) bindings[5];
        this.viewProfile = (com.ci.vidmani.customviews.CTextView) bindings[21];
        this.viewWin = (com.ci.vidmani.customviews.CTextView) bindings[15];
        setRootTag(root);
        // Java ran the mDirtyFlags initializer right after super(...) returned, so this narrows
        // the flags to 0x1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit represents the whole binding because none of the 25 views has a bound
                // expression.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the lock shared with invalidateAll and executeBindings, so it reports a
            // flag set on another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is recognised or stored, yet every call returns true, whatever the id or
        // value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step leaves nothing pending afterwards
            // and does not erase a concurrent invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityVidmaniMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVidmaniMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Delegates inflation and binding to DataBindingUtil with the activity_vidmani_main layout
        // id, honouring the given parent and attachToRoot.
        return DataBindingUtil.<ActivityVidmaniMainBinding>inflate(inflater, com.ci.vidmani.R.layout.activity_vidmani_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVidmaniMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVidmaniMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind(), so the tag
        // check still applies.
        return bind(inflater.inflate(com.ci.vidmani.R.layout.activity_vidmani_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVidmaniMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVidmaniMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must be tagged layout/activity_vidmani_main_0. A view from another layout, or
        // one with no tag (the message then shows null), raises RuntimeException before any cast
        // is attempted.
        if (!"layout/activity_vidmani_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVidmaniMainBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
