/*
 * A FrameLayout that draws a sliding band of color over its children's visible pixels. While
 * shimmering, dispatchDraw draws the children normally, then draws them again into an alpha-only
 * bitmap offset by the band position. It then paints a diagonal gradient clipped to that bitmap. A
 * repeating ValueAnimator moves translateX across the view and invalidates the view on each frame.
 * Setters check their input and, if the shimmer is running, release the animator, paint and bitmap
 * so the next start rebuilds them.
 */
package com.ci.vidmani.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.ci.vidmani.R;

public class ShimmerLayout extends FrameLayout {

    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    private ValueAnimator shimmerAnimator;
    private Bitmap maskBitmap;
    private Canvas maskCanvas;

    private Rect maskRect;
    private Paint shimmerPaint;
    private Bitmap cachedMaskBitmap;

    private int shimmerAngle;
    private int shimmerColor;
    private int shimmerAnimationDuration;
    private boolean shimmering;
    private boolean autoStart;

    private int translateX;
    private float maskWidth;
    private float gradientCenterColorWidth;
    private boolean animationReversed;

    public ShimmerLayout(Context context) {
        this(context, null);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read by their index in the ShimmerLayout styleable. Defaults are an angle of
     * 20, a duration of 1500 ms, a mask width of 0.5 and a center width of 0.1. The setters below
     * then check these values; their restart does nothing here because shimmering is still false.
     */
    public ShimmerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setWillNotDraw(false);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ShimmerLayout, 0, 0);
        try {
            shimmerAngle = a.getInteger(3, 20);
            shimmerAnimationDuration = a.getInteger(1, 1500);
            shimmerColor = a.getColor(0, getColor(R.color.shimmer_color));
            autoStart = a.getBoolean(2, false);

            maskWidth = a.getFloat(4, 0.5f);
            gradientCenterColorWidth = a.getFloat(5, 0.1f);

            animationReversed = a.getBoolean(6, false);
        } finally {
            a.recycle();
        }

        setMaskWidth(maskWidth);
        setGradientCenterColorWidth(gradientCenterColorWidth);
        setShimmerAngle(shimmerAngle);

