/*
 * Shows the confirmation screen after a parts purchase is published. It counts the comma-separated
 * store ids in the "store_ids" intent extra and writes that count into tv_store_num, using that
 * view's current text as the format template. The button opens the enquiry screen and closes this
 * one. initEventAndData needs the @BindView fields to be bound before it reads tvStoreNum.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.navigate.Navigate;

public class PublishSuccessActivity extends BaseActivityByGushi {

    @BindView(R.id.tv_store_num)
    TextView tvStoreNum;
    @BindView(R.id.btn_show_oder)
    Button btnShowOder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private static final String TAG = PublishSuccessActivity.class.getSimpleName();


    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "配件采购");

        // A missing or empty extra counts as 0 stores, because TextUtils.isEmpty is true for both
        // null and "".
        String store_ids = getIntent().getStringExtra("store_ids");
        Log.d(TAG, "initEventAndData store_ids= " + store_ids);
        String value;
        String num;
        if (TextUtils.isEmpty(store_ids)) {
            num = String.valueOf(0);
        } else {
            // Example: "3,8,12" splits into 3 pieces, giving "3". split drops trailing empty
            // strings, so "3,8," gives 2, but a leading comma as in ",3" also gives 2.
            String[] split = store_ids.split(",");
            num = String.valueOf(split.length);
        }
        // The text from the layout is the pattern, so it should hold a %s for the count. Without a
        // placeholder the text stays unchanged, and a %d would throw because num is a String.
        value = String.format(tvStoreNum.getText().toString(), num);
        Log.d(TAG, "initEventAndData value= " + value);
        tvStoreNum.setText(value);

    }

    @OnClick(R.id.btn_show_oder)
    public void onViewClicked() {
        // Closing this screen after starting the next one means Back does not return to the
        // confirmation.
        Navigate.startMineEnquiryActivity(mContext, 1);
        finish();
    }

    @Override
    protected int getLayout() {
        // This layout must contain tv_store_num, btn_show_oder and toolbar, the ids bound for this
        // screen.
        return R.layout.activity_publish_success;
    }
}
