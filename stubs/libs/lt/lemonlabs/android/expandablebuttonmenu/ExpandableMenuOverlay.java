// Stand-in for ExpandableButtonMenu (lt.lemonlabs.android.expandablebuttonmenu, fork with ShutDownListenter): a button that opens the menu in a full-screen dialog.
package lt.lemonlabs.android.expandablebuttonmenu;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

public class ExpandableMenuOverlay extends ImageButton implements View.OnClickListener {

    public interface ShutDownListenter {
        void shutThisWindow(boolean b);
    }

    private final Dialog mDialog;
    private final ExpandableButtonMenu mMenu;
    private ExpandableButtonMenu.OnMenuButtonClick mListener;
    private ShutDownListenter mShutDownListenter;

    public ExpandableMenuOverlay(Context context) {
        this(context, null);
    }

    public ExpandableMenuOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMenu = new ExpandableButtonMenu(context);
        // 按钮文字取自布局属性 ebm_leftText、ebm_leftTopText、ebm_rightText、ebm_rightTopText
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            for (ExpandableButtonMenu.MenuButton b : ExpandableButtonMenu.MenuButton.values()) {
                if (name.equals("ebm_" + toCamel(b.name()) + "Text")) mMenu.setButtonText(b, attrs.getAttributeValue(i));
            }
        }
        // The dialog opens at once, without the animated expansion and background dimming that the
        // library's overlay gives.
        mDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        mDialog.setContentView(mMenu);
        // 按返回键或点击关闭按钮时通知宿主关闭
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mShutDownListenter != null) mShutDownListenter.shutThisWindow(true);
            }
        });
        mMenu.setOnMenuButtonClickListener(new ExpandableButtonMenu.OnMenuButtonClick() {
            @Override
            public void onClick(ExpandableButtonMenu.MenuButton button) {
                if (button == ExpandableButtonMenu.MenuButton.MID) {
                    mDialog.cancel();
                } else {
                    mDialog.dismiss();
                    if (mListener != null) mListener.onClick(button);
                }
            }
        });
        setOnClickListener(this);
    }

    /** LEFT_TOP -> leftTop */
    private static String toCamel(String name) {
        StringBuilder out = new StringBuilder();
        for (String part : name.toLowerCase().split("_")) {
            out.append(out.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return out.toString();
    }

    @Override
    public void onClick(View v) {
        show();
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void setOnMenuButtonClickListener(ExpandableButtonMenu.OnMenuButtonClick listener) {
        mListener = listener;
    }

    public void setShutDownListenter(ShutDownListenter listener) {
        mShutDownListenter = listener;
    }
}
