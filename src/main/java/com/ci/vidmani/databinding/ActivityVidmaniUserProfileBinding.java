/*
 * Collects typed references to the many views of the user profile layout. These include the
 * header, follow controls, the app bar, profile name, email and photo, follower counts, a video
 * frame, an ad container and the rows for invite, help, notifications, rating, updates, terms,
 * privacy and logout. The static id table assigns each view an array slot, and the constructor
 * moves each slot into its final field. Instances come from the bind and inflate overloads, with
 * bind requiring the layout marker tag on the root. Nothing is data-bound, so the dirty flag only
 * records whether a rebind is pending.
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

public class ActivityVidmaniUserProfileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    
    static {
        // Slot 0 is kept for the root layout, so the 23 ids fill slots 1 to 23. The constructor
        // must read each field from the same number: for example, ll_block_user goes in at 11 and
        // comes back as os[11].
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.imageView_back, 1);
        viewIdToIndex.put(R.id.txt_titiel, 2);
        viewIdToIndex.put(R.id.ll_follow, 3);
        viewIdToIndex.put(R.id.txt_follow, 4);
        viewIdToIndex.put(R.id.appBar_wallet, 5);
        viewIdToIndex.put(R.id.imageView_edit, 6);
        viewIdToIndex.put(R.id.textView_name, 7);
        viewIdToIndex.put(R.id.textView_email, 8);
        viewIdToIndex.put(R.id.button_profile, 9);
        viewIdToIndex.put(R.id.imageView_photo, 10);
        viewIdToIndex.put(R.id.ll_block_user, 11);
        viewIdToIndex.put(R.id.txt_followers, 12);
        viewIdToIndex.put(R.id.txt_following, 13);
        viewIdToIndex.put(R.id.frame_my_video, 14);
        viewIdToIndex.put(R.id.layout_adView, 15);
        viewIdToIndex.put(R.id.layout_invite, 16);
        viewIdToIndex.put(R.id.layout_how_it_works, 17);
        viewIdToIndex.put(R.id.layout_notification, 18);
        viewIdToIndex.put(R.id.layout_rate_us, 19);
        viewIdToIndex.put(R.id.layout_update, 20);
        viewIdToIndex.put(R.id.layout_terms, 21);
        viewIdToIndex.put(R.id.layout_privacy, 22);
        viewIdToIndex.put(R.id.layout_logout, 23);
    }
    
    /**
     * Every bit is set at first, so hasPendingBindings is true until executeBindings runs. The
     * constructor's invalidateAll changes the value to 1.
     */
    private long dirtyFlags = -1L;
    @NonNull
    public final AppBarLayout appBarWallet;
    @NonNull
    public final CButton buttonProfile;
    @NonNull
    public final FrameLayout frameMyVideo;
    @NonNull
    public final ImageView imageViewBack;
    @NonNull
    public final ImageView imageViewEdit;
    @NonNull
    public final ImageView imageViewPhoto;
    @NonNull
    public final LinearLayout layoutAdView;
    @NonNull
    public final LinearLayout layoutHowItWorks;
    @NonNull
    public final LinearLayout layoutInvite;
    @NonNull
    public final LinearLayout layoutLogout;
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
    public final LinearLayout llBlockUser;
    @NonNull
    public final LinearLayout llFollow;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final CTextView textViewEmail;
    @NonNull
    public final CTextView textViewName;
    @NonNull
    public final CTextView txtFollow;
    @NonNull
    public final CTextView txtFollowers;
    @NonNull
    public final CTextView txtFollowing;
    @NonNull
    public final CTextView txtTitiel;
    
    public ActivityVidmaniUserProfileBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // The size 24 is the root plus the 23 mapped ids. mapBindings fills each slot with the
        // view whose id the table maps to it.
        final Object[] os = ViewDataBinding.mapBindings(bindingComponent, root, 24, includedLayouts, viewIdToIndex);
        // Fields are assigned in field order rather than slot order, so each index must be checked
        // against the table. Each cast also assumes that view's class in the layout, and a
        // mismatch throws ClassCastException.
        this.appBarWallet = (AppBarLayout)os[5];
        this.buttonProfile = (CButton)os[9];
        this.frameMyVideo = (FrameLayout)os[14];
        this.imageViewBack = (ImageView)os[1];
        this.imageViewEdit = (ImageView)os[6];
        this.imageViewPhoto = (ImageView)os[10];
        this.layoutAdView = (LinearLayout)os[15];
        this.layoutHowItWorks = (LinearLayout)os[17];
        this.layoutInvite = (LinearLayout)os[16];
        this.layoutLogout = (LinearLayout)os[23];
        this.layoutNotification = (LinearLayout)os[18];
        this.layoutPrivacy = (LinearLayout)os[22];
        this.layoutRateUs = (LinearLayout)os[19];
        this.layoutTerms = (LinearLayout)os[21];
        this.layoutUpdate = (LinearLayout)os[20];
        this.llBlockUser = (LinearLayout)os[11];
        this.llFollow = (LinearLayout)os[3];
        (this.rootLayout = (LinearLayout)os[0]).setTag((Object)null);
        this.textViewEmail = (CTextView)os[8];
        this.textViewName = (CTextView)os[7];
        this.txtFollow = (CTextView)os[4];
        this.txtFollowers = (CTextView)os[12];
        this.txtFollowing = (CTextView)os[13];
        this.txtTitiel = (CTextView)os[2];
        // Registers the binding on the root view, then marks everything dirty and asks for a
        // rebind.
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @NonNull
    public static ActivityVidmaniUserProfileBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityVidmaniUserProfileBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // With the constant on the left, a null tag fails the test instead of throwing, and the
        // exception message shows the tag that was found.
        if ("layout/activity_vidmani_user_profile_0".equals(view.getTag())) {
            return new ActivityVidmaniUserProfileBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @NonNull
    public static ActivityVidmaniUserProfileBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityVidmaniUserProfileBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // The root is inflated with no parent, so it gets no layout params from a container.
        return bind(layoutInflater.inflate(R.layout.activity_vidmani_user_profile, null, false), dataBindingComponent);
    }
    
    @NonNull
    public static ActivityVidmaniUserProfileBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityVidmaniUserProfileBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil performs both the inflation into the parent and the binding creation,
        // attaching only when the flag is true.
        return DataBindingUtil.<ActivityVidmaniUserProfileBinding>inflate(layoutInflater, R.layout.activity_vidmani_user_profile, viewGroup, b, dataBindingComponent);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // The rebind consists only of resetting the flags, because no expressions exist here.
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work from construction until the first executeBindings call.
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single dirty bit is set because there is only one state to track.
            this.dirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings, which then clears the bit.
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // With no observable fields bound, a field change is never reported as needing a rebind.
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Returns true for any variable id, although no variable is kept.
        return true;
    }
}