        if (autoStart && getVisibility() == VISIBLE) {
            startShimmerAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        releaseAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Before the view has a size there is nothing to mask, so the children are drawn plainly.
        if (!shimmering || getWidth() <= 0 || getHeight() <= 0) {
            super.dispatchDraw(canvas);
        } else {
            drawShimmer(canvas);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding the view always stops the shimmer; showing it restarts the shimmer only when
        // autoStart is set.
        if (visibility == VISIBLE) {
            if (autoStart) {
                startShimmerAnimation();
            }
        } else {
            stopShimmerAnimation();
        }
    }

    public void startShimmerAnimation() {
        if (shimmering) {
            return;
        }

        // Before layout the width is 0, so the start is deferred to a one-shot pre-draw listener
        // that removes itself and retries. Returning true lets that frame draw.
        if (getWidth() == 0) {
            preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    startShimmerAnimation();
                    return true;
                }
            };
            getViewTreeObserver().addOnPreDrawListener(preDrawListener);

        } else {
            getShimmerAnimation().start();
            shimmering = true;
        }
    }

    /**
     * Also drops a deferred start that is still waiting for the first draw.
     */
    public void stopShimmerAnimation() {
        if (preDrawListener != null) {
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        releaseAnimator();
    }

    public void setShimmerColor(int shimmerColor) {
        this.shimmerColor = shimmerColor;
        restartShimmerAnimation();
    }

    public void setShimmerAnimationDuration(int durationMillis) {
        this.shimmerAnimationDuration = durationMillis;
        restartShimmerAnimation();
    }

    public void setAnimationReversed(boolean reversed) {
        this.animationReversed = reversed;
        restartShimmerAnimation();
    }

    public void setShimmerAngle(int shimmerAngle) {
        // Accepts -45 to 45 inclusive. maskWidth must be in (0, 1] and gradientCenterColorWidth in
        // (0, 1).
        if (shimmerAngle < -45 || 45 < shimmerAngle) {
            throw new IllegalArgumentException(String.format("shimmerAngle value must be between %d and %d", -45, 45));
        }

        this.shimmerAngle = shimmerAngle;
        restartShimmerAnimation();
    }

    public void setMaskWidth(float maskWidth) {
        if (maskWidth <= 0 || 1 < maskWidth) {
            throw new IllegalArgumentException(String.format("maskWidth value must be higher than %d and less or equal to %d", 0, 1));
        }

        this.maskWidth = maskWidth;
        restartShimmerAnimation();
    }

    public void setGradientCenterColorWidth(float gradientCenterColorWidth) {
        if (gradientCenterColorWidth <= 0 || 1 <= gradientCenterColorWidth) {
            throw new IllegalArgumentException(String.format("gradientCenterColorWidth value must be higher than %d and less than %d", 0, 1));
        }

        this.gradientCenterColorWidth = gradientCenterColorWidth;
        restartShimmerAnimation();
    }

    private void restartShimmerAnimation() {
        if (shimmering) {
            releaseAnimator();
            startShimmerAnimation();
        }
    }

    private void drawShimmer(Canvas canvas) {
        // The children are drawn normally first. They are then drawn into the mask shifted by
        // -translateX, so the bitmap holds the pixels that lie under the band. If the bitmap could
        // not be allocated, only the normal drawing appears.
        super.dispatchDraw(canvas);
        maskBitmap = getMaskBitmap();
        if (maskBitmap != null) {
            if (maskCanvas == null) {
                maskCanvas = new Canvas(maskBitmap);
            }
            maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            maskCanvas.save();
            maskCanvas.translate(-translateX, 0);
            super.dispatchDraw(maskCanvas);
            maskCanvas.restore();
            // createShimmerPaint reads maskBitmap, so it must run here, before the field is
            // cleared. The bitmap itself stays cached in cachedMaskBitmap.
            drawShimmerMask(canvas);
            maskBitmap = null;
        }
    }

    private void drawShimmerMask(Canvas canvas) {
        createShimmerPaint();
        canvas.save();
        canvas.translate(translateX, 0);
        // left is 0, so the width and height serve directly as the right and bottom edges.
        canvas.drawRect(maskRect.left, 0, maskRect.width(), maskRect.height(), shimmerPaint);
        canvas.restore();
    }

    /**
     * Clearing the paint and bitmap makes the next start rebuild them with the current color,
     * angle and size.
     */
    private void releaseAnimator() {
        if (shimmerAnimator != null) {
            shimmerAnimator.end();
            shimmerAnimator.removeAllUpdateListeners();
        }
        shimmerAnimator = null;
        shimmerPaint = null;
        shimmering = false;
        releaseMaskBitmap();
    }

    private void releaseMaskBitmap() {
        maskCanvas = null;
        if (cachedMaskBitmap != null) {
            cachedMaskBitmap.recycle();
            cachedMaskBitmap = null;
        }
    }

    private Bitmap getMaskBitmap() {

        if (cachedMaskBitmap == null) {
            cachedMaskBitmap = createAlphaBitmap(maskRect.width(), getHeight());
        }
        return cachedMaskBitmap;
    }

    private void createShimmerPaint() {
        if (shimmerPaint == null) {
            int transparentShimmerColor = toTransparentColor(shimmerColor);
            // The division is done in integers first: a width of 401 with maskWidth 0.5 gives 200
            // * 0.5 = 100.
            float shimmerLineWidth = getWidth() / 2 * maskWidth;
            float baseYPos = 0;
            if (0 <= shimmerAngle) {
                baseYPos = getHeight();
            }

            // The gradient axis runs at shimmerAngle from (0, baseYPos). At 20 degrees and a line
            // width of 100, it ends about 94 px to the right and 34 px below the start.
            LinearGradient gradient = new LinearGradient(
                    0,
                    baseYPos,
                    (float) Math.cos(Math.toRadians(shimmerAngle)) * shimmerLineWidth,
                    baseYPos + shimmerLineWidth * (float) Math.sin(Math.toRadians(shimmerAngle)),
                    new int[]{transparentShimmerColor, shimmerColor, shimmerColor, transparentShimmerColor},
                    getGradientColorDistribution(),
                    Shader.TileMode.CLAMP);

            Shader maskShader = new BitmapShader(maskBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // DST_IN keeps the gradient only where the mask bitmap has alpha, so the band shows
            // only over pixels the children drew.
            ComposeShader composeShader = new ComposeShader(gradient, maskShader, android.graphics.PorterDuff.Mode.DST_IN);

            shimmerPaint = new Paint();
            shimmerPaint.setAntiAlias(true);
            shimmerPaint.setDither(true);
            shimmerPaint.setFilterBitmap(true);
            shimmerPaint.setShader(composeShader);
        }
    }

    private Animator getShimmerAnimation() {

        // The animator is reused while it exists. maskRect is computed once and kept across
        // restarts, so it has the size the view had at the first start.
        if (shimmerAnimator != null) {
            return shimmerAnimator;
        }

        if (maskRect == null) {
            maskRect = createMaskRect();
        }

        final int animationToX = getWidth();

        // The band starts off-screen to the left by the larger of the view width and the band
        // width. With a width of 400 and a band of 142, from is -400, the animated values run
        // 0..800 and translateX runs -400..400; reversed, the values run 800..0.
        int animationFromX;
        if (getWidth() > maskRect.width()) {
            animationFromX = -animationToX;
        } else {
            animationFromX = -maskRect.width();
        }

        final int finalAnimationFromX = animationFromX;
        final int maskRectWidth = maskRect.width();

        int animateFromValue = 0;
        int animateToValue = animationToX - animationFromX;
        if (animationReversed) {
            animateFromValue = animateToValue;
            animateToValue = 0;
        }

        shimmerAnimator = ValueAnimator.ofInt(animateFromValue, animateToValue);
        shimmerAnimator.setDuration(shimmerAnimationDuration);
        shimmerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shimmerAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {
                        translateX = finalAnimationFromX + (Integer) animation.getAnimatedValue();
                        // Redraws only once the band's right edge has reached x = 0.
                        if (translateX + maskRectWidth >= 0) {
                            invalidate();
                        }
                    }
                }
        );

        return shimmerAnimator;
    }

    /**
     * ALPHA_8 stores one byte per pixel. On OutOfMemoryError a garbage collection is requested and
     * null is returned, which drawShimmer treats as no shimmer for that frame.
     */
    private Bitmap createAlphaBitmap(int width, int height) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        } catch (OutOfMemoryError e) {
            System.gc();
        }
        return bitmap;
    }

    /**
     * Uses Context.getColor from API 23 and Resources.getColor before that.
     */
    private int getColor(int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getContext().getColor(id);
        }
        return getResources().getColor(id);
    }

    private int toTransparentColor(int color) {
        return Color.argb(0, Color.red(color), Color.green(color), Color.blue(color));
    }

    private Rect createMaskRect() {
        return new Rect(0, 0, computeMaskWidth(), getHeight());
    }

    /**
     * Widens the band so a slanted band covers the full height. With a width of 400, a height of
     * 100, maskWidth 0.5 and an angle of 20, this gives 100 / cos 20 ≈ 106.4 plus 100 · tan 20 ≈
     * 36.4, so 142.
     */
    private int computeMaskWidth() {
        return (int) ((float) (getWidth() / 2) * maskWidth / Math.cos(Math.toRadians(Math.abs(shimmerAngle))) +
                (float) getHeight() * Math.tan(Math.toRadians(Math.abs(shimmerAngle)))
        );
    }

    private float[] getGradientColorDistribution() {
        // A center width of 0.1 gives stops 0, 0.45, 0.55 and 1, so the full color appears only
        // between 0.45 and 0.55.
        float edgeColorDistance = (1f - gradientCenterColorWidth) / 2f;
        return new float[]{
                0,
                edgeColorDistance,
                edgeColorDistance + gradientCenterColorWidth,
                1
        };
    }

}
