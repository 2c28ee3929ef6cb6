/*
 * Feeds a RecyclerView with BrandReplace rows, one brand_replace_msg_item layout per entry, and
 * reports row clicks by position. onBindViewHolder writes the row's position into the item view's
 * tag and fills the text fields from the bean. The adapter itself is every row's click listener:
 * onClick reads the tag back and passes it to the listener set through setOnItemClickListener. The
 * list is kept by reference, so changes to it show only after the RecyclerView is told to rebind.
 */
package net.telvevio.xiaobihuan.modules.epc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.epc.bean.BrandReplace;

/*品牌页面*/
public class BrandRepMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    List<BrandReplace> mList;
    private Context mContext;
    private MyItemClickListener mItemClickListener;


    public BrandRepMsgAdapter(Context context, List<BrandReplace> list) {
        mContext = context;
        mList= list;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Without a listener the click is only handed to VdsAgent and goes no further.
        if (mItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            int post = (int) v.getTag();
            mItemClickListener.onItemClick(v, post);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.brand_replace_msg_item, parent, false);
        BrandRepMsgAdapter.ViewHolder viewHolder = new BrandRepMsgAdapter.ViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //将数据保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
        BrandRepMsgAdapter.ViewHolder viewHolder = (BrandRepMsgAdapter.ViewHolder) holder;

        BrandReplace bean = mList.get(position);

        //TODO 总价格
        String s4_price = "";
        viewHolder.s4PriceTv.setText(TextUtils.isEmpty(s4_price) ? "" : s4_price);

        //KPS_Code
        String kps_code = bean.getKps_code();
        // A null or empty code becomes an empty string, so a reused row never keeps an earlier
        // row's text.
        viewHolder.oeTv.setText(TextUtils.isEmpty(kps_code) ? "" : kps_code);

        //TODO 厂商名字
        String brand_oe = "";
        viewHolder.factoryNameTv.setText(TextUtils.isEmpty(brand_oe) ? "" : brand_oe);

        //PartBrand
        String part_brand = bean.getPart_brand();
        viewHolder.brandNameTv.setText(TextUtils.isEmpty(part_brand) ? "" : part_brand);


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_4s_price)
        TextView s4PriceTv;
        @BindView(R.id.tv_oe)
        TextView oeTv;
        @BindView(R.id.tv_factory_name)
        TextView factoryNameTv;
        @BindView(R.id.brand_name_tv)
        TextView brandNameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface MyItemClickListener {
        public void onItemClick(View view, int post);
    }


    /**
     * Can be called before or after rows exist, because onClick reads the field at click time;
     * passing null turns click reporting off.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


}
