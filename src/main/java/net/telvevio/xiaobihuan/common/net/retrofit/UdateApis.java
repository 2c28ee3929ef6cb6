/*
 * Declares the form-encoded POST endpoints of a parts data service: maintenance cycles, tyre
 * specs, fitment corrections, VIN lookup, brand search, EPC part pictures and catalogues, and a
 * token request. Retrofit turns each @Field argument into a URL-encoded form entry, skipping null
 * arguments, and the helper that built the proxy then merges its common fields into that form.
 * Call methods must be executed or enqueued by the caller; Observable methods run on subscription,
 * and among them only getAllCatalogue, wrapping its bean in Response, emits non-2xx replies
 * instead of an error.
 */
package net.telvevio.xiaobihuan.common.net.retrofit;

import io.reactivex.Observable;

import net.telvevio.xiaobihuan.common.net.response.JavaHttpResponse;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.CarmodelAdaptCorrectBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyMaintenanceBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.GetTyreSpecAllResponseBean;
import net.telvevio.xiaobihuan.modules.epc.bean.AllCataResponseBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcCarModuleBean;
import net.telvevio.xiaobihuan.modules.epc.bean.GetPicInfoByFactoryTypeResponseBean;
import net.telvevio.xiaobihuan.modules.epc.bean.PicPathsBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.CarFrameFromUdataResponseBean;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import valvaria.library.selectcarstyle2.model.bean.SearchBrandResposeBean;

/**
 * Paths have no leading slash, so each resolves relative to HOST. Through RetrofitHelper's client
 * every access_token argument is replaced by the stored token, while RetrofitHelper2 sends it as
 * passed; the token request receives the common fields as well.
 */
public interface UdateApis {
    /**
     * Retrofit requires a base URL ending in '/', as this one does.
     */
    String HOST = "http://api.data2.autoparts.example/";

    /**
     * 根据级别id获取保养信息
     */
    @FormUrlEncoded
    @POST("maintenance/cycle/level/id")
    Call<EasyMaintenanceBean> getMaintenanceByLevelId(@Field("levelId")String levelId,
                                                           @Field("access_token") String access_token
    );

    /**
     * 轮胎规格 (1/2)
     */
    @FormUrlEncoded
    @POST("interface/power/powercarmodel/getTyreSpecAll.do")
    Observable<GetTyreSpecAllResponseBean> powerCarModelGetTyreSpecAll(@Field("access_token") String access_token);


    /**
     * 纠错接口
     */
    @FormUrlEncoded
    @POST("carmodel/adapt/correct")
    Observable<CarmodelAdaptCorrectBean> setCorrectNumerbert(
            @Field("access_token") String access_token,
            @Field("productId") String productId,
            @Field("productCode") String productCode,
            @Field("mobile") String mobile,
            @Field("imageIds") String imageIds
    );


    /**
     * 根据字段查车架号(vin)
     */
    @FormUrlEncoded
    @POST("interface/power/powercarmodel/getPowerCarModelByVin.do")
    Call<CarFrameFromUdataResponseBean> getPowerCarModelByVin(@Field("vin") String vin,
                                                  @Field("access_token") String access_token);


    /**
     * 品牌接口
     */
    @FormUrlEncoded
    @POST("interface/power/powercarmodel/searchBrand.do")
    Observable<SearchBrandResposeBean> brandSearchBrand(
            @Field("key_word") String key_word,
            @Field("access_token") String access_token);

    /**
     * Same path, fields and response type as brandSearchBrand, because the fully qualified
     * SearchBrandResposeBean is the class already imported; the two differ only in name.
     */
    @FormUrlEncoded
    @POST("interface/power/powercarmodel/searchBrand.do")
    Observable<valvaria.library.selectcarstyle2.model.bean.SearchBrandResposeBean> brandSearchBrand2(
            @Field("key_word") String key_word,
            @Field("access_token") String access_token);


    /**
     * 根据主组总成获取图片，件号，名称(总成)
     */
    @FormUrlEncoded
    @POST("interface/timer/carpart/getPicInfoByFactoryType.do")
    Observable<GetPicInfoByFactoryTypeResponseBean> carpartGetPicInfoByFactoryType(
            @Field("tid") String tid,
            @Field("assembly") String assembly,
            @Field("sub_assembly") String sub_assembly,
            @Field("access_token") String access_token
            );

    /**
     * 根据主组总成获取图片，件号，名称(零件)
     */

    @FormUrlEncoded
    @POST("interface/timer/carpart/getPicInfoByAssemblyId.do")
    Observable<GetPicInfoByFactoryTypeResponseBean> carpartGetPicInfoByAssemblyId(
            @Field("tid") String tid,
            @Field("timer_assembly_id") String timer_assembly_id,
            @Field("access_token") String access_token
    );

    /**
     * EPC
     * 获取图片
     */

    @FormUrlEncoded
    @POST("interface/timer/carpart/listCarPartByEpcAndTid.do")
    Observable<JavaHttpResponse<PicPathsBean>> getCarPartByEpc(@Field("tid") String tid,
                                                               @Field("pic_num") String pic_num,
                                                               @Field("access_token") String access_token);

    /**
     * EPC
     * 获取所有目录
     */

    @FormUrlEncoded
    @POST("interface/timer/standardparts/getAllCatalogue.do")
    Observable<Response<AllCataResponseBean>> getAllCatalogue(@Field("tid") String tid,
                                                      @Field("access_token") String access_token
    );


    /**
     * epc组件
     * 获取EPC的access_token
     */

    @FormUrlEncoded
    @POST("oauth/token")
    Call<EpcCarModuleBean> getGETNEWDATAACCESSTOKEN(@Field("client_id") String clientId,
                                                      @Field("client_secret") String clientSecret,
                                                      @Field("grant_type") String grantType,
                                                      @Field("password") String password,
                                                      @Field("username") String userName);

}
