/*
 * Binds one redeem entry to a row that shows its detail, creation date and amount in three text
 * views, and exposes a fourth, status view for callers to set themselves. setItem, or setVariable
 * with id 1, stores the entry, sets flag bit 1 and schedules executeBindings; invalidateAll sets
 * bit 2. executeBindings takes and clears the flags under the lock. When either bit is set, it
 * writes the three strings, which are all null when no entry is stored.
 */
package com.ci.vidmani.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ci.vidmani.R;
import com.ci.vidmani.customviews.CTextView;
import com.ci.vidmani.modal.RedeemItem;

public class AdapterItemVidmaniRedeemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final CTextView textViewAmount;
    @NonNull
    public final CTextView textViewDate;
    @NonNull
    public final CTextView textViewStatus;
    @NonNull
    public final CTextView textViewTitle;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags;
    @Nullable
    private RedeemItem.DataBean redeemItem;

    static {
        viewsWithIds = new SparseIntArray();
        // Only the status view is found by id, at slot 4. Slots 1 to 3 come from binding tags, so
        // the constructor clears the tags on those three views but leaves the status view's tag
        // alone.
        viewsWithIds.put(R.id.textView_status, 4);
    }

    public AdapterItemVidmaniRedeemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Five slots: the root at 0 and the four text views at 1 to 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textViewAmount = (CTextView) bindings[3];
        this.textViewAmount.setTag(null);
        this.textViewDate = (CTextView) bindings[2];
        this.textViewDate.setTag(null);
        this.textViewStatus = (CTextView) bindings[4];
        this.textViewTitle = (CTextView) bindings[1];
        this.textViewTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the full-refresh bit. It replaces the flags rather than being ORed in, so
            // a pending bit 1 is dropped, but mask 3 still catches the 2.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 == variableId) {
            setItem((RedeemItem.DataBean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(@Nullable RedeemItem.DataBean Item) {
        this.redeemItem = Item;
        synchronized (this) {
            // If a rebind is already pending, the bit is ORed in, and requestRebind below folds
            // both changes into one executeBindings pass.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public RedeemItem.DataBean getItem() {
        return this.redeemItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        String textViewDateAndroidTextViewText = null;
        String textViewAmountAndroidTextViewText = null;
        String textViewTitleAndroidTextViewText = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock lets a setItem that arrives during this pass set new bits
            // for the next one.
            this.dirtyFlags = 0;
        }
        RedeemItem.DataBean item = this.redeemItem;
        // Example: setItem on a fresh binding leaves the flags at 3; 3 & 3 is 3, so detail, date
        // and amount are read.
        if ((dirtyFlags & 3) != 0 && item != null) {
            textViewTitleAndroidTextViewText = item.getDetail();
            textViewDateAndroidTextViewText = item.getCreatedDate();
            textViewAmountAndroidTextViewText = item.getAmount();
        }
        if ((dirtyFlags & 3) != 0) {
            // textViewStatus is not written here.
            TextViewBindingAdapter.setText(this.textViewAmount, textViewAmountAndroidTextViewText);
            TextViewBindingAdapter.setText(this.textViewDate, textViewDateAndroidTextViewText);
            TextViewBindingAdapter.setText(this.textViewTitle, textViewTitleAndroidTextViewText);
        }
    }

    @NonNull
    public static AdapterItemVidmaniRedeemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterItemVidmaniRedeemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdapterItemVidmaniRedeemBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_item_vidmani_redeem, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterItemVidmaniRedeemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterItemVidmaniRedeemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.adapter_item_vidmani_redeem, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterItemVidmaniRedeemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterItemVidmaniRedeemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view that does not carry this layout's root tag throws a RuntimeException with the
        // tag it found.
        if ("layout/adapter_item_vidmani_redeem_0".equals(view.getTag())) {
            return new AdapterItemVidmaniRedeemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
