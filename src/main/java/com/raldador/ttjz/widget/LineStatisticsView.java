package com.raldador.ttjz.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.raldador.ttjz.R;
import com.raldador.ttjz.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Trend line chart: one point per LineItem, spread over the full width (callers pad the list with
 * an empty point at each end), scaled between minNum and maxNum. The point at currentIndex is
 * marked with its two tip lines (selectedText1/2); a tap moves the mark. start() draws at once
 * (also off screen, for widget bitmaps), startAnimator() reveals the line from the left.
 * Written in Java so Kotlin callers get both the property and the setX() forms.
 */
public class LineStatisticsView extends View {

    private static final int[] COLORS = {R.color.color_green1, R.color.color_orange12};

    private List<LineItem> itemList = new ArrayList<>();
    private BigDecimal maxNum = BigDecimal.ZERO;
    private BigDecimal minNum = BigDecimal.ZERO;
    private int currentIndex = -1;
    private int colorIndex = 0;
    private float phase = 1f;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineStatisticsView(Context context) {
        this(context, null);
    }

    public LineStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(Utils.INSTANCE.dp2px(2f));
        fillPaint.setStyle(Paint.Style.FILL);
        markPaint.setStrokeWidth(Utils.INSTANCE.dp2px(1f));
        markPaint.setPathEffect(new DashPathEffect(new float[]{8f, 6f}, 0f));
        textPaint.setColor(ContextCompat.getColor(context, R.color.color_grey5));
        textPaint.setTextSize(Utils.INSTANCE.dp2px(10f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        tipPaint.setColor(ContextCompat.getColor(context, R.color.color_black1));
        tipPaint.setTextSize(Utils.INSTANCE.dp2px(11f));
        tipPaint.setTextAlign(Paint.Align.CENTER);
    }

    public List<LineItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<LineItem> itemList) {
        this.itemList = itemList == null ? new ArrayList<>() : itemList;
        invalidate();
    }

    public BigDecimal getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(BigDecimal maxNum) {
        this.maxNum = maxNum == null ? BigDecimal.ZERO : maxNum;
        invalidate();
    }

    public BigDecimal getMinNum() {
        return minNum;
    }

    public void setMinNum(BigDecimal minNum) {
        this.minNum = minNum == null ? BigDecimal.ZERO : minNum;
        invalidate();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** -1 marks no point. */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        invalidate();
    }

    public int getColorIndex() {
        return colorIndex;
    }

    /** 0 expense colour, 1 income colour. */
    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
        invalidate();
    }

    public void start() {
        phase = 1f;
        invalidate();
    }

    public void startAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float tipHeight() {
        return tipPaint.getTextSize() * 2.6f;
    }

    private float pointX(int index) {
        int size = itemList.size();
        return size < 2 ? getWidth() / 2f : getWidth() * index / (float) (size - 1);
    }

    private float pointY(int index) {
        float top = tipHeight();
        float bottom = getHeight() - textPaint.getTextSize() * 1.8f;
        BigDecimal range = maxNum.subtract(minNum);
        if (range.signum() == 0) {
            return bottom;
        }
        float ratio = itemList.get(index).getAmount().subtract(minNum).floatValue() / range.floatValue();
        return bottom - ratio * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = itemList.size();
        if (size == 0 || getWidth() == 0) {
            return;
        }
        int color = ContextCompat.getColor(getContext(), COLORS[colorIndex == 1 ? 1 : 0]);
        linePaint.setColor(color);
        fillPaint.setColor(color);
        fillPaint.setAlpha(40);
        markPaint.setColor(color);

        float labelY = getHeight() - textPaint.getTextSize() * 0.5f;
        for (int i = 0; i < size; i++) {
            String text = itemList.get(i).getText();
            if (!text.isEmpty()) {
                canvas.drawText(text, pointX(i), labelY, textPaint);
            }
        }

        canvas.save();
        canvas.clipRect(0f, 0f, getWidth() * phase, getHeight());
        path.reset();
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                path.moveTo(pointX(i), pointY(i));
            } else {
                path.lineTo(pointX(i), pointY(i));
            }
        }
        canvas.drawPath(path, linePaint);
        float bottom = getHeight() - textPaint.getTextSize() * 1.8f;
        path.lineTo(pointX(size - 1), bottom);
        path.lineTo(pointX(0), bottom);
        path.close();
        canvas.drawPath(path, fillPaint);
        canvas.restore();

        if (currentIndex >= 0 && currentIndex < size && pointX(currentIndex) <= getWidth() * phase) {
            float x = pointX(currentIndex);
            float y = pointY(currentIndex);
            canvas.drawLine(x, tipHeight(), x, bottom, markPaint);
            canvas.drawCircle(x, y, Utils.INSTANCE.dp2px(4f), linePaint);
            LineItem item = itemList.get(currentIndex);
            float tipX = Math.max(tipPaint.getTextSize() * 3, Math.min(getWidth() - tipPaint.getTextSize() * 3, x));
            canvas.drawText(item.getSelectedText1(), tipX, tipPaint.getTextSize() * 1.1f, tipPaint);
            canvas.drawText(item.getSelectedText2(), tipX, tipPaint.getTextSize() * 2.3f, tipPaint);
        }
    }

    /** A tap or drag marks the nearest point, the padding points at either end excluded. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int size = itemList.size();
        if (size < 3) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int index = Math.round(event.getX() / getWidth() * (size - 1));
            setCurrentIndex(Math.max(1, Math.min(size - 2, index)));
        }
        return true;
    }
}
