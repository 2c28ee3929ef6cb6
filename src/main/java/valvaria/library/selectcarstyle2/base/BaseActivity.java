/*
 * Base activity that inflates the subclass's layout, binds its ButterKnife fields, then hands
 * control to the subclass's initEventAndData. The binding made in onCreate is released in
 * onDestroy, and setToolBar gives subclasses a white-titled toolbar whose navigation icon acts as
 * back.
 */
package valvaria.library.selectcarstyle2.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基类：Activity（布局、ButterKnife、标题栏）
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder mUnBinder;

    public AppCompatActivity getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views must exist before binding, and fields must be bound before
        // initEventAndData uses them.
        setContentView(getLayout());
        mUnBinder = ButterKnife.bind(this);
        initEventAndData();
    }

    /**
     * 设置布局Id
     */
    protected abstract int getLayout();

    /**
     * 初始化数据
     */
    protected abstract void initEventAndData();

    /**
     * Call only after onCreate has set the content view; getSupportActionBar returns the toolbar
     * installed just above.
     */
    protected void setToolBar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The up arrow behaves exactly like the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUnBinder is set in every onCreate, so it is non-null whenever onDestroy follows.
        mUnBinder.unbind();
    }
}
