/*
 * Declares the registration and password-reset endpoints of the unified platform service, all sent
 * as POST. The session and area-list calls declare no fields and no form encoding, so their bodies
 * are not FormBody and the common-parameters interceptor adds nothing; the other calls send form
 * fields that also receive the common fields. A Cookie argument sets that header per call, and a
 * null one omits it; neither helper sets a cookie jar, so this argument is the only cookie source.
 * Each method returns an Observable that runs its request when subscribed.
 */
package net.telvevio.xiaobihuan.common.net.retrofit;

import io.reactivex.Observable;

import net.telvevio.xiaobihuan.common.bean.AreaListBean;
import net.telvevio.xiaobihuan.common.bean.BackPassWorldBean;
import net.telvevio.xiaobihuan.common.bean.ObtainResetSendCodeBean;
import net.telvevio.xiaobihuan.common.bean.PlatformNameBean;
import net.telvevio.xiaobihuan.common.bean.RegisterBean;
import net.telvevio.xiaobihuan.common.bean.UqisessidBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 统一平台后段的接口
 * <p>
 * <p>   1获得 会话ID
 * <p>   2 获得地区下拉列表
 * <p>   3 平台名称下拉列表
 * <p>   4 获得验证码
 * <p>   5 注册
 * <p>   6 找回密码获取验证码
 * <p>   7 找回密码
 */
public interface UnifiedApis {

    /**
     * Paths below start with '/', so Retrofit resolves them from the host root and ignores any
     * path in the base URL; this HOST has none, so /register/arealist lands directly under the
     * host.
     */
    String HOST = "http://uapi.autoparts.example/";

    /**
     * 1、获得会话id
     */
    @POST("/register/getsessionid")
    Observable<UqisessidBean> getUqisessidBean();

    /**
     * 2、获得地区列表
     */
    @POST("/register/arealist")
    Observable<AreaListBean> getAreaListBean();

    /**
     * 3、获得平台列表
     */
    @FormUrlEncoded
    @POST("/register/platformlist")
    Observable<PlatformNameBean> getPlatformNameBean(@Field("platform_id") String platform_id);

    /**
     * 4、获取 注册 验证码
     */

    @FormUrlEncoded
    @POST("/register/registersendcode")
    Observable<ObtainResetSendCodeBean> getRegistersendcode(@Header("Cookie") String Cookie,
                                        @Field("phone") String phone,
                                        @Field("platform_id") String platform_id);

    /**
     * 5、注册
     */
    @FormUrlEncoded
    @POST("/register/memberregister")
    Observable<RegisterBean> getRegisterBean(@Header("Cookie") String Cookie,
                                @Field("member_title") String member_title,
                                @Field("platform_id") String platform_id,
                                @Field("member_provinceid") String member_provinceid,
                                @Field("member_cityid") String member_cityid,
                                @Field("member_areaid") String member_areaid,
                                @Field("member_areainfo") String member_areainfo,
                                @Field("member_truename") String member_truename,
                                @Field("member_mobile") String member_mobile,
                                @Field("member_passwd") String member_passwd,
                                @Field("captcha") String captcha,
                                @Field("unify_register") String unify_register);

    /**
     * 6、找回密码获取验证码
     */
    @FormUrlEncoded
    @POST("/register/pwdresetsendcode")
    Observable<ObtainResetSendCodeBean> getObtainCode(@Header("Cookie") String Cookie,
                                     @Field("phone") String phone);

    /**
     * 7、找回密码
     */
    @FormUrlEncoded
    @POST("/register/pwdresetredirect")
    Observable<BackPassWorldBean> getBackRegisterBean(@Header("Cookie") String Cookie,
                                    @Field("phone") String phone,
                                    @Field("member_passwd") String member_passwd,
                                    @Field("member_passwd_confirm") String member_passwd_confirm,
                                    @Field("captcha") String captcha);
}
