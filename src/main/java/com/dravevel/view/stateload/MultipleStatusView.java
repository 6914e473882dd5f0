// Frame that shows its XML content, or instead a loading, empty ("暂无数据") or error ("加载失败") view.
package com.dravevel.view.stateload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Status views are added first, so they take child indexes 0 to 2, matching LOADING, EMPTY and
 * ERROR. Children inflated from XML are added after the constructor returns, so they sit at index
 * 3 and above.
 */
public class MultipleStatusView extends FrameLayout {
    private static final int LOADING = 0, EMPTY = 1, ERROR = 2, CONTENT = 3;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(text("暂无数据"));
        addView(text("加载失败"));
        // At this point only the three status views exist, so this hides them, and any XML
        // children keep their own visibility.
        show(CONTENT);
    }

    private TextView text(String s) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextColor(0xFF999999);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public void showLoading() {
        show(LOADING);
    }

    public void showList(boolean empty) {
        show(empty ? EMPTY : CONTENT);
    }

    public void showError() {
        show(ERROR);
    }

    private void show(int which) {
        for (int i = 0; i < getChildCount(); i++) {
            // Example: for which = EMPTY (1), child 1 is shown, 0 and 2 are gone, and every child
            // from 3 on is gone because which is not CONTENT.
            boolean on = i < CONTENT ? i == which : which == CONTENT;
            getChildAt(i).setVisibility(on ? VISIBLE : GONE);
        }
    }
}
