/*
 * Binds the views of the fragment_vidmani_account layout to typed final fields, so callers can
 * reach the header icons, text views, follower rows, wallet row and menu rows without looking them
 * up by id. A static id table tells mapBindings which array slot each view lands in, and the
 * constructor copies those slots into the fields. The layout has no variables or observed fields,
 * so the dirty-flag methods only record whether a rebind is pending, and executeBindings clears
 * that flag without touching any view. Static inflate and bind factories accept either a layout to
 * inflate or a root that is already inflated, and bind rejects a root whose tag does not match
 * this layout.
 */
package com.ci.vidmani.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ci.vidmani.R;
import com.ci.vidmani.customviews.CButton;
import com.ci.vidmani.customviews.CTextView;

public class FragmentVidmaniAccountBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings gets null here and walks only the plain view
     * tree.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is reserved for
     * the root, so the ids use slots 1 to 26, and every slot number must match a cast in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView_settings, 1);
        sViewsWithIds.put(R.id.txt_titiel, 2);
        sViewsWithIds.put(R.id.appBar_wallet, 3);
        sViewsWithIds.put(R.id.imageView_photo, 4);
        sViewsWithIds.put(R.id.imageView_edit, 5);
        sViewsWithIds.put(R.id.textView_name, 6);
        sViewsWithIds.put(R.id.textView_email, 7);
        sViewsWithIds.put(R.id.button_profile, 8);
        sViewsWithIds.put(R.id.layout_my_video, 9);
        sViewsWithIds.put(R.id.ll_followers, 10);
        sViewsWithIds.put(R.id.txt_followers, 11);
        sViewsWithIds.put(R.id.ll_following, 12);
        sViewsWithIds.put(R.id.txt_following, 13);
        sViewsWithIds.put(R.id.layout_wallet, 14);
        sViewsWithIds.put(R.id.textView_coins, 15);
        sViewsWithIds.put(R.id.textView_rupee, 16);
        sViewsWithIds.put(R.id.frame_my_video, 17);
        sViewsWithIds.put(R.id.layout_adView, 18);
        sViewsWithIds.put(R.id.layout_invite, 19);
        sViewsWithIds.put(R.id.layout_how_it_works, 20);
        sViewsWithIds.put(R.id.layout_notification, 21);
        sViewsWithIds.put(R.id.layout_rate_us, 22);
        sViewsWithIds.put(R.id.layout_update, 23);
        sViewsWithIds.put(R.id.layout_terms, 24);
        sViewsWithIds.put(R.id.layout_privacy, 25);
        sViewsWithIds.put(R.id.layout_logout, 26);
    }
    // views
    @NonNull
    public final AppBarLayout appBarWallet;
    @NonNull
    public final CButton buttonProfile;
    @NonNull
    public final FrameLayout frameMyVideo;
    @NonNull
    public final ImageView imageViewEdit;
    @NonNull
    public final ImageView imageViewPhoto;
    @NonNull
    public final ImageView imageViewSettings;
    @NonNull
    public final LinearLayout layoutAdView;
    @NonNull
    public final LinearLayout layoutHowItWorks;
    @NonNull
    public final LinearLayout layoutInvite;
    @NonNull
    public final LinearLayout layoutLogout;
    @NonNull
    public final LinearLayout layoutMyVideo;
    @NonNull
    public final LinearLayout layoutNotification;
    @NonNull
    public final LinearLayout layoutPrivacy;
    @NonNull
    public final LinearLayout layoutRateUs;
    @NonNull
    public final LinearLayout layoutTerms;
    @NonNull
    public final LinearLayout layoutUpdate;
    @NonNull
    public final LinearLayout layoutWallet;
    @NonNull
    public final LinearLayout llFollowers;
    @NonNull
    public final LinearLayout llFollowing;
    @NonNull
    public final CTextView textViewCoins;
    @NonNull
    public final CTextView textViewEmail;
    @NonNull
    public final CTextView textViewName;
    @NonNull
    public final CTextView textViewRupee;
    @NonNull
    public final CTextView txtFollowers;
    @NonNull
    public final CTextView txtFollowing;
    @NonNull
    public final CTextView txtTitiel;

    /**
     * The root LinearLayout sits in slot 0. It is private because callers reach it through
     * getRoot().
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * This is a bit set of pending work. Starting at -1, with all bits set, marks the binding
     * dirty until the constructor's invalidateAll narrows it to the single bit 0x1.
     */
    private long dirtyFlags = -1L;

    /**
     * Expects an already inflated root of this layout. The 0 passed to super means no observable
     * fields are registered.
     */
    public FragmentVidmaniAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size of 27 is the 26 ids from the table plus the root in slot 0. For example,
        // R.id.layout_logout was put at 26, so layoutLogout is read from bindings[26].
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.appBarWallet = (AppBarLayout) bindings[3];
        this.buttonProfile = (CButton) bindings[8];
        this.frameMyVideo = (FrameLayout) bindings[17];
        this.imageViewEdit = (ImageView) bindings[5];
        this.imageViewPhoto = (ImageView) bindings[4];
        this.imageViewSettings = (ImageView) bindings[1];
        this.layoutAdView = (LinearLayout) bindings[18];
        this.layoutHowItWorks = (LinearLayout) bindings[20];
        this.layoutInvite = (LinearLayout) bindings[19];
        this.layoutLogout = (LinearLayout) bindings[26];
        this.layoutMyVideo = (LinearLayout) bindings[9];
        this.layoutNotification = (LinearLayout) bindings[21];
        this.layoutPrivacy = (LinearLayout) bindings[25];
        this.layoutRateUs = (LinearLayout) bindings[22];
        this.layoutTerms = (LinearLayout) bindings[24];
        this.layoutUpdate = (LinearLayout) bindings[23];
        this.layoutWallet = (LinearLayout) bindings[14];
        this.llFollowers = (LinearLayout) bindings[10];
        this.llFollowing = (LinearLayout) bindings[12];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping is done. setRootTag below then attaches this
        // binding to the root so that DataBindingUtil can find it again.
        this.rootLayout.setTag(null);
        this.textViewCoins = (CTextView) bindings[15];
        this.textViewEmail = (CTextView) bindings[7];
        this.textViewName = (CTextView) bindings[6];
        this.textViewRupee = (CTextView) bindings[16];
        this.txtFollowers = (CTextView) bindings[11];
        this.txtFollowing = (CTextView) bindings[13];
        this.txtTitiel = (CTextView) bindings[2];
        setRootTag(root);
        // Marks the binding dirty and schedules its first binding pass, which has nothing to
        // apply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards dirtyFlags against a concurrent executeBindings. requestRebind runs only
        // after the lock is released.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction or the last invalidateAll until executeBindings has
        // cleared the flags.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentVidmaniAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentVidmaniAccountBinding)DataBindingUtil.<FragmentVidmaniAccountBinding>inflate(inflater, R.layout.fragment_vidmani_account, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVidmaniAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is attached nowhere, then passes the root to bind
        // so the same tag check applies.
        return bind(inflater.inflate(R.layout.fragment_vidmani_account, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentVidmaniAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this layout's tag exactly. A null tag also fails because equals(null)
        // is false, and the exception message shows the tag that was found.
        if (!"layout/fragment_vidmani_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVidmaniAccountBinding(bindingComponent, view);
    }
}
