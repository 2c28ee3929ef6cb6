/*
 * Shows the result page after a logistics action. The char extra under TYPE_KEY picks one of three
 * modes: invoice applied, receipt confirmed or evaluation done. The chosen mode is stored in type
 * when the page starts, and it sets the toolbar, the message and the button text. The same type
 * later decides what the single button does.
 */
package net.telvevio.xiaobihuan.modules.logistics.activity;

import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.navigate.Navigate;

/**
 * 物流操作成功页
 */
public class LogisticsSuccessActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * The value under this key must be one of the three char constants below, and it is read with
     * getCharExtra.
     */
    public static final String TYPE_KEY = "key";
    /**
     * 申请发票成功
     */
    public final static char TYPE_APPLY_SUCCESS = 'A';
    /**
     * 确认收货成功
     */
    public final static char TYPE_CONFIRM_RECEIVED = 'R';
    /**
     * 评价成功
     */
    public final static char TYPE_EVALUATE_SUCCESS = 'E';

    /**
     * Set once in initEventAndData and read again in onViewClicked, so both methods follow the
     * same mode.
     */
    private char type;

    @Override
    protected int getLayout() {
        return R.layout.activity_logistics_success;
    }

    @Override
    protected void initEventAndData() {
        // The default 'a' matches no case, because the constants are upper case. A missing extra
        // therefore leaves the layout's own texts and a button that does nothing.
        type = getIntent().getCharExtra(TYPE_KEY, 'a');
        switch (type) {
            case TYPE_APPLY_SUCCESS:
                setToolBar(toolbar, "申请成功");
                title.setText("申请发票成功，请耐心等待");
                btnSubmit.setText("完成");
                break;
            case TYPE_CONFIRM_RECEIVED:
                setToolBar(toolbar, "确认成功");
                title.setText("确认收货成功");
                btnSubmit.setText("查看订单");
                break;
            case TYPE_EVALUATE_SUCCESS:
                // The evaluate mode reuses the confirm mode's toolbar title and only changes the
                // message.
                setToolBar(toolbar, "确认成功");
                title.setText("评价成功");
                btnSubmit.setText("完成");
                break;
        }
    }

    /**
     * Apply returns RESULT_OK and closes. Confirm opens the order list on its finished tab and stays open.
     * Evaluate does nothing.
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        switch (type) {
            case TYPE_APPLY_SUCCESS:
                setResult(RESULT_OK);
                finish();
                break;
            case TYPE_CONFIRM_RECEIVED:
                Navigate.startOrderActivity(this, OrderActivity.TAB_FINISH);
                break;
            case TYPE_EVALUATE_SUCCESS:
                break;
        }

    }
}
