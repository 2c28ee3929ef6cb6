/*
 * Shows a side dialog, pinned to the right, for walking a category tree one level at a time and
 * choosing a leaf. beans holds the level currently on screen. setData loads the top level and
 * pre-selects the item whose id matches the first given selection. Tapping an item with children
 * replaces the list with those children; tapping a leaf toggles it and clears the rest of that
 * level. Submit hands the selected tree items themselves, with their id and name, to the listener,
 * then dismisses.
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
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.EasyDamageClassifyFilterAdapter2;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean2;

/**
 * 筛选弹窗  类目筛选2（支持逐级进入子类目）
 */
public class EasyDamageClassifyFilterDialog2 extends Dialog {


    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;
    private View view;
    private ClassifyFilterClickListener classifyFilterClickListener;
    /**
     * This is the tree level on screen. The adapter shares this instance, so clearing and
     * refilling it switches levels without building a new adapter.
     */
    private List<ClassfiyBean2.ClasstreeItem> beans = new ArrayList<>();
    private EasyDamageClassifyFilterAdapter2 easyDamageClassifyFilterAdapter;//适配器
    private Context mContext;

    /**
     * Full screen height, 85% of screen width, pinned right. On a screen 1440 pixels wide the
     * width is (int)(1440 * 0.85) = 1224.
     */
    public EasyDamageClassifyFilterDialog2(Context context) {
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
    public EasyDamageClassifyFilterDialog2(Context context, int themeResId) {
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
        // Binding has to come before initListView, which reads rvClassify.
        ButterKnife.bind(this, view);

        initListView();
        setCanceledOnTouchOutside(true);
    }

    //主分类
    public void setData(List<ClassfiyBean2.ClasstreeItem> classifyList, List<ClassfiyBean2.ClasstreeItem> classifyBeanSelecteds) {
        // beans holds the caller's own item objects, so setting selected flags changes the
        // caller's tree. Top-level flags are cleared here first; deeper marks from earlier use
        // carry over.
        beans.clear();

        beans.addAll(classifyList);
        for (ClassfiyBean2.ClasstreeItem bean : beans) {
            bean.setSelected(false);
        }

        // Only the first entry is used, matched by id, and every item with that id is selected.
        // The match runs only against the top level held in beans, so a selection from a deeper
        // level finds nothing here unless a top-level item shares its id.
        if (classifyBeanSelecteds != null && classifyBeanSelecteds.size() >= 1) {
            ClassfiyBean2.ClasstreeItem typeListBean = classifyBeanSelecteds.get(0);//获得那个被选中的类目
            String type_name = typeListBean.getId();
            for (ClassfiyBean2.ClasstreeItem bean : beans) {
                String id = bean.getId();
                if (id.equals(type_name)) {
                    bean.setSelected(true);
                }
            }
        }
        // The adapter is null before onCreate; items already in beans show up once initListView
        // creates it.
        if (easyDamageClassifyFilterAdapter != null) {
            easyDamageClassifyFilterAdapter.notifyDataSetChanged();
        }
    }


    private void initListView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvClassify.setLayoutManager(linearLayoutManager);
        rvClassify.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        easyDamageClassifyFilterAdapter = new EasyDamageClassifyFilterAdapter2(mContext, beans);
        easyDamageClassifyFilterAdapter.setOnItemClickListener(myItemClickListener);
        rvClassify.setAdapter(easyDamageClassifyFilterAdapter);
    }

    private EasyDamageClassifyFilterAdapter2.MyItemClickListener myItemClickListener = new EasyDamageClassifyFilterAdapter2.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

            // Leaves can be selected, while items with children are only navigated into. Example:
            // top level [Engine with 2 children, Wiper with none]. Tapping Engine swaps the list
            // to its 2 children; tapping Wiper selects it and clears the flags of the other items
            // on that level.
            ClassfiyBean2.ClasstreeItem childsItem = beans.get(position);
            List<ClassfiyBean2.ClasstreeItem> childList = childsItem.getChildList();
            if (childList.size() <= 0) {
                // Keeps a single selection within the visible level: the tapped leaf flips and all
                // others on this level are cleared. Items on other levels keep their flags.
                for (int i = 0; i < beans.size(); i++) {
                    ClassfiyBean2.ClasstreeItem classtreeItem = beans.get(i);
                    if (position == i) {
                        Boolean selected = classtreeItem.getSelected();
                        classtreeItem.setSelected(!selected);
                    } else {
                        classtreeItem.setSelected(false);
                    }
                }
                easyDamageClassifyFilterAdapter.notifyDataSetChanged();
            } else {
                // 有子类目时进入下一级
                beans.clear();
                // The parent level's items leave beans but keep their own flags on the item
                // objects.
                beans.addAll( childsItem.getChildList());
                easyDamageClassifyFilterAdapter.notifyDataSetChanged();
            }

        }
    };


    @OnClick({R.id.tv_cancle, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_submit:
                // Only the level on screen at submit is scanned, so a leaf selected on another
                // level is not reported. With nothing selected or no listener set, the dialog just
                // closes.
                List<ClassfiyBean2.ClasstreeItem> typeListBeans = new ArrayList<>();
                if (classifyFilterClickListener != null && beans != null && beans.size() >= 1) {
                    for (ClassfiyBean2.ClasstreeItem bean : beans) {
                        Boolean selected = bean.getSelected();
                        if (selected) {
                            // Appending an empty string turns the id into text even when it is
                            // null, which gives the literal "null".
                            String classifyCode = bean.getId()+"";
                            String classifyName = bean.getName();
                            bean.setSelected(true);
                            // The tree item itself is passed, so the caller receives objects still
                            // linked into its own tree.
                            typeListBeans.add(bean);
                            // Called once per selected item, each time with the growing list; the
                            // tap handler leaves at most one item selected per level.
                            classifyFilterClickListener.onFilterClick(classifyCode, classifyName, typeListBeans);
                        }
                    }
                }
                dismiss();
                break;
        }
    }








    public interface ClassifyFilterClickListener {
        public void onFilterClick(String classifyCode, String classifyName,List<ClassfiyBean2.ClasstreeItem> classifyBeanSelecteds);
    }

    /**
     * The listener is read only when submit is pressed.
     */
    public void setOnFilterClickListener(ClassifyFilterClickListener classifyFilterClickListener) {
        this.classifyFilterClickListener = classifyFilterClickListener;
    }


}
