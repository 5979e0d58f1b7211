/*
 * Wraps the fragment_vidmani_wallet layout, exposing its back image, three CTextView fields, a
 * CButton, a SlidingTabLayout, a NonSwipeableViewPager and an ad LinearLayout as public final
 * fields. viewIdIndexes, filled at class load, tells mapBindings which slot each ID goes in, and
 * the constructor casts each slot to its field type. No variables or expressions are bound, so
 * executeBindings only clears dirtyFlags. inflate and bind both end in a tag check or a
 * DataBindingUtil lookup before the constructor runs.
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
import com.ci.vidmani.customviews.CTextView;
import com.ci.vidmani.helper.NonSwipeableViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class FragmentVidmaniWalletBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();
    @NonNull
    public final CButton buttonRedeemNow;
    @NonNull
    public final ImageView imageViewBack;
    @NonNull
    public final LinearLayout layoutAdView;
    @NonNull
    public final SlidingTabLayout tabsWallet;
    @NonNull
    public final CTextView textViewBalance;
    @NonNull
    public final CTextView textViewRupee;
    @NonNull
    public final CTextView txtEarnMore;
    @NonNull
    public final NonSwipeableViewPager viewPagerWallet;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 and moves between 1 after invalidateAll and 0 after executeBindings.
     */
    private long dirtyFlags = -1;

    public FragmentVidmaniWalletBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0 plus eight IDs at 1 through 8, so a new ID means a larger
        // count here.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewIdIndexes);
        // Each cast must match the view type in the layout; a mismatch throws ClassCastException
        // while constructing.
        this.buttonRedeemNow = (CButton) bindings[5];
        this.imageViewBack = (ImageView) bindings[1];
        this.layoutAdView = (LinearLayout) bindings[8];
        // The root is stored at slot 0, and its layout tag is cleared after mapping.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabsWallet = (SlidingTabLayout) bindings[6];
        this.textViewBalance = (CTextView) bindings[3];
        this.textViewRupee = (CTextView) bindings[4];
        this.txtEarnMore = (CTextView) bindings[2];
        this.viewPagerWallet = (NonSwipeableViewPager) bindings[7];
        // The binding is attached to the root first, so invalidateAll can then schedule a rebind
        // of a fully built object.
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Slot numbers must stay unique and below the count passed to mapBindings, or views
        // overwrite each other or fall outside the array.
        viewIdIndexes.put(R.id.imageView_back, 1);
        viewIdIndexes.put(R.id.txt_earn_more, 2);
        viewIdIndexes.put(R.id.textView_balance, 3);
        viewIdIndexes.put(R.id.textView_rupee, 4);
        viewIdIndexes.put(R.id.button_redeem_now, 5);
        viewIdIndexes.put(R.id.tabs_wallet, 6);
        viewIdIndexes.put(R.id.viewPager_wallet, 7);
        viewIdIndexes.put(R.id.layout_adView, 8);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings runs, because the flags start nonzero and are
     * only zeroed there.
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
     * No variables exist, so every call is ignored and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Nothing observable is tracked, so every notice reports false and triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentVidmaniWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout, optionally attaching it to root, and returns the
     * binding cast to this type.
     */
    @NonNull
    public static FragmentVidmaniWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentVidmaniWalletBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_vidmani_wallet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentVidmaniWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and no attach, then routes the view through bind.
     */
    @NonNull
    public static FragmentVidmaniWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_vidmani_wallet, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentVidmaniWalletBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Builds a binding only for a view carrying this layout's marker tag, and throws a
     * RuntimeException with the tag otherwise.
     */
    @NonNull
    public static FragmentVidmaniWalletBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_vidmani_wallet_0".equals(view.getTag())) {
            return new FragmentVidmaniWalletBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
