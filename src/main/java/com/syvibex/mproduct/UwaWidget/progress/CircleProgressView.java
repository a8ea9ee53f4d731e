/*
 * Draws a ring-shaped progress indicator: a background circle or partial arc, a foreground arc
 * whose sweep follows the current progress, and optional centred text. The constructor reads
 * styled attributes into stroke width, colour resource ids, angles, animation settings and text
 * size, then applies them to three paints. onMeasure forces the view to a square of the smaller
 * measured side and stores that side in mViewWidth, which onDraw uses to build the arc bounds.
 * setProgress either sets mProgress directly or runs a linear ValueAnimator that writes mProgress
 * each frame, reports a percentage of mTotalProgress to the listener and triggers a redraw.
 */
package com.syvibex.mproduct.UwaWidget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.MobileInfoUtil;
import com.syvibex.mproduct.Utils.PxUtil;

public class CircleProgressView extends View {

    public static final int TYPE_CIRCLE = 0; //标准的环
    public static final int TYPE_CLIP = 1; //不闭合的环

    private Paint mProgressPaint; //进度条笔刷
    private Paint mBackgroundPaint;
    private TextPaint mTextPaint;
    private int mProgressWidth; //进度条宽度
    private int mProgressColor;
    private int mBackgroundColor;

    /**
     * Start of both arcs in degrees, in Canvas drawArc terms (0 is the 3 o'clock position, angles
     * increase clockwise).
     */
    private int mStartAngle;

    /**
     * Used only in TYPE_CLIP mode, both for the background arc's sweep and for mTotalProgress.
     */
    private int mEndAngle;

