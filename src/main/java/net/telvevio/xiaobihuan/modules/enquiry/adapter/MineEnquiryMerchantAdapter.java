/*
 * Lists candidate stores for an enquiry and lets the user phone a store's contacts. Each row's
 * phone icon calls getShopDetailsForNet, which starts the host activity's loading state and hands
 * a store_id request together with mHandler to UQIOnLineDatabaseB. mHandler acts on message 3002
 * or 3003 and stops loading. On success it stores the contacts in store_contacts and opens
 * selectPhoneDiag, where a choice looks up the same index in store_contacts and opens the dialer
 * through call. The Context passed in must be a BaseActivityByGushi, because both the request and
 * the handler cast it.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseB;
import net.telvevio.xiaobihuan.common.entity.ShopDetailEntity2;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquiryStoreListBean;

public class MineEnquiryMerchantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * The caller's list is kept by reference and read on each bind and item count.
     */
    private List<EnquiryStoreListBean> mEnquiryMiniBeanList = new ArrayList<>();
    private MyItemClickListener mItemClickListener;
    private Context context;

    public MineEnquiryMerchantAdapter(Context context, List<EnquiryStoreListBean> mEnquiryMiniBeanList) {
        this.context = context;
        this.mEnquiryMiniBeanList = mEnquiryMiniBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mine_enquiry_merchant_select_item, parent, false);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onClick casts this tag back to int, so it must stay an Integer position.
        holder.itemView.setTag(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        final EnquiryStoreListBean bean = mEnquiryMiniBeanList.get(position);


        //商家的营销状态
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.merchan_online);
        // Every row gets the same online drawable, decoded anew on each bind.
        viewHolder.merchanImage.setImageBitmap(bm);

        viewHolder.telephoneLl.setVisibility(View.VISIBLE);
        // A new listener is set on every bind so that it captures this row's bean; each tap
        // fetches that store's details again instead of reusing earlier ones.
        viewHolder.telephoneLl.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                getShopDetailsForNet(bean.getStore_id());
            }
        });

        viewHolder.merchanNameTV.setText(bean.getStore_name());

    }

    /**
     * Contacts of the last store whose details arrived; the dialog clicks read it by index, so it
     * must not change between opening the dialog and the choice.
     */
    List<ShopDetailEntity2.StoreContactsBean> store_contacts;

    /**
     * Created with no Looper argument, so messages are handled on the looper of the thread that
     * builds the adapter.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            BaseActivityByGushi activity = (BaseActivityByGushi) context;
            switch (message.what) {
                // 3002 carries a ShopDetailEntity2 in obj; 3003 carries an error text in obj that
                // is shown as a toast. Both end the loading state started in getShopDetailsForNet.
                case 3002:
                    activity.stopLoading();
                    ShopDetailEntity2 shopDetial = (ShopDetailEntity2) message.obj;
                    store_contacts = shopDetial.getStore_contacts();
                    List<String> phone = new ArrayList<String>();
                    // With no contacts, only a toast saying the store has no contact number yet is
                    // shown, and no dialog opens.
                    if (store_contacts == null || store_contacts.size() <= 0) {
                        ToastUtil.show(activity, "商家暂未设置联系电话，请尝试");
                    } else {
                        for (int i = 0; i < store_contacts.size(); i++) {
                            ShopDetailEntity2.StoreContactsBean bean = store_contacts.get(i);
                            // Each label is the contact's name and mobile joined by a space, in
                            // store_contacts order, so label i matches contact i; e.g. name N and
                            // mobile M give "N M".
                            phone.add(bean.getContactUserName() + " " + bean.getContactUserMobile());
                        }
                        selectPhoneDiag(phone);
                    }
                    break;
                case 3003:
                    activity.stopLoading();
                    String msg = (String) message.obj;
                    ToastUtil.show(activity, msg);
                    break;

            }
        }
    };

    /**
     * 请求商家详情，结果交给 mHandler 处理
     */
    private void getShopDetailsForNet(String storeId) {
        // Without a connection it only shows a toast; no loading state starts and no request is
        // made.
        if (!AppInfo.checkInternet(context)) {
            ToastUtil.show(context, R.string.network_is_not_connected);
        } else {
            Map<String, String> map = new HashMap<>();
            BaseActivityByGushi activity = (BaseActivityByGushi) context;
            activity.startLoading();
            map.put("store_id", storeId);
            // mHandler is passed so the reply can be delivered to it; only messages 3002 and 3003
            // are acted on.
            UQIOnLineDatabaseB.getInstance().getShopDetails(activity, mHandler, map);
        }
    }


    @Override
    public int getItemCount() {
        return mEnquiryMiniBeanList.size();
    }


    /**
     *  弹出联系人列表，选中后拨打电话
     */
    private void selectPhoneDiag(List<String> phone) {
        // Copies the labels into an array for setItems, keeping the order of the list and of
        // store_contacts.
        final String[] phone1 = new String[phone.size()];
        for (int i = 0; i < phone.size(); i++) {
            phone1[i] = phone.get(i);

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("拨打电话");


        // setAdapter and setItems both register a listener with the same body, so a tap on row
        // which dials the mobile of store_contacts at that same index.
        builder.setAdapter(new DialogListAdapter(context, phone), new DialogInterface.OnClickListener() {//我的自定义布局
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                String phoneStr = store_contacts.get(which).getContactUserMobile();
                call(phoneStr);
                dialog.dismiss();
            }
        });
        builder.setItems(phone1, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                String phoneStr = store_contacts.get(which).getContactUserMobile();
                call(phoneStr);
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        AlertDialog chooseDialog = builder.create();
        chooseDialog.show();
        VdsAgent.showDialog(chooseDialog);
    }


    private void call(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, e.g. mobile M gives the URI tel:M.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (mItemClickListener != null) {
            // Reports the position from the tag set in onBindViewHolder; taps are ignored while no
            // listener is set.
            final int position = (int) v.getTag();
            mItemClickListener.onItemClick(v, position);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.merchanImage)
        ImageView merchanImage;
        @BindView(R.id.merchanNameTV)
        TextView merchanNameTV;
        @BindView(R.id.telephoneLl)
        ImageView telephoneLl;
        @BindView(R.id.reportStatus)
        ImageView reportStatus;
        @BindView(R.id.havecheak)
        ImageView havecheak;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }
}
