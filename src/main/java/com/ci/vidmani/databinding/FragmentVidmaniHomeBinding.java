/*
 * Binds the views of the fragment_vidmani_home layout to typed fields: a SlidingTabLayout, a
 * ViewPager, an upload progress row with its ProgressBar, several ImageViews and a
 * FloatingActionButton. The static table gives each id a slot from 1 to 9, mapBindings fills a
 * ten-slot array from the view tree, and the constructor casts each slot into its field. There are
 * no variables or observed fields, so the dirty-flag methods only track a pending rebind, which
 * executeBindings clears without touching the views. Use inflate to build the layout, or bind to
 * wrap a root already tagged for this layout.
 */
package com.ci.vidmani.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ci.vidmani.R;
import com.flyco.tablayout.SlidingTabLayout;

public class FragmentVidmaniHomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the bindings[] indices in the constructor. For example,
     * R.id.iv_upload is 9, and bindings[9] is cast to FloatingActionButton.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 1);
        sViewsWithIds.put(R.id.iv_search, 2);
        sViewsWithIds.put(R.id.layout_upload_progress, 3);
        sViewsWithIds.put(R.id.progressBar_upload, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.iv_kiip, 6);
        sViewsWithIds.put(R.id.gif, 7);
        sViewsWithIds.put(R.id.iv_spin, 8);
        sViewsWithIds.put(R.id.iv_upload, 9);
    }
    // views
    @NonNull
    public final ImageView gif;
    @NonNull
    public final ImageView ivKiip;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final ImageView ivSpin;
    @NonNull
    public final FloatingActionButton ivUpload;
    @NonNull
    public final LinearLayout layoutUploadProgress;
    @NonNull
    public final ProgressBar progressBarUpload;
    /**
     * This tab strip comes from the com.flyco.tablayout library, not from the platform or support
     * widgets.
     */
    @NonNull
    public final SlidingTabLayout tabs;
    @NonNull
    public final ViewPager viewPager;

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * The value -1 sets every bit, so the binding is dirty from the moment it is created.
     */
    private long dirtyFlags = -1L;

    public FragmentVidmaniHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size of 10 is the nine ids in the table plus the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.gif = (ImageView) bindings[7];
        this.ivKiip = (ImageView) bindings[6];
        this.ivSearch = (ImageView) bindings[2];
        this.ivSpin = (ImageView) bindings[8];
        this.ivUpload = (FloatingActionButton) bindings[9];
        this.layoutUploadProgress = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping has used it. setRootTag then attaches this
        // binding to the root.
        this.rootLayout.setTag(null);
        this.progressBarUpload = (ProgressBar) bindings[4];
        this.tabs = (SlidingTabLayout) bindings[1];
        this.viewPager = (ViewPager) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with a single dirty bit. Any nonzero value counts as
                // pending.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction or invalidateAll until executeBindings resets the
            // flags to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id without storing the value, because the layout declares no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the same lock as invalidateAll. A concurrent
            // invalidation is therefore either cleared here or left for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentVidmaniHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands inflation to DataBindingUtil for this layout id. root may be null when
        // attachToRoot is false.
        return (FragmentVidmaniHomeBinding)DataBindingUtil.<FragmentVidmaniHomeBinding>inflate(inflater, R.layout.fragment_vidmani_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVidmaniHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, so it stays unattached until the caller adds
        // getRoot() to a container.
        return bind(inflater.inflate(R.layout.fragment_vidmani_home, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentVidmaniHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's tag, null included, and puts the tag
        // that was found in the message.
        if (!"layout/fragment_vidmani_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVidmaniHomeBinding(bindingComponent, view);
    }
}
