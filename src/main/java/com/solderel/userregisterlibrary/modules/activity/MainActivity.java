/*
 * Entry screen with three launch points: one view opens ModuleRegisterFirstStepActivity and
 * another opens SelectCityActivity. A third, bound by ButterKnife's @OnClick during
 * SimpleActivity.onCreate, opens NewBackPassWordActivity.
 */
package com.solderel.userregisterlibrary.modules.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.solderel.userregisterlibrary.R;
import com.solderel.userregisterlibrary.base.SimpleActivity;
import com.solderel.userregisterlibrary.modules.password.activity.NewBackPassWordActivity;
import com.solderel.userregisterlibrary.modules.selectcity.activity.SelectCityActivity;

public class MainActivity extends SimpleActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initEventAndData() {
        // These listeners are attached in initEventAndData, which SimpleActivity calls after
        // setContentView, so findViewById finds the views.
        findViewById(R.id.tv_name1).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent = new Intent(MainActivity.this, ModuleRegisterFirstStepActivity.class);
                MainActivity.this.startActivity(intent);
            }
        });
        findViewById(R.id.tv_name2).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent = new Intent(MainActivity.this, SelectCityActivity.class);
                MainActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * The click binding for this method is made by ButterKnife.bind in SimpleActivity.onCreate.
     */
    @OnClick({2131492973})
    void passwordBtn() {
        startActivity(new Intent(this, NewBackPassWordActivity.class));
    }
}
