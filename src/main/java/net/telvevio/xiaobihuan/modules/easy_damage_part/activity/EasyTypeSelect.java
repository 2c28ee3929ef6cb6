/*
 * Shows one level of a category tree and lets the user drill down until an item is picked, which
 * is handed back to the screen that opened the first level. Each instance receives its items,
 * their parent and the already-selected items as intent extras, and marks the items whose ids
 * match. Tapping an item with children starts another instance for a result. A leaf, or the parent
 * via serchall, is returned with result code 100, and onActivityResult forwards such results so
 * the nested screens close one after another.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.EasyTypeSelectAdaper;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EasyTypeSelect extends BaseActivityByGushi {

    @BindView(R.id.toolbar2)
    Toolbar toolbar;
    @BindView(R.id.recycle_view_classified)
    RecyclerView mClassifiRecycleView;
    @BindView(R.id.serchall)
    TextView serchall;

    private EasyTypeSelectAdaper hotClaissfyAdapter;
    /**
     * The adapter reads this same list, so changes to it appear after a notify call.
     */
    ArrayList<ClassfiyBean2.ClasstreeItem> mClaissfyList = new ArrayList<>();
    ArrayList<ClassfiyBean2.ClasstreeItem> mselectList = new ArrayList<>();
    /**
     * Parent of the shown items, returned as the choice when serchall is tapped; it is null on a
     * screen started without a father extra, and then the tap does nothing.
     */
    ClassfiyBean2.ClasstreeItem farter;


    @Override
    protected int getLayout() {
        return R.layout.activity_easy_type_select;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "易损件");

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mClassifiRecycleView.setLayoutManager(manager);

        ArrayList<ClassfiyBean2.ClasstreeItem> intentList = (ArrayList<ClassfiyBean2.ClasstreeItem>) getIntent().getSerializableExtra("child");
        farter = (ClassfiyBean2.ClasstreeItem) getIntent().getSerializableExtra("father");
        if (intentList != null && intentList.size() > 0){
            mClaissfyList.addAll(intentList);

            // The first item's level decides for the whole list: at level 1 the parent choice is
            // hidden, and at deeper levels serchall returns the parent. With no child extra, or an
            // empty one, neither branch runs, so serchall keeps its layout visibility and gets no
            // listener.
            if (mClaissfyList.get(0).getLevel().equals("1")){
                serchall.setVisibility(View.GONE);
            }else {
                serchall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (farter != null){
                            Intent intent = new Intent();
                            intent.putExtra("item", farter);
                            setResult(100, intent);
                            finish();
                        }
                    }
                });
            }
        }

        ArrayList<ClassfiyBean2.ClasstreeItem> selectList = (ArrayList<ClassfiyBean2.ClasstreeItem>) getIntent().getSerializableExtra("select");
        if (selectList != null && selectList.size() > 0){
            mselectList.addAll(selectList);
        }


        // Mark the items that were already selected
        for (ClassfiyBean2.ClasstreeItem name1: mClaissfyList) {
            // Every shown item is compared with every selected one by id, so the cost is the
            // product of the two sizes. Duplicates only set true again, and nothing is set false.
            for (ClassfiyBean2.ClasstreeItem str: mselectList){
                if (name1.getId().equals(str.getId())){
                    name1.setSelected(true);
                }
            }
        }

        mClassifiRecycleView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        hotClaissfyAdapter = new EasyTypeSelectAdaper(getContext(), mClaissfyList);
        mClassifiRecycleView.setAdapter(hotClaissfyAdapter);
        hotClaissfyAdapter.setOnItemClickListener(new EasyTypeSelectAdaper.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                ClassfiyBean2.ClasstreeItem item = mClaissfyList.get(postion);
                // Example: an item with three children opens a new screen listing those three,
                // with the item as father and the same selected list. A childless item ends this
                // screen and becomes the result.
                if (item.getChildList().size() > 0){
                    Intent intent = new Intent(EasyTypeSelect.this, EasyTypeSelect.class);
                    intent.putExtra("child", (Serializable) item.getChildList());
                    intent.putExtra("father", item);
                    intent.putExtra("select", mselectList);
                    startActivityForResult(intent, 100);
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("item", item);
                    setResult(100, intent);
                    finish();
                }
            }
        });
    }

    private void getEasyDamagePartClassifyForNet() {
        startLoading();
        Call<ClassfiyBean2> call = RetrofitHelper.getBaseApis().getUsergoodsclasstree("2");
        call.enqueue(epcPartBeanCallback);
    }

    /**
     * The list is replaced only on code 1000 with a non-null tree. A null body or any other code
     * shows a toast and leaves the list as it is. stopLoading runs on every path.
     */
    Callback<ClassfiyBean2> epcPartBeanCallback = new Callback<ClassfiyBean2>() {
        @Override
        public void onResponse(Call<ClassfiyBean2> call, Response<ClassfiyBean2> response) {
            stopLoading();
            ClassfiyBean2 bean = response.body();
            if (bean == null){
                ToastUtil.showShort(getContext(), "网络异常！");
            }else if (bean.getCode() == 1000) {
                List<ClassfiyBean2.ClasstreeItem> classtree = bean.getResult().getClasstree();
                if (classtree != null) {
                    mClaissfyList.clear();
                    mClaissfyList.addAll(classtree);
                    hotClaissfyAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtil.showShort(getContext(), bean.getMessage());
            }
        }

        @Override
        public void onFailure(Call<ClassfiyBean2> call, Throwable t) {
            t.printStackTrace();
            stopLoading();
            ToastUtil.showShort(getContext(), "请求失败！");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100: the request code comes from the drill-down launch, and the
        // result code is the one every pick uses. Example: A opens B, which opens C; a leaf picked
        // in C finishes C, then B forwards it and finishes, then A does the same, so the original
        // caller receives the leaf.
        if (requestCode == 100 && resultCode == 100){
            ClassfiyBean2.ClasstreeItem item = (ClassfiyBean2.ClasstreeItem)data.getSerializableExtra("item");
            if (item != null){
                final Intent intent = new Intent();
                intent.putExtra("item", item);
                setResult(100, intent);
                finish();
            }

        }
    }
}
