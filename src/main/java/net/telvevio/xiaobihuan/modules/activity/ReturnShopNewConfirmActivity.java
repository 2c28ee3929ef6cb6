/*
 * Shows the activity_return_shop_new_confirm layout, setting it in both onCreate and initView, and
 * attaches no data or listeners.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.os.Bundle;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivity;

public class ReturnShopNewConfirmActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_shop_new_confirm);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_return_shop_new_confirm);
    }
}
