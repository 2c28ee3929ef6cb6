/*
 * Shows body categories loaded from the local database as an expandable list and returns the
 * tapped child item to the calling activity. initView inflates the layout, hides the two title
 * icons, wires the back button and then calls initDate. initDate parses the stored JSON into
 * carPartEntityList and attaches the adapter and the child-click listener. The same list backs
 * both the adapter and the click handler, so a group/child position maps straight to the entity
 * put in the result Intent.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.adapter.CarPartsTypeExpandableListAdapterByGushi;
import net.telvevio.xiaobihuan.common.entity.CarPartEntity;
import net.telvevio.xiaobihuan.common.entity.CarPartInfoListJsonStr;
import net.telvevio.xiaobihuan.modules.BaseActivity;

public class SelectCarClassActivity extends BaseActivity {
    /**
     * Set to this activity at the start of initView; getContext returns null before that.
     */
    Activity context;

    @Override
    public Activity getContext() {
        return context;
    }

    ExpandableListView mainElv;
    LinearLayout backLl;
    List<CarPartEntity> carPartEntityList;
    /**
     * Extra key under which the chosen CarTypes is put in the result Intent; the caller reads it
     * back with this constant after RESULT_OK.
     */
    public static final String CAR_TYPES = "carTypes";

    @Override
    protected void initView(Bundle savedInstanceState) {
        context = this;
        setContentView(R.layout.activity_select_car_class);
        TextView common_title_name = (TextView) findViewById(R.id.common_title_name);
        common_title_name.setText("选择车身分类");

        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.INVISIBLE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.INVISIBLE);

        backLl = (LinearLayout) findViewById(R.id.common_title_back);
        backLl.setOnClickListener(onClickListener);

        mainElv = (ExpandableListView) findViewById(R.id.mainElv);

        // Passing null removes the default expand/collapse arrow drawn beside each group.
        mainElv.setGroupIndicator(null);

        //初始化数据
        initDate();
    }

    private void initDate() {
        // The anonymous TypeToken subclass keeps the generic List<CarPartEntity> type, so Gson
        // builds typed entities instead of raw maps.
        Type listType = new TypeToken<List<CarPartEntity>>() {
        }.getType();

        Gson gson = new Gson();

        // Only the first stored row is read; if the table is empty, get(0) on the loaded list
        // throws IndexOutOfBoundsException.
        CarPartInfoListJsonStr carPartInfoListJsonStr = ((UQiApplication) getApplicationContext()).getDaoSession()
                .getCarPartInfoListJsonStrDao().loadAll().get(0);

        String infoJsonStr = carPartInfoListJsonStr.getInfoJsonStr();
        carPartEntityList = gson.fromJson(infoJsonStr, listType);

        CarPartsTypeExpandableListAdapterByGushi adapter = new CarPartsTypeExpandableListAdapterByGushi(getContext(), carPartEntityList);
        mainElv.setAdapter(adapter);


        mainElv.setOnChildClickListener(onChildClickListener);

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            finish();
        }
    };

    ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        @Instrumented
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            VdsAgent.onChildClick(this, parent, v, groupPosition, childPosition, id);
            // Group and child positions index carPartEntityList and its getChild list, the same
            // data handed to the adapter in initDate.
            CarPartEntity.CarTypes carTypes = carPartEntityList.get(groupPosition).getChild().get(childPosition);
            Intent intent = new Intent();
            intent.putExtra(CAR_TYPES,carTypes);
            setResult(RESULT_OK,intent);
            finish();
            VdsAgent.handleClickResult(new Boolean(false));
            // false reports the click as not consumed; the activity has already set its result and
            // is finishing.
            return false;
        }
    };
}
