/*
 * A right-docked filter panel that lists attribute groups in a RecyclerView, each group with
 * selectable values. Callers fill the beans list with setData or setDataFrom, and the adapter
 * built in onCreate reads that list directly. Tapping a value toggles its flag, tapping a group's
 * show-all control toggles its expansion, and reset clears every flag. Submit turns beans back
 * into AttrLitBean objects that carry all values with parallel selected flags, passes them to the
 * filter listener, and dismisses. The value "自定义" in the "轮胎规格" group instead asks the tyre
 * listener for a custom size, which addTyreParameter appends as a selected value.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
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
import java.util.Iterator;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.ParamFilterAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.AttrLitBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ParamFilterAdapterBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.SubParamFilterAdapterBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.interfaces.OnTyreCustomButtonListener;

/**
 * 筛选参数选择
 */
public class ParamFilterDialog extends Dialog {
    public static final String TAG = "";

    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @BindView(R.id.rv_param_filter)
    RecyclerView rvParamFilter;//配置属性列表
    @BindView(R.id.tv_count_price)
    TextView tvCountPrice;

    private View view;
    private Context mContext;

    /**
     * Receives the submitted groups. It is optional: submit still dismisses when it is null.
     */
    private OnFilterClickListener onFilterClickListener;

    /**
     * Shared by reference with the adapter. setData and setDataFrom clear and refill this same
     * list instead of replacing it, so the adapter sees the new contents on its next refresh.
     */
    private List<ParamFilterAdapterBean> beans = new ArrayList<>();
    private ParamFilterAdapter paramFilterAdapter;
    /**
     * Told when the custom tyre-size entry is tapped; it may be null, and the tap then does
     * nothing.
     */
    private OnTyreCustomButtonListener mOnTyreCustomButtonListener;

    public ParamFilterDialog(Context context) {
        super(context, R.style.Dialog_Filter);
        this.mContext = context;

        // Window attributes are set in the constructor, so the size and right gravity are in place
        // before onCreate and show.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Height is the full screen height in pixels, and width is 85% of the screen width,
        // truncated: a 1080-pixel-wide screen gives a 918-pixel panel.
        layoutParams.height = d.heightPixels * 1;   //设置dialog高度为屏幕的1
        layoutParams.width= (int) (d.widthPixels *0.85);    //设置dialog宽度为屏幕的0.85
        layoutParams.gravity=Gravity.RIGHT;                 //设置dialog靠右显示
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * 自定义主题及样式的Dialog
     */
    public ParamFilterDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;

        Window   dialogWindow   =   getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

        // Same full-height rule, but the width is a fixed 800 pixels that does not follow screen
        // size or density, so the panel's share of the screen varies by device.
        double height = context.getResources().getDisplayMetrics().heightPixels * 1;   //设置dialog高度为屏幕的1
        layoutParams.height = (int) height;
        layoutParams.width= 800;    //设置dialog宽度为800像素
        layoutParams.gravity=Gravity.RIGHT;                 //设置dialog靠右显示
        dialogWindow.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_filter_param, null);
        setContentView(view);

