/*
 * Hosts a ClassifyFragment across the whole screen. The toolbar title is the "itemName" extra, or
 * a default when that extra is missing or empty.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.home.fragment.ClassifyFragment;

/**
 * 商品分类：整页显示 ClassifyFragment（不限店铺），点子分类进入该分类的商品列表
 */
public class ClassifyActivity extends BaseActivityByGushi {

    @Override
    protected int getLayout() {
        return R.layout.activity_classify;
    }

    @Override
    protected void initEventAndData() {
        String itemName = getIntent().getStringExtra("itemName");
        setToolBar((Toolbar) findViewById(R.id.toolbar), TextUtils.isEmpty(itemName) ? "分类" : itemName);
        // Added only on a fresh start. After recreation the fragment manager restores the earlier
        // fragment, and adding again would stack a second copy.
        if (getSavedInstanceState() == null) {
            ClassifyFragment fragment = new ClassifyFragment();
            // Set before the transaction is committed, so the fragment has its display mode before
            // it is attached.
            fragment.setShowType(ClassifyFragment.SHOW_TYPE_FRAGMENT);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_classify_content, fragment).commit();
        }
    }
}
