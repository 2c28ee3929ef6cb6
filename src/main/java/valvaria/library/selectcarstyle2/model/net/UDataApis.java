/*
 * Declares the form-encoded POST endpoints of one HTTP service for Retrofit: getting an access
 * token, looking up a vehicle by VIN, and searching brands, OEM series and car models. Each method
 * returns a Call that sends nothing until it is executed or enqueued. The data endpoints send the
 * token as an access_token form field.
 */
package valvaria.library.selectcarstyle2.model.net;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import valvaria.library.selectcarstyle2.model.bean.SearchBrandResposeBean;
import valvaria.library.selectcarstyle2.model.bean.SearchCarModelResposeBean;
import valvaria.library.selectcarstyle2.model.bean.SearchOemAndSeriesBean;
import valvaria.library.selectcarstyle2.model.bean.SearchVinBean;

public interface UDataApis {

    /**
     * Every relative path below is resolved against this base. Retrofit requires a base URL that
     * ends with '/', so keep the trailing slash when changing it.
     */
    String HOST = "https://api.example/";

    /**
     * All five values, including the password and the client secret, travel in the form body,
     * which is why RetrofitHelper logs at BASIC level only.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<SearchBrandResposeBean> getGETNEWDATAACCESSTOKEN(@Field("client_id") String clientId,
                                                           @Field("client_secret") String clientSecret,
                                                           @Field("grant_type") String grantType,
                                                           @Field("password") String password,
                                                           @Field("username") String username);

    @FormUrlEncoded
    @POST("interface/timer/carmodel/getOnlyTid.do")
    Call<SearchVinBean> searchVinBean(@Field("vin") String vin, @Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST("interface/power/powercarmodel/searchBrand.do")
    Call<SearchBrandResposeBean> brandSearchBrand(@Field("key_word") String keyWord, @Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST("interface/power/powercarmodel/searchOemAndSeries.do")
    Call<SearchOemAndSeriesBean> carmodelSearchOemAndSeries(@Field("c_oem_brand") String oemBrand, @Field("key_word") String key_word,
                                                            @Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST("interface/power/powercarmodel/searchCarModel.do")
    Call<SearchCarModelResposeBean> searchCarModel(@Field("brand_id") String brandId, @Field("c_series_name") String seriesName,
                                                   @Field("key_word") String key_word, @Field("access_token") String accessToken);
}
