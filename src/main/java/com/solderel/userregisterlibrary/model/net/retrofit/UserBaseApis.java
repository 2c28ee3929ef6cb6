/*
 * Retrofit interface for the user-center host: sending an SMS code and resetting a password, both
 * as form posts that return Observables.
 */
package com.solderel.userregisterlibrary.model.net.retrofit;

import com.solderel.userregisterlibrary.model.bean.ObtainResetSendCodeBean;
import com.solderel.userregisterlibrary.modules.register.bean.RegisterVerifyResponseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 用户中心接口：验证码、找回密码
 */
public interface UserBaseApis {

    /**
     * The paths below start with '/', so Retrofit resolves them from the host root and drops any
     * path that HOST might carry.
     */
    String HOST = "http://uapi.autoparts.example/";

    /**
     * 获取验证码，type：1 注册，2 找回密码
     */
    @FormUrlEncoded
    @POST("/user/sendcode")
    Observable<ObtainResetSendCodeBean> getRegistersendcode(@Field("mobile") String mobile,
                                                            @Field("type") String type);

    /**
     * 找回密码：校验验证码后设置新密码
     */
    @FormUrlEncoded
    @POST("/user/resetpassword")
    Observable<RegisterVerifyResponseBean> resetPassWord(@Field("mobile") String mobile,
                                                         @Field("verifyCode") String verifyCode,
                                                         @Field("password") String password);
}
