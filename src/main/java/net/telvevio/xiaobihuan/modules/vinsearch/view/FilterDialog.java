/*
 * Builds and shows a right-docked filter panel whose groups of options come either from a list of
 * VIN-matched car types or from a category filter response, and returns the user's picks to a
 * registered listener. Either setData fills the shared beans list; initList, run from onCreate
 * after view binding, hands that list to the adapter. The mode set by setComeFrom decides how
 * taps, reset and submit behave: in VIN-search mode each group is single choice with a leading
 * "不限" entry, and in quick-order mode each option toggles on its own. Submit turns the checked
 * options into listener arguments, then dismisses the dialog.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.home.bean.FilterResponseBean;
import net.telvevio.xiaobihuan.modules.home.bean.GoodsListRequestBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.FilterTypeBean;
import net.telvevio.xiaobihuan.modules.vinsearch.adapter.FilterDialogAdapter;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.CarTypeBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.FilterDialogAdapterBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.SubFilterDialogAdapterBean;

/**
 * 页面筛选工具
 */

public class FilterDialog extends Dialog {

    @BindView(R.id.rc_filter_dialog)
    RecyclerView rcFilterDialog;

    @BindView(R.id.tv_count_price)
    TextView tvCountPrice;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @BindView(R.id.tv_reset)
    TextView tvReset;
    private View view;

    /**
     * Maps each attribute title to the distinct non-empty values seen across the car types; it is
     * rebuilt from scratch by handleData on every setData(List) call.
     */
    private Map<String, Set<String>> mapFilter = new HashMap<>();
    //筛选中各个条目的列表
    private List<FilterDialogAdapterBean> beans = new ArrayList<>();
    private FilterDialogAdapter filterDialogAdapter;
    private MyOnFilterClickListener myOnFilterClickListener;
    private MyVinOnFilterClickListener myVinOnFilterClickListener;
    private List<CarTypeBean> resultBeans;
    private Context mContext;
    /**
     * Starts in quick-order mode (9) unless setComeFrom is called; any value other than the two
     * constants makes taps and submit change nothing beyond refreshing and dismissing.
     */
    private int currentType = 9;

    //搜索VIN码
    public static final int COME_FROM_SEARCH_VIN = 8;
    //快速下单
    public static final int COME_FROM_QUICK_ORDER = 9;

    public void setComeFrom(int type) {
        this.currentType = type;
    }

