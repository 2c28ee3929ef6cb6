/*
 * Shows accessory categories in a grid and opens ProductListsActivity for the tapped category in
 * the saved city. initEventAndData sets up the grid and asks UQIOnLineDatabaseA for the
 * categories. The reply reaches mHandler, which refills two lists in step: mList for the category
 * objects and mNames for the labels that the grid shows.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.entity.CategoryEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 配件页：列出配件分类（goodsclass/indexmenu），点分类进入该分类的商品列表
 */
@SuppressLint("HandlerLeak")
public class BuyByPartsActivity extends BaseActivityByGushi {
    private TextView tvEmpty;
    /**
     * mList and mNames are kept index-aligned, so a grid position from mNames can be used directly
     * to pick the entity from mList.
     */
    private List<CategoryEntity> mList = new ArrayList<>();
    private List<String> mNames = new ArrayList<>();
    /**
     * Backed directly by mNames, so refilling that list and calling notifyDataSetChanged is enough
     * to redraw the grid.
     */
    private ArrayAdapter<String> mAdapter;

    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            stopLoading();
            // 1004 carries the category list in msg.obj; 1005 carries an error message string.
            if (msg.what == 1004) {
                mList.clear();
                mNames.clear();
                // Both lists are cleared and then filled in one loop, so their indexes match entry
                // for entry.
                for (CategoryEntity entity : (List<CategoryEntity>) msg.obj) {
                    mList.add(entity);
                    mNames.add(entity.getName());
                }
                mAdapter.notifyDataSetChanged();
            } else if (msg.what == 1005) {
                ToastUtil.show(getContext(), (String) msg.obj);
            }
            // Runs after either reply code, so the empty text also shows when loading fails.
            tvEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_buy_by_parts;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "配件分类");
        tvEmpty = (TextView) findViewById(R.id.tv_parts_empty);
        GridView gridView = (GridView) findViewById(R.id.gv_parts_class);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mNames);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CategoryEntity entity = mList.get(position);
                Intent intent = new Intent(getContext(), ProductListsActivity.class);
                // The category's gc_id is the filter handed to the product list. The city falls
                // back to CommDatas.CITYID when none is saved.
                intent.putExtra("gc_id", entity.getGcId());
                intent.putExtra("itemName", entity.getName());
                intent.putExtra("city_id", SpUtil.getString(getContext(), Constant.CITYID, CommDatas.CITYID));
                startActivity(intent);
            }
        });
        // Without a network no request is made and the grid stays empty.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        startLoading();
        UQIOnLineDatabaseA.getInstance().getCategories(this, mHandler);
    }
}
