/*
 * Shows a confirmation screen after an invoice application. It titles the toolbar and closes
 * itself when its one button is pressed. The toolbar and button fields are filled by the generated
 * binding class before initEventAndData runs.
 */
package net.telvevio.xiaobihuan.modules.financial.activity;

import android.support.v7.widget.Toolbar;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

public class ApplyInvoiceSuccessActivity extends BaseActivityByGushi {
    private final static String TAG = "ApplyInvoiceSuccessActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_show_oder)
    Button btnShowOder;


    @Override
    protected int getLayout() {
        return R.layout.activity_apply_invoice_success;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "申请成功");

    }

    @OnClick({R.id.btn_show_oder})
    public void onViewClicked() {
        // Finishing removes this screen and returns to whatever activity is below it in the back
        // stack.
        finish();
    }
}
