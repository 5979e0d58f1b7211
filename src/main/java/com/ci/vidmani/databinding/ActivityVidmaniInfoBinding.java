/*
 * Gives typed references to the views of the activity_vidmani_info layout, so callers use fields
 * instead of searching the view tree. Both bind overloads and the two-argument inflate end in the
 * constructor, which finds each view through the sViewsWithIds slot table. The four-argument
 * inflate hands the work to DataBindingUtil instead. Nothing is bound to the views, so mDirtyFlags
 * only records whether a pass is still pending for hasPendingBindings.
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
import android.widget.ImageView;

import com.ci.vidmani.R;

public class ActivityVidmaniInfoBinding extends ViewDataBinding {
    
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for
        // the root, so three ids give the size 4 passed below; for example, R.id.imageView_ok
        // lands in bindings[3] and is read back as imageViewOk.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView_title, 1);
        sViewsWithIds.put(R.id.textView_message, 2);
        sViewsWithIds.put(R.id.imageView_ok, 3);
    }
    // views
    @NonNull
    public final ImageView imageViewOk;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final com.ci.vidmani.customviews.CTextView textViewMessage;
    @NonNull
    public final com.ci.vidmani.customviews.CTextView textViewTitle;

    public ActivityVidmaniInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imageViewOk = (ImageView) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Slot 0 holds the root, and clearing its layout tag after mapping means a second bind()
        // on this same view fails the tag check.
        this.rootLayout.setTag(null);
        this.textViewMessage = (com.ci.vidmani.customviews.CTextView) bindings[2];
        this.textViewTitle = (com.ci.vidmani.customviews.CTextView) bindings[1];
        setRootTag(root);
        // Java has already run the mDirtyFlags initializer once super(...) returned, so this call
        // narrows it to 0x1 and asks for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no expression is bound; any nonzero value keeps
                // hasPendingBindings true until executeBindings zeroes it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No id is recognised or stored, yet true is returned for every id and value, null
        // included.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock that invalidateAll also takes keeps an
        // invalidation on another thread from being wiped between the two steps.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityVidmaniInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVidmaniInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityVidmaniInfoBinding>inflate(inflater, com.ci.vidmani.R.layout.activity_vidmani_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVidmaniInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVidmaniInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // still applies.
        return bind(inflater.inflate(com.ci.vidmani.R.layout.activity_vidmani_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVidmaniInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVidmaniInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/activity_vidmani_info_0. A view from another layout,
        // or one with no tag (the message then ends in null), raises RuntimeException before any
        // cast is tried.
        if (!"layout/activity_vidmani_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVidmaniInfoBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
