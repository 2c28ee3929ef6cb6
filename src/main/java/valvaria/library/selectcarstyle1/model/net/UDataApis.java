/*
 * Declares the Retrofit endpoints for car data lookups. They cover brand search by keyword, OEM
 * and series search within a brand, car model search, an OAuth token request, and lookup by VIN.
 * Each method is a form-encoded POST that returns a Retrofit Call, so the caller decides whether
 * to enqueue or execute it. The four lookup endpoints each send an access_token field alongside
 * their own parameters, while the token request sends client and user credentials with a grant
 * type instead.
 */
package valvaria.library.selectcarstyle1.model.net;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import valvaria.library.selectcarstyle1.model.bean.SearchBrandResposeBean;
import valvaria.library.selectcarstyle1.model.bean.SearchCarModelResposeBean;
import valvaria.library.selectcarstyle1.model.bean.SearchOemAndSeriesBean;
import valvaria.library.selectcarstyle1.model.bean.SearchVinBean;

/**
 * @对象功能:Retrofit Apis
 */

public interface UDataApis {
    /**
     * The relative paths in the POST annotations resolve against this base address when a Retrofit
     * instance is built with it, so changing it moves every endpoint at once.
     */
    public static final String HOST = "http://api.data.example/";

    //车品牌（精灵）
    @FormUrlEncoded
    @POST("interface/power/powercarmodel/searchBrand.do")
    Call<SearchBrandResposeBean> brandSearchBrand(
            @Field("key_word") String key_word,
            @Field("access_token") String access_token);

    //OEM系列（精灵）
    @FormUrlEncoded
    @POST("interface/power/powercarmodel/searchOemAndSeries.do")
    Call<SearchOemAndSeriesBean> carmodelSearchOemAndSeries(
            @Field("c_oem_brand") String c_oem_brand,
            @Field("key_word") String key_word,
            @Field("access_token") String access_token);

    //车型信息查询（精灵）
    @FormUrlEncoded
    @POST("interface/power/powercarmodel/searchCarModel.do")
    Call<SearchCarModelResposeBean> searchCarModel(
            @Field("brand_id") String brand_id,
            @Field("c_series_name") String c_series_name,
            @Field("key_word") String key_word,
            @Field("access_token") String access_token
    );

    //获取ACCESSTOKEN
    @FormUrlEncoded
    @POST("oauth/token")
    Call<SearchBrandResposeBean> getGETNEWDATAACCESSTOKEN(
            @Field("client_id") String client_id,
            @Field("client_secret") String client_secret,
            @Field("grant_type") String grant_type,
            @Field("password") String password,
            @Field("username") String username
    );

    //vin号查询
    @FormUrlEncoded
    @POST("interface/timer/carmodel/getOnlyTid.do")
    Call<SearchVinBean> searchVinBean(
            @Field("vin") String vin,
            @Field("access_token") String access_token
    );

}
