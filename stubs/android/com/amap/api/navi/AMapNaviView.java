// Stand-in for the AMap navigation SDK's AMapNaviView (a renderer cannot run here): a label; a tap on it cancels.
package com.amap.api.navi;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AMapNaviView extends FrameLayout {
    private AMapNaviViewListener listener;

    public AMapNaviView(Context context) {
        this(context, null);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEDE9E0);
        TextView end = new TextView(context);
        end.setText("步行导航中，点此结束导航");
        end.setTextColor(Color.WHITE);
        end.setBackgroundColor(0xFF00ACF4);
        end.setPadding(40, 20, 40, 20);
        end.setOnClickListener(v -> {
            if (listener != null) listener.onNaviCancel();
        });
        addView(end, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * These lifecycle calls do nothing here, while the SDK's view drives its map renderer through
     * them.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    /**
     * The mode is ignored here, unlike the SDK's view.
     */
    public void setNaviMode(int mode) {
    }
}
