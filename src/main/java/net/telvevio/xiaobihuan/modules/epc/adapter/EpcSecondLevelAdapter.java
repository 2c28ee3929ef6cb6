/*
 * Shows a list of EpcSecondLevelUIBean items in a RecyclerView, each row with an image loaded from
 * the bean's URL and a name tinted by its enable flag. The adapter itself is the click listener of
 * every row: onBindViewHolder stores the row position in the itemView tag, and onClick reads it
 * back and forwards it to the listener given to setOnItemClickListener. Image URLs first pass
 * through Utf8URLencode, which keeps characters up to 255 and percent-encodes the UTF-8 bytes of
 * all others.
 */
package net.telvevio.xiaobihuan.modules.epc.adapter;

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

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.modules.epc.activity.EPCSecondLevelActivity;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcSecondLevelUIBean;

public class EpcSecondLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private EPCSecondLevelActivity mContext;
    /**
     * The constructor replaces this empty list with the caller's list itself, so a null argument
     * makes getItemCount throw.
     */
    List<EpcSecondLevelUIBean> mList = new ArrayList<>();


    private MyItemClickListener mItemClickListener;

    public EpcSecondLevelAdapter(EPCSecondLevelActivity mContext, List<EpcSecondLevelUIBean> mList) {
        this.mContext = mContext;
        this.mList = mList;

    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (mItemClickListener != null) {
            // The tag holds the Integer that onBindViewHolder stored for this row, so the click
            // maps back to the bound position.
            int position = (int) v.getTag();
            mItemClickListener.onItemClick(position);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageIv)
        ImageView imageIv;

        @BindView(R.id.nameTv)
        TextView nameTv;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_recyclerview_epc_second_level, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {

        // 将position保存在itemView的Tag中，以便点击时进行获取
        holder1.itemView.setTag(position);
        // 设置内容

        ViewHolder holder = (ViewHolder) holder1;

        EpcSecondLevelUIBean uiBean = mList.get(position);

        // A null image URL throws inside Utf8URLencode, which reads its length before anything
        // else.
        ImageLoaderUtil.load(mContext,holder.imageIv, Utf8URLencode(uiBean.getImageUrl()));

        String nameTv = uiBean.getName();
        holder.nameTv.setText(TextUtils.isEmpty(nameTv) ? "" : nameTv);

        // Only "1" (black) and "0" (light gray) set a color; any other value keeps the color the
        // recycled view already had.
        String enable = uiBean.getEnable();
        if("1".equals(enable)){
            holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.black));
        }else if("0".equals(enable)){
            holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.lightgray));
        }




    }


    // 保留 Latin-1 字符，其余字符按 UTF-8 字节转为 %XX
    public static final String Utf8URLencode(String keyword) {
        // Example: "a中" keeps 'a', and '中' (U+4E2D) becomes its UTF-8 bytes E4 B8 AD, giving
        // "a%E4%B8%AD".
        StringBuffer output = new StringBuffer();
        for (int i = 0; i < keyword.length(); i++) {
            char c = keyword.charAt(i);

            if (c >= 0 && c <= 255) {
                output.append(c);
            } else {
                byte[] b = new byte[0];
                // A high surrogate followed by a low one is encoded together as one code point;
                // otherwise the single char is encoded alone.
                int len = (Character.isHighSurrogate(c) && i + 1 < keyword.length()
                        && Character.isLowSurrogate(keyword.charAt(i + 1))) ? 2 : 1;
                try {
                    b = keyword.substring(i, i + len).getBytes("UTF-8");
                } catch (Exception ex) {

                }
                // Skips the low surrogate that was already encoded; the loop's own i++ moves past
                // the first char.
                i += len - 1;
                for (int j = 0; j < b.length; j++) {
                    int k = b[j];
                    // Java bytes are signed, so -28 becomes 228, which prints as E4.
                    if (k < 0)
                        k += 256;
                    output.append("%" + Integer.toHexString(k).toUpperCase());
                }
            }
        }
        return output.toString();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 对外提供设置item监听的方法
     */
    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * item点击监听接口
     */
    public interface MyItemClickListener {
        void onItemClick(int pos);
    }
}
