/*
 * A settings screen that opens password reset and the about page, clears the app cache directory,
 * and shows the cache size and app version. initEventAndData resolves the phone number from the
 * Intent, falling back to the saved preference, registers this activity for the three rows, and
 * fills in the labels. sizeOf totals the cache directory recursively. showCacheSize is called
 * again after delete empties the directory, so the label reflects whatever is left.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.File;
import java.util.Locale;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 设置：修改密码（短信验证后重设）、关于我们、清除缓存、当前版本
 */
public class SettingActivity extends BaseActivityByGushi implements View.OnClickListener {

    private TextView tvCacheSize;
    /**
     * Passed on to BackPwdActivity; it is "" when neither the Intent nor the preference supplies a
     * number.
     */
    private String phone;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "设置");
        phone = getIntent().getStringExtra("phone");
        // 个人中心没有取到手机号时用登录时保存的会员手机号
        if (TextUtils.isEmpty(phone)) {
            phone = SpUtil.getString(this, Constant.MOB_PHONE, "");
        }
        findViewById(R.id.ll_setting_password).setOnClickListener(this);
        findViewById(R.id.ll_setting_about).setOnClickListener(this);
        findViewById(R.id.ll_setting_cache).setOnClickListener(this);
        tvCacheSize = (TextView) findViewById(R.id.tv_setting_cache_size);
        ((TextView) findViewById(R.id.tv_setting_version)).setText(AppInfo.getAppVersionName(this, getPackageName()));
        showCacheSize();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO SDK before the row is dispatched.
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.ll_setting_password) {
            Intent intent = new Intent(this, BackPwdActivity.class);
            intent.putExtra("titleName", getString(R.string.login_get_pwd_backs));
            intent.putExtra("phone", phone);
            startActivity(intent);
        } else if (id == R.id.ll_setting_about) {
            startActivity(new Intent(this, AboutOurActivity.class));
        } else if (id == R.id.ll_setting_cache) {
            // The deletion runs synchronously on the main thread. The size is recomputed
            // afterwards, so any files that could not be deleted still count.
            delete(getCacheDir());
            showCacheSize();
            ToastUtil.show(this, "缓存已清除");
        }
    }

    private void showCacheSize() {
        // Bytes are shown in mebibytes with two decimals, e.g. 3,145,728 bytes / 1024 / 1024 =
        // 3.00 gives "3.00M". Locale.CHINA fixes the decimal point as '.'.
        tvCacheSize.setText(String.format(Locale.CHINA, "%.2fM", sizeOf(getCacheDir()) / 1024f / 1024f));
    }

    private static long sizeOf(File file) {
        // A missing path counts as zero, and a listFiles result of null contributes nothing, so
        // unreadable directories add 0.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += sizeOf(child);
        }
        return size;
    }

    // 只删缓存目录里的内容，保留目录本身
    private static void delete(File dir) {
        // A null directory or one that cannot be listed is left alone.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Recursing first matters because File.delete fails on a non-empty directory; once the
            // directory is emptied, the next line removes it.
            if (child.isDirectory()) delete(child);
            child.delete();
        }
    }
}
