/*
 * Shows one row per quoted part with its name, its OE number, a quantity stepper and a nested list
 * of price rows built by SubSubPictureDetailAdapter. The quantity lives in each PartsListBean:
 * binding raises anything below 1 to 1, and each stepper change is written back before the value
 * listener hears of it. A tap in the nested list comes out through OnPictureCheckClickListener as
 * the part's current adapter position plus the inner index. The invoice flag is handed to each new
 * inner adapter at bind time.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PartsListBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.SourcePriceBean;
import net.telvevio.xiaobihuan.modules.enquiry.view.NewAmountView;

/**
 * The parts one store quoted, each with a quantity stepper and its prices (through
 * SubSubPictureDetailAdapter). A price check reports (part, price); a quantity change is written
 * to parts_number and reported with the new value.
 */
public class SubPictureDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<PartsListBean> mList;
    /**
     * Empty until setIfinvoice runs; every bind passes the current value to its price adapter.
     */
    private String ifinvoice = "";
    private OnPictureCheckClickListener onPictureCheckClickListener;
    private OnPictureValueChangeListener onPictureValueChangeListener;

    public SubPictureDetailAdapter(Context context, List<PartsListBean> list) {
        mContext = context;
        mList = list;
    }

    /** "1" shows taxed prices, "2" untaxed ones. */
    public void setIfinvoice(String ifinvoice) {
        // Nothing is refreshed here, so rows already on screen keep the old flag until they are
        // bound again, e.g. after notifyDataSetChanged.
        this.ifinvoice = ifinvoice;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sub_picture_detail_item, parent, false);
        ((RecyclerView) view.findViewById(R.id.rc_source_price)).setLayoutManager(
                new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        NewAmountView amountView = (NewAmountView) view.findViewById(R.id.nav_part_num);
        // The bounds are the same for every row, so they are set once per created view: at least
        // 1, and in effect no upper limit.
        amountView.setMin(1);
        amountView.setMaX(Integer.MAX_VALUE);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final PartsListBean bean = mList.get(position);
        View root = holder.itemView;
        ((TextView) root.findViewById(R.id.tv_part_name)).setText(bean.getPart_name());
        String oe = bean.getGoods_factory_oe();
        ((TextView) root.findViewById(R.id.tv_part_oe)).setText(TextUtils.isEmpty(oe) ? "" : "OE：" + oe);

        NewAmountView amountView = (NewAmountView) root.findViewById(R.id.nav_part_num);
        // Detach the listener while showing this row's number, so binding reports nothing.
        amountView.setOnAmountChangeListener(null);
        // The bean itself is changed, not only the display, so a part that arrived with 0 is later
        // read as 1 by anyone who uses the list.
        if (bean.getParts_number() < 1) {
            bean.setParts_number(1);
        }
        amountView.setCurrentNum(bean.getParts_number());
        // The listener captures this row's bean; when the view is recycled, the next bind detaches
        // it and installs one for the new bean.
        amountView.setOnAmountChangeListener(new NewAmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                bean.setParts_number(amount);
                if (onPictureValueChangeListener != null) {
                    // Only the new amount is reported, not the row; by now the row's bean already
                    // holds it.
                    onPictureValueChangeListener.onValueChange(amount);
                }
            }

            @Override
            public void errorMsg(String error) {
            }
        });

        List<SourcePriceBean> prices = bean.getSource_price();
        // A fresh inner adapter is built on each bind; a null price list becomes an empty one, so
        // the nested list shows no rows instead of failing.
        SubSubPictureDetailAdapter priceAdapter = new SubSubPictureDetailAdapter(mContext,
                prices == null ? new ArrayList<SourcePriceBean>() : prices);
        priceAdapter.setIfinvoice(ifinvoice);
        priceAdapter.setOnCheckClickListener(new SubSubPictureDetailAdapter.OnCheckClickListener() {
            @Override
            public void onCheckClick(int pricePosition) {
                if (onPictureCheckClickListener != null) {
                    // The position is read at tap time, so it follows rows that moved after
                    // binding; it is RecyclerView.NO_POSITION while the row is being removed.
                    onPictureCheckClickListener.onCheckClick(holder.getAdapterPosition(), pricePosition);
                }
            }
        });
        ((RecyclerView) root.findViewById(R.id.rc_source_price)).setAdapter(priceAdapter);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnPictureCheckClickListener(OnPictureCheckClickListener listener) {
        onPictureCheckClickListener = listener;
    }

    public void setOnValueChangeListener(OnPictureValueChangeListener listener) {
        onPictureValueChangeListener = listener;
    }

    public interface OnPictureCheckClickListener {
        /**
         * checkState receives the index that the inner adapter reports, which is the tapped price
         * row, not a state value.
         */
        void onCheckClick(int partPosition, int checkState);
    }

    public interface OnPictureValueChangeListener {
        void onValueChange(int value);
    }
}