        // Binding must come before initListView, which uses rvParamFilter.
        ButterKnife.bind(this, view);
        initListView();
        setCanceledOnTouchOutside(true);
    }

    /**
     * Rebuilds every group with all values unselected, then copies flags from selected. Flags are
     * matched to groups by list position, not by key_code: the i-th selected entry updates the
     * i-th rebuilt group, and entries beyond the group count are ignored. Each flag list must be
     * no longer than that group's value list. Example: groups [color, size] with selected [[false,
     * true]] mark only the second color value. The adapter is not notified here.
     */
    public void setData(List<AttrLitBean> attrLitBeneList, List<AttrLitBean> selected) {
        beans.clear();
        for (AttrLitBean attrLitBen : attrLitBeneList) {
            ParamFilterAdapterBean paramItemBean = new ParamFilterAdapterBean();
            String title = attrLitBen.getKey_name();
            String id = attrLitBen.getKey_code();
            paramItemBean.setTitle(title);
            paramItemBean.setId(id);
            // Every group starts with showAll off.
            paramItemBean.setShowAll(false);
            List<String> key_value = attrLitBen.getKey_value();
            List<SubParamFilterAdapterBean> subParamFilterAdapterBeans = new ArrayList<>();
            for (int i = 0; i < key_value.size(); i++) {
                String key = key_value.get(i);
                SubParamFilterAdapterBean subParamFilterAdapterBean = new SubParamFilterAdapterBean();
                subParamFilterAdapterBean.setName(key);
                subParamFilterAdapterBean.setSelected(false);
                subParamFilterAdapterBeans.add(subParamFilterAdapterBean);
            }
            paramItemBean.setSubParamFilterAdapterBeans(subParamFilterAdapterBeans);

            beans.add(paramItemBean);
        }

        // An empty selected list leaves every value unselected.
        if (selected.size() > 0) {
            for (int i = 0; i < selected.size(); i++) {
                AttrLitBean attrLitBen = selected.get(i);
                String key_code = attrLitBen.getKey_code();
                String key_name = attrLitBen.getKey_name();
                List<String> key_value = attrLitBen.getKey_value();
                List<Boolean> selected1 = attrLitBen.getSelected();

                if (beans.size() > i) {
                    ParamFilterAdapterBean bean = beans.get(i);
                    List<SubParamFilterAdapterBean> subParamFilterAdapterBeans = bean.getSubParamFilterAdapterBeans();
                    for (int j = 0; j < selected1.size(); j++) {
                        Boolean aBoolean = selected1.get(j);
                        SubParamFilterAdapterBean subParamFilterAdapterBean = subParamFilterAdapterBeans.get(j);
                        subParamFilterAdapterBean.setSelected(aBoolean);
                    }
                }
            }
        }
    }

    /**
     * Builds groups in one pass from entries that already carry their flags, such as the output of
     * handleSelectedData. When an entry's selected list is null, setSelected is not called for its
     * values. Otherwise the flags are read at the same index as key_value, so the list must be at
     * least as long. The adapter is not notified here.
     */
    public void setDataFrom(List<AttrLitBean> attrLitBeneList) {
        beans.clear();
        for (AttrLitBean attrLitBen : attrLitBeneList) {
            ParamFilterAdapterBean paramItemBean = new ParamFilterAdapterBean();
            String title = attrLitBen.getKey_name();
            String id = attrLitBen.getKey_code();
            paramItemBean.setTitle(title);
            paramItemBean.setId(id);
            paramItemBean.setShowAll(false);
            List<String> key_value = attrLitBen.getKey_value();
            List<Boolean> stringList = attrLitBen.getSelected();
            List<SubParamFilterAdapterBean> subParamFilterAdapterBeans = new ArrayList<>();
            for (int i = 0; i < key_value.size(); i++) {
                String key = key_value.get(i);
                SubParamFilterAdapterBean subParamFilterAdapterBean = new SubParamFilterAdapterBean();
                subParamFilterAdapterBean.setName(key);
                if (stringList != null) {
                    subParamFilterAdapterBean.setSelected(stringList.get(i));
                }
                subParamFilterAdapterBeans.add(subParamFilterAdapterBean);
            }
            paramItemBean.setSubParamFilterAdapterBeans(subParamFilterAdapterBeans);

            beans.add(paramItemBean);
        }

    }

    /**
     * 添加轮胎规格
     * @param tyreWidth 胎宽
     * @param aspectRatio 扁平比
     * @param tyreRadius 轮辋直径
     */
    public void addTyreParameter(String tyreWidth, String aspectRatio, String tyreRadius) {
        // Formats the size as width/ratio + R + radius: 205, 55 and 16 give 205/55R16.
        String tyreSize = tyreWidth + "/" + aspectRatio + "R" + tyreRadius;
        // Only the first group titled "轮胎规格" gets the entry; nothing changes when no group has
        // that title.
        for (int i = 0; i < beans.size(); i++) {
            ParamFilterAdapterBean paramFilterAdapterBean = beans.get(i);
            if ("轮胎规格".equals(paramFilterAdapterBean.getTitle())) {
                List<SubParamFilterAdapterBean> subParamFilterAdapterBeans = paramFilterAdapterBean.getSubParamFilterAdapterBeans();
                // The size is added already selected and without checking for an equal entry, so
                // adding the same size twice produces two rows. The adapter is not refreshed here.
                SubParamFilterAdapterBean subParamFilterAdapterBean = new SubParamFilterAdapterBean();
                subParamFilterAdapterBean.setName(tyreSize);
                subParamFilterAdapterBean.setSelected(true);
                subParamFilterAdapterBeans.add(subParamFilterAdapterBean);
                break;
            }
        }
    }

    /**
     * Called from onCreate. Both listener fields are already set by then, because field
     * initializers run before any constructor body.
     */
    private void initListView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvParamFilter.setLayoutManager(layoutManager);
        // The adapter keeps the beans list itself, so later in-place changes appear after
        // notifyDataSetChanged.
        paramFilterAdapter = new ParamFilterAdapter(mContext, beans);
        paramFilterAdapter.setOnAllClickListener(mOnAllClickListener);
        paramFilterAdapter.setOnSubItemClickListener(mySubItemClickListener);
        rvParamFilter.setAdapter(paramFilterAdapter);
    }

    private ParamFilterAdapter.MySubItemClickListener mySubItemClickListener = new ParamFilterAdapter.MySubItemClickListener() {
                                                                           @Override
                                                                           public void onSubItemClick(View v, int position, int p) {
                                                                               if (beans != null) {
                                                                                   ParamFilterAdapterBean paramFilterAdapterBean = beans.get(position);
                                                                                   String title = paramFilterAdapterBean.getTitle();
                                                                                   List<SubParamFilterAdapterBean> subParamFilterAdapterBeans = paramFilterAdapterBean.getSubParamFilterAdapterBeans();
                                                                                   SubParamFilterAdapterBean subParamFilterAdapterBean = subParamFilterAdapterBeans.get(p);
                                                                                   String name = subParamFilterAdapterBean.getName();

                                                                                   Log.w(TAG, "onSubItemClick: "+ " title = " + title + " name = " + name);
                                                                                   // The custom tyre-size entry acts as a button, not a
                                                                                   // filter value: it is never toggled, and only the
                                                                                   // tyre listener hears about it.
                                                                                   if ("轮胎规格".equals(title) && "自定义".equals(name)) {
                                                                                       if (mOnTyreCustomButtonListener != null) {
                                                                                           mOnTyreCustomButtonListener.onCustomClicked();
                                                                                       }
                                                                                   } else {
                                                                                       boolean selected = subParamFilterAdapterBean.isSelected();
                                                                                       // Any other value flips its own flag without
                                                                                       // touching its siblings, so several values in one
                                                                                       // group can be selected at once.
                                                                                       subParamFilterAdapterBean.setSelected(!selected);
                                                                                       // Refreshes the whole list rather than only the
                                                                                       // tapped row.
                                                                                       paramFilterAdapter.notifyDataSetChanged();

                                                                                   }
                                                                               }
                                                                           }
                                                                       };

    private ParamFilterAdapter.OnAllClickListener mOnAllClickListener = new ParamFilterAdapter.OnAllClickListener() {
                                                                            @Override
                                                                            public void onAllClick(int position) {
                                                                                if (beans != null) {
                                                                                    ParamFilterAdapterBean paramFilterAdapterBead = beans.get(position);
                                                                                    boolean showAll = paramFilterAdapterBead.isShowAll();
                                                                                    paramFilterAdapterBead.setShowAll(!showAll);
                                                                                    paramFilterAdapter.notifyDataSetChanged();
                                                                                }
                                                                            }
                                                                        };



    @OnClick(R.id.tv_submit)
    public void onTv_submitClicked() {
        // The listener receives the result before the dialog dismisses.
        handleSelectedData();
        dismiss();
    }

    @OnClick(R.id.tv_reset)
    public void onResetClicked() {
        resetData();
    }

    /**
     * Clears every flag, including entries added by addTyreParameter, which stay in the list.
     * Show-all states are kept and the dialog stays open.
     */
    private void resetData() {
        Iterator<ParamFilterAdapterBean> paramFilterAdapterBeanIterator = beans.iterator();
        for(;paramFilterAdapterBeanIterator.hasNext();) {
            ParamFilterAdapterBean paramFilterAdapterBean = paramFilterAdapterBeanIterator.next();
            List<SubParamFilterAdapterBean> subParamFilterAdapterBeans = paramFilterAdapterBean.getSubParamFilterAdapterBeans();
            Iterator<SubParamFilterAdapterBean> subParamFilterAdapterBeanIterator = subParamFilterAdapterBeans.iterator();
            for(;subParamFilterAdapterBeanIterator.hasNext();) {
                SubParamFilterAdapterBean subParamFilterAdapterBean = subParamFilterAdapterBeanIterator.next();
                subParamFilterAdapterBean.setSelected(false);
            }
        }
        paramFilterAdapter.notifyDataSetChanged();
    }

    private void handleSelectedData() {
        // Reports every group and every value, selected or not, as parallel key_value and selected
        // lists of equal length. Example: values [A, B, C] with only B ticked give key_value [A,
        // B, C] and selected [false, true, false]. This shape feeds straight back into
        // setDataFrom.
        List<AttrLitBean> attrLitBeneList = new ArrayList<>();

        Iterator<ParamFilterAdapterBean> paramFilterAdapterBeanIterator = beans.iterator();
        for(;paramFilterAdapterBeanIterator.hasNext();) {
            ParamFilterAdapterBean paramFilterAdapterBean = paramFilterAdapterBeanIterator.next();
            AttrLitBean attrLitBean = new AttrLitBean();
            attrLitBean.setKey_code(paramFilterAdapterBean.getId());
            attrLitBean.setKey_name(paramFilterAdapterBean.getTitle());
            List<String> key_values = new ArrayList<>();
            List<Boolean> key_flags = new ArrayList<>();
            List<SubParamFilterAdapterBean> subParamFilterAdapterBeans = paramFilterAdapterBean.getSubParamFilterAdapterBeans();
            for (int i = 0; i < subParamFilterAdapterBeans.size(); i++) {
                SubParamFilterAdapterBean subParamFilterAdapterBean = subParamFilterAdapterBeans.get(i);
                boolean key_flag = subParamFilterAdapterBean.isSelected();
                String key_value = subParamFilterAdapterBean.getName();
                key_values.add(key_value);
                key_flags.add(key_flag);
            }
            attrLitBean.setKey_value(key_values);
            attrLitBean.setSelected(key_flags);
            attrLitBeneList.add(attrLitBean);
        }


        // Without a listener the result is built and then dropped.
        if (onFilterClickListener != null) {
            onFilterClickListener.onFilterClick(attrLitBeneList);
        }
    }

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    public interface OnFilterClickListener {
        void onFilterClick(List<AttrLitBean> attrLitBeneList);
    }

    /**
     * Replaces any earlier tyre listener; null makes the custom entry do nothing when tapped.
     */
    public void setOnTyreCustomButtonListener(OnTyreCustomButtonListener onTyreCustomButtonListener) {
        mOnTyreCustomButtonListener = onTyreCustomButtonListener;
    }

}
