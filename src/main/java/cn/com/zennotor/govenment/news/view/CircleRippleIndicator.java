/*
 * Draws a circular indicator: a translucent filled circle holding a big text and a small text with
 * a slash between them, plus on demand a ring that grows outward and fades over 700 ms.
 * startRipple plays a ValueAnimator whose updates set rippleProgress and ask for a redraw, while
 * its start and end events set the rippling flag that onDraw checks. Both texts and the rippling
 * flag are saved in a Bundle, and a view restored mid-ripple starts it again once attached.
 */
package cn.com.zennotor.govenment.news.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import cn.com.zennotor.govenment.R;

public class CircleRippleIndicator extends View {
    /**
     * Radius in pixels of the filled circle, 28 px when cri_radius is absent; both text sizes are
     * derived from it.
     */
    private int baseRadius;
    /**
     * Always 16 px beyond baseRadius; the ripple ring is drawn in that band.
     */
    private int maxRadius;
    private Paint fillPaint;
    private Paint ringPaint;
    private int fillColor;
    private int rippleColor;
    private int bigTextColor;
    private int smallTextColor;
    private int outlineColor;
    private int separatorColor;
    private ValueAnimator rippleAnimator;
    /**
     * Animated fraction from 0 to 1 of the current ripple; it keeps its last value after a ripple,
     * but onDraw ignores it once rippling is false.
     */
    private float rippleProgress;
    private boolean rippling = false;
    private CharSequence bigText;
    private CharSequence smallText;
    private int bigTextSize;
    private int smallTextSize;

