/*
 * Wraps the splash layout, whose root frame holds a single image view, in a binding object with
 * typed access to that image. The static table places the image in slot 1 and the constructor
 * reads it back from there. bind and the inflate overloads are the ways to get an instance, and
 * bind rejects any view that lacks the layout marker tag. With no variables bound, the dirty flag
 * only tracks whether a rebind is pending.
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
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ci.vidmani.R;

public class ActivityVidmaniSplashBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    
    static {
        viewIdToIndex = new SparseIntArray();
        // Slot 0 belongs to the root frame, so the only mapped id goes to slot 1, matching the
        // index the constructor reads.
        ActivityVidmaniSplashBinding.viewIdToIndex.put(R.id.imageView_splash, 1);
    }
    
    private long dirtyFlags;
    @NonNull
    public final ImageView imageViewSplash;
    @NonNull
    private final FrameLayout rootLayout;
    
    public ActivityVidmaniSplashBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        super(dataBindingComponent, view, 0);
        // Set before mapBindings and invalidateAll run, so the binding starts with every bit
        // pending. invalidateAll then replaces the value with 1.
        this.dirtyFlags = -1L;
        // Two slots are needed: one for the root frame and one for the image view.
        final Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 2, ActivityVidmaniSplashBinding.includedLayouts, ActivityVidmaniSplashBinding.viewIdToIndex);
        this.imageViewSplash = (ImageView)mapBindings[1];
        (this.rootLayout = (FrameLayout)mapBindings[0]).setTag((Object)null);
        // Registers this binding on the root view before requesting the first rebind.
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @NonNull
    public static ActivityVidmaniSplashBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityVidmaniSplashBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // A view with a null tag fails the equals test and reaches the exception, whose message
        // prints the tag that was found.
        if ("layout/activity_vidmani_splash_0".equals(view.getTag())) {
            return new ActivityVidmaniSplashBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @NonNull
    public static ActivityVidmaniSplashBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityVidmaniSplashBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflated without a parent, so the root gets no layout params from a container.
        return bind(layoutInflater.inflate(R.layout.activity_vidmani_splash, null, false), dataBindingComponent);
    }
    
    @NonNull
    public static ActivityVidmaniSplashBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityVidmaniSplashBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil handles both inflating into the parent and creating the binding; the
        // flag decides whether the root is attached.
        return DataBindingUtil.<ActivityVidmaniSplashBinding>inflate(layoutInflater, R.layout.activity_vidmani_splash, viewGroup, b, dataBindingComponent);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // Resetting the flags is all the rebind does, because this binding has no expressions.
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings call has run.
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One dirty bit is enough, since nothing distinguishes what changed.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are bound, so a change is never reported.
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Claims every variable id as accepted, even though none is kept.
        return true;
    }
}
