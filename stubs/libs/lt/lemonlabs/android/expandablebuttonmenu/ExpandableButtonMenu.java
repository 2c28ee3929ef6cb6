// Stand-in for ExpandableButtonMenu (lt.lemonlabs.android.expandablebuttonmenu, fork with LEFT_TOP/RIGHT_TOP): the menu of buttons.
package lt.lemonlabs.android.expandablebuttonmenu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The buttons here are plain Buttons in fixed rows that appear at once, unlike the library's menu,
 * which animates them expanding from and collapsing into the main button.
 */
public class ExpandableButtonMenu extends LinearLayout {

    public enum MenuButton {
        MID, LEFT, LEFT_TOP, RIGHT, RIGHT_TOP
    }

    public interface OnMenuButtonClick {
        void onClick(MenuButton button);
    }

    private OnMenuButtonClick mListener;

    /** 上排 LEFT_TOP / RIGHT_TOP，中排 LEFT / RIGHT，下排 MID（关闭） */
    public ExpandableButtonMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        MenuButton[][] rows = {{MenuButton.LEFT_TOP, MenuButton.RIGHT_TOP}, {MenuButton.LEFT, MenuButton.RIGHT}, {MenuButton.MID}};
        for (MenuButton[] row : rows) {
            LinearLayout line = new LinearLayout(context);
            line.setGravity(Gravity.CENTER);
            for (final MenuButton b : row) {
                Button button = new Button(context);
                button.setTag(b);
                button.setText(b == MenuButton.MID ? "×" : b.name());
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) mListener.onClick(b);
                    }
                });
                line.addView(button);
            }
            addView(line);
        }
    }

    /** The word on a button (its name until set). */
    public void setButtonText(MenuButton button, String text) {
        ((Button) findViewWithTag(button)).setText(text);
    }

    public void setOnMenuButtonClickListener(OnMenuButtonClick listener) {
        mListener = listener;
    }
}
