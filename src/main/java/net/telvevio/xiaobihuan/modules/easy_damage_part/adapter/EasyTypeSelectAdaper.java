/*
 * Shows ClassfiyBean2.ClasstreeItem categories in a RecyclerView, each row with a name and a
 * picture fetched by its attachment id. Clicks reach the listener through the row's view tag.
 * onBindViewHolder stores the position there, and the one click listener attached in
 * onCreateViewHolder casts the tag back to Integer and passes it to MyItemClickListener. The
 * listener therefore relies on the row having been bound at least once.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean2;

public class EasyTypeSelectAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = EasyTypeSelectAdaper.class.getSimpleName();
    private Context mContext;
    /**
     * The caller's list, stored without copying. Positions reported on click index into it.
     */
    private List<ClassfiyBean2.ClasstreeItem> mList;
    private MyItemClickListener mItemClickListener;


    public EasyTypeSelectAdaper(Context context, List<ClassfiyBean2.ClasstreeItem> list) {
        this.mList = list;
        mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.easy_type_select_item, parent, false);
        //设置onClick监听
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mItemClickListener != null) {
                    // The tag holds the position from the latest bind. For example, a recycled
                    // view rebound at position 7 reports 7.
                    int position = (Integer) v.getTag();
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
        GoodsViewHolder goodsViewHolder = new GoodsViewHolder(view);
        return goodsViewHolder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        //用tag保存位置，供点击监听读取
        viewHolder.itemView.setTag(position);

        GoodsViewHolder goodsViewHolder = (GoodsViewHolder) viewHolder;
        /*类别名称*/
        ClassfiyBean2.ClasstreeItem classtreeItem =  mList.get(position);
        String category_name = classtreeItem.getName();
        // A null or empty category name is shown as empty text.
        goodsViewHolder.nameTV.setText(TextUtils.isEmpty(category_name) ? "" : category_name);

        /*类别图片*/
        String url = classtreeItem.getPic_id();
        String pic_id =url;
        // The stored access token is read on every bind, with an empty string used when none is
        // saved.
        String access_token = SpUtil.getString(mContext, Constant.access_token, "");
        String head = "http://www.autoparts.example/app/fileController.do?method=download";
        // The image URL is the fixed download address plus attachId and access_token query
        // parameters. For example, pic id "42" with token "t" ends in
        // "&attachId=42&access_token=t".
        String imgUrl = head + "&attachId=" + pic_id + "&access_token=" + access_token;


        // A non-empty pic id loads the remote image. An empty one shows ease_default_image decoded
        // straight from resources, so no URL is requested.
        if(pic_id.length()>0){
            ImageLoaderUtil.load(mContext, goodsViewHolder.mainIv, imgUrl, R.drawable.ease_default_image);
        }
        else {
            Bitmap bimap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ease_default_image);
            goodsViewHolder.mainIv.setImageBitmap(bimap);
        }

        /*热门图片*/
        goodsViewHolder.hot.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class GoodsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView nameTV;
        @BindView(R.id.iv_main)
        ImageView mainIv;
        @BindView(R.id.hot)
        ImageView hot;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        // Replaces any earlier listener. Passing null stops click reports without removing the row
        // listeners.
        this.mItemClickListener = listener;
    }
}
