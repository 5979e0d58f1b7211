/*
 * Wraps the fragment_vidmani_settings layout, exposing its back image, text views, watch switch
 * and many LinearLayout rows as public final fields. The static block fills viewIdIndexes, and the
 * constructor passes it to mapBindings to collect the views into an array, then copies each slot
 * into its field. The layout has no variables or expressions, so binding only moves dirtyFlags
 * between 1 and 0. Callers get an instance from inflate or bind, and bind rejects a view whose tag
 * does not match this layout.
 */
package com.ci.vidmani.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ci.vidmani.R;
import com.ci.vidmani.customviews.CTextView;

public class FragmentVidmaniSettingsBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps each view resource ID to its slot in the bindings array; the static block fills it when
     * the class loads, before any constructor reads it.
     */
    @Nullable
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();
    /**
     * Every public view field is final and is assigned once, in the constructor, from the array
     * slot its ID maps to.
     */
    @NonNull
    public final ImageView imageViewBack;
    @NonNull
    public final LinearLayout layoutAdView;
    @NonNull
    public final LinearLayout layoutChangePassword;
    @NonNull
    public final LinearLayout layoutEarnMore;
    @NonNull
    public final LinearLayout layoutHowItWorks;
    @NonNull
    public final LinearLayout layoutLogin;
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
    public final LinearLayout layoutTnc;
    @NonNull
    public final LinearLayout layoutUpdate;
    @NonNull
    public final LinearLayout layoutVideoCount;
    @NonNull
    public final SwitchCompat switchWatch;
    @NonNull
    public final CTextView textViewVideoCount;
    @NonNull
    public final CTextView txtTitiel;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, with all bits set. invalidateAll sets it to 1 and executeBindings clears it to
     * 0; any nonzero value means a rebind is pending.
     */
    private long dirtyFlags = -1;

    public FragmentVidmaniSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array needs one slot per mapped view: the root at 0 plus the 17 IDs at 1 through 17
        // gives 18, so a new ID in the static block must also raise this count.
        Object[] bindings = mapBindings(bindingComponent, root, 18, includedLayouts, viewIdIndexes);
        this.imageViewBack = (ImageView) bindings[1];
        this.layoutAdView = (LinearLayout) bindings[17];
        this.layoutChangePassword = (LinearLayout) bindings[8];
        this.layoutEarnMore = (LinearLayout) bindings[4];
        this.layoutHowItWorks = (LinearLayout) bindings[3];
        this.layoutLogin = (LinearLayout) bindings[9];
        this.layoutLogout = (LinearLayout) bindings[16];
        this.layoutNotification = (LinearLayout) bindings[10];
        this.layoutPrivacy = (LinearLayout) bindings[15];
        this.layoutRateUs = (LinearLayout) bindings[12];
        this.layoutTerms = (LinearLayout) bindings[14];
        this.layoutTnc = (LinearLayout) bindings[11];
        this.layoutUpdate = (LinearLayout) bindings[13];
        this.layoutVideoCount = (LinearLayout) bindings[6];
        // The root takes slot 0 because it is the view passed in, not one found by ID; its layout
        // tag is cleared once mapBindings has used it.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchWatch = (SwitchCompat) bindings[5];
        this.textViewVideoCount = (CTextView) bindings[7];
        this.txtTitiel = (CTextView) bindings[2];
        // Attaches this binding to the root view, then invalidateAll marks it dirty and asks for a
        // rebind.
        setRootTag(root);
        invalidateAll();
    }

    static {
        viewIdIndexes.put(R.id.imageView_back, 1);
        viewIdIndexes.put(R.id.txt_titiel, 2);
        viewIdIndexes.put(R.id.layout_how_it_works, 3);
        viewIdIndexes.put(R.id.layout_earn_more, 4);
        viewIdIndexes.put(R.id.switch_watch, 5);
        viewIdIndexes.put(R.id.layout_video_count, 6);
        viewIdIndexes.put(R.id.textView_video_count, 7);
        viewIdIndexes.put(R.id.layout_change_password, 8);
        viewIdIndexes.put(R.id.layout_login, 9);
        viewIdIndexes.put(R.id.layout_notification, 10);
        viewIdIndexes.put(R.id.layout_tnc, 11);
        viewIdIndexes.put(R.id.layout_rate_us, 12);
        viewIdIndexes.put(R.id.layout_update, 13);
        viewIdIndexes.put(R.id.layout_terms, 14);
        viewIdIndexes.put(R.id.layout_privacy, 15);
        viewIdIndexes.put(R.id.layout_logout, 16);
        viewIdIndexes.put(R.id.layout_adView, 17);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reads dirtyFlags under the same lock as the writers, so it is true right after construction
     * and false once executeBindings has set the flags to 0.
     */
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
     * The layout declares no variables, so the value is dropped and true is returned for any id.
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
     * Only clears the dirty flags under the lock; no view values are set because the layout has no
     * binding expressions.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentVidmaniSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout into root, attaching it if asked, and returns the
     * binding it made, cast to this type.
     */
    @NonNull
    public static FragmentVidmaniSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentVidmaniSettingsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_vidmani_settings, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentVidmaniSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attach, then passes the view through bind so the tag check
     * still runs.
     */
    @NonNull
    public static FragmentVidmaniSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_vidmani_settings, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentVidmaniSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws when the view's tag is not this layout's marker string; a view with no tag gives a
     * message ending in null, since equals on null is false.
     */
    @NonNull
    public static FragmentVidmaniSettingsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_vidmani_settings_0".equals(view.getTag())) {
            return new FragmentVidmaniSettingsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
