/*
 * A dialog pinned to the right edge at full screen height that lists stock entries in a
 * RecyclerView. The caller fills the beans list with setDataFromSearch, which also pre-checks
 * entries whose stock name matches the first previously selected entry. The adapter built in
 * onCreate is given that same list object. Tapping an item toggles it and unchecks all the others,
 * and reset unchecks everything, each followed by notifyDataSetChanged. Submit collects the
 * checked entries, passes them to the StockFilterClickListener if one is set, and then dismisses.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.StockFilterAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.FilterStockListBean;

/**
 * 功    能：仓库筛选，
 */

public class StockFilterDialog extends Dialog {

    @BindView(R.id.rv_brand_filter)
    RecyclerView rvBrandFilter;
    @BindView(R.id.tv_count_price)
    TextView tvCountPrice;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Stays null until setStockFilterClickListener is called, and handleSelectedData skips the
     * callback while it is null.
     */
    private StockFilterClickListener stockFilterClickListener;

    public void setStockFilterClickListener(StockFilterClickListener stockFilterClickListener) {
        this.stockFilterClickListener = stockFilterClickListener;
    }

    /**
     * Handed to the adapter in initListView and afterwards only cleared and refilled in place,
     * never reassigned.
     */
    private List<FilterStockListBean> beans = new ArrayList<>();

    private StockFilterAdapter brandFilterAdapter;
    private View view;
    private Context mContext;

    public StockFilterDialog(@NonNull Context context) {
        super(context, R.style.Dialog_Filter);
        mContext = context;
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        lp.height = (int) (metrics.heightPixels * 1.0); // 高度为屏幕高度
        // For example, a 1080-pixel-wide screen gives 918.0, which the cast turns into 918 pixels.
        lp.width = (int) (metrics.widthPixels * 0.85); // 宽度设置为屏幕的0.85
        lp.gravity = Gravity.RIGHT; // 靠右显示
        win.setAttributes(lp);
    }

    public StockFilterDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        lp.height = metrics.heightPixels * 1; // 高度为屏幕高度
        // A fixed 800 pixels whatever the screen width, and the theme comes from the caller.
        lp.width = 800; // 固定宽度
        lp.gravity = Gravity.RIGHT; // 靠右显示
        win.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_filter_stock, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        // Must run after ButterKnife.bind, because it uses rvBrandFilter.
        initListView();
        setCanceledOnTouchOutside(true);
    }

    /**
     * 设置数据
     *
     * @param stockFilterBeans 最新数据
     * @param selectedBeans    已选中的数据
     */
    public void setDataFromSearch(List<FilterStockListBean> stockFilterBeans, List<FilterStockListBean> selectedBeans) {
        beans.clear();
        // addAll adds the caller's bean objects themselves, so the checked flags set below also
        // change the caller's beans.
        beans.addAll(stockFilterBeans);
        // With no prior selection nothing is pre-checked, and any checked flags already on the
        // incoming beans stay as they are.
        if (selectedBeans == null || selectedBeans.size() < 1) {
            return;
        }
        // Only the first selected entry's name is matched, and every bean with exactly that name
        // gets checked, so two entries sharing one name would both be checked.
        String brandName = selectedBeans.get(0).getStock_name();
        for (FilterStockListBean bean : beans) {
            if (bean.getStock_name().equals(brandName)) {
                bean.setChecked(true);
            }
        }
    }

    private void initListView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        rvBrandFilter.setLayoutManager(mLayoutManager);
        int spaceInPixels = 30;
        rvBrandFilter.addItemDecoration(new GridSpacingItemDecoration(3, spaceInPixels, true)); // item间隔
        rvBrandFilter.setHasFixedSize(true);
        brandFilterAdapter = new StockFilterAdapter(mContext, beans);
        brandFilterAdapter.setOnItemClickListener(myItemClickListener);
        rvBrandFilter.setAdapter(brandFilterAdapter);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        handleSelectedData();
        dismiss();
    }

    @OnClick(R.id.tv_reset)
    public void onResetClicked() {
        resetData();
    }

    /**
     * Clears every flag but leaves the dialog open; nothing reaches the listener until submit.
     */
    private void resetData() {
        for (FilterStockListBean bean : beans) {
            bean.setChecked(false);
        }
        brandFilterAdapter.notifyDataSetChanged();
    }

    private StockFilterAdapter.MyItemClickListener myItemClickListener = new StockFilterAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Keeps a single choice. For example, with items 0 to 2 and item 1 checked, tapping 1
            // unchecks everything, while tapping 2 checks only 2.
            for (int i = 0; i < beans.size(); i++) {
                FilterStockListBean bean = beans.get(i);
                if (position == i) {
                    bean.setChecked(!bean.getChecked());
                } else {
                    bean.setChecked(false);
                }
            }
            brandFilterAdapter.notifyDataSetChanged();
        }
    };


    /**
     * 选中的数据回传内部接口
     */
    private void handleSelectedData() {
        // A fresh list is built each time. It is empty when nothing is checked, and the listener
        // is still called with it.
        List<FilterStockListBean> checkedData = new ArrayList<>();
        for (FilterStockListBean bean : beans) {
            if (bean.getChecked()) {
                checkedData.add(bean);
            }
        }
        if (stockFilterClickListener != null) {
            stockFilterClickListener.onFilterClick(checkedData);
        }
    }

    //点击回调
    public interface StockFilterClickListener {
        void onFilterClick(List<FilterStockListBean> beans);
    }
}
