/*
 * Draws a vertical wheel of integers and lets the user drag it to pick one. Drags add to
 * mMoveDistanceY, and onDraw paints up to seven items around mCurrentDataIndex, scaled and faded
 * by their distance from the middle. When the middle item's offset passes half an item height,
 * drawText steps the index by one and resets the offset; at either end it blocks further dragging
 * in that direction instead. On release, returnBack animates the leftover offset to 0 and ignores
 * touch until it settles. setData must supply a non-empty list and an in-range index before the
 * first draw, because the middle item is read with get.
 */
package com.raldador.ttjz.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.raldador.ttjz.utils.LogUtil;

import java.util.ArrayList;

/**
 * wheel picker
 */
public class WheelPicker extends View {


    public static final String TAG = "TimePicker";

    private Context mContext;

    /**
     * setData stores the caller's list as given, so later changes to that list show up on the next
     * draw.
     */
    private ArrayList<Integer> mDataList = new ArrayList<>();

    private Paint mTextPaint;
    private Paint mLinePaint;

    // 控件宽高
    private int mViewHeight;
    private int mViewWidth;
    private float mLastDownY;
    /**
     * Pixel offset of the middle item from mCenterY; a positive value is a downward drag. It stays
     * within about half an item height because drawText resets it to 0 when it passes that limit.
     */
    private float mMoveDistanceY = 0;

    //中间数据的Y坐标
    private int mCenterY;

    //中间item高度
    private int mCenterItemHeight;

    //当前数据 index
    private int mCurrentDataIndex = 0;

    //最大字体大小
    private int mMaxTextSize;

    //数据项高度间距占整高比
    private float mGapRatio = 0f;

    //是否允许滑动
    private boolean mIsTouchEnable = true;

    //是否允许向下滑动
    private boolean mIsTouchDownEnable = true;
    //是否允许向上滑动
    private boolean mIsTouchUpEnable = true;

    /**
     * Gradient colour stops, laid across the view's width. colors1 fades from transparent on the
     * left to opaque grey, colors2 does the reverse, and colors3 is opaque at both edges and
     * transparent in the middle.
     */
    private int[] colors1 = {0x00999999, 0xff999999};
    private int[] colors2 = {0xff999999, 0x00999999};
    private int[] colors3 = {0xff999999, 0x00999999, 0xff999999};

    /**
     * Used only when the chosen colour array has exactly two stops. For colors3, null is passed
     * instead, so its three stops are spread evenly.
     */
    private float[] positions = {0f, 1.0f};

    //线条类型。1:使用colors1，2:使用colors2，
    //3:两端透明、中间灰色，其他:使用colors3
    private int lineType = 1;

    /**
     * 构造
     *
     * @param context
     */
    public WheelPicker(Context context) {
        super(context);
        init(context);
    }


    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        this.mContext = context;

        //数据项的画笔
        mTextPaint = new Paint();
        mTextPaint.setStyle(Paint.Style.FILL);
        //画笔的对齐方式，这里居中对齐
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        //默认颜色
        mTextPaint.setColor(Color.DKGRAY);


