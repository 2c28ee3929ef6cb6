/*
 * Robolectric test of the register form's input checks: it fills all five fields, taps confirm and
 * reads the latest toast. Each case breaks one field and expects that field's message.
 */
package com.solderel.userregisterlibrary.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.solderel.userregisterlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The register form's checks: each stops at the first field that fails, with its toast. */
@RunWith(RobolectricTestRunner.class)
public class ModuleRegisterFirstStepActivityTest {

    /**
     * Sets every field on each call, so no value from an earlier case carries over.
     */
    private String submit(ModuleRegisterFirstStepActivity form, String platform, String phone, String code,
                          String password, String confirm) {
        ((EditText) form.findViewById(R.id.et_platemCode)).setText(platform);
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_code)).setText(code);
        ((EditText) form.findViewById(R.id.et_password)).setText(password);
        ((EditText) form.findViewById(R.id.et_conform_password)).setText(confirm);
        form.findViewById(R.id.btn_conforim).performClick();
        // Runs tasks posted to the main looper so any toast raised after the click is shown before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void formChecksFieldsInOrder() {
        // setup() drives the activity through create, start and resume, so its views exist before
        // the first submit.
        ModuleRegisterFirstStepActivity form = Robolectric.buildActivity(ModuleRegisterFirstStepActivity.class).setup().get();
        // The platform code is empty while the other fields are valid.
        assertEquals("请输入平台号或邀请码", submit(form, "", "13800138000", "1234", "123456", "123456"));
        // Only the verification code is empty.
        assertEquals("请输入验证码", submit(form, "P01", "13800138000", "", "123456", "123456"));
        // Both passwords match but have 5 characters, one short of the 6 the message names.
        assertEquals("密码长度不得小于6位", submit(form, "P01", "13800138000", "1234", "12345", "12345"));
        // Both passwords are 6 characters long but differ, so only the confirm check can fail.
        assertEquals("两次输入的密码不一致！", submit(form, "P01", "13800138000", "1234", "123456", "654321"));
    }
}
