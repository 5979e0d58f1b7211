/*
 * Binds the back icon, swipe-refresh container, RecyclerView and ad container of the
 * fragment_vidmani_category layout to typed fields. The static table fixes each view's slot in the
 * array that mapBindings builds, and the constructor reads those slots before marking the binding
 * dirty. There are no variables or observed fields, so the dirty flag only records that a rebind
 * is pending and executeBindings just clears it. Callers get instances through inflate, or through
 * bind on a root that carries this layout's tag.
 */
package com.ci.vidmani.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ci.vidmani.R;

public class FragmentVidmaniCategoryBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The four views with ids take slots 1 to 4. Slot 0 is the root, which is why mapBindings is
     * sized 5.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView_back, 1);
        sViewsWithIds.put(R.id.swipeRefreshLayout_category, 2);
        sViewsWithIds.put(R.id.recyclerView_category, 3);
        sViewsWithIds.put(R.id.layout_adView, 4);
    }
    // views
    @NonNull
    public final ImageView imageViewBack;
    @NonNull
    public final LinearLayout layoutAdView;
    @NonNull
    public final RecyclerView recyclerViewCategory;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayoutCategory;

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * The value -1 keeps every bit set until invalidateAll in the constructor replaces it with
     * 0x1.
     */
    private long dirtyFlags = -1L;

    public FragmentVidmaniCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each index read below must match the table. For example, recyclerViewCategory comes from
        // slot 3 because R.id.recyclerView_category was put at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imageViewBack = (ImageView) bindings[1];
        this.layoutAdView = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag from the root once mapping is done. setRootTag then links this
        // binding to the root view.
        this.rootLayout.setTag(null);
        this.recyclerViewCategory = (RecyclerView) bindings[3];
        this.swipeRefreshLayoutCategory = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the initial 0x1, means executeBindings has not run since
            // the last invalidation.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id without keeping the value, because the layout has no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags to 0 under the lock, which is all this pass does. No view is changed.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentVidmaniCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentVidmaniCategoryBinding)DataBindingUtil.<FragmentVidmaniCategoryBinding>inflate(inflater, R.layout.fragment_vidmani_category, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVidmaniCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Builds the view with no parent, so it carries no parent layout params, then validates it
        // through bind.
        return bind(inflater.inflate(R.layout.fragment_vidmani_category, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentVidmaniCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the root's tag is not exactly this layout's tag, including when the tag is
        // null.
        if (!"layout/fragment_vidmani_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVidmaniCategoryBinding(bindingComponent, view);
    }
}
