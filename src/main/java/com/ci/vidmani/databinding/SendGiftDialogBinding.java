/*
 * Exposes the send_gift_dialog layout's close ImageView, CardView, inner LinearLayout, CTextView
 * title and FrameLayout, all under a LinearLayout root. The static inflate methods create the
 * tree, and bind validates the root's layout tag before any binding is made. The constructor runs
 * mapBindings once, assigns each slot to its final field, then marks the binding dirty. No
 * variables or observed fields exist, so the rebind path only clears the dirty flag while holding
 * the object's lock.
 */
package com.ci.vidmani.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ci.vidmani.R;
import com.ci.vidmani.customviews.CTextView;

public class SendGiftDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id gets a slot in the mapped array. Slot 0 belongs to the root, so the top slot, 5,
        // requires the array length of 6 used below.
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.card_dialog, 2);
        sViewsWithIds.put(R.id.ll_card, 3);
        sViewsWithIds.put(R.id.txt_title, 4);
        sViewsWithIds.put(R.id.native_frame, 5);
    }

    @NonNull
    public final CardView cardDialog;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llCard;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout nativeFrame;
    @NonNull
    public final CTextView txtTitle;

    /**
     * All bits set at first; it drops to 1 in the constructor and to 0 after executeBindings,
     * changed only under the lock.
     */
    private long dirtyFlags = -1;

    public SendGiftDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six entries hold slots 0 to 5. For example, R.id.native_frame is mapped to 5, so
        // bindings[5] is cast to FrameLayout, and card_dialog in slot 2 becomes cardDialog.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cardDialog = (CardView) bindings[2];
        this.ivClose = (ImageView) bindings[1];
        this.llCard = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Once the plain tag on the root is cleared, a repeated bind on this view fails its tag
        // check. setRootTag then links the root to this binding.
        this.rootLayout.setTag(null);
        this.nativeFrame = (FrameLayout) bindings[5];
        this.txtTitle = (CTextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set to 1 under the lock before requestRebind, so a pending rebind is
            // visible to hasPendingBindings.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending whenever the flag is non-zero, which holds from construction until
            // executeBindings has run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything, as the dialog layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never triggers a rebind, since no fields were registered for observation (the 0 passed
        // to super).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flag under the lock used by invalidateAll keeps a racing
            // invalidation from being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static SendGiftDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SendGiftDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SendGiftDialogBinding>inflate(inflater, R.layout.send_gift_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SendGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SendGiftDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout detached and without a parent, then hands the view to bind for the
        // tag check.
        return bind(inflater.inflate(R.layout.send_gift_dialog, null, false), bindingComponent);
    }
    @NonNull
    public static SendGiftDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SendGiftDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a null tag, another layout's tag, or an already bound root by throwing
        // RuntimeException with the tag it found.
        if (!"layout/send_gift_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SendGiftDialogBinding(bindingComponent, view);
    }
}