    private float mProgress; //当前进度
    /**
     * Denominator for the value passed to the listener; setProgress sets it from the ring type.
     */
    private float mTotalProgress; //进度总值
    private ValueAnimator mValueAnimator; //ValueAnimator 实现进度动画
    private boolean mShowAnimation; //是否显示动画
    private int mDuration;
    /**
     * Default stroke width, and also half the side used when a dimension is AT_MOST.
     */
    private int mDefaultWidth = PxUtil.dipToPx(10);
    /**
     * Side of the square view, written in onMeasure; onDraw relies on measurement having happened
     * first.
     */
    private int mViewWidth;
    private RectF mRectf;
    private OnProgressChangedListener mListener;
    private int mTextSize;
    private int mTextColor;
    private String centerText = "";
    /**
     * Never read from attributes, so it starts at TYPE_CIRCLE (0) until setProgressType is called.
     */
    private int mProgressType;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.CircleProgressView, defStyleAttr, 0);

        // These indexes are positions in the R.styleable.CircleProgressView array, so they must
        // follow that array's attribute order.
        mProgressWidth = (int) typedArray.getDimension(8, mDefaultWidth);
        // Colours are read as resource ids and resolved through getColor below, so a layout that
        // sets one must give a colour resource here.
        mProgressColor = typedArray.getResourceId(7, 0);
        mBackgroundColor = typedArray.getResourceId(6, 0);
        mStartAngle = typedArray.getInt(9, 0);
        mEndAngle = typedArray.getInt(5, 360);
        mShowAnimation = typedArray.getBoolean(0, false);
        mDuration = typedArray.getInt(4, 1000);
        mTextSize = (int) typedArray.getDimension(3, PxUtil.dipToPx(11));
        mTextColor = typedArray.getResourceId(2, 0);
        // getString returns null when the attribute is absent; onDraw only draws text when it is
        // non-empty.
        centerText = typedArray.getString(1);

        typedArray.recycle();

        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(mTextSize);
        // An id of 0 means the colour was not set, and the paint keeps its default colour.
        if (mTextColor != 0) {
            mTextPaint.setColor(this.getContext().getColor(mTextColor));
        }
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mProgressPaint.setStrokeWidth(mProgressWidth);
        if (mProgressColor != 0) {
            mProgressPaint.setColor(this.getContext().getColor(mProgressColor));
        }
        mBackgroundPaint.setStrokeWidth(mProgressWidth);
        if (mBackgroundColor != 0) {
            mBackgroundPaint.setColor(this.getContext().getColor(mBackgroundColor));
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = measureWidth(widthMeasureSpec);
        int measureHeight = measureHeight(heightMeasureSpec);
        // The smaller side wins, e.g. EXACTLY 200 by 300 gives a 200 by 200 view, overriding the
        // size set by super.onMeasure.
        int min = Math.min(measureWidth, measureHeight);
        mViewWidth = min;
        setMeasuredDimension(min, min);
    }

    private int measureWidth(int measureSpec) {
        int realSize;
        int specSize = MeasureSpec.getSize(measureSpec);
        int measureMode = MeasureSpec.getMode(measureSpec);
        switch (measureMode) {
            case MeasureSpec.EXACTLY:
                //如果准确值模式则  布局大小为←------>指定值大小
                realSize = specSize < mProgressWidth ? mProgressWidth : specSize;
                break;
            case MeasureSpec.AT_MOST:
                //如果是最大值模式  则取默认宽度的两倍
                realSize = mDefaultWidth * 2;
                break;
            default:
                // UNSPECIFIED falls back to the device width; the square then takes the smaller of
                // this and the height result.
                realSize = MobileInfoUtil.getDeviceWidth(getContext());
                break;
        }
        return realSize;
    }

    private int measureHeight(int measureSpec) {
        int realSize;
        int specSize = MeasureSpec.getSize(measureSpec);
        int measureMode = MeasureSpec.getMode(measureSpec);
        switch (measureMode) {
            case MeasureSpec.EXACTLY:
                //如果准确值模式则  布局大小为←------>指定值大小
                realSize = specSize < mProgressWidth ? mProgressWidth : specSize;
                break;
            case MeasureSpec.AT_MOST:
                //如果是最大值模式  则取默认宽度的两倍
                realSize = mDefaultWidth * 2;
                break;
            default:
                realSize = MobileInfoUtil.getDeviceHeight(getContext());
                break;
        }
        return realSize;
    }

    private void initPaint() {
        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setStyle(Paint.Style.STROKE);

        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds are inset by half the stroke so the stroke stays inside the view: width 100
        // and stroke 10 give 5..95. Integer division truncates, so a stroke of 9 is inset by 4.
        mRectf = new RectF(mProgressWidth / 2, mProgressWidth / 2, mViewWidth - mProgressWidth / 2, mViewWidth - mProgressWidth / 2);

        if (mProgressType == TYPE_CIRCLE) {
            // Its radius equals half the rect's width, so the background circle lies exactly under
            // the progress arc.
            canvas.drawCircle(mViewWidth / 2, mViewWidth / 2, mViewWidth / 2 - mProgressWidth / 2, mBackgroundPaint);
            // 根据当前进度来画弧形
            canvas.drawArc(mRectf, mStartAngle, ((mProgress * 360) / 100), false, mProgressPaint);
        } else if (mProgressType == TYPE_CLIP) {
            //画圆弧
            canvas.drawArc(mRectf, mStartAngle, mEndAngle - mStartAngle, false, mBackgroundPaint);
            // 根据当前进度来画弧形
            canvas.drawArc(mRectf, mStartAngle, ((mProgress * 360) / 100), false, mProgressPaint);
        }
        if (!TextUtils.isEmpty(centerText)) {
            // Align.CENTER centres the text horizontally; adding half the text size to the
            // baseline roughly centres it vertically.
            canvas.drawText(centerText, mRectf.centerX(), mRectf.centerY() + mTextSize / 2, mTextPaint);
        }
    }


    /**
     * 设置进度
     * @param progress
     * @param animation
     */
    public void setProgress(float progress, String centerText, boolean animation) {
        // Overrides the animation flag read from attributes on every call.
        mShowAnimation = animation;
        this.centerText = centerText;
        if (mProgressType == TYPE_CLIP) {
            // 不闭合的环以整段圆弧作为进度总值
            mTotalProgress = (int) ((mEndAngle - mStartAngle) * 100 / 360.0F);
        } else {
            mTotalProgress = 100;

        }

        // Cancelling first keeps two animators from writing mProgress at once.
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }
        if (mShowAnimation) {
            // Only the end value is given, so the animation runs toward progress over mDuration.
            mValueAnimator = ValueAnimator.ofFloat(progress);
            mValueAnimator.setDuration(mDuration);
            mValueAnimator.setInterpolator(new LinearInterpolator());
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mProgress = (float) animation.getAnimatedValue();
                    if (mListener != null) {
                        // Reports progress relative to the ring's total: mProgress 30 with a total
                        // of 75 reports 40. The listener is only called from animation frames, not
                        // by the direct path below.
                        mListener.onProgressChanged(mProgress * 100 / mTotalProgress);
                    }
                    invalidate();
                }
            });
            mValueAnimator.start();
        } else {
            mProgress = progress;
            invalidate();
        }
    }

    public void setDuration(int duration) {
        // Affects only animators created by later setProgress calls.
        this.mDuration = duration;
    }

    /**
     * 设置进度条粗细
     * @param size
     */
    public void setProgressWidth(int size) {
        // Nothing is invalidated or remeasured here, so the new width shows on the next draw and
        // the measure clamp uses it on the next measure.
        this.mProgressWidth = size;
        mBackgroundPaint.setStrokeWidth(size);
        mProgressPaint.setStrokeWidth(size);
    }

    /**
     * 顺时针绘制 ，起始角度
     * @param startAngle
     */
    public void setStartAngle(int startAngle) {
        mStartAngle = startAngle;
    }

    /**
     * Like the angle setters, this does not redraw; mTotalProgress only reflects the type on the
     * next setProgress call.
     */
    public void setProgressType(int type) {
        mProgressType = type;
    }
    /**
     * 顺时针绘制， 结束角度
     * @param endAngle
     */
    public void setEndAngle(int endAngle) {
        mEndAngle = endAngle;
    }

    /**
     * 设置圆弧两端的形状   Paint.Cap.ROUND为圆形    Paint.Cap.SQUARE为方形
     * @param cap
     */
    public void setCap(Paint.Cap cap) {
        mProgressPaint.setStrokeCap(cap);
        mBackgroundPaint.setStrokeCap(cap);
    }

    /**
     * 设置背景圆环颜色
     * @param color
     */
    public void setBackgroundCircleColor(int color) {
        // Takes a colour value, whereas the constructor stores a colour resource id in this same
        // field.
        mBackgroundColor = color;
        mBackgroundPaint.setColor(color);
        invalidate();
    }

    /**
     * 设置进度变化监听
     * @param listener Listener to listen the change of progress
     */
    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mListener = listener;
    }

    /**
     * Receives progress as a percentage of mTotalProgress.
     */
    public interface OnProgressChangedListener {
        void onProgressChanged(float progress);
    }

}
