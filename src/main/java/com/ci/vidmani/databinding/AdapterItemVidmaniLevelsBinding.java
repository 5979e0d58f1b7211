/*
 * Exposes the four text views of the level row layout as typed fields for an adapter to fill; it
 * holds no bound data. viewsWithIds gives each view's id a slot from 1 to 4, mapBindings fills an
 * array of five with the root at slot 0, and the constructor casts each slot into its field. The
 * factories go through DataBindingUtil or through bind, and each binding made this way requests
 * one rebind whose executeBindings only resets dirtyFlags.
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
import android.widget.LinearLayout;

import com.ci.vidmani.R;
import com.ci.vidmani.customviews.CTextView;

public class AdapterItemVidmaniLevelsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final CTextView textViewEarn;
    @NonNull
    public final CTextView textViewLevelId;
    @NonNull
    public final CTextView textViewLevelName;
    @NonNull
    public final CTextView textViewLevelScore;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, is set to 1 by invalidateAll, and is set back to 0 by executeBindings.
     */
    private long dirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.textView_level_id, 1);
        viewsWithIds.put(R.id.textView_level_name, 2);
        viewsWithIds.put(R.id.textView_level_score, 3);
        viewsWithIds.put(R.id.textView_earn, 4);
    }

    public AdapterItemVidmaniLevelsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // The count 5 is one more than the highest slot; a slot in viewsWithIds raised past it
        // would not fit the array.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on it, so the tag
        // check in bind cannot pass twice for one view.
        this.rootLayout.setTag(null);
        this.textViewEarn = (CTextView) bindings[4];
        this.textViewLevelId = (CTextView) bindings[1];
        this.textViewLevelName = (CTextView) bindings[2];
        this.textViewLevelScore = (CTextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Runs executeBindings on a later frame, not now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true until the scheduled executeBindings has reset the flag.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Resets the pending flag; no view is changed here.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static AdapterItemVidmaniLevelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterItemVidmaniLevelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdapterItemVidmaniLevelsBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_item_vidmani_levels, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterItemVidmaniLevelsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterItemVidmaniLevelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the view is not attached, and bind checks its tag.
        return bind(inflater.inflate(R.layout.adapter_item_vidmani_levels, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterItemVidmaniLevelsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterItemVidmaniLevelsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for the levels layout passes; any other view throws a
        // RuntimeException that names its tag.
        if ("layout/adapter_item_vidmani_levels_0".equals(view.getTag())) {
            return new AdapterItemVidmaniLevelsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
