// Stand-in for zhpan ViewPagerIndicator (com.zhpan.indicator, not served): draws one rounded dot per ViewPager2 page, the current one wider.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ViewPager2 viewPager;
    private int pageSize;
    private int currentPosition;
    private float sliderGap;
    private float sliderHeight;
    private float normalWidth;
    private float checkedWidth;
    private int normalColor = 0xFF8C8C8C;
    private int checkedColor = 0xFF6C6D72;
    private int orientation;
    private boolean showWhenOneItem;

    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            invalidate();
        }
    };

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in always draws rounded rectangles. */
    public IndicatorView setIndicatorStyle(int style) {
        return this;
    }

    /** The stand-in moves the wide dot without animation. */
    public IndicatorView setSlideMode(int mode) {
        return this;
    }

    public IndicatorView setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    public IndicatorView setSliderGap(float gap) {
        sliderGap = gap;
        return this;
    }

    public IndicatorView setSliderHeight(float height) {
        sliderHeight = height;
        return this;
    }

    public IndicatorView setSliderWidth(float normalWidth, float checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        return this;
    }

    public IndicatorView showIndicatorWhenOneItem(boolean show) {
        showWhenOneItem = show;
        return this;
    }

    public IndicatorView setOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public void setupWithViewPager(ViewPager2 viewPager) {
        if (this.viewPager != null) this.viewPager.unregisterOnPageChangeCallback(pageCallback);
        this.viewPager = viewPager;
        viewPager.registerOnPageChangeCallback(pageCallback);
    }

    /** Re-reads the page count and position. */
    public void notifyDataChanged() {
        if (viewPager != null) {
            RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
            pageSize = adapter == null ? 0 : adapter.getItemCount();
            currentPosition = viewPager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    private float length() {
        return pageSize <= 0 ? 0 : checkedWidth + (pageSize - 1) * normalWidth + (pageSize - 1) * sliderGap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int along = (int) Math.ceil(length());
        int across = (int) Math.ceil(sliderHeight);
        if (orientation == 0) setMeasuredDimension(along, across);
        else setMeasuredDimension(across, along);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageSize == 0 || (pageSize == 1 && !showWhenOneItem)) return;
        float pos = 0;
        for (int i = 0; i < pageSize; i++) {
            boolean checked = i == currentPosition;
            float w = checked ? checkedWidth : normalWidth;
            paint.setColor(checked ? checkedColor : normalColor);
            if (orientation == 0) rect.set(pos, 0, pos + w, sliderHeight);
            else rect.set(0, pos, sliderHeight, pos + w);
            canvas.drawRoundRect(rect, sliderHeight / 2, sliderHeight / 2, paint);
            pos += w + sliderGap;
        }
    }
}
