/*
 * Binds the activity_winza_info layout to seven typed views, in slots 1 to 7: title, message and
 * balance CTextViews, a buttons LinearLayout, cancel and OK CButtons, and an ad LinearLayout. Slot
 * 0 holds the root LinearLayout. The inflate overloads and bind all end in the constructor, which
 * fills these fields from mapBindings, clears the root's marker tag and marks the binding dirty.
 * mDirtyFlags is the only state shared between methods, and each access takes the instance lock.
 * No variables or observable fields are tracked, so executeBindings only resets the flags.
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

public class ActivityWinzaInfoBinding extends ViewDataBinding {

    /**
     * Null: the layout includes no others.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps seven view ids to slots 1 to 7; each slot matches a cast in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textView_title, 1);
        sViewsWithIds.put(R.id.textView_message, 2);
        sViewsWithIds.put(R.id.tickerView_balance, 3);
        sViewsWithIds.put(R.id.layout_buttons, 4);
        sViewsWithIds.put(R.id.button_action_cancel, 5);
        sViewsWithIds.put(R.id.button_action_ok, 6);
        sViewsWithIds.put(R.id.layout_adView, 7);
    }
    /**
     * Every bit starts set, so hasPendingBindings is true before any invalidation.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final com.ci.vidmani.customviews.CTextView textViewTitle;
    @NonNull
    public final com.ci.vidmani.customviews.CTextView textViewMessage;
    @NonNull
    public final com.ci.vidmani.customviews.CTextView tickerViewBalance;
    @NonNull
    public final android.widget.LinearLayout layoutButtons;
    @NonNull
    public final com.ci.vidmani.customviews.CButton buttonActionCancel;
    @NonNull
    public final com.ci.vidmani.customviews.CButton buttonActionOk;
    @NonNull
    public final android.widget.LinearLayout layoutAdView;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWinzaInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 8 is the root at slot 0 plus the seven mapped views; the map and this count
        // must change together.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // The casts depend on the layout using these exact view classes at each id; a different
        // class there throws a ClassCastException here.
        this.textViewTitle = (com.ci.vidmani.customviews.CTextView) bindings[1];
        this.textViewMessage = (com.ci.vidmani.customviews.CTextView) bindings[2];
        this.tickerViewBalance = (com.ci.vidmani.customviews.CTextView) bindings[3];
        this.layoutButtons = (android.widget.LinearLayout) bindings[4];
        this.buttonActionCancel = (com.ci.vidmani.customviews.CButton) bindings[5];
        this.buttonActionOk = (com.ci.vidmani.customviews.CButton) bindings[6];
        this.layoutAdView = (android.widget.LinearLayout) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's marker tag, after which bind would reject this same view.
        this.mboundView0.setTag(null);
        // Saves this binding on the root view for later lookup.
        setRootTag(root);
        // Marks the new binding dirty and queues a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    public static ActivityWinzaInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWinzaInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (ActivityWinzaInfoBinding)DataBindingUtil.inflate(inflater, R.layout.activity_winza_info,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWinzaInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWinzaInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_winza_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWinzaInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWinzaInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root still carrying this layout's marker is accepted; otherwise a
        // RuntimeException reports the tag found.
        if (!"layout/activity_winza_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWinzaInfoBinding(bindingComponent, view);
    }
}
