/*
 * Retrofit interface for the data-service host, which RetrofitHelper builds against HOST. Both
 * calls post form-encoded fields and return an RxJava Observable of RegisterVerifyResponseBean, so
 * a request goes out only when something subscribes. register repeats the verify fields and adds
 * companyName and cityName. ModuleRegisterSecondStepActivity fills the repeated fields from the
 * entry bean it received.
 */
package com.solderel.userregisterlibrary.model.net.retrofit;

import com.solderel.userregisterlibrary.modules.register.bean.RegisterVerifyResponseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 数据服务的注册接口
 */
public interface JavaBaseApis {

    /**
     * The trailing slash is needed because Retrofit requires a base URL that ends in '/', and the
     * relative paths below resolve under it.
     */
    String HOST = "http://api.data2.autoparts.example/";

    /**
     * 注册第一步：校验身份类型、平台号/邀请码、手机号和验证码
     */
    @FormUrlEncoded
    @POST("user/register/verify.do")
    Observable<RegisterVerifyResponseBean> getRegistVerifyn(@Field("identityType") int identityType,
                                                            @Field("platformCode") String platformCode,
                                                            @Field("mobile") String mobile,
                                                            @Field("verifyCode") String verifyCode,
                                                            @Field("password") String password);

    /**
     * 注册第二步：提交注册
     */
    @FormUrlEncoded
    @POST("user/register/submit.do")
    Observable<RegisterVerifyResponseBean> register(@Field("identityType") int identityType,
                                                    @Field("platformCode") String platformCode,
                                                    @Field("mobile") String mobile,
                                                    @Field("verifyCode") String verifyCode,
                                                    @Field("password") String password,
                                                    @Field("companyName") String companyName,
                                                    @Field("cityName") String cityName);
}