    /**
     * Full screen height, but a fixed width of 800 px regardless of screen size, docked to the
     * right edge.
     */
    public FilterDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        wl.height = 1 * screenHeight;  // 高度与屏幕相同
        wl.width = 800;    // 宽度固定为800像素
        wl.gravity = Gravity.RIGHT;
        window.setAttributes(wl);
    }

    /**
     * Width is 85% of the screen, truncated to int: on a 1080 px wide screen this gives (int)
     * 918.0 = 918 px.
     */
    public FilterDialog(Context context) {
        super(context, R.style.Dialog_Filter);
        this.mContext = context;
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        wl.height = 1 * screenHeight;  // 高度与屏幕相同
        wl.width = (int) (0.85 * screenWidth);    // 宽度设置为屏幕的0.85
        wl.gravity = Gravity.RIGHT;
        window.setAttributes(wl);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated and bound before initList, which reads rcFilterDialog;
        // calling initList first would hit a null view.
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_filter_vin, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        initList();
        setCanceledOnTouchOutside(true);
    }

    /**
     * @param resultBeans 根据VIN确认的车型列表，用于生成筛选条件
     */
    public void setData(List<CarTypeBean> resultBeans) {
        // The list must not be null: handleData iterates it directly.
        this.resultBeans = resultBeans;
        handleData();
    }

    /**
     * Clears both the map and the group list first so a second setData call does not merge with
     * the previous car types.
     */
    private void handleData() {
        mapFilter.clear();
        beans.clear();
        for (CarTypeBean carTypeBean : resultBeans) {
            //逐个提取数据
            insertKeyData("GPS", carTypeBean.getGPS导航系统());
            insertKeyData("变速箱", carTypeBean.getTIMER变速箱形式());
            insertKeyData("中控彩屏", carTypeBean.get中控彩屏());
            insertKeyData("倒车视频影像", carTypeBean.get倒车视频影像());
            insertKeyData("全景天窗", carTypeBean.get全景天窗());
            insertKeyData("前主座椅电动调节", carTypeBean.get前主座椅电动调节());
            insertKeyData("前后座椅加热", carTypeBean.get前后座椅加热());
            insertKeyData("前后驻车雷达", carTypeBean.get前后驻车雷达());
            insertKeyData("变速器", carTypeBean.get变速器());
            insertKeyData("后视镜电动折叠", carTypeBean.get后视镜电动折叠());
            insertKeyData("后视镜电动调节", carTypeBean.get后视镜电动调节());
            insertKeyData("多功能方向盘", carTypeBean.get多功能方向盘());
            insertKeyData("大灯清洗装置", carTypeBean.get大灯清洗装置());
            insertKeyData("定速巡航", carTypeBean.get定速巡航());
            insertKeyData("手动自动空调", carTypeBean.get手动自动空调());
            insertKeyData("无钥匙启动", carTypeBean.get无钥匙启动());
            insertKeyData("氙气大灯", carTypeBean.get氙气大灯());
            insertKeyData("燃油形式", carTypeBean.get燃油形式());
            insertKeyData("电动天窗", carTypeBean.get电动天窗());
            insertKeyData("真皮座椅", carTypeBean.get真皮座椅());
            insertKeyData("自动头灯", carTypeBean.get自动头灯());
            insertKeyData("车身形式", carTypeBean.get车身形式());
            insertKeyData("驱动形式", carTypeBean.get驱动形式());
            insertKeyData("高低配版型", carTypeBean.get高低配版型());
        }

        // Only attributes with at least two distinct values become groups, since a single value
        // cannot narrow the result. Example: 变速箱 values "手动", "自动", "自动" collapse to a set of 2
        // and produce a group of 不限, 手动, 自动; if all were "自动" the group is skipped. HashMap and
        // HashSet iteration means group and option order is not fixed.
        for (String key : mapFilter.keySet()) {
            //类别数量如果只有1，则不显示出来
            if (mapFilter.get(key).size() > 1) {
                FilterDialogAdapterBean filterDialogAdapterBean = new FilterDialogAdapterBean();
                filterDialogAdapterBean.setTitle(key);
                List<SubFilterDialogAdapterBean> subFilterDialogAdapterBeans = new ArrayList<>();
                // "不限" is always index 0 and starts checked; the tap handler, resetData and
                // handleSelectedDataVin all rely on that position.
                SubFilterDialogAdapterBean filterDialogAdapter00 = new SubFilterDialogAdapterBean("不限",true);
                subFilterDialogAdapterBeans.add(filterDialogAdapter00);
                for (String value : mapFilter.get(key)) {
                    SubFilterDialogAdapterBean filterDialogAdapterBean1 = new SubFilterDialogAdapterBean(value, false);
                    subFilterDialogAdapterBeans.add(filterDialogAdapterBean1);
                }

                filterDialogAdapterBean.setSubFilterDialogAdapterBeans(subFilterDialogAdapterBeans);
                beans.add(filterDialogAdapterBean);
            }
        }
    }

    /**
     * 测试数据，请忽略
     */
    private void testData() {
        beans.clear();
        for (int i = 0; i < 9; i++) {
            FilterDialogAdapterBean filterDialogAdapterBean = new FilterDialogAdapterBean();
            filterDialogAdapterBean.setTitle("北京 " + i);
            List<SubFilterDialogAdapterBean> subFilterDialogAdapterBeans = new ArrayList<>();
            for (int j = 0; j < 5; j++) {
                subFilterDialogAdapterBeans.add(new SubFilterDialogAdapterBean("火影" + j, false));
            }

            filterDialogAdapterBean.setSubFilterDialogAdapterBeans(subFilterDialogAdapterBeans);
            beans.add(filterDialogAdapterBean);
        }
    }

    private void initList() {
        // Each sub-item tap reaches the listener below with the group index into beans and the
        // option index within that group.
        rcFilterDialog.setLayoutManager(new LinearLayoutManager(mContext));
        filterDialogAdapter = new FilterDialogAdapter(mContext, beans);
        filterDialogAdapter.setOnSubItemClickListener(new FilterDialogAdapter.MySubItemClickListener() {
            @Override
            public void onSubItemClick(View view, int groupPosition, int position) {
                List<SubFilterDialogAdapterBean> list = beans.get(groupPosition).getSubFilterDialogAdapterBeans();
                // VIN mode works like a radio group: the tapped option is checked and every other
                // one in the same group, including 不限, is unchecked, so exactly one stays checked.
                if (currentType == COME_FROM_SEARCH_VIN) {
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setChecked(true);
                        } else {
                            list.get(i).setChecked(false);
                        }
                    }
                } else if (currentType == COME_FROM_QUICK_ORDER) {
                    // Quick-order mode flips only the tapped option, so a group can hold any
                    // number of checked options, including none.
                    list.get(position).setChecked(!list.get(position).isChecked());
                }
                // A full refresh is needed because the VIN branch may uncheck options in rows
                // other than the tapped one.
                filterDialogAdapter.notifyDataSetChanged();
            }
        });
        rcFilterDialog.setAdapter(filterDialogAdapter);
    }

    private void insertKeyData(String key, String value) {
        // Null or empty values are ignored, so a car type missing an attribute adds no option for
        // it; adding an existing value to the set has no effect.
        if (!TextUtils.isEmpty(value)) {
            if (!mapFilter.containsKey(key)) {
                Set<String> set = new HashSet<>();
                set.add(value);
                mapFilter.put(key, set);
            } else {
                //代表有的话，直接添加即可
                mapFilter.get(key).add(value);
            }
        }
    }

    /**
     * 根据品类集合处理数据
     */
    public void setData(FilterResponseBean filterResponseBean) {
        // Rebuilds the groups for quick-order mode. Unlike handleData, no "不限" entry is added, so
        // index 0 is a real option here. The brand group always comes first and keeps the title
        // "品牌", which handleSelectedData uses to tell it apart.
        beans.clear();
        //品牌
        List<FilterResponseBean.ResultBean.ClassBean.BrandBean> brandBeans = filterResponseBean.getResult().getClassX().getBrand();
        FilterDialogAdapterBean brandBean = new FilterDialogAdapterBean();
        brandBean.setTitle("品牌");
        // This fixed id marks the brand group; its options carry brand ids, while the other
        // groups' options carry only names.
        brandBean.setId("000");
        List<SubFilterDialogAdapterBean> brand = new ArrayList<>();
        for (FilterResponseBean.ResultBean.ClassBean.BrandBean bean: brandBeans) {
            SubFilterDialogAdapterBean subBean = new SubFilterDialogAdapterBean();
            subBean.setId(bean.getBrand_id());
            subBean.setName(bean.getBrand_name());
           brand.add(subBean);
        }
        brandBean.setSubFilterDialogAdapterBeans(brand);
        beans.add(brandBean);

        //其他标签类型
        List<FilterResponseBean.ResultBean.ClassBean.TypeBean> type = filterResponseBean.getResult().getClassX().getType();
        for (FilterResponseBean.ResultBean.ClassBean.TypeBean typeBean: type){
            FilterDialogAdapterBean group = new FilterDialogAdapterBean();
            group.setTitle(typeBean.getSpecification_name());
            group.setId(typeBean.getSpecification());
            List<String> subclass = typeBean.getSubclass();
            List<SubFilterDialogAdapterBean> child = new ArrayList<>();
            // Empty subclass strings are dropped, so a type whose subclasses are all empty still
            // appears as a group with no options.
            for (String s: subclass){
                if (!StringUtils.isEmpty(s)){
                    SubFilterDialogAdapterBean subBean = new SubFilterDialogAdapterBean();
                    subBean.setName(s);
                    child.add(subBean);
                }
            }
            group.setSubFilterDialogAdapterBeans(child);
            beans.add(group);
        }
    }

    /**
     * 应用筛选按钮
     */
    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        //应用筛选
        //需要传递筛选后的条件
        if (currentType == COME_FROM_SEARCH_VIN) {
            handleSelectedDataVin();
        } else if (currentType == COME_FROM_QUICK_ORDER) {
            handleSelectedData();
        }
        dismiss();
    }

    /**
     * 重置筛选按钮
     */
    @OnClick(R.id.tv_reset)
    public void onResetClicked() {
        resetData();
    }

    private void resetData() {
        // VIN mode goes back to the initial state with only 不限 (index 0) checked in each group;
        // every other mode clears all checks.
        for (FilterDialogAdapterBean bean : beans) {
            List<SubFilterDialogAdapterBean> list = bean.getSubFilterDialogAdapterBeans();
            for (int i = 0; i < list.size(); i++) {
                SubFilterDialogAdapterBean subBean = list.get(i);
                if (currentType == COME_FROM_SEARCH_VIN && i == 0) {
                    subBean.setChecked(true);
                } else {
                    subBean.setChecked(false);
                }
            }
        }
        filterDialogAdapter.notifyDataSetChanged();
    }

    /**
     * 处理筛选后的数据
     */
    private void handleSelectedDataVin() {
        // Groups left on 不限 add nothing, so the listener gets one entry per group where the user
        // picked a real value, holding the group title and that value.
        List<FilterTypeBean> list = new ArrayList<>();
        for (FilterDialogAdapterBean bean : beans) {
            FilterTypeBean typeBean = new FilterTypeBean();
            String typeName = bean.getTitle();
            typeBean.setName(typeName);
            List<SubFilterDialogAdapterBean> list1 = bean.getSubFilterDialogAdapterBeans();
            for (int i = 0; i < list1.size(); i++) {
                SubFilterDialogAdapterBean subBean = list1.get(i);
                // Index 0 is skipped because it is the 不限 entry added in handleData.
                if (subBean.isChecked() && i != 0) {
                    //如果选中了其中的某一项，且不是“不限”的话
                    String typeVal = subBean.getName();
                    typeBean.setVal(typeVal);
                    list.add(typeBean);
                }
            }
        }
        if (myVinOnFilterClickListener != null) {
            myVinOnFilterClickListener.onFilterClick(list);
        }
    }

    /**
     * 处理动态条目生成的数据
     */
    private void handleSelectedData() {
        //品牌名称
        StringBuffer brand = new StringBuffer();
        //其他类别数据列表
        List<GoodsListRequestBean.FilterType> list = new ArrayList<>();
        //遍历构建符合格式要求的字符串
        for (FilterDialogAdapterBean bean: beans){
            // Groups are told apart by title: the one titled "品牌" produces the brand id string,
            // and every other group produces one FilterType.
            String group_name = bean.getTitle();
            if (group_name.equals("品牌")){
                List<SubFilterDialogAdapterBean> subBeans = bean.getSubFilterDialogAdapterBeans();
                for (SubFilterDialogAdapterBean subBean: subBeans){
                    if (subBean.isChecked()){
                        // Checked brand ids are joined with a comma after each, so ids 12 and 30
                        // give "12,30," and no selection gives "".
                        brand.append(subBean.getId());
                        brand.append(",");
                    }
                }
            }else {
                GoodsListRequestBean.FilterType typeBean = new GoodsListRequestBean.FilterType();
                List<SubFilterDialogAdapterBean> child = bean.getSubFilterDialogAdapterBeans();
                // The group id set from getSpecification in setData becomes the specification, and
                // the checked option names joined with trailing commas go into specification_name.
                typeBean.setSpecification(bean.getId());
                StringBuffer sb = new StringBuffer();
                for (SubFilterDialogAdapterBean subBean: child){
                    if (subBean.isChecked()){
                        sb.append(subBean.getName());
                        sb.append(",");
                    }
                }
                typeBean.setSpecification_name(sb.toString());
                // The FilterType is added even when nothing in the group is checked, then with an
                // empty specification_name.
                list.add(typeBean);
            }
        }
        if (myOnFilterClickListener != null){
            myOnFilterClickListener.onFilterClick(brand.toString(),list);
        }
    }

    /**
     * 监听接口
     */
    public interface MyOnFilterClickListener {
        /**
         * Called on submit in quick-order mode with the comma-joined brand ids and one entry per
         * non-brand group.
         */
        void onFilterClick(String brands, List<GoodsListRequestBean.FilterType> list);
    }

    public void setMyOnFilterClickListener(MyOnFilterClickListener myOnFilterClickListener) {
        this.myOnFilterClickListener = myOnFilterClickListener;
    }

    public interface MyVinOnFilterClickListener {
        /**
         * Called on submit in VIN-search mode with only the groups that have a real value picked.
         */
        void onFilterClick(List<FilterTypeBean> list);
    }

    public void setMyVinOnFilterClickListener(MyVinOnFilterClickListener myVinOnFilterClickListener) {
        this.myVinOnFilterClickListener = myVinOnFilterClickListener;
    }

}