    public CircleRippleIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public CircleRippleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleRippleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.readAttributes(context, attrs);
        this.fillPaint = new Paint();
        this.ringPaint = new Paint();
        // With the default radius of 28: maxRadius is 44, the big text is 28 px and the small text
        // 22 px.
        this.maxRadius = this.baseRadius + 16;
        this.bigTextSize = this.baseRadius;
        this.smallTextSize = this.baseRadius - 6;
        // Both texts start as "1" so the first draw has text to render.
        this.bigText = "1";
        this.smallText = "1";
        this.initAnimator();
    }

    private void initAnimator() {
        this.rippleAnimator = ValueAnimator.ofFloat(0F, 1F);
        this.rippleAnimator.setDuration(700);
        // No repeats, so each startRipple call plays one ripple of 700 ms.
        this.rippleAnimator.setRepeatCount(0);
        // The ring expands fast at first and slows toward the end.
        this.rippleAnimator.setInterpolator(new DecelerateInterpolator());
        this.rippleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                CircleRippleIndicator.this.rippleProgress = (float) valueAnimator.getAnimatedValue();
                // postInvalidate schedules the redraw through the view's message queue, so it
                // works from any thread.
                CircleRippleIndicator.this.postInvalidate();
            }
        });
        this.rippleAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animator) {
                CircleRippleIndicator.this.rippling = true;
            }

            public void onAnimationEnd(Animator animator) {
                CircleRippleIndicator.this.rippling = false;
            }

            // cancel is followed by onAnimationEnd, which clears rippling.
            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleRippleIndicator);
        // getDimensionPixelOffset truncates the dimension to whole pixels; the default 28 is raw
        // pixels, not dp.
        this.baseRadius = typedArray.getDimensionPixelOffset(R.styleable.CircleRippleIndicator_cri_radius, 28);
        this.fillColor = typedArray.getColor(R.styleable.CircleRippleIndicator_cri_fillColor, Color.BLACK);
        this.separatorColor = typedArray.getColor(R.styleable.CircleRippleIndicator_cri_textSeparatorColor, Color.WHITE);

        this.rippleColor = typedArray.getColor(R.styleable.CircleRippleIndicator_cri_rippleColor, Color.parseColor("#3399cc"));
        this.bigTextColor = typedArray.getColor(R.styleable.CircleRippleIndicator_cri_bigTextColor, Color.RED);
        this.smallTextColor = typedArray.getColor(R.styleable.CircleRippleIndicator_cri_smallTextColor, Color.WHITE);
        this.outlineColor = typedArray.getColor(R.styleable.CircleRippleIndicator_cri_strokeColor, Color.WHITE);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view is measured square, using the smaller of the two resolved sides; its natural
        // size is the ripple's full diameter.
        int size = Math.min(measureSize(maxRadius * 2, widthMeasureSpec), measureSize(maxRadius * 2, heightMeasureSpec));
        // Example with default radius: unconstrained gives 88x88, and an AT_MOST width of 60 gives
        // 60x60.
        this.setMeasuredDimension(size, size);
    }

    /**
     * AT_MOST caps the wanted size at the parent's limit, EXACTLY takes the parent's size whatever
     * it is, and UNSPECIFIED returns the wanted size.
     */
    private static int measureSize(int size, int measureSpec) {
        final int specMode = MeasureSpec.getMode(measureSpec);
        int result;

        switch (specMode) {
            case MeasureSpec.AT_MOST:
                result = Math.min(size, MeasureSpec.getSize(measureSpec));
                break;
            case MeasureSpec.EXACTLY:
                result = MeasureSpec.getSize(measureSpec);
                break;
            default:
                result = size;
        }
        return result;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putCharSequence("bigText", this.bigText);
        bundle.putCharSequence("smallText", this.smallText);
        // Saving the flag lets onAttachedToWindow play the ripple again after a restore.
        bundle.putBoolean("isRippling", this.rippling);
        bundle.putParcelable("superState", super.onSaveInstanceState());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            this.setBigText(bundle.getCharSequence("bigText"));
            this.setSmallText(bundle.getCharSequence("smallText"));
            this.rippling = bundle.getBoolean("isRippling");
            // The parent's own state is unwrapped before going up, since View expects the state
            // object it saved itself.
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A restored ripple restarts from zero rather than where it stopped.
        if (rippling) {
            this.startRipple();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(fillColor);
        // Alpha 175 of 255 makes the fill translucent and replaces the color's own alpha.
        fillPaint.setAlpha(175);
        canvas.drawCircle(centerX, centerY, baseRadius, fillPaint);

        fillPaint.reset();
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setColor(bigTextColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setTextSize(bigTextSize);
        fillPaint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of ascent plus descent (ascent is negative) from centerY puts the
        // text's vertical middle on the circle's center.
        float baseline = centerY - (fillPaint.descent() + fillPaint.ascent()) / 2;
        // With center alignment, the big text sits half a small-text size left of center, the
        // slash on center and the small text the same distance right; for example ±11 px with the
        // default radius.
        canvas.drawText(bigText.toString(), centerX - smallTextSize / 2, baseline, fillPaint);

        // 分隔符
        fillPaint.setColor(separatorColor);
        canvas.drawText(" / ", centerX, baseline, fillPaint);
        baseline = centerY - (fillPaint.descent() + fillPaint.ascent()) / 2;

        fillPaint.setTextSize(smallTextSize);
        canvas.drawText(smallText.toString(), centerX + smallTextSize / 2, baseline, fillPaint);

        if (rippleProgress > 0 && this.rippling) {
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setAntiAlias(true);
            ringPaint.setColor(rippleColor);
            // At progress p the stroke is (maxRadius − baseRadius)·p wide and centered half that
            // beyond baseRadius, so its inner edge stays on the circle. Example with defaults at p
            // = 0.5: 8 px wide around radius 32, spanning 28 to 36.
            float strokeWidth = (maxRadius - baseRadius) * rippleProgress;
            ringPaint.setStrokeWidth(strokeWidth);
            // Alpha falls from 255 to 35 as p goes from 0 to 1.
            int alpha = (int) (0xFF - 220 * rippleProgress);
            ringPaint.setAlpha(alpha);

            float radius = baseRadius + (maxRadius - baseRadius) * rippleProgress / 2;
            canvas.drawCircle(centerX, centerY, radius, ringPaint);
        }
    }

    public void startRipple() {
        // end jumps a running ripple to its last frame and fires onAnimationEnd, then start plays
        // the new one from zero.
        if (rippleAnimator.isRunning()) {
            rippleAnimator.end();
            rippleAnimator.cancel();
        }
        rippleAnimator.start();
    }

    public CharSequence getBigText() {
        return bigText;
    }

    public void setBigText(CharSequence bigText) {
        this.bigText = bigText;
        // While rippling, the animator's next frame redraws anyway, so no extra invalidate is
        // posted.
        if (!this.rippling) {
            this.postInvalidate();
        }
    }

    public CharSequence getSmallText() {
        return smallText;
    }

    public void setSmallText(CharSequence smallText) {
        this.smallText = smallText;
        if (!this.rippling) {
            this.postInvalidate();
        }
    }
}
