/*
 * Single-method callback that NewBackPassWordActivity calls after a successful reset, passing the
 * filled RegisterEntryBean.
 */
package com.solderel.userregisterlibrary.app;

import com.solderel.userregisterlibrary.modules.register.bean.RegisterEntryBean;

/**
 * 找回密码完成回调：带回手机号和新密码
 */
public interface ForgetPassWordParameterCallBack {
    void paramCallBack(RegisterEntryBean registerEntryBean);
}
