/*
 * Draws a horizontal progress line: the filled part runs from the left edge to the progress share
 * of the view's width, and the rest is drawn in a second color, both as strokes lineHeight thick
 * centred vertically. setProgress stores the value, moves the filled color in HSV toward the
 * completion color by the progress ratio and redraws. Reaching exactly maxProgress also plays an
 * animation that shifts the background color to white and collapses the bar vertically. The
 * animateEnabled flag links setProgress, playCompleteAnimation and setVisibility, and progress
 * survives state saving through a Bundle.
 */
package cn.com.zennotor.client.core.webkit;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import cn.com.zennotor.client.core.R;
import cn.com.zennotor.client.core.util.DensityUtil;

public class RbLineProgressBar extends View {

    private Paint paint;
    private float lineHeight;
    private int unprogressedColor;
    private int progressedColor;
    private int completedColor;
    private int progress;
    private int maxProgress = 100;
    /**
     * Field initializers run in order and progress is still 0 here, so this starts false;
     * updateCompleted keeps it in step afterwards.
     */
    private boolean completed = progress >= maxProgress;
    private boolean animateEnabled = true;
    private long animationDuration = 200;

    public RbLineProgressBar(Context context) {
        super(context);
        init(context, null);
    }

    public RbLineProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // attrs is null from the one-argument constructor, in which case every read below returns
        // its fallback value.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RbLineProgressBar, 0, 0);
        this.progressedColor = a.getColor(R.styleable.RbLineProgressBar_progressed_color, Color.parseColor("#28FF28"));
        this.unprogressedColor = a.getColor(R.styleable.RbLineProgressBar_unprogressed_color, Color.parseColor("#00000000"));
        this.completedColor = a.getColor(R.styleable.RbLineProgressBar_completed_color, Color.parseColor("#28FF28"));
        // The line_height attribute is read as whole pixels; the fallback is whatever
        // DensityUtil.dip2px returns for 1.6f.
        this.lineHeight = a.getDimensionPixelSize(R.styleable.RbLineProgressBar_line_height, DensityUtil.dip2px(context, 1.6f));
        // Must come after all reads, because the TypedArray cannot be used once recycled.
        a.recycle();
        this.paint = new Paint();
        // With the stroke width set to lineHeight in onDraw, each drawLine paints a band exactly
        // lineHeight thick.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);

        animateEnabled = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度设置为尽可能小
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // AT_MOST caps the height at lineHeight, so a parent offering 48 px with a 4 px line gives
        // 4; EXACTLY keeps the given size; otherwise lineHeight is truncated to int. Width is
        // taken from the spec in every mode.
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                height = (int) Math.min(height, lineHeight);
                break;
            case MeasureSpec.EXACTLY:
                break;
            default:
                height = (int) lineHeight;
                break;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int y = getHeight() / 2;// 高度总是尽可能小，并等于是线的一半
        // The split point is a percentage of the width, so a 1080 px view at progress 40 fills 432
        // px.
        int progressedWidth = (int) (getWidth() * progress / 100f);

        // 画已完成进度
        paint.setStrokeWidth(lineHeight);
        paint.setColor(progressedColor);
        canvas.drawLine(0, y, progressedWidth, y, paint);

        // 画未完进度
        paint.setColor(unprogressedColor);
        // The default unprogressed color is fully transparent, so by default only the filled part
        // shows.
        canvas.drawLine(progressedWidth, y, getWidth(), y, paint);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle savedState = new Bundle();
        savedState.putInt("progress", progress);
        // The superclass state is wrapped under "superState" so onRestoreInstanceState can hand it
        // back unchanged.
        savedState.putParcelable("superState", super.onSaveInstanceState());
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // States not built by onSaveInstanceState here go straight to the superclass.
        if (!(state instanceof Bundle)) {
            super.onRestoreInstanceState(state);
            return;
        }

        Bundle savedState = (Bundle) state;
        Parcelable superState = savedState.getParcelable("superState");

        // Restoring goes through setProgress, so the color blend runs again, and a saved value
        // equal to maxProgress plays the completion animation if animateEnabled is set.
        setProgress(savedState.getInt("progress"));

        super.onRestoreInstanceState(superState);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Showing the bar for a new page lets its completion play again, at full height.
        if (visibility == VISIBLE) {
            animateEnabled = true;
            setScaleY(1);
        }
    }

    /**
     * 当值为MaxProgress时，会触发完成动画
     */
    public void setProgress(int progress) {

        float progressBeforeComplete = -1f;
        if (progress == maxProgress) {
            // Captures the old progress before it is overwritten below; -1 stays as the marker
            // that this call does not reach maxProgress.
            progressBeforeComplete = this.progress;
        }

        if (progressBeforeComplete != -1 && animateEnabled) {
            // The remaining distance is counted in whole steps of 25 times animationDuration: from
            // 0 it is 4 × 200 = 800 ms, from 60 it is 1 × 200 = 200 ms, and from 80 it truncates
            // to 0 ms.
            int duration = (int) ((maxProgress - progressBeforeComplete) / 25) * (int) animationDuration;
            playCompleteAnimation(duration);
        }

        this.progress = progress;
        // The start color is the current progressedColor, so each call blends on from the color
        // left by the previous one; at maxProgress the ratio is 1 and the result is
        // completedColor.
        this.progressedColor = blendColor(progressedColor, completedColor, (float) progress /
                (float) maxProgress);
        updateCompleted();
        invalidate();
    }

    private void playCompleteAnimation(int duration) {

        AnimatorSet animatorSet = new AnimatorSet();

        // Animating the "backgroundColor" property calls setBackgroundColor with ARGB-interpolated
        // values from completedColor to white.
        ObjectAnimator hideAnimator = ObjectAnimator.ofObject(this,
                "backgroundColor",
                new ArgbEvaluator(),
                completedColor,
                Color.parseColor("#ffffff"));
        hideAnimator.setDuration(duration);
        hideAnimator.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator progressBarAnimator = ObjectAnimator
                .ofFloat(this, "scaleY", 1, 0);
        progressBarAnimator.setDuration(duration);
        progressBarAnimator.setInterpolator(new AccelerateInterpolator());

        // Both animators share the same duration and accelerating interpolator and run together.
        animatorSet.play(hideAnimator).with(progressBarAnimator);
        if (!animatorSet.isStarted()) {
            animatorSet.start();
        }

        // Makes the animation run at most once per showing; setVisibility(VISIBLE) enables it
        // again.
        animateEnabled = false;
    }

    private void updateCompleted() {
        completed = progress >= maxProgress;
    }

    /**
     * Each HSV component is interpolated linearly by ratio; colorToHSV drops alpha, so the result
     * is fully opaque.
     */
    private int blendColor(int colorStart, int colorEnd, float ratio) {

        float[] hsvEnd = new float[3];
        float[] hsvStart = new float[3];

        Color.colorToHSV(colorStart, hsvStart);
        Color.colorToHSV(colorEnd, hsvEnd);
        float[] hsv = new float[]{
                hsvStart[0] + (hsvEnd[0] - hsvStart[0]) * ratio,
                hsvStart[1] + (hsvEnd[1] - hsvStart[1]) * ratio,
                hsvStart[2] + (hsvEnd[2] - hsvStart[2]) * ratio
        };
        return Color.HSVToColor(hsv);
    }
}
