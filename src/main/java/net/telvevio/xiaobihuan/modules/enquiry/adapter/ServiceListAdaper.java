/*
 * Lists the customer service contacts for an enquiry. On a row tap it picks an action from the
 * state string stored in shared preferences under Constant.STATE. State "2" opens a chat with that
 * contact, carrying the store from the store list bean and the enquiry's model, number and time.
 * State "3" shows an under-review notice, and "1" or any other value shows a prompt that leads to
 * the membership upgrade screen. The store and enquiry beans passed to the constructor are read
 * only on the chat path.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.hyphenate.easeui.domain.PictureText;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.bean.StoreLittleBean;
import net.telvevio.xiaobihuan.common.entity.CustomerServiceEntity;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.modules.activity.UpgradeMembershipActivity;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquiryInfoBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquiryStoreListBean;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;

public class ServiceListAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * The constructor replaces this empty default with the caller's list, which it keeps by
     * reference.
     */
    private List<CustomerServiceEntity> mEnquiryMiniBeanList = new ArrayList<>();
    private Context context;
    private MyItemClickListener mItemClickListener;
    EnquiryStoreListBean bean;
    private EnquiryInfoBean enquiryInfoBean;
    private String selectedImUserName;
    private String selectedBrandId;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //定义Viewholder 绑定视图
        View view = LayoutInflater.from(context).inflate(R.layout.service_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // onBindViewHolder replaces this listener with a per-row one, so taps on bound rows are
        // handled there and not by the adapter's own onClick.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final so the click listener below acts on the contact bound at this position.
        final CustomerServiceEntity entity = mEnquiryMiniBeanList.get(position);

        //绑定数据
        ViewHolder vh = (ViewHolder) holder;
        // Every row shows the same online icon; the text comes from the entity's nickname and its
        // service brand list.
        vh.merchanImage.setImageResource(R.drawable.merchan_online);
        vh.merchanNameTV.setText("联系人:" + entity.getIm_nickname());
        vh.merchanDetailTV.setText("主负责: " + entity.getService_brand_list());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // This static flag is set on every tap, before the state is checked.
                CommDatas.unDissoluted = true;
                // STATE is read again for each branch; an empty or unrecognised value falls
                // through to the last branch and gets the same upgrade prompt as "1".
                if (TextUtils.equals("1", SpUtil.getString(context, Constant.STATE, ""))) {
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(context, Constant.STATE, ""))) {
                    //1，保存该事件和客服的id
                    SpUtil.putString(context, Constant.IM_TYPE, "");
                    selectedImUserName = entity.getIm_nickname();
                    selectedBrandId = entity.getBrand_id();
                    // The contact's IM username, not its nickname, becomes the chat's userId
                    // extra; joining it with "" turns a null username into the text "null".
                    String serviceId = entity.getIm_username();
                    // The current user's IM name from preferences, or empty if none is stored, is
                    // set on HXHelper before the profile fetch starts.
                    String userId = SpUtil.getString(context, CommDatas.HXUSERNAME, "");
                    SpUtil.getString(context, CommDatas.HXPWD, "");

                    StoreLittleBean storeBean = new StoreLittleBean();
                    // bean and enquiryInfoBean must be non-null on this path, or the tap throws a
                    // NullPointerException.
                    storeBean.setStore_id(bean.getStore_id());
                    storeBean.setStore_name(bean.getStore_name());
                    String model_info = enquiryInfoBean.getModel_info();
                    String enquiry_sn = enquiryInfoBean.getEnquiry_sn();
                    String report_date = enquiryInfoBean.getCtime();
                    // Bundles the nickname with the enquiry's model info, number and creation
                    // time, tagged "enquiryAdvisory"; it travels to the chat as the extData extra.
                    final PictureText enquiryDetials = new PictureText(entity.getIm_nickname(), model_info, enquiry_sn,
                            report_date, "enquiryAdvisory");
                    HXHelper.getInstance().setCurrentUserName(userId);
                    HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(context);
                    // The intent is built with the application context but started from the
                    // adapter's context.
                    Intent intent = new Intent(UQiApplication.getContext(), ChatActivity.class);
                    intent.putExtra("chatType", 1);
                    intent.putExtra("userId", serviceId + "");
                    intent.putExtra("im_type", "enquiryDetials");
                    intent.putExtra("extData", enquiryDetials);
                    intent.putExtra("StoreLittleBean", storeBean);
                    context.startActivity(intent);
                } else if (TextUtils.equals("3", SpUtil.getString(context, Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return mEnquiryMiniBeanList.size();
    }

    /**
     * The list is kept by reference and must not be null, since getItemCount calls size on it.
     */
    public ServiceListAdaper(Context context,
                             List<CustomerServiceEntity> mEnquiryMiniBeanList,
                             EnquiryStoreListBean storeListBean, EnquiryInfoBean infoBean) {
        this.context = context;
        this.bean = storeListBean;
        this.enquiryInfoBean = infoBean;
        this.mEnquiryMiniBeanList = mEnquiryMiniBeanList;
    }

    /**
     * Shown for state "1" and for unknown states; the continue button opens
     * UpgradeMembershipActivity from the adapter's context, and cancel only closes the dialog.
     */
    private void dialogone() {
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(context, true);
        //    设置dialog标题
        alertDialog
                .setTitle("提示")
                .setMessage("您还不是会员，请点击继续升级为会员")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // 升级会员界面
                        Intent intent = new Intent(context, UpgradeMembershipActivity.class);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // 点击“取消”后不做任何操作
                    }
                }).create();
                AlertDialog show = alertDialog.show();
                // The dialog that is actually shown is passed to VdsAgent together with its
                // builder.
                VdsAgent.showAlertDialogBuilder(alertDialog, show);
    }

    /**
     * One-button notice shown for state "3"; its button only closes the dialog.
     */
    private void dialogthree() {
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(context, true);
        //    设置dialog标题
        alertDialog
                .setTitle("提示")
                .setMessage("已申请会员，审核中...")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                    }
                }).create();
                AlertDialog show = alertDialog.show();
                VdsAgent.showAlertDialogBuilder(alertDialog, show);
    }

    //自定义一个接口
    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Only reports the click to VdsAgent; taps on rows are handled by the listeners set in
        // onBindViewHolder.
        VdsAgent.onClick(this, v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.merchanImage)
        ImageView merchanImage;
        @BindView(R.id.merchanNameTV)
        TextView merchanNameTV;
        @BindView(R.id.merchanDetailTV)
        TextView merchanDetailTV;

        /**
         * ButterKnife.bind fills the annotated fields through the matching ViewBinding class and
         * throws if a view id is missing from the row.
         */
        ViewHolder(View itemView) {
            super(itemView);
            //绑定资源
            ButterKnife.bind(this, itemView);
        }
    }
}
