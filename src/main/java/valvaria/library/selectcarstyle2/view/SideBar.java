/*
 * Vertical A–Z plus # index bar. onDraw spreads the 27 letters evenly over the view's height and
 * highlights the touched one; onTouchEvent maps the touch's y to a letter. It notifies the
 * listener and shows the letter in an optional TextView only when that letter changes, and clears
 * both on release.
 */
package valvaria.library.selectcarstyle2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧 A-Z 字母索引栏：按住或滑动时回调所在字母，并在 TextView 中显示它
 */
public class SideBar extends View {
    /**
     * 27 entries; their order fixes both where each letter is drawn and which letter a touch maps
     * to.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private OnTouchingLetterChangedListener listener;
    private TextView mTextDialog;
    /**
     * Index of the highlighted letter; -1 means none, which is the state after a release.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 times scaledDensity is 12 sp in pixels, so the letters follow the user's font-size
        // setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal band; for a 540 px bar, 540 / 27 = 20 px per letter, and
        // letter 0's baseline sits at 20 − 5 = 15 px.
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.RED : Color.DKGRAY);
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales y to a letter index: with a 540 px bar, y = 105 gives 105 / 540 × 27 = 5.25,
        // truncated to 5, which is "F"; touches above or below the bar fall outside 0..26 and are
        // ignored by the range check below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Release or cancel clears the highlight and hides the popup letter, but sends no
        // callback.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(LETTERS[index]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
        }
        // Redraws so the highlight follows choose, including its reset to -1.
        invalidate();
        // Consuming the down event is what makes the view receive the later move and up events.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
