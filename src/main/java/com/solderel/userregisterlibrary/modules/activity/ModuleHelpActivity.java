/*
 * Shows a fixed layout and, in initEventAndData, only sets the toolbar and its title. It has no
 * input and no network work.
 */
package com.solderel.userregisterlibrary.modules.activity;

import android.support.v7.widget.Toolbar;

import com.solderel.userregisterlibrary.R;
import com.solderel.userregisterlibrary.base.SimpleActivity;

/**
 * 注册帮助：说明身份类型和平台号/邀请码
 */
public class ModuleHelpActivity extends SimpleActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_module_help;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "帮助");
    }
}
