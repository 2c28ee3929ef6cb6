/*
 * Lists saved invoice titles inside the activity that hosts it, and both row actions act on that
 * activity. A row tap packs the chosen title's fields, plus the datafrom and storename values
 * given at construction, into the result intent and finishes the activity. The delete button first
 * checks connectivity. It then sends the request through UQIOnLineDatabaseF with mHandler as the
 * reply target, drops the row from the shared list and posts message 1021 to the same handler.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseF;
import net.telvevio.xiaobihuan.common.entity.MyInvoiceClassEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;

/**
 * 已保存的发票抬头. Tapping one returns it to the caller (result = title, result2 = content,
 * invoice_id) and closes the screen; the delete button removes it through invoice/del, whose
 * reply goes to mHandler, and sends 1021 since the list is below the limit again.
 */
public class MyInvoiceAdapter extends BaseAdapter {
    private Activity mActivity;
    /**
     * Receives both the delete request's reply and the 1021 message.
     */
    private Handler mHandler;
    /**
     * Shared with the caller; a delete removes the entry from this same list.
     */
    private List<MyInvoiceClassEntity.InvoiceListBean> mList;
    /**
     * Passed back unchanged in the result as "datafrom".
     */
    private String intentDatas;
    /**
     * Passed back unchanged in the result as "storename".
     */
    private String storename;

    public MyInvoiceAdapter(Activity activity, Handler handler, List<MyInvoiceClassEntity.InvoiceListBean> list,
                            String intentDatas, String storename) {
        mActivity = activity;
        mHandler = handler;
        mList = list;
        this.intentDatas = intentDatas;
        this.storename = storename;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.myinvoice_item, parent, false);
        }
        // Declared final so both listeners read this bind's bean. A recycled row gets new
        // listeners for its new bean when it is rebound.
        final MyInvoiceClassEntity.InvoiceListBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_invoice_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_invoice_content)).setText(bean.getContent());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent();
                intent.putExtra("result", bean.getTitle());
                intent.putExtra("result2", bean.getContent());
                intent.putExtra("invoice_id", bean.getId());
                intent.putExtra("datafrom", intentDatas);
                intent.putExtra("storename", storename);
                // RESULT_OK with this intent lets the starting activity read the fields in
                // onActivityResult; finish then closes the list screen.
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        });
        convertView.findViewById(R.id.tv_invoice_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Without a connection the delete stops here and the row stays.
                if (!AppInfo.checkInternet(mActivity)) {
                    ToastUtil.show(mActivity, R.string.network_is_not_connected);
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("id", bean.getId());
                UQIOnLineDatabaseF.getInstance().getDelInvoice(mActivity, mHandler, map);
                // remove(Object) drops the first element equal to bean, so the row goes regardless
                // of its current position.
                mList.remove(bean);
                notifyDataSetChanged();
                // 1021 is posted right after the request is issued, not after its reply arrives.
                mHandler.sendEmptyMessage(1021);
            }
        });
        return convertView;
    }
}
