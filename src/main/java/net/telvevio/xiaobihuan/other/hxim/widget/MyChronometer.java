package net.telvevio.xiaobihuan.other.hxim.widget;

import android.view.View;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * Chronometer that keeps running while its window is hidden.
 */
public class MyChronometer extends Chronometer {


    public MyChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyChronometer(Context context) {
        super(context);
    }

    /**
     * The real visibility value is discarded, so hiding the window never pauses ticking.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Always report the window as visible so the timer is never paused
        super.onWindowVisibilityChanged(View.VISIBLE);
    }

}
