/*
 * Lets the user pick a two-level goods category and returns the choice to the calling activity as
 * a result. initEventAndData registers the child-click handler and then, when online, fetches the
 * category tree of type "1" through Retrofit. On success, the callback passes the tree to
 * showClasses. showClasses keeps only the first-level entries that have children, stores them in
 * mClassList, and builds matching group and child row lists for a SimpleExpandableListAdapter, so
 * adapter positions index straight into mClassList. A child click reads the entries back by
 * position, puts both names and the child id into the result Intent, and finishes.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择配件类型：一级分类下展开二级分类，点二级分类返回 gc_nameOne、gc_nameSecond、gcIdSecond
 */
public class SelecteCartPartsActivity extends BaseActivityByGushi {
    private ExpandableListView mListView;
    private TextView tvEmpty;
    /**
     * Holds only the groups actually shown, in display order; groupPosition indexes into it only
     * because showClasses adds to it and to the adapter's group list together.
     */
    private List<ClassfiyBean2.ClasstreeItem> mClassList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_selecte_cart_parts;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "选择配件类型");
        tvEmpty = (TextView) findViewById(R.id.tv_parts_empty);
        mListView = (ExpandableListView) findViewById(R.id.elv_parts);
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                ClassfiyBean2.ClasstreeItem one = mClassList.get(groupPosition);
                // childPosition matches getChildList order because each row list is built by
                // walking that same list in order.
                ClassfiyBean2.ClasstreeItem second = one.getChildList().get(childPosition);
                Intent intent = new Intent();
                intent.putExtra("gc_nameOne", one.getName());
                intent.putExtra("gc_nameSecond", second.getName());
                intent.putExtra("gcIdSecond", second.getId());
                // RESULT_OK is set only on a child click; leaving by any other route keeps the
                // activity's default cancelled result.
                setResult(RESULT_OK, intent);
                finish();
                // Returning true marks the click as consumed.
                return true;
            }
        });
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        startLoading();
        // type 1: 商品分类树 (type 2 是易损件的分类树)
        RetrofitHelper.getBaseApis().getUsergoodsclasstree("1").enqueue(new Callback<ClassfiyBean2>() {
            @Override
            public void onResponse(Call<ClassfiyBean2> call, Response<ClassfiyBean2> response) {
                stopLoading();
                // Retrofit gives a null body for non-success HTTP responses, which is reported as
                // a network error.
                ClassfiyBean2 bean = response.body();
                if (bean == null) {
                    ToastUtil.showShort(getContext(), "网络异常！");
                } else if (bean.getCode() == 1000 && bean.getResult() != null) {
                    showClasses(bean.getResult().getClasstree());
                } else {
                    ToastUtil.showShort(getContext(), bean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ClassfiyBean2> call, Throwable t) {
                stopLoading();
                // Reached on transport errors or when the response cannot be converted into
                // ClassfiyBean2.
                ToastUtil.showShort(getContext(), "请求失败！");
            }
        });
    }

    private void showClasses(List<ClassfiyBean2.ClasstreeItem> tree) {
        mClassList.clear();
        List<Map<String, String>> groups = new ArrayList<>();
        List<List<Map<String, String>>> children = new ArrayList<>();
        // A null tree runs the loop zero times, giving an empty adapter and a visible empty label.
        for (int i = 0; tree != null && i < tree.size(); i++) {
            ClassfiyBean2.ClasstreeItem one = tree.get(i);
            // 没有二级分类的一级分类无法选择，不显示
            if (one.getChildList() == null || one.getChildList().isEmpty()) {
                continue;
            }
            mClassList.add(one);
            // Only the "name" key is read by the adapter, so an immutable single-entry map is
            // enough for a group row.
            groups.add(Collections.singletonMap("name", one.getName()));
            List<Map<String, String>> rows = new ArrayList<>();
            for (ClassfiyBean2.ClasstreeItem second : one.getChildList()) {
                Map<String, String> row = new HashMap<>();
                row.put("name", second.getName());
                rows.add(row);
            }
            children.add(rows);
        }
        // The same key and target id serve both levels, because both built-in layouts show their
        // text in android.R.id.text1.
        String[] from = {"name"};
        int[] to = {android.R.id.text1};
        mListView.setAdapter(new SimpleExpandableListAdapter(this,
                groups, android.R.layout.simple_expandable_list_item_1, from, to,
                children, android.R.layout.simple_list_item_1, from, to));
        // The empty label also appears when the server sends groups but none of them has children.
        tvEmpty.setVisibility(mClassList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