        ///线的画笔
        mLinePaint = new Paint();
        mLinePaint.setStyle(Paint.Style.FILL);
        //画笔的对齐方式，这里居中对齐
        mLinePaint.setTextAlign(Paint.Align.CENTER);
        //默认颜色
        mLinePaint.setColor(0xff999999);


    }


    /**
     * 设置线条类型。1:使用colors1，2:使用colors2，3:两端透明、中间灰色，其他:使用colors3
     */
    public void setLineType(int lineType) {

        this.lineType = lineType;
    }


    /**
     * 设置数据并指定当前数据索引
     *
     * @param dataList
     * @param currentDataIndex
     */
    public void setData(ArrayList<Integer> dataList, int currentDataIndex) {

        this.mDataList = dataList;
        // The index is not range-checked here; the draw code and getTimeData both index the list
        // with it. The current drag offset is kept.
        this.mCurrentDataIndex = currentDataIndex;
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //获取控件高度
        mViewHeight = getMeasuredHeight();
        //获取控件宽度
        mViewWidth = getMeasuredWidth();


        //中间数据的y坐标
        mCenterY = mViewHeight / 2;
        //最大字号
        mMaxTextSize = mViewHeight / 10;
        //中间条目高度
        mCenterItemHeight = mViewHeight / 4;
        mGapRatio = 0.7f;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (mIsTouchEnable) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onActionDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    onActionMove(event);
                    break;
                case MotionEvent.ACTION_UP:
                    onActionUp(event);
                    break;
                default:
                    break;
            }
        }

        // The event is always consumed, even while touch is disabled, so this view keeps receiving
        // the MOVE and UP events of the gesture.
        return true;
    }


    private void onActionDown(MotionEvent event) {
        mLastDownY = event.getY();
    }


    private void onActionMove(MotionEvent event) {

        float nowY = event.getY();
        // Measured from the previous event rather than the first touch, because mLastDownY is
        // updated at the end of every move.
        float dY = nowY - mLastDownY;//移动的距离
        if (mIsTouchUpEnable && mIsTouchDownEnable) {
            mMoveDistanceY += dY;
        } else if (!mIsTouchUpEnable && mIsTouchDownEnable) {
            if (dY > 0) {
                mMoveDistanceY += dY;
                mIsTouchUpEnable = true;
            }
        } else if (mIsTouchUpEnable && !mIsTouchDownEnable) {
            if (dY < 0) {
                mMoveDistanceY += dY;
                mIsTouchDownEnable = true;
            }
        }
        mLastDownY = nowY;
        invalidate();
    }


    private void onActionUp(MotionEvent event) {
        // Animates whatever offset is left back to 0, so the middle item settles on the centre
        // line.
        returnBack(mMoveDistanceY, 0);
    }

    private void drawText(Canvas canvas, int startPos, int pos) {

        float y = mCenterY + mMoveDistanceY;

        if (pos == 0) {

            // Example with a centre of 200 and an offset of 50: scale = 1 - 0.25^2 = 0.9375. That
            // gives a text size of 37.5 when the maximum is 40, and an alpha of 239.
            float scale = getScale((int) mMoveDistanceY);
            //设置字号比例
            mTextPaint.setTextSize(scale * mMaxTextSize);
            //设置颜色透明值
            mTextPaint.setColor(getAlphaTextColor(scale));


            Paint.FontMetricsInt fmi = mTextPaint.getFontMetricsInt();
            float baseline = y - (fmi.bottom + fmi.top) / 2;


            //画中间数据
            canvas.drawText(mDataList.get(startPos) + "", mViewWidth / 2, baseline, mTextPaint);

            // The threshold is half an item height, 50 when the item height is 100. Dragging down
            // moves to the previous item. Resetting the offset to 0 makes the new middle item
            // appear centred right away.
            if (mMoveDistanceY > mCenterItemHeight / 2) {
                if (mCurrentDataIndex > 0) {
                    mCurrentDataIndex--;
                } else {
                    mIsTouchDownEnable = false;
                }
                mMoveDistanceY = 0;
            } else if (mMoveDistanceY < -(mCenterItemHeight / 2)) {
                if (mCurrentDataIndex < mDataList.size() - 1) {
                    mCurrentDataIndex++;
                } else {
                    mIsTouchUpEnable = false;
                }
                mMoveDistanceY = 0;
            }
        } else {

            int dataIndex = startPos + pos;
            // Slots whose index falls outside the list are skipped, so fewer than seven numbers
            // are drawn near either end.
            if (dataIndex >= 0 && dataIndex < mDataList.size()) {

                // Example: item height 100 with gap ratio 0.7 puts slot 2 at 140 px below the
                // current middle. Its scale is 1 - (140/200)^2 = 0.51 when the centre is 200.
                float offset = mCenterItemHeight * mGapRatio * pos;

                y = y + offset;
                //当前的字号比例
                float scale = getScale((int) y - mCenterY);
                //设置字号比例
                mTextPaint.setTextSize(scale * mMaxTextSize);
                //设置颜色
                mTextPaint.setColor(0xff999999);

                Paint.FontMetricsInt fmi = mTextPaint.getFontMetricsInt();
                float baseline = y - (fmi.bottom + fmi.top) / 2;
                //上或下的文字
                canvas.drawText(mDataList.get(startPos + pos) + "", mViewWidth / 2, baseline, mTextPaint);

            }

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画中间的条目（从中间数据向两边绘制）
        for (int i = -3; i <= 3; i++) {
            // Slots -3 to 3 are all relative to the current index; the middle slot (0) is the one
            // that can change the index while drawing.
            drawText(canvas, mCurrentDataIndex, i);
        }

        if (lineType == 3) {
            int[] bcolor = {0x00999999, 0xff999999, 0x00999999};

            LinearGradient linearGradient = new LinearGradient(0f, mCenterY - mCenterItemHeight / 2,
                    mViewWidth,
                    mCenterY - mCenterItemHeight / 2, bcolor, null, Shader.TileMode.MIRROR);
            //设置线段着色器
            mLinePaint.setShader(linearGradient);
            //上下两条分隔线
            canvas.drawLine(0, mCenterY - mCenterItemHeight / 2 + 20, mViewWidth, mCenterY - mCenterItemHeight / 2 + 20, mLinePaint);

            canvas.drawLine(0, mCenterY + mCenterItemHeight / 2 - 20, mViewWidth, mCenterY + mCenterItemHeight / 2 - 20, mLinePaint);
        } else {
            // 1 selects colors1, 2 selects colors2, and any other value except 3 (handled above)
            // selects colors3.
            int[] bcolor = (lineType == 1) ? colors1 : ((lineType == 2) ? colors2 : colors3);
            LinearGradient linearGradient = new LinearGradient(0f, mCenterY - mCenterItemHeight / 2,
                    mViewWidth,
                    mCenterY - mCenterItemHeight / 2, bcolor, (bcolor.length == positions.length) ? positions : null, Shader.TileMode.MIRROR);
            //设置线段着色器
            mLinePaint.setShader(linearGradient);
            //上下两条分隔线
            canvas.drawLine(0, mCenterY - mCenterItemHeight / 2 + 10, mViewWidth, mCenterY - mCenterItemHeight / 2 + 10, mLinePaint);

            canvas.drawLine(0, mCenterY + mCenterItemHeight / 2 - 10, mViewWidth, mCenterY + mCenterItemHeight / 2 - 10, mLinePaint);

        }
    }


    /**
     * 根据数据项距离中线的距离计算缩放比例
     *
     * @param y 距离中线的距离
     * @return 缩放比例，不小于0
     */
    private float getScale(int y) {

        LogUtil.INSTANCE.d(null,null,"getScale0:"+y);
        LogUtil.INSTANCE.d(null,null,"getScale1:"+mCenterY);
        // Scale falls off with the square of the distance relative to the centre coordinate, so an
        // item one full centre-height away gets 0. Anything farther would go negative and is
        // clamped to 0 below.
        float f = (float) (1 - Math.pow((float) y / mCenterY, 2));
        LogUtil.INSTANCE.d(null,null,"getScale2:"+f);


        if (f < 0) {
            f = 0;
        }
        return f;
    }


    /**
     * 数据复位到中间
     *
     * @param from 开始位置
     * @param to   终点位置
     */
    private void returnBack(float from, float to) {
        // Touch stays off until the animated offset is within 3 px of 0.
        mIsTouchEnable = false;
        ValueAnimator va = ValueAnimator.ofFloat(from, to);
        va.setDuration(100);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mMoveDistanceY = (float) valueAnimator.getAnimatedValue();
                // The animation ends exactly at `to` (0 here), so this snap runs on the final
                // frame at the latest and always turns touch back on.
                if (Math.abs(mMoveDistanceY) <= 3) {
                    mMoveDistanceY = 0;
                    mIsTouchEnable = true;
                }
                invalidate();
            }
        });
        va.start();
    }


    public Integer getTimeData() {
        // Reflects the latest step made during drawing, which can happen mid-drag before the wheel
        // settles.
        return mDataList.get(mCurrentDataIndex);
    }

    /**
     * 获得颜色透明值的色值
     *
     * @param scale 当前字号比例
     * @return 只带透明度的黑色色值
     */
    private int getAlphaTextColor(float scale) {
        // Puts the scaled alpha in the top byte and leaves RGB at zero. Example: scale 1 gives
        // 0xFF000000, opaque black; scale 0.5 gives alpha 127, or 0x7F000000.
        return (((int) (255 * scale)) << 24);
    }


}
