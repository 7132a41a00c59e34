// Stand-in for com.smarteist.autoimageslider.SliderView (the auto image slider library): shows the adapter's
// current page with a row of indicator dots over its bottom edge; tapping a dot tells the indicator click
// listener; startAutoCycle() moves to the next page every 2 s (direction 0 right, 1 left, 2 back and forth).
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;

public class SliderView extends FrameLayout {

    private static final long CYCLE_MILLIS = 2000;

    private SliderViewAdapter<?> adapter;
    private int position;
    private int autoCycleDirection;
    private int step = 1;
    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.GRAY;
    private DrawController.ClickListener indicatorClickListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 4 * getResources().getDisplayMetrics().density;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, CYCLE_MILLIS);
        }
    };

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = adapter;
        setCurrentPagePosition(0);
    }

    /** Pages change without a transition in the stand-in. */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setIndicatorUnselectedColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    public void startAutoCycle() {
        removeCallbacks(cycle);
        postDelayed(cycle, CYCLE_MILLIS);
    }

    public void setOnIndicatorClickListener(DrawController.ClickListener listener) {
        indicatorClickListener = listener;
    }

    public void setCurrentPagePosition(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        this.position = position;
        removeAllViews();
        addView(adapter.createPage(this, position), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        invalidate();
    }

    private void showNext() {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count < 2) {
            return;
        }
        if (autoCycleDirection == 1) {
            step = -1;
        } else if (autoCycleDirection == 0) {
            step = 1;
        } else if (position + step < 0 || position + step >= count) {
            step = -step;
        }
        setCurrentPagePosition((position + step + count) % count);
    }

    private float dotX(int index, int count) {
        return getWidth() / 2f + (index - (count - 1) / 2f) * 4 * radius;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            paint.setColor(i == position ? selectedColor : unselectedColor);
            canvas.drawCircle(dotX(i, count), getHeight() - 3 * radius, radius, paint);
        }
    }

    /**
     * Only a tap on the strip of indicator dots at the bottom edge is handled here. The pages of
     * this stub cannot be swiped, unlike the library's slider, whose pages follow a swipe.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indicatorClickListener == null || adapter == null || event.getY() < getHeight() - 6 * radius) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int count = adapter.getCount();
            int index = Math.round((event.getX() - getWidth() / 2f) / (4 * radius) + (count - 1) / 2f);
            if (index >= 0 && index < count) {
                indicatorClickListener.onIndicatorClicked(index);
            }
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(cycle);
    }
}
