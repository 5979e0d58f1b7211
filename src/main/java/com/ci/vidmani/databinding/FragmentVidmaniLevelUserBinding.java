/*
 * Wraps the views of fragment_vidmani_level_user: a back ImageView, a CTextView title, a
 * RecyclerView of users and an ad container LinearLayout under a LinearLayout root. Control flows
 * from an inflate overload to bind, which checks the root's tag, and then to the constructor. The
 * constructor pulls the five slots from mapBindings, clears the root tag, links the binding to the
 * root and schedules a rebind. A locked dirty flag tracks whether that rebind has run. The class
 * has no variables, so executeBindings only resets the flag.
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

public class FragmentVidmaniLevelUserBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to a slot. With slot 0 as the root, the four ids here need an array of 5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageView_back, 1);
        sViewsWithIds.put(R.id.textView_title, 2);
        sViewsWithIds.put(R.id.recyclerView_users, 3);
        sViewsWithIds.put(R.id.layout_adView, 4);
    }
    /**
     * Every bit is dirty from field initialisation until invalidateAll sets exactly 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView imageViewBack;
    @NonNull
    public final android.widget.LinearLayout layoutAdView;
    /**
     * The root is private; code outside reaches it through the base class's getRoot.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerViewUsers;
    @NonNull
    public final com.ci.vidmani.customviews.CTextView textViewTitle;

    public FragmentVidmaniLevelUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots match sViewsWithIds: 1 back, 2 title, 3 users list, 4 ad container.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imageViewBack = (android.widget.ImageView) bindings[1];
        this.layoutAdView = (android.widget.LinearLayout) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removing the "layout/fragment_vidmani_level_user_0" tag after lookup leaves the tag free
        // for setRootTag to record this binding.
        this.rootLayout.setTag(null);
        this.recyclerViewUsers = (android.support.v7.widget.RecyclerView) bindings[3];
        // The view at R.id.textView_title must be a CTextView, or this cast throws.
        this.textViewTitle = (com.ci.vidmani.customviews.CTextView) bindings[2];
        setRootTag(root);
        // Runs after all fields are assigned, so the scheduled rebind never sees unset references.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Held under the lock because the flag is a long and is also read and cleared
                // elsewhere.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll has run since the last executeBindings.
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
        // No cases, since no observable values are bound, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and zeroes them inside one lock, so hasPendingBindings turns false
            // at once.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentVidmaniLevelUserBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. With a non-null root and attachToRoot true,
        // the view is added to that root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniLevelUserBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable android.view.ViewGroup root, boolean attachToRoot,
                                                         @Nullable DataBindingComponent bindingComponent) {
        return (FragmentVidmaniLevelUserBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_vidmani_level_user,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVidmaniLevelUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniLevelUserBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable DataBindingComponent bindingComponent) {
        // Passes null as the parent so nothing is attached, then goes through bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.fragment_vidmani_level_user, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentVidmaniLevelUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniLevelUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout's "_0" variant is accepted. Any other view throws
        // RuntimeException before a constructor runs.
        if (!"layout/fragment_vidmani_level_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVidmaniLevelUserBinding(bindingComponent, view);
    }
}
