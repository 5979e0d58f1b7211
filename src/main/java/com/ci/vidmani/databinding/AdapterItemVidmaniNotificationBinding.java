/*
 * Binds one notification entry to a row that shows its text and its creation time. setItem, or
 * setVariable with id 1, stores the entry, raises flag bit 1 and schedules a rebind; invalidateAll
 * raises bit 2. When the scheduled executeBindings runs, it copies and clears the flags under the
 * lock. If either bit is set, it then reads the text and date from the stored entry and pushes
 * them into the two text views. Construction starts with a full rebind pending.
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
import com.ci.vidmani.modal.NotificationItem;

public class AdapterItemVidmaniNotificationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    public final CTextView textViewContent;
    @NonNull
    public final CTextView textViewTime;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit value 1 means the item changed and 2 means invalidateAll; executeBindings updates the
     * views when either is set.
     */
    private long dirtyFlags;
    @Nullable
    private NotificationItem.DataBean notificationItem;

    public AdapterItemVidmaniNotificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textViewContent = (CTextView) bindings[1];
        this.textViewContent.setTag(null);
        this.textViewTime = (CTextView) bindings[2];
        this.textViewTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Id 1 is the only variable; any other id returns false, so the caller knows the value was
        // not taken.
        if (1 == variableId) {
            setItem((NotificationItem.DataBean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(@Nullable NotificationItem.DataBean Item) {
        this.notificationItem = Item;
        synchronized (this) {
            // The OR keeps bit 2 from invalidateAll: on a fresh binding the flags go from 2 to 3,
            // and the next executeBindings still sees 3 & 3 != 0.
            this.dirtyFlags |= 1;
        }
        // Notifies property listeners with the same id 1 that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public NotificationItem.DataBean getItem() {
        return this.notificationItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        String textViewContentAndroidTextViewText = null;
        String textViewTimeAndroidTextViewText = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NotificationItem.DataBean item = this.notificationItem;
        // With a null item both strings stay null, so the block below clears both views rather
        // than keeping the previous row's text.
        if ((dirtyFlags & 3) != 0 && item != null) {
            textViewContentAndroidTextViewText = item.getText();
            textViewTimeAndroidTextViewText = item.getCreatedDate();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.textViewContent, textViewContentAndroidTextViewText);
            TextViewBindingAdapter.setText(this.textViewTime, textViewTimeAndroidTextViewText);
        }
    }

    @NonNull
    public static AdapterItemVidmaniNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterItemVidmaniNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdapterItemVidmaniNotificationBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_item_vidmani_notification, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterItemVidmaniNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterItemVidmaniNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.adapter_item_vidmani_notification, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterItemVidmaniNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterItemVidmaniNotificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/adapter_item_vidmani_notification_0".equals(view.getTag())) {
            return new AdapterItemVidmaniNotificationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
