/*
 * Retrofit declaration of the car model search request, posting form fields to the shared data
 * service.
 */
package valvaria.library.selectcarstyle.model.net;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import valvaria.library.selectcarstyle.model.bean.SearchCarModelResposeBean;

/**
 * 车型接口：按品牌ID和车系名查车型（与 selectcarstyle2 同一个数据服务）
 */
public interface UDataApis {
    /**
     * Reuses the selectcarstyle2 HOST constant, so both packages resolve against one base URL.
     */
    String HOST = valvaria.library.selectcarstyle2.model.net.UDataApis.HOST;

    @FormUrlEncoded
    @POST("interface/power/powercarmodel/searchCarModel.do")
    Call<SearchCarModelResposeBean> searchCarModel(@Field("brand_id") String brandId, @Field("c_series_name") String seriesName,
                                                   @Field("key_word") String key_word, @Field("access_token") String accessToken);
}
