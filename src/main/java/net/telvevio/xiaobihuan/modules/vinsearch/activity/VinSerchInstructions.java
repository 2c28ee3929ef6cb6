/*
 * Static instruction page for taking OCR photos: it names its layout and sets the toolbar title,
 * and holds no other state or logic.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * OCR拍照说明页
 */
public class VinSerchInstructions extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar,"OCR拍照说明");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_vin_serch_instructions;
    }
}
