/*
 * A fixed-size dialog for entering a mileage value. onCreate inflates dialog_mileage, sets the
 * window to 350 by 250 dp, and binds et_number and both buttons. Confirm and cancel each pass the
 * current text of et_number to an optional listener and then dismiss. The listener type is this
 * class's own nested interface and is separate from the plate dialog's interface of the same name.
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

public class MileageDialog extends Dialog {

    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;


    private View view;
    private Context mContext;
    /**
     * 里程输入监听器
     */
    private OnClickMileageListener mClickMileageListener;

    public MileageDialog(Context context) {
        // The default constructor applies the dialogCommon style; the second constructor takes any
        // theme.
        super(context,R.style.dialogCommon);
        this.mContext = context;
    }

    public MileageDialog(Context context, int themeResId) {
        super(context,themeResId);
        this.mContext=context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_mileage, null);
        setContentView(view);

        // Window size is applied after setContentView so that the window already holds this
        // dialog's layout.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.height = DensityUtil.dip2px(mContext,250);
        layoutParams.width= DensityUtil.dip2px(mContext,350);
        dialogWindow.setAttributes(layoutParams);

        // et_number and the buttons are null before this bind, and the click handlers are attached
        // only here.
        ButterKnife.bind(this, view);

        // An outside tap cancels without calling onCancleClick, so only the cancel button reports
        // on the way out.
        setCanceledOnTouchOutside(true);
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClicked() {
        // With no listener the field is not read; the dialog still closes below.
        if (mClickMileageListener != null) {
            String s = et_number.getText().toString();
            mClickMileageListener.onConformClick(s);
        }
        // Closes the dialog after every confirm, with or without a listener.
        dismiss();
    }

    @OnClick(R.id.tv_cancle)
    public void onCancleClicked() {
        if (mClickMileageListener != null) {
            // The cancel path also reads and reports et_number, so the listener can see a partly
            // typed value.
            String s = et_number.getText().toString();
            mClickMileageListener.onCancleClick(s);
        }
        dismiss();
    }


    /**
     * A later call replaces the earlier listener, and null disables reporting.
     */
    public void setOnClickMileageListener(OnClickMileageListener mClickMileageListener) {
        this.mClickMileageListener = mClickMileageListener;
    }

    /**
     * 弹窗的回调接口
     */
    public interface OnClickMileageListener {

        /**
         * Receives the raw text of et_number, which may be empty; no parsing is done before the
         * call.
         */
        void onConformClick(String value);

        void onCancleClick(String value);

    }
}
