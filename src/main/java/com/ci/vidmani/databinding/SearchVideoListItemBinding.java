/*
 * Provides typed fields for the search_video_list_item layout: one ImageView and two TextViews
 * under a LinearLayout root. The inflate overloads create the tree, using DataBindingUtil in one
 * case and bind in another. bind checks that an existing root carries this layout's tag before
 * building the binding. The constructor maps the tree once, fills the final fields from the mapped
 * array and marks the binding dirty. With no variables or observed fields, executeBindings only
 * resets the dirty flag.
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
import android.widget.TextView;

import com.ci.vidmani.R;

public class SearchVideoListItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot positions in the mapped array. The root takes slot 0, so the highest slot, 3, makes
        // the array length 4.
        sViewsWithIds.put(R.id.iv_user_image, 1);
        sViewsWithIds.put(R.id.txt_name, 2);
        sViewsWithIds.put(R.id.txt_email, 3);
    }

    @NonNull
    public final ImageView ivUserImage;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView txtEmail;
    @NonNull
    public final TextView txtName;

    /**
     * Starts at -1; the constructor sets it to 1 and executeBindings sets it to 0. It is only
     * accessed while holding the lock on this.
     */
    private long dirtyFlags = -1;

    public SearchVideoListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four entries cover slots 0 to 3. For example, R.id.txt_email is mapped to 3, so
        // bindings[3] becomes txtEmail, while txt_name in slot 2 becomes txtName.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivUserImage = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's plain tag is cleared so the bind check cannot pass on it again. setRootTag
        // then associates the root with this binding.
        this.rootLayout.setTag(null);
        this.txtEmail = (TextView) bindings[3];
        this.txtName = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 under the lock and then calling requestRebind leaves hasPendingBindings
            // true until executeBindings clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1 and the 1 set by invalidateAll, counts
            // as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and keeps no value; the layout has nothing to assign.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the 0 passed to super registered no observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and the reset share one lock, so an invalidation arriving during this pass is
        // not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static SearchVideoListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchVideoListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SearchVideoListItemBinding>inflate(inflater, R.layout.search_video_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SearchVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchVideoListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind, which verifies the
        // layout tag.
        return bind(inflater.inflate(R.layout.search_video_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static SearchVideoListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchVideoListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the tag is null, belongs to another layout, or was already
        // cleared by an earlier binding.
        if (!"layout/search_video_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchVideoListItemBinding(bindingComponent, view);
    }
}
