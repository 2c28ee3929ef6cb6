/*
 * Shows a side dialog, pinned to the right, with a three-column grid of brands that the user can
 * select several of, reset and submit. Callers fill the beans list through setData or
 * setDataFromSearch, before or after the dialog is shown. onCreate binds the views and builds the
 * adapter over that same list. Each tap flips one brand's flag and reset clears every flag. Submit
 * turns the flagged brands into new BrandFittlerBean objects, passes them to the registered
 * listener, then closes the dialog.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.BrandFilterAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BrandFilterAdapterBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BrandFittlerBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.CarTypeBean;

public class BrandFilterDialog extends Dialog {

    @BindView(R.id.rv_brand_filter)
    RecyclerView rvBrandFilter;
    @BindView(R.id.tv_count_price)
    TextView tvCountPrice;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private View view;
    private BrandFilterClickListener brandOnFilterClickListener;
    /**
     * These are the rows the grid shows. The adapter is built on this same list instance, so
     * setData edits it in place rather than replacing it, which keeps the adapter and the dialog
     * in step.
     */
    private List<BrandFilterAdapterBean> beans = new ArrayList<>();
    private BrandFilterAdapter brandFilterAdapter;//适配器
    private Context mContext;
    private List<CarTypeBean> resultBeans;
    private Map<String, Set<String>> mapFilter = new HashMap<>();//选中的筛选项

    /**
     * Sizes the window before any content exists: full screen height, 85% of screen width, pinned
     * right. On a screen 1080 pixels wide the width is (int)(1080 * 0.85) = 918.
     */
    public BrandFilterDialog(Context context) {
        super(context, R.style.Dialog_Filter);
        this.mContext = context;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        params.height = (int) (dm.heightPixels * 1.0);
        params.width = (int) (dm.widthPixels * 0.85);//弹窗自适应屏幕宽高
        params.gravity = Gravity.RIGHT;//右边弹出
        window.setAttributes(params);
    }

    /**
     * Uses the same placement but with the caller's theme and a fixed width of 800 pixels,
     * whatever the screen size.
     */
    public BrandFilterDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        params.height = dm.heightPixels * 1;
        params.width = 800;
        params.gravity = Gravity.RIGHT;
        window.setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_filter_brand, null);
        setContentView(view);
        // Binding must come before initListView, which reads rvBrandFilter; until this call that
        // field is still null.
        ButterKnife.bind(this, view);

        initListView();
        setCanceledOnTouchOutside(true);
    }



    //品牌列表，并标记已选品牌
    public void setData(List<BrandFittlerBean> brandEntityList, List<BrandFittlerBean> brandEntitySelecteds) {
        // Rebuilds every row from brandEntityList, copying name, check flag and image, so each row
        // starts with the flag the caller passed in.
        beans.clear();
        for (int i = 0; i < brandEntityList.size(); i++) {
            BrandFittlerBean brandEntity = brandEntityList.get(i);
            String brand_name = brandEntity.getBrand_name();
            Boolean isSelected = brandEntity.getCheck();
            String brand_img = brandEntity.getBrand_img();
            BrandFilterAdapterBean bean = new BrandFilterAdapterBean();
            bean.setBrandName(brand_name);
            bean.setSelected(isSelected);
            bean.setBrandImg(brand_img);
            beans.add(bean);
        }

        // A second pass forces selected any row whose brand name exactly equals a name in
        // brandEntitySelecteds; if one name matches several rows, all of them are marked. A null
        // or empty list leaves the first pass's flags unchanged. Example: rows A, B, C with only B
        // checked, plus the selected list [C], ends with B and C selected.
        if (brandEntitySelecteds != null && brandEntitySelecteds.size() > 0) {
            for (int n = 0; n < brandEntitySelecteds.size(); n++) {
                BrandFittlerBean brandEntity1 = brandEntitySelecteds.get(n);
                String brandName1 = brandEntity1.getBrand_name();

                for (BrandFilterAdapterBean bean1 : beans) {
                    if (bean1.getBrandName().equals(brandName1)) {
                        bean1.setSelected(true);
                    }
                }
            }
        }
        // The adapter exists only after onCreate. If setData runs before the dialog is shown, the
        // rows wait in beans until initListView builds the adapter over them.
        if (brandFilterAdapter != null) {
            brandFilterAdapter.notifyDataSetChanged();
        }

    }


    //主页面 的搜索界面设置品牌
    public void setDataFromSearch(List<BrandFittlerBean> brandEntityList) {
        // Does the same rebuild but copies no image, skips the selected-list pass and does not
        // notify the adapter.
        beans.clear();
        for (int i = 0; i < brandEntityList.size(); i++) {
            BrandFittlerBean brandEntity = brandEntityList.get(i);
            String brand_name = brandEntity.getBrand_name();
            Boolean isSelected = brandEntity.getCheck();
            BrandFilterAdapterBean bean = new BrandFilterAdapterBean();
            bean.setBrandName(brand_name);
            bean.setSelected(isSelected);
            beans.add(bean);
        }
    }


    private void initListView() {
        //网格布局，3列
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        rvBrandFilter.setLayoutManager(gridLayoutManager);

        // The first argument repeats the span count of 3 used by the layout manager above.
        rvBrandFilter.addItemDecoration(new GridSpacingItemDecoration(3, 30, true));
        rvBrandFilter.setHasFixedSize(true);
        // The adapter receives beans itself, so later in-place edits of beans appear once
        // notifyDataSetChanged is called.
        brandFilterAdapter = new BrandFilterAdapter(mContext, beans);
        brandFilterAdapter.setOnItemClickListener(myItemClickListener);
        rvBrandFilter.setAdapter(brandFilterAdapter);
    }

    /**
     * Allows several selections at once: a tap flips only the tapped brand and leaves the others
     * untouched. This is a field initializer, so it is set during construction and is ready before
     * onCreate hands it to the adapter.
     */
    private BrandFilterAdapter.MyItemClickListener myItemClickListener = new BrandFilterAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            BrandFilterAdapterBean bean = beans.get(position);
            boolean selected = bean.isSelected();
            bean.setSelected(!selected);
            brandFilterAdapter.notifyDataSetChanged();
        }
    };







    /**
     * The selection is reported first and the dialog closed afterwards, so the listener runs while
     * the dialog is still showing.
     */
    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        handleSelectedData();//处理数据
        dismiss();
    }


    /**
     * Reset only clears the flags on screen. Nothing is reported, and the dialog stays open until
     * submit or a tap outside it.
     */
    @OnClick(R.id.tv_reset)
    public void onResetClicked() {
        resetData();//重置以选数据
    }

    private void resetData() {
        for (BrandFilterAdapterBean bean : beans) {
            bean.setSelected(false);
        }
        brandFilterAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the flagged rows, in grid order, into new BrandFittlerBean objects that carry only
     * the name and check = true; images are not copied. With nothing flagged, the listener still
     * receives an empty list. With no listener set, the result is dropped.
     */
    private void handleSelectedData() {
        List<BrandFittlerBean> brandEntities = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            BrandFilterAdapterBean bean = beans.get(i);
            String brandName = bean.getBrandName();
            boolean selected = bean.isSelected();//当前子位置的选择状态
            if (selected){
                BrandFittlerBean brandEntity = new BrandFittlerBean();
                brandEntity.setBrand_name(brandName);
                brandEntity.setCheck(true);
                brandEntities.add(brandEntity);
            }
        }

        if (brandOnFilterClickListener != null) {
            brandOnFilterClickListener.onFilterClick(brandEntities);
        }
    }





    /**
     * Can be set before or after the dialog is shown; it is read only at submit time.
     */
    public void setBrandOnFilterClickListener(BrandFilterClickListener brandFilterClickListener) {
        this.brandOnFilterClickListener = brandFilterClickListener;
    }
    public interface BrandFilterClickListener {
        void onFilterClick(List<BrandFittlerBean> brandEntitySelecteds);
    }


}
