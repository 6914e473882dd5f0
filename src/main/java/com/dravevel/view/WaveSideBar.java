// Vertical A-Z/# index strip; touching a letter reports it to the listener.
package com.dravevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WaveSideBar extends View {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectIndexItemListener listener;
    /**
     * Index of the highlighted letter, −1 while no finger is down.
     */
    private int selected = -1;

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String letter);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = (float) getHeight() / LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            paint.setColor(i == selected ? 0xFF00ACF4 : 0xFF666666);
            // Each of the 27 letters owns a band of height/27; the baseline sits half the band
            // plus half the text size down, which roughly centres the glyph.
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, h * i + (h + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch y maps to a band clamped to 0..26, so a drag past either end reports A or #;
        // height 540 and y 105 give 105 × 27 / 540 = 5, that is F.
        int index = Math.max(0, Math.min(LETTERS.length() - 1, (int) (event.getY() * LETTERS.length() / getHeight())));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            selected = -1;
        } else if (index != selected) {
            selected = index;
            if (listener != null) {
                listener.onSelectIndexItem(LETTERS.substring(index, index + 1));
            }
        }
        invalidate();
        return true;
    }
}
