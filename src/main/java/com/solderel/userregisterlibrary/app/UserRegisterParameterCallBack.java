/*
 * Single-method callback that ModuleRegisterSecondStepActivity calls after registration succeeds,
 * passing the entry bean from the first step.
 */
package com.solderel.userregisterlibrary.app;

import com.solderel.userregisterlibrary.modules.register.bean.RegisterEntryBean;

/**
 * 注册完成回调：带回注册时填写的资料
 */
public interface UserRegisterParameterCallBack {
    void paramCallBack(RegisterEntryBean registerEntryBean);
}
