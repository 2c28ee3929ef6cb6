/*
 * Shows a side dialog, pinned to the right, with a vertical list of categories separated by
 * dividers; taps keep at most one category chosen. setData copies TypeListBean entries into
 * adapter rows and pre-selects the row whose name matches the first given selection. Submit builds
 * TypeListBean results from the selected row, reports code, name and list to the listener, then
 * dismisses. Cancel only dismisses.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.EasyDamageClassifyFilterAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamageClassifyFilterAdapterBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.TypeListBean;

/**
 * 筛选弹窗  类目筛选
 */
public class EasyDamageClassifyFilterDialog extends Dialog {


    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;
    private View view;
    private ClassifyFilterClickListener classifyFilterClickListener;
    /**
     * These are the rows the adapter shows, kept as one list instance so that in-place rebuilds
     * reach the adapter.
     */
    private List<EasyDamageClassifyFilterAdapterBean> beans = new ArrayList<>();
    private EasyDamageClassifyFilterAdapter easyDamageClassifyFilterAdapter;//适配器
    private Context mContext;

    /**
     * Full screen height, 85% of screen width, pinned right. For example, a screen 720 pixels wide
     * gives (int)(720 * 0.85) = 612.
     */
    public EasyDamageClassifyFilterDialog(Context context) {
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
     * Uses the caller's theme and a fixed width of 800 pixels.
     */
    public EasyDamageClassifyFilterDialog(Context context, int themeResId) {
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
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_filter_easy_damage_classify, null);
        setContentView(view);
        // Binding comes before initListView, which needs rvClassify to be set.
        ButterKnife.bind(this, view);

        initListView();
        setCanceledOnTouchOutside(true);
    }

    //主分类
    public void setData(List<TypeListBean> classifyList, List<TypeListBean> classifyBeanSelecteds) {
        // Each row is a new object built from name, code and image. No check flag is copied from
        // classifyList; only the selection pass below marks rows.
        beans.clear();
        for (TypeListBean typeListBean : classifyList) {
            EasyDamageClassifyFilterAdapterBean bean = new EasyDamageClassifyFilterAdapterBean();
            String type_name = typeListBean.getType_name();
            String type_code = typeListBean.getType_code();
            String type_image = typeListBean.getType_image();
            bean.setClassifyCode(type_code);
            bean.setClassifyName(type_name);
            bean.setImageUrl(type_image);
            beans.add(bean);
        }

        // Only the first entry of classifyBeanSelecteds is used, and it is matched by type name,
        // not by code; every row with exactly that name is selected. A null or empty list marks
        // nothing.
        if (classifyBeanSelecteds != null && classifyBeanSelecteds.size() >= 1) {
            TypeListBean typeListBean = classifyBeanSelecteds.get(0);//获得那个被选中的类目
            String type_name = typeListBean.getType_name();
            for (EasyDamageClassifyFilterAdapterBean bean : beans) {
                String classifyName = bean.getClassifyName();
                if (classifyName.equals(type_name)) {
                    bean.setSelected(true);
                }
            }
        }
        // The adapter is null until onCreate; rows added earlier are picked up when initListView
        // builds it.
        if (easyDamageClassifyFilterAdapter != null) {
            easyDamageClassifyFilterAdapter.notifyDataSetChanged();
        }
    }


    private void initListView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvClassify.setLayoutManager(linearLayoutManager);
        rvClassify.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        easyDamageClassifyFilterAdapter = new EasyDamageClassifyFilterAdapter(mContext, beans);
        easyDamageClassifyFilterAdapter.setOnItemClickListener(myItemClickListener);
        rvClassify.setAdapter(easyDamageClassifyFilterAdapter);
    }

    /**
     * Keeps a single selection: the tapped row flips and every other row is cleared. Example: rows
     * A, B, C with A selected. Tapping C turns A off and C on; tapping C again leaves nothing
     * selected.
     */
    private EasyDamageClassifyFilterAdapter.MyItemClickListener myItemClickListener = new EasyDamageClassifyFilterAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            for (int i = 0; i < beans.size(); i++) {
                EasyDamageClassifyFilterAdapterBean bean = beans.get(i);
                if (position == i) {
                    boolean selected = bean.isSelected();
                    bean.setSelected(!selected);
                } else {
                    bean.setSelected(false);
                }
            }
            easyDamageClassifyFilterAdapter.notifyDataSetChanged();
        }
    };


    @OnClick({R.id.tv_cancle, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_submit:
                // If no row is selected or no listener is set, nothing is reported and the dialog
                // simply closes.
                List<TypeListBean> typeListBeans = new ArrayList<>();
                if (classifyFilterClickListener != null && beans != null && beans.size() >= 1) {
                    for (EasyDamageClassifyFilterAdapterBean bean : beans) {
                        boolean selected = bean.isSelected();
                        if (selected) {
                            String classifyCode = bean.getClassifyCode();
                            String classifyName = bean.getClassifyName();
                            // Each result is a new TypeListBean with check set and only name and
                            // code filled; the image is not carried back.
                            TypeListBean typeListBean = new TypeListBean();
                            typeListBean.setCheck(true);
                            typeListBean.setType_name(classifyName);
                            typeListBean.setType_code(classifyCode);
                            typeListBeans.add(typeListBean);
                            // The listener is called inside the loop, once per selected row, each
                            // time with the list collected so far. Under the tap handler's single
                            // selection this is one call with a one-item list.
                            classifyFilterClickListener.onFilterClick(classifyCode, classifyName, typeListBeans);
                        }
                    }
                }
                dismiss();
                break;
        }
    }








    public interface ClassifyFilterClickListener {
        public void onFilterClick(String classifyCode, String classifyName,List<TypeListBean> classifyBeanSelecteds);
    }

    /**
     * The listener is read only when submit is pressed.
     */
    public void setOnFilterClickListener(ClassifyFilterClickListener classifyFilterClickListener) {
        this.classifyFilterClickListener = classifyFilterClickListener;
    }


}
