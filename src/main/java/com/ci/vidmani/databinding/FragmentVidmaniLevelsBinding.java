/*
 * Exposes the views of fragment_vidmani_levels: a title, three CTextViews for team, earn and
 * active counts, a CButton, a SwipeRefreshLayout with a RecyclerView of levels, and an ad
 * container. The LinearLayout root is kept private. Callers create it through an inflate overload,
 * which reaches either DataBindingUtil.inflate or bind. bind checks the root's layout tag, and the
 * constructor then fills nine slots with one mapBindings call. invalidateAll, hasPendingBindings
 * and executeBindings share a dirty flag under the object's lock. The class has no variables or
 * observed fields, so a rebind only clears that flag.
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

public class FragmentVidmaniLevelsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers 1 to 8 for the named ids. Slot 0 is the root, so mapBindings is given 9.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txt_titiel, 1);
        sViewsWithIds.put(R.id.textView_team, 2);
        sViewsWithIds.put(R.id.textView_earn, 3);
        sViewsWithIds.put(R.id.textView_active, 4);
        sViewsWithIds.put(R.id.btn_direct_join, 5);
        sViewsWithIds.put(R.id.swipeRefreshLayout_level, 6);
        sViewsWithIds.put(R.id.recyclerView_levels, 7);
        sViewsWithIds.put(R.id.layout_adView, 8);
    }
    /**
     * Starts fully dirty; the constructor's invalidateAll then sets it to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final com.ci.vidmani.customviews.CButton btnDirectJoin;
    @NonNull
    public final android.widget.LinearLayout layoutAdView;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerViewLevels;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayoutLevel;
    @NonNull
    public final com.ci.vidmani.customviews.CTextView textViewActive;
    @NonNull
    public final com.ci.vidmani.customviews.CTextView textViewEarn;
    @NonNull
    public final com.ci.vidmani.customviews.CTextView textViewTeam;
    /**
     * Keeps the id's spelling, txt_titiel, as the view binding name.
     */
    @NonNull
    public final com.ci.vidmani.customviews.CTextView txtTitiel;

    public FragmentVidmaniLevelsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each index below is the number put into sViewsWithIds for that id; for example,
        // R.id.btn_direct_join is 5, so bindings[5] is the button.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // CButton and CTextView come from the app's customviews package, and the layout must
        // declare these views with those classes for the casts to succeed.
        this.btnDirectJoin = (com.ci.vidmani.customviews.CButton) bindings[5];
        this.layoutAdView = (android.widget.LinearLayout) bindings[8];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after lookup so setRootTag can store this binding there.
        this.rootLayout.setTag(null);
        this.recyclerViewLevels = (android.support.v7.widget.RecyclerView) bindings[7];
        this.swipeRefreshLayoutLevel = (android.support.v4.widget.SwipeRefreshLayout) bindings[6];
        this.textViewActive = (com.ci.vidmani.customviews.CTextView) bindings[4];
        this.textViewEarn = (com.ci.vidmani.customviews.CTextView) bindings[3];
        this.textViewTeam = (com.ci.vidmani.customviews.CTextView) bindings[2];
        this.txtTitiel = (com.ci.vidmani.customviews.CTextView) bindings[1];
        setRootTag(root);
        // Schedules the first rebind only after every view field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Under the lock so readers never see a torn long.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run, and again after each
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
        // With no observed fields, no local field id is handled and the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets in one locked step; an invalidateAll after this step keeps the
            // binding pending for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentVidmaniLevelsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniLevelsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable android.view.ViewGroup root, boolean attachToRoot,
                                                      @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil mapping R.layout.fragment_vidmani_levels to this
        // class.
        return (FragmentVidmaniLevelsBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_vidmani_levels,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVidmaniLevelsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniLevelsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent and no attach, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.fragment_vidmani_levels, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentVidmaniLevelsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVidmaniLevelsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not tagged "layout/fragment_vidmani_levels_0", including one from a different
        // layout, throws RuntimeException with the tag it found.
        if (!"layout/fragment_vidmani_levels_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVidmaniLevelsBinding(bindingComponent, view);
    }
}
