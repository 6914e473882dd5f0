// TextView that draws its text and its right-hand drawable (a drop-down arrow) as one centred block.
package com.dravevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class CenterDrawableTextView extends TextView {
    public CenterDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Right gravity puts the text and arrow flush against the right padding; onDraw then
        // shifts them back by half the free space.
        setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable right = getCompoundDrawables()[2];
        float body = getPaint().measureText(getText().toString())
                + (right == null ? 0 : right.getIntrinsicWidth() + getCompoundDrawablePadding());
        // Example: width 300, no padding, text plus arrow 100 wide: the block starts at 200 and
        // shifts by (100 − 300)/2 = −100, so it spans 100 to 200.
        canvas.translate((body - getWidth() + getPaddingLeft() + getPaddingRight()) / 2, 0);
        super.onDraw(canvas);
    }
}
