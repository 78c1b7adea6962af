package com.dravano.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dravano.platform.AppResources;

/**
 * A bar filled from the left to a share of its width.
 */
public class BarPercentView extends View {
    private final Paint paint = new Paint();
    private float percent;

    public BarPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getColor(AppResources.ColorRes.color_4b89ed));
    }

    /**
     * percent runs from 0 to 1.
     */
    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * percent, getHeight(), paint);
    }
}
