/*
 * Shows a list titled 清单列表 inside a MyListView, filled through BuyListDetailAdapter with the three
 * identical rows built by getData. The screen sends no network request; the rows are built locally
 * when initView runs. The title bar's back button calls onBackPressed, and onItemClick starts a
 * new instance of this same activity.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.BuyListDetailAdapter;
import net.telvevio.xiaobihuan.common.entity.BuyListEntity;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.modules.BaseActivity;

/**
 * 预定的详情
 */
public class MyAdvanceDetailsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private MyListView advanceListView;
    private List<BuyListEntity> list;
    private int pageSize = 10;
    private int pageNo = 1;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_advance_details);
        init();
        intData();
    }
    /**
     * Hides both title-bar icons and registers this activity as the click listener of the back
     * button only.
     */
    private void init() {
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        advanceListView = (MyListView) findViewById(R.id.advance_listView);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.common_title_name)).setText("清单列表");
    }
    private void intData(){
        List<Map<String, Object>> list = getData();
        // The adapter gets a new local list each time intData runs; the field named list is not
        // filled.
        BuyListDetailAdapter mListAdapter = new BuyListDetailAdapter(this, list);
        advanceListView.setAdapter(mListAdapter);
    };


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.common_title_back:
                onBackPressed();
                break;

            default:
                break;
        }
    }


    /*
    * 假数据LISt
    */
    private List<Map<String, Object>> getData() {

        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

        // The row maps hold only name, price, number and img, with no title or time keys. img is
        // the int drawable resource id for icon_default.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("name", "演示商户甲");
        map.put("price", "$100");
        map.put("number", "1");
        map.put("img", R.drawable.icon_default);
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("name", "演示商户甲");
        map.put("price", "$100");
        map.put("number", "1");
        map.put("img", R.drawable.icon_default);
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("name", "演示商户甲");
        map.put("price", "$100");
        map.put("number", "1");
        map.put("img", R.drawable.icon_default);
        list.add(map);

        return list;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Starts another MyAdvanceDetailsActivity with no extras, placing a second copy of this
        // screen on top of the current one.
        Intent intent = new Intent(this,MyAdvanceDetailsActivity.class);
        startActivity(intent);
    }
}
