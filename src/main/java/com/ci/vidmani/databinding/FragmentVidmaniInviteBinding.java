/*
 * Gives typed access to the views of fragment_vidmani_invite. These are a back ImageView, the
 * invite code text with a copy ImageView, four LinearLayouts meant as tappable rows, the invite
 * plan text and an ad container. Creation runs from inflate through bind, which checks the root's
 * layout tag, to the constructor, which fills all ten slots in one mapBindings pass. The dirty
 * flag is kept under the object's lock. The class declares no variables and handles no field ids,
 * so a rebind only resets that flag.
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

public class FragmentVidmaniInviteBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 9 follow the order below. Slot 0 is the root, which makes the array size 10 in
     * the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageView_back, 1);
        sViewsWithIds.put(R.id.textView_invite_code, 2);
        sViewsWithIds.put(R.id.imageView_copy, 3);
        sViewsWithIds.put(R.id.layout_facebook, 4);
        sViewsWithIds.put(R.id.layout_twitter, 5);
        sViewsWithIds.put(R.id.layout_google, 6);
        sViewsWithIds.put(R.id.layout_whatsapp, 7);
        sViewsWithIds.put(R.id.textView_invite_plan, 8);
        sViewsWithIds.put(R.id.layout_adView, 9);
    }
    /**
     * Starts as -1, with every bit dirty, until invalidateAll in the constructor replaces it with
     * 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView imageViewBack;
    @NonNull
    public final android.widget.ImageView imageViewCopy;
    @NonNull
    public final android.widget.LinearLayout layoutAdView;
    @NonNull
    public final android.widget.LinearLayout layoutFacebook;
    @NonNull
    public final android.widget.LinearLayout layoutGoogle;
    @NonNull
    public final android.widget.LinearLayout layoutTwitter;
    @NonNull
    public final android.widget.LinearLayout layoutWhatsapp;
    /**
     * Kept private because it is the root view itself, which callers reach through the base
     * class's getRoot.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.ci.vidmani.customviews.CTextView textViewInviteCode;
    @NonNull
    public final com.ci.vidmani.customviews.CTextView textViewInvitePlan;

    public FragmentVidmaniInviteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each slot is cast to the exact declared type. If the view with id R.id.imageView_copy
        // were not an ImageView, the cast for slot 3 would throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.imageViewBack = (android.widget.ImageView) bindings[1];
        this.imageViewCopy = (android.widget.ImageView) bindings[3];
        this.layoutAdView = (android.widget.LinearLayout) bindings[9];
        this.layoutFacebook = (android.widget.LinearLayout) bindings[4];
        this.layoutGoogle = (android.widget.LinearLayout) bindings[6];
        this.layoutTwitter = (android.widget.LinearLayout) bindings[5];
        this.layoutWhatsapp = (android.widget.LinearLayout) bindings[7];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root once it has been matched; setRootTag below then
        // attaches this binding to that view.
        this.rootLayout.setTag(null);
        // CTextView comes from the app's customviews package, so the view at
        // R.id.textView_invite_code must be declared with that class in the layout.
        this.textViewInviteCode = (com.ci.vidmani.customviews.CTextView) bindings[2];
        this.textViewInvitePlan = (com.ci.vidmani.customviews.CTextView) bindings[8];
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass through executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock, so hasPendingBindings never reads a partly written long.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has consumed the flags, then false until the next
            // invalidateAll.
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
        // With no observed fields the switch has no cases, so every call reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags to zero under the lock means hasPendingBindings turns false as
            // soon as a pass starts.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentVidmaniInviteBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default component. When attachToRoot is true the view is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniInviteBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable android.view.ViewGroup root, boolean attachToRoot,
                                                       @Nullable DataBindingComponent bindingComponent) {
        return (FragmentVidmaniInviteBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_vidmani_invite,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVidmaniInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniInviteBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent leaves the root's XML layout parameters unresolved against
        // any parent before bind runs.
        return bind(inflater.inflate(R.layout.fragment_vidmani_invite, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentVidmaniInviteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniInviteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root still carrying its "_0" layout tag passes; any other tag, or none, throws
        // RuntimeException with the tag in the message.
        if (!"layout/fragment_vidmani_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVidmaniInviteBinding(bindingComponent, view);
    }
}
