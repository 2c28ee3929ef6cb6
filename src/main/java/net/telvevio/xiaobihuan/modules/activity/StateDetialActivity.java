/*
 * Shows an order's log entries as a vertical step timeline, newest first. initEventAndData sets
 * the toolbar title and calls Loaddata, which reads the log list, order number and time from the
 * launching Intent. The entries are reversed into three-line texts and handed to the step view. If
 * the list is null or empty, a toast is shown and the screen closes at once. The view fields below
 * are filled by StateDetialActivity_ViewBinding from the layout named in getLayout.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.LogsBean;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.VerticalStepView;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

public class StateDetialActivity extends BaseActivityByGushi {
    @BindView(R.id.mytoolbar)
    Toolbar toolbar;
    @BindView(R.id.snTv)
    TextView snTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.step_view0)
    VerticalStepView mSetpview0;

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "日志跟踪");
        Loaddata();
    }

    private void Loaddata() {
        List<LogsBean> orderlogList;
        Intent intent = getIntent();
        // Unchecked cast: the "orderlogList" extra must hold a Serializable List of LogsBean, or
        // the cast throws ClassCastException.
        orderlogList = (List<LogsBean>) intent.getSerializableExtra("orderlogList");
        String sn = intent.getStringExtra("sn");
        String time = intent.getStringExtra("time");
        // A null list and an empty list both take the else branch, so the step view is never given
        // zero entries.
        if (null != orderlogList && 0 != orderlogList.size()) {
            // Both labels are formatted and filled, but each is then hidden with GONE, so neither
            // takes space on screen.
            String snStr = String.format(getResources().getString(R.string.item_mine_return_order_sn), sn);
            snTv.setText(TextUtils.isEmpty(snStr) ? "" : snStr);
            snTv.setVisibility(View.GONE);

            String timeStr = String.format(getResources().getString(R.string.return_detail_apply_time), time);
            timeTv.setText(TextUtils.isEmpty(timeStr) ? "" : timeStr);
            timeTv.setVisibility(View.GONE);

            // 日志倒序显示
            List<String> reveals = new ArrayList<>();
            // Walks from the last index down to 0, so the last log in the list is shown first;
            // logs A, B, C become C, B, A. Each text is the message, time and user on three lines.
            for (int i = orderlogList.size() - 1; i >= 0; i--) {

                reveals.add(orderlogList.get(i).getLog_msg() + "\n" + orderlogList.get(i).getLog_time() + "\n" + orderlogList.get(i).getLog_user());
            }
            // The completed position is the entry count minus 3; with 5 entries it is 2.
            mSetpview0
                    .setStepsViewIndicatorComplectingPosition(reveals.size() - 3)//设置完成的步数
                    .reverseDraw(true)
                    .setStepViewTexts(reveals)//总步骤
                    .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(this, android.R.color.holo_red_dark))//设置StepsViewIndicator完成线的颜色
                    .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(this, R.color.red))//设置StepsViewIndicator未完成线的颜色
                    .setStepViewComplectedTextColor(ContextCompat.getColor(this, android.R.color.black))//设置StepsView text完成线的颜色
                    .setStepViewUnComplectedTextColor(ContextCompat.getColor(this, R.color.black))//设置StepsView text未完成线的颜色
                    .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(this, R.drawable.default_icon1))//设置StepsViewIndicator CompleteIcon
                    .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(this, R.drawable.default_icon1))//设置StepsViewIndicator DefaultIcon
                    .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(this, R.drawable.default_icon1));//设置StepsViewIndicator AttentionIcon
        } else {
            // The screen closes right after the toast, so nothing is drawn with missing data.
            ToastUtil.showShort(getContext(), "暂时无信息");
            finish();
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports the menu selection to GrowingIO tracking before it is handled.
        VdsAgent.onOptionsItemSelected(this, item);
        // The toolbar home arrow closes the screen and returns true so no other handler sees it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        // Other items go to the superclass; its result is reported to tracking and then returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_state_detial;
    }
}
