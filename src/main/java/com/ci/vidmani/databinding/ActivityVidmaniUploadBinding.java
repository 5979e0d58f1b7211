/*
 * Holds typed references to the views of the upload screen layout: a back image, a category text,
 * a title field, a video image, an upload button and an ad container. The static id table decides
 * which array slot each view lands in, and the constructor reads the slots into final fields. The
 * static bind and inflate overloads create the binding, and bind first checks the root's marker
 * tag. No expressions are bound, so the dirty flag only marks whether a rebind is pending.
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

import com.ci.vidmani.R;
import com.ci.vidmani.customviews.CButton;
import com.ci.vidmani.customviews.CEditText;
import com.ci.vidmani.customviews.CTextView;

public class ActivityVidmaniUploadBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        // Slot 0 is reserved for the root, so the six ids use slots 1 to 6. For example,
        // btn_upload is stored at 5 and read back as os[5].
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.iv_back, 1);
        viewIdToIndex.put(R.id.textView_category, 2);
        viewIdToIndex.put(R.id.edt_title, 3);
        viewIdToIndex.put(R.id.iv_video_image, 4);
        viewIdToIndex.put(R.id.btn_upload, 5);
        viewIdToIndex.put(R.id.layout_adView, 6);
    }

    /**
     * All bits set at first, so hasPendingBindings is true until executeBindings clears the flag.
     * The constructor's invalidateAll lowers it to 1 before then.
     */
    private long dirtyFlags = -1L;
    @NonNull
    public final CButton btnUpload;
    @NonNull
    public final CEditText edtTitle;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivVideoImage;
    @NonNull
    public final LinearLayout layoutAdView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final CTextView textViewCategory;

    public ActivityVidmaniUploadBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // An array size of 7 covers the root plus the six mapped ids.
        final Object[] os = ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdToIndex);
        // The casts assume the layout uses these exact classes. A view of another type in a slot
        // throws ClassCastException here.
        this.btnUpload = (CButton)os[5];
        this.edtTitle = (CEditText)os[3];
        this.ivBack = (ImageView)os[1];
        this.ivVideoImage = (ImageView)os[4];
        this.layoutAdView = (LinearLayout)os[6];
        (this.rootLayout = (LinearLayout)os[0]).setTag((Object)null);
        this.textViewCategory = (CTextView)os[2];
        // Ties this binding to its root view, then flags everything dirty and requests a rebind.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ActivityVidmaniUploadBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVidmaniUploadBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Keeping the constant first means a null tag fails the comparison instead of throwing,
        // and then hits the exception branch with the actual tag in its message.
        if ("layout/activity_vidmani_upload_0".equals(view.getTag())) {
            return new ActivityVidmaniUploadBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static ActivityVidmaniUploadBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVidmaniUploadBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // With a null parent and no attach, no container layout params are applied to the inflated
        // root.
        return bind(layoutInflater.inflate(R.layout.activity_vidmani_upload, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityVidmaniUploadBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVidmaniUploadBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil inflates into the parent (attaching only when the flag is true) and
        // builds the binding through its own lookup.
        return DataBindingUtil.<ActivityVidmaniUploadBinding>inflate(layoutInflater, R.layout.activity_vidmani_upload, viewGroup, b, dataBindingComponent);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // Only resets the pending flag; there are no bindings to apply.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings call.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a single dirty bit so that the scheduled rebind has pending work to clear.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are bound, so a change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Accepts every variable id without storing anything.
        return true;
    }
}
