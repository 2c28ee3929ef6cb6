/*
 * Shows a RecyclerView list of platform accounts from Login2Bean, one row each with the platform
 * name, two text lines and the platform logo loaded through Glide. The adapter itself is the click
 * listener for every row. onBindViewHolder stores the row's position in the item view's tag, and
 * onClick reads it back and passes view and position to the listener registered through
 * setOnItemClickListener. Rows can be tapped before a listener is set; those taps are ignored.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.Login2Bean;

public class SelectServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View
        .OnClickListener {
    private Context mContext;
    private List<Login2Bean.PlatformListBean> mList;
    private MyItemClickListener mItemClickListener;

    public SelectServiceAdapter(Context context, List<Login2Bean.PlatformListBean> list) {
        mList = list;
        mContext = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the layout params from the row
        // XML while leaving RecyclerView to add the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.selectservice_item, parent, false);
        SelectViewHolder selectViewHolder = new SelectViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return selectViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //将数据保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);

        // The cast holds because onCreateViewHolder only ever creates SelectViewHolder instances.
        SelectViewHolder selectViewHolder = (SelectViewHolder) holder;
        final Login2Bean.PlatformListBean platformListBean = mList.get(position);
        //用户名
        String user_name = platformListBean.getUser_name();
        String usertruename = platformListBean.getUsertruename();
        Login2Bean.PlatformListBean.PlatformInfoBean platform_info = platformListBean.getPlatform_info();
        // Each entry needs a non-null platform info, since its logo and name are read without a
        // check.
        String logo = platform_info.getLogo();
        //从用户信息中获取 平台信息
        String platform_name = platform_info.getPlatform_name();
        selectViewHolder.tv_appname.setText(TextUtils.isEmpty(platform_name) ? "" : platform_name);
        // 会员权益名称
        String member_title = platformListBean.getMember_title();
        // 当前登录的用户名
        String staff_mobile = platformListBean.getStaff_mobile();

        // The second line shows member_title only when usertruename is non-empty, and the third
        // shows staff_mobile only when user_name is non-empty. Otherwise each is set to an empty
        // string, so a recycled row does not keep the previous entry's text.
        selectViewHolder.tv_usertruename.setText(TextUtils.isEmpty(usertruename) ? "" : member_title);
        selectViewHolder.tv_user_name.setText(TextUtils.isEmpty(user_name) ? "" : staff_mobile);
        // Glide ties the load to mContext and replaces any earlier request on the same image view,
        // so fast scrolling does not leave a stale logo.
        Glide.with(mContext).load(logo).into(selectViewHolder.iv_imageicon);

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (mItemClickListener != null) {
            // The tag was stored as an Integer during bind and is unboxed here; it holds the
            // position from the row's most recent bind.
            int tag = (int) view.getTag();
            mItemClickListener.onItemClick(view, tag);
        }
    }

    /**
     * 定义接口
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 提供设置点击事件的方法
     */
    public void setOnItemClickListener(MyItemClickListener ml) {
        // Only one listener is kept; passing null stops the forwarding.
        this.mItemClickListener = ml;
    }

    public static class SelectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_appname)
        TextView tv_appname;
        @BindView(R.id.tv_usertruename)
        TextView tv_usertruename;
        @BindView(R.id.tv_user_name)
        TextView tv_user_name;
        @BindView(R.id.iv_imageicon)
        ImageView iv_imageicon;

        public SelectViewHolder(View view) {
            super(view);
            ButterKnife.bind(SelectViewHolder.this, view);
        }
    }

}
