/*
 * A fixed-size dialog that collects a plate text. onCreate inflates the layout, sizes the window
 * to 350 by 250 dp with the density helper, and binds the views. Each of the two buttons reads the
 * EditText, hands the text to an optional listener, and then dismisses. With no listener set, the
 * buttons only close the dialog.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.util.DensityUtil;

import net.telvevio.xiaobihuan.R;

public class MPlateDialog  extends Dialog {

    @BindView(R.id.et_plate)
    EditText et_plate;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;


    private View view;
    private Context mContext;
    /**
     * 车牌输入监听器
     */
    private OnClickMileageListener mClickMileageListener;

    public MPlateDialog(Context context) {
        // The one-argument form applies the dialogCommon style; the two-argument form lets the
        // caller choose the theme.
        super(context,R.style.dialogCommon);
        this.mContext = context;
    }

    public MPlateDialog(Context context, int themeResId) {
        super(context,themeResId);
        this.mContext=context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_plate, null);
        setContentView(view);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.height = DensityUtil.dip2px(mContext,250);
        layoutParams.width= DensityUtil.dip2px(mContext,350);
        dialogWindow.setAttributes(layoutParams);

        // Binding must follow inflation: until this line et_plate and both buttons are null and no
        // click handler is attached.
        ButterKnife.bind(this, view);

        // Tapping outside cancels the dialog without calling either listener method, so the typed
        // text is not reported on that path.
        setCanceledOnTouchOutside(true);
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClicked() {
        // The text is read only when someone is listening; an empty field yields an empty string,
        // not null.
        if (mClickMileageListener != null) {
            String s = et_plate.getText().toString();
            mClickMileageListener.onConformClick(s);
        }
        // Dismisses whether or not a listener is set.
        dismiss();
    }

    @OnClick(R.id.tv_cancle)
    public void onCancleClicked() {
        if (mClickMileageListener != null) {
            // Cancel also reports the current text, so the listener receives what was typed even
            // when the user backs out.
            String s = et_plate.getText().toString();
            mClickMileageListener.onCancleClick(s);
        }
        dismiss();
    }


    /**
     * Replaces any earlier listener; passing null turns both buttons into plain close buttons.
     */
    public void setOnClickMileageListener(OnClickMileageListener mClickMileageListener) {
        this.mClickMileageListener = mClickMileageListener;
    }

    /**
     * 弹窗的回调接口
     */
    public interface OnClickMileageListener {

        /**
         * Called from the confirm button with the field's current text.
         */
        void onConformClick(String value);

        void onCancleClick(String value);

    }
}
