/*
 * Declares the HTTP contract for the app's backend as a Retrofit interface. Retrofit.create builds
 * the implementation, and each method maps to one request whose arguments become query, form,
 * multipart or serialized-body parameters. The return type decides how a caller runs the request:
 * a Call must be executed or enqueued, while an Observable needs an RxJava call adapter registered
 * on the Retrofit instance and sends only when subscribed. Observable<Response<T>> results also
 * expose the HTTP status and headers, and PhpHttpResponse wraps some payloads. Many form methods
 * send access_token as a field, and no state is kept between calls.
 */
package net.telvevio.xiaobihuan.common.net.retrofit;

import io.reactivex.Observable;

import net.telvevio.xiaobihuan.common.entity.ApplicationGetCustomerServiceBean;
import net.telvevio.xiaobihuan.common.entity.BannerImagesBean;
import net.telvevio.xiaobihuan.common.entity.CarAddResponBean;
import net.telvevio.xiaobihuan.common.entity.CartListRequestBean;
import net.telvevio.xiaobihuan.common.entity.GoodsGoodsGuessRequestBean;
import net.telvevio.xiaobihuan.common.entity.ImServiceLIstCallBackBean;
import net.telvevio.xiaobihuan.common.entity.MainClassModelBean;
import net.telvevio.xiaobihuan.common.entity.MemberBlanknoteListRequestBean;
import net.telvevio.xiaobihuan.common.entity.MemberFinanceRequestBean;
import net.telvevio.xiaobihuan.common.entity.NearByStoreBean;
import net.telvevio.xiaobihuan.common.entity.NewStoreInvoiceStoreListRequestBean;
import net.telvevio.xiaobihuan.common.entity.OrderListRequestBean;
import net.telvevio.xiaobihuan.common.entity.TestBean;
import net.telvevio.xiaobihuan.common.entity.UplusListReceivableRequestBean;
import net.telvevio.xiaobihuan.common.net.response.PhpHttpResponse;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClalissfiyResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean2;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.FrequentPurchaseWearListResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.HotBrandResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.RecommendWearGoodsListResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.RequestWearListBen;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.SwitchClassfiyResonseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.WearListResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.WearListResponseBean2;
import net.telvevio.xiaobihuan.modules.enquiry.bean.AddressBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.CreateOrderPreBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.CreateOrderStep2Bean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.NewEnquiryDetailBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.NewEnquiryListRequestBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PayWayListBean;
import net.telvevio.xiaobihuan.modules.epc.bean.AreaCountResponseBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EPCPartsInforDetialsBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EnquiryAreaResponseBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcCarModuleBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcPartListBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcPictureBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcTipsBean;
import net.telvevio.xiaobihuan.modules.epc.bean.SaveAreaResponseBean;
import net.telvevio.xiaobihuan.modules.goods.bean.GoodDetialsResponseBean;
import net.telvevio.xiaobihuan.modules.goods.bean.ImChatPersonListResponseBean;
import net.telvevio.xiaobihuan.modules.goods.bean.ImServiceResponseBean;
import net.telvevio.xiaobihuan.modules.home.bean.ClassifyListBean;
import net.telvevio.xiaobihuan.modules.home.bean.FilterRequestBean;
import net.telvevio.xiaobihuan.modules.home.bean.FilterResponseBean;
import net.telvevio.xiaobihuan.modules.home.bean.GoodSearchListBean;
import net.telvevio.xiaobihuan.modules.home.bean.GoodSearchListBean2;
import net.telvevio.xiaobihuan.modules.home.bean.GoodsListRequestBean;
import net.telvevio.xiaobihuan.modules.logistics.bean.ConfirmReceiveBean;
import net.telvevio.xiaobihuan.modules.logistics.bean.LogisticsBean;
import net.telvevio.xiaobihuan.modules.logistics.bean.LogisticsDetailBean;
import net.telvevio.xiaobihuan.modules.logistics.bean.LogisticsLogBean;
import net.telvevio.xiaobihuan.modules.logistics.bean.LogisticsMapBean;
import net.telvevio.xiaobihuan.modules.map.bean.NearLogisticBusinessBean;
import net.telvevio.xiaobihuan.modules.notify.bean.MessageResponseBean;
import net.telvevio.xiaobihuan.modules.notify.bean.NofityNumberBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.PartsBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.PartsNameBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.PublishResposeBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.PurchasStoreBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.StoreLIstByCarNatureBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.UploadImageResposeBean;
import net.telvevio.xiaobihuan.modules.pay.bean.PaymentAppAlipayResponseBean;
import net.telvevio.xiaobihuan.modules.pay.bean.PaymentAppWechatPayResponseBean;
import net.telvevio.xiaobihuan.modules.quick_order.bean.SubmitOrderRequestBean;
import net.telvevio.xiaobihuan.modules.quick_order.bean.SubmitOrderSuccessBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.CarFrameByPlateResponseBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.CarTypeByVinBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.ResponseBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.VinRecordBean;
import net.telvevio.xiaobihuan.other.hxim.bean.IMStoreBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit reads each method's annotations to build the request, so overloads with the same Java
 * name, such as newEnquiryList, searchPart, createOrder and getImServiceList, are separate
 * endpoints that differ only in the fields they send or the type they return. A returned Call can
 * be executed only once, so a retry needs clone(). Paths with a leading slash resolve against the
 * host root and drop any path in the base URL. Paths without one are appended to the base URL's
 * path. With a base path of /v1/, "cart/list" becomes /v1/cart/list but "/api/list" stays
 * /api/list.
 */
public interface BaseApis {
    /**
     * 测试接口
     */
    @FormUrlEncoded
    @POST("/api/list")
    Call<TestBean> getCookListByPost(@Field("access_token") String access_token, @Field("id") int id,
                                     @Field("page") int page, @Field("rows") int rows);

    /**
     * GET twin of the POST above, on the same path. Here access_token, id, page and rows go into
     * the query string, as in "?access_token=t&id=1&page=2&rows=20", instead of a form body.
     */
    @GET("/api/list")
    Call<TestBean> getCookList(@Query("access_token") String access_token, @Query("id") int id,
                               @Query("page") int page, @Query("rows") int rows);

    /**
     * Posts id, page and rows as form pairs to the relative path refund/list, so the base URL's
     * path is kept in front of it. Unlike the two test methods above, it sends no access_token.
     * The primitive int fields can never be omitted, and each is written as decimal text, so id 5,
     * page 1 and rows 20 give the body "id=5&page=1&rows=20". The reply is parsed into TestBean,
     * the same type the test endpoints use, so callers read the same fields from all three.
     */
    @FormUrlEncoded
    @POST("refund/list")
    Call<TestBean> refundList(@Field("id") int id, @Field("page") int page, @Field("rows") int rows);


    //文件上传
    @Multipart
    @POST("image/upload")
    Call<UploadImageResposeBean> uploadImage(@Part("access_token") RequestBody accessToken,
                                             @Part MultipartBody.Part file);


    //    新版需求单列表
    @FormUrlEncoded
    @POST("newenquiry/list")
    Call<NewEnquiryListRequestBean> newEnquiryList(@Field("access_token") String access_token,
                                                   @Field("state") String state,
                                                   @Field("page") int page,
                                                   @Field("pagesize") int pagesize);

    //    新版需求单列表
    @FormUrlEncoded
    @POST("newenquiry/list")
    Call<NewEnquiryListRequestBean> newEnquiryList(@Field("access_token") String accessToken,
                                                   @Field("state") String state,
                                                   @Field("keywords") String keywords,
                                                   @Field("page") int pagenum,
                                                   @Field("pagesize") int pagesize);


    //新版购物车列表  接口3
    @GET("cart/list")
    Call<CartListRequestBean> cartList(@Query("access_token") String accessToken);

    //新版购物车列表  接口3
    @GET("cart/list")
    Observable<CartListRequestBean> cartList2(@Query("access_token") String accessToken);

    //上传配件列表
    @FormUrlEncoded
    @POST("newenquiry/publish")
    Call<PublishResposeBean> publishParts(@Field("access_token") String access_token,
                                          @Field("vin_code") String vin_code,
                                          @Field("parts_info") String parts_info,
                                          @Field("store_ids") String storeids,
                                          @Field("type") String type,
                                          @Field("tid") String tid,
                                          @Field("brand_name") String brandname,
                                          @Field("model_info") String modelInfo,
                                          @Field("to_im") String toIm,
                                          @Field("license_plate") String licenseplate,
                                          @Field("ifinvoice") String ifInvoice,
                                          @Field("id") String id);

    //上传配件列表  （拍照）
    @FormUrlEncoded
    @POST("newenquiry/publish")
    Call<PublishResposeBean> publishPartsForImage(@Field("access_token") String access_token,
                                                  @Field("type") String type,
                                                  @Field("store_ids") String storeids,
                                                  @Field("enquiry_img") String enquiryimg,
                                                  @Field("remark") String remark,
                                                  @Field("tid") String tid,
                                                  @Field("brand_name") String brandname,
                                                  @Field("model_info") String modelInfo,
                                                  @Field("license_plate") String licenseplate,
                                                  @Field("vin_code") String vincode,
                                                  @Field("ifinvoice") String ifInvoice);

    //新版创建订单-预订单
    @FormUrlEncoded
    @POST("/newenquiry/createorderstep1")
    Call<CreateOrderPreBean> createOrderPre(@Field("access_token") String accessToken,
                                            @Field("id") String id,
                                            @Field("goods_info") String goods_info);

    //新版创建订单-预订单
    @FormUrlEncoded
    @POST("/buy/createorderbuypage")
    Call<CreateOrderPreBean> createorderbuypage(@Field("access_token") String accessToken,
                                                @Field("store_id") String store_id,
                                                @Field("goods_info") String goods_info);

    //根据车架号获取车辆信息
    @FormUrlEncoded
    @POST("udata/getcarmodeldetail")
    Call<CarTypeByVinBean> getCartypeByVin(@Field("access_token") String access_token,
                                           @Field("vin") String vin_code,
                                           @Field("search") String search);

    //幸福惠配件搜索记录列表
    @FormUrlEncoded
    @POST("udata/framenumberviewlist")
    Call<VinRecordBean> getSearchRecond(@Field("access_token") String access_token,
                                        @Field("search") String search);

    //幸福惠配件搜索记录添加
    @FormUrlEncoded
    @POST("udata/framenumberadd")
    Call<ResponseBean> addVinRecord(@Field("access_token") String access_token,
                                    @Field("vin") String vin,
                                    @Field("tid") String tid);


    //幸福惠配件搜索记录删除
    @FormUrlEncoded
    @POST("udata/framenumberdel")
    Call<ResponseBean> delVinRecord(@Field("access_token") String access_token,
                                    @Field("id") String id);

    //幸福惠根据EPC查询车型配件类目最下级目录
    @FormUrlEncoded
    @POST("udata/carpartbyepc")
    Call<EpcPartListBean> getCarPartByEpc(@Field("tid") String tid,
                                          @Field("pic_num") String pic_num,
                                          @Field("pic_path") String pic_path);

    //幸福惠车架号获取车辆型号
    @FormUrlEncoded
    @POST("udata/getcarmodelinfobytid")
    Call<EpcCarModuleBean> getCarModelInfoByTid(@Field("tid") String tid);

    //幸福惠车牌获取车辆型号
    @FormUrlEncoded
    @POST("/udata/getcarmodeldetailsbycarno")
    Call<CarFrameByPlateResponseBean> getCarModelByPlate(@Field("license_plate") String license_plate);

    //幸福惠获取车型配件提示
    @Deprecated
    @FormUrlEncoded
    @POST("udata/productcatalogtree")
    Call<EpcTipsBean> getCtcataLogTre(@Field("flag") String flag);

    //幸福惠获取车型配件图片产品名称
    @FormUrlEncoded
    @POST("udata/getcarepcimagebyclasses")
    Call<EpcPictureBean> getcarepcimagebyclasses(@Field("tid") String tid,
                                                 @Field("timer_type") String timer_type,
                                                 @Field("type") String type);

    //幸福惠获取配件产品信息
    @FormUrlEncoded
    @POST("udata/partsinfobytidandoe")
    Call<EPCPartsInforDetialsBean> getPartsInfoBytidAndoe(@Field("tid") String tid,
                                                          @Field("oe") String oe);

    //幸福惠根据车性质获取车型备件（获取可报价的商家）
    @FormUrlEncoded
    @POST("udata/getstorelistbycarnature")
    Call<StoreLIstByCarNatureBean> getstorelistbycarnature(@Field("factory_id") String factory_id,
                                                           @Field("series_name") String series_name,
                                                           @Field("access_token") String access_token);

    //    幸福惠根据零件名称获取车型的备件信息
    @FormUrlEncoded
    @POST("/udata/partslistbyname")
    Call<PartsBean> searchPart(@Field("access_token") String access_token,
                               @Field("tid") String tid,
                               @Field("timer_id") String timer_id);

    //    幸福惠按名称或OE搜索配件产品
    @FormUrlEncoded
    @POST("/udata/partslistbynameoroe")
    Call<PartsBean> searchPart(@Field("access_token") String access_token,
                               @Field("vin") String vin,
                               @Field("tid") String tid,
                               @Field("part_info") String part_info);


    //    幸福惠获取配件名称接口（别名）  备件搜索
    @FormUrlEncoded
    @POST("udata/carpartalias")
    Call<PartsNameBean> searchPartsByName(@Field("part_name") String part_name);

    @POST("goods/goodsearchlists")
    Call<GoodSearchListBean> goodsearchlists(@Body GoodsListRequestBean request);

    /**
     * Sends FilterRequestBean as a serialized body to goods/goodstypeclass and returns a Call of
     * FilterResponseBean, in the same way as goodsearchlists above. Because the body is the bean
     * itself, adding a filter criterion means adding a field to FilterRequestBean, not a parameter
     * here. A null bean is refused by Retrofit with IllegalArgumentException before sending. The
     * path is relative, so it is resolved under the base URL's path. It does not start from the
     * host root as the slash-prefixed wear endpoints nearby do.
     */
    @POST("goods/goodstypeclass")
    Call<FilterResponseBean> goodstypeclass(@Body FilterRequestBean request);

    /**
     * 品类品牌
     */
    @FormUrlEncoded
    @POST("goodsclass/usergoodsclasslist")
    Call<ClassifyListBean> classifylist(@Field("access_token") String access_token, @Field("store_id") String store_id);


    /**
     * 购买成功-猜你喜欢
     */
    @FormUrlEncoded
    @POST("goods/goodsguess")
    Call<GoodsGoodsGuessRequestBean> goodsGoodsGuess(@Field("access_token") String access_token);


    /**
     * 购买成功-加入购物车
     */
    @Deprecated
    @FormUrlEncoded
    @POST("cart/add")
    Call<GoodsGoodsGuessRequestBean> cartAdd(@Field("access_token") String access_token,
                                             @Field("goods_id") String goods_id,
                                             @Field("goods_num") String goods_num,
                                             @Field("bl_id") String bl_id);

    /**
     * 购买成功-加入购物车
     */
    @FormUrlEncoded
    @POST("cart/add")
    Observable<CarAddResponBean> cartAdd2(@Field("access_token") String access_token,
                                          @Field("goods_id") String goods_id,
                                          @Field("goods_num") String goods_num,
                                          @Field("bl_id") String bl_id);


    /**
     * 创建订单第二步-super-发票抬头
     */
    @FormUrlEncoded
    @POST("newstore/invoicestorelist")
    Call<NewStoreInvoiceStoreListRequestBean> newStoreInvoiceStoreList(@Field("access_token") String access_token,
                                                                       @Field("page") int page,
                                                                       @Field("pagesize") int pagesize);

    /**
     * 首页-配件列表-创建订单(超级用户)
     */
    @FormUrlEncoded
    @POST("/newenquiry/createorderstep2")
    Call<CreateOrderStep2Bean> createOrder(@Field("access_token") String access_token,
                                           @Field("id") String id,
                                           @Field("goods_info") String goods_info,
                                           @Field("pay_name") String pay_name,
                                           @Field("address_id") String address_id,
                                           @Field("invoice") String invoice);

    /**
     * 创建订单生成订单-超级用户
     */
    @FormUrlEncoded
    @POST("/newenquiry/createorderstep2")
    Call<CreateOrderStep2Bean> createOrder(@Field("access_token") String access_token,
                                           @Field("id") String id,
                                           @Field("goods_info") String goods_info,
                                           @Field("pay_name") String pay_name,
                                           @Field("address_id") String address_id,
                                           @Field("invoice") String invoice,
                                           @Field("order_mark") String order_mark);

    /**
     * 创建订单生成订单
     */
    @FormUrlEncoded
    @POST("/newenquiry/createorderstep2")
    Observable<CreateOrderStep2Bean> createorderstep2(@Field("access_token") String access_token,
                                                      @Field("id") String id,
                                                      @Field("goods_info") String goods_info,
                                                      @Field("pay_name") String pay_name,
                                                      @Field("address_id") String address_id,
                                                      @Field("invoice") String invoice,
                                                      @Field("order_mark") String order_mark);


    /**
     * 收货地址详情
     */
    @FormUrlEncoded
    @POST("/member/addressdetail")
    Call<AddressBean> addressdetail(@Field("access_token") String access_token,
                                    @Field("address_id") String address_id);

    /**
     * 支付方式
     */
    @FormUrlEncoded
    @POST("/store/paymentlistv2")
    Call<PayWayListBean> paymentlistv2(@Field("access_token") String access_token,
                                       @Field("storeids") String storeids,
                                       @Field("ispay") String ispay);

    /**
     * 支付宝创建支付交易订单
     */
    @FormUrlEncoded
    @POST("payment/appalipay")
    Call<PaymentAppAlipayResponseBean> paymentAppalipay(@Field("access_token") String access_token,
                                                        @Field("order_sn") String order_sn);

    /**
     * 微信创建支付交易订单
     */
    @FormUrlEncoded
    @POST("/payment/appwechatpay")
    Call<PaymentAppWechatPayResponseBean> paymentAppwechatpay(@Field("access_token") String access_token,
                                                              @Field("order_sn") String order_sn);


    /**
     * 需求单-详情
     */
    @FormUrlEncoded
    @POST("/newenquiry/detail")
    Call<NewEnquiryDetailBean> newEnquiryDetail(@Field("access_token") String access_token,
                                                @Field("id") String id,
                                                @Field("quality_source_key") String quality_source_key,
                                                @Field("store_id") String store_id,
                                                @Field("enquiry_sn") String enquiry_sn);

    /**
     * 需求单-关闭
     */
    @FormUrlEncoded
    @POST("/newenquiry/close")
    Call<NewEnquiryDetailBean> CloseDetail(@Field("access_token") String access_token,
                                           @Field("id") String id,
                                           @Field("quality_source_key") String quality_source_key,
                                           @Field("store_id") String store_id,
                                           @Field("enquiry_sn") String enquiry_sn);

    /**
     * 品牌详情页
     */
    @FormUrlEncoded
    @POST("/brand/wearbrandlist")
    Observable<HotBrandResponseBean> getEasyDamagePartBrand(@Field("type") String type);

    @FormUrlEncoded
    @POST("/goodsclass/wearlist")
    Call<ClalissfiyResponseBean> getEasyDamagePartClassify(@Field("type") String type);

    /**
     * The form key sent is the annotation name, not the Java parameter name. The argument called
     * id goes out as goods_id, so a call with ("t", "42", "brake") sends access_token=t,
     * goods_id=42 and keyword=brake. Any of the three that is null is dropped from the form, not
     * sent as an empty value. The reply is GoodSearchListBean2, which differs from the
     * GoodSearchListBean that goodsearchlists returns, so the two search paths cannot share a
     * response handler.
     */
    @FormUrlEncoded
    @POST("goods/goodsmodelcarlist")
    Call<GoodSearchListBean2> goodsmodelcarlist(@Field("access_token") String access_token,
                                                @Field("goods_id") String id,
                                                @Field("keyword") String keyword);


    /**
     * Serializes RequestWearListBen as the request body for /goods/wearlist.
     * getEasyDamageWearListNew below takes the same bean type but posts to /goods/wearlistnew and
     * parses WearListResponseBean2. Picking one of the two methods therefore picks both the
     * endpoint and the response shape, while the request can be built the same way for both. Since
     * the request is a body and not form fields, Retrofit rejects a null bean with
     * IllegalArgumentException before sending.
     */
    @POST("/goods/wearlist")
    Call<WearListResponseBean> getEasyDamageWearList(@Body RequestWearListBen requestWearListBen);

    /**
     * 易损件-企业专享换
     */
    @POST("/goods/wearlistnew")
    Call<WearListResponseBean2> getEasyDamageWearListNew(@Body RequestWearListBen requestWearListBen);

    /**
     * type_code is a primitive int, so Retrofit always includes it and never omits it as it would
     * a null String field. It is sent as decimal text, so 3 becomes the pair "type_code=3" in the
     * form body. No access_token is sent. The Call returns SwitchClassfiyResonseBean from
     * /goods/wearfilter, resolved from the host root because of the leading slash.
     */
    @FormUrlEncoded
    @POST("/goods/wearfilter")
    Call<SwitchClassfiyResonseBean> switchWearfilter(@Field("type_code") int type_code);

    /**
     * Posts five string form fields to the relative path special/bannerlist, so the base URL's
     * path is kept. The field names are sent exactly as written, including the one-letter key v.
     * Retrofit omits any field whose value is null, so passing a null city_id gives a body with
     * only the other four pairs, and the server receives no city_id key at all rather than an
     * empty one. The result is a Call of BannerImagesBean, which the caller must execute or
     * enqueue.
     */
    @FormUrlEncoded
    @POST("special/bannerlist")
    Call<BannerImagesBean> getBannerImages(@Field("access_token") String access_token,
                                           @Field("v") String v,
                                           @Field("client_info") String client_info,
                                           @Field("client_type") String client_type,
                                           @Field("city_id") String city_id);

    //物流订单列表
    @FormUrlEncoded
    @POST("/logistics/logisticslist")
    Call<LogisticsBean> logisticslist(@Field("access_token") String access_token,
                                      @Field("sign_state") String sign_state,
                                      @Field("page") int page,
                                      @Field("pagesize") int pagesize);

    //物流订单详情
    @FormUrlEncoded
    @POST("/logistics/logisticsdetail")
    Call<LogisticsDetailBean> logisticsdetail(@Field("access_token") String access_token,
                                              @Field("orderSn") String orderSn);

    //物流订单地图
    @FormUrlEncoded
    @POST("logistics/logisticsmap")
    Call<LogisticsMapBean> logisticsmap(@Field("access_token") String access_token,
                                        @Field("id") String id);

    //物流订单日志
    @FormUrlEncoded
    @POST("logistics/logisticslog")
    Call<LogisticsLogBean> logisticslog(@Field("access_token") String access_token,
                                        @Field("id") String id,
                                        @Field("customerId") String customerId);

    /**
     * 易损件-最近常买
     */
    @FormUrlEncoded
    @POST("/goods/frequent_purchase_weargoodslist")
    Observable<FrequentPurchaseWearListResponseBean> frequentPurchaseWearGoodsList(@Field("orderstype") String orderstype,
                                                                                   @Field("page") int page,
                                                                                   @Field("pagesize") int pagesize);

    /**
     * 易损件-为您推荐
     */
    @FormUrlEncoded
    @POST("/goods/recommend_weargoodslist")
    Observable<RecommendWearGoodsListResponseBean> recommendWearGoodsList(@Field("access_token") String access_token);

    /**
     * 易损件-企业专享换-根据品牌查看企业车型
     */
    @FormUrlEncoded
    @POST("udata/getstorelistbytid")
    Call<PurchasStoreBean> getStoreListByTid(@Field("tid") String tid,
                                             @Field("access_token") String access_token);

    /**
     * 根据orderid和ordersn确认收货
     */
    @FormUrlEncoded
    @POST("order/receive")
    Call<ConfirmReceiveBean> confirmReceive(@Field("access_token") String access_token,
                                            @Field("order_id") String order_id,
                                            @Field("order_sn") String order_sn);

    /**
     * 根据orderid删除订单
     */
    @FormUrlEncoded
    @POST("/order/del")
    Observable<PhpHttpResponse<Object>> orderDel(@Field("order_id") String order_id,
                                                 @Field("order_sn") String order_sn);

    /**
     * 消息列表
     */
    @FormUrlEncoded
    @POST("/announcement/list")
    Observable<Response<MessageResponseBean>> getMesseseList(@Field("access_token") String access_token,
                                                             @Field("page") String page,
                                                             @Field("pagesize") String pagesize);


    /**
     * 通知数量
     */
    @FormUrlEncoded
    @POST("/announcement/notreadcnt")
    Observable<Response<NofityNumberBean>> getNOtifyNUmber(@Field("access_token") String access_token);

    /**
     * 标记通知已读
     */
    @FormUrlEncoded
    @POST("/announcement/read")
    Observable<Response<MessageResponseBean>> readMessese(@Field("access_token") String access_token,
                                                          @Field("id") String id);

    /**
     * 根据商家ID获取体系品牌接口
     */
    @FormUrlEncoded
    @POST("/goodsclass/usergoodsclasstree")
    Call<ClassfiyBean2> getUsergoodsclasstree(@Field("type") String type);


    /**
     * EPC获取询价城市列表
     */
    @FormUrlEncoded
    @POST("/newenquiry/enquiryarea")
    Observable<Response<EnquiryAreaResponseBean>> getEnquiryArea(@Field("access_token") String access_token);

    /**
     * EPC地区保存选择
     */
    @FormUrlEncoded
    @POST("/newenquiry/enquiryuserareasave")
    Observable<Response<SaveAreaResponseBean>> saveEnquiryArea(@Field("access_token") String access_token,
                                                               @Field("area_id") String area_id);

    /**
     * EPC用户地区数量
     */
    @FormUrlEncoded
    @POST("/newenquiry/enquiryuserareacount")
    Observable<Response<AreaCountResponseBean>> getEnquiryAreaCount(@Field("access_token") String accessToken);

    //新版搜索物流站点
    @FormUrlEncoded
    @POST("/udata/nearbylogistics")
    Call<NearLogisticBusinessBean> nearByLogistics(@Field("access_token") String access_token,
                                                   @Field("longitude") double longitude,
                                                   @Field("latitude") double latitude,
                                                   @Field("distance") String distance);

    //新版搜索门店  储蓄
    @FormUrlEncoded
    @POST("/udata/nearbystore")
    Call<NearByStoreBean> nearByStore(@Field("access_token") String access_token,
                                      @Field("longitude") double longitude,
                                      @Field("latitude") double latitude,
                                      @Field("distance") String distance);

    //储蓄优惠列表
    @FormUrlEncoded
    @POST("member/memberblanknotelist")
    Call<MemberBlanknoteListRequestBean> memberBlanknoteList(@Field("access_token") String access_token,
                                                             @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);


    //会员融资列表
    @FormUrlEncoded
    @POST("member/memberfinance")
    Call<MemberFinanceRequestBean> memberMemberfinance(@Field("access_token") String access_token);

    //获取客服信息
    @FormUrlEncoded
    @POST("/application/getcustomerservice")
    Observable<PhpHttpResponse<ApplicationGetCustomerServiceBean>> applicationGetCustomerService(
            @Field("brand_name") String brand_name);

    //获取IM用户列表
    @FormUrlEncoded
    @POST("/member/getimmemberlist")
    Observable<ImChatPersonListResponseBean> getIMMember(
            @Field("access_token") String accessToken,
            @Field("im_usernames") String usernames
    );


    //获取IM用户列表 new
    @FormUrlEncoded
    @POST("/easemob/getimservicelist")
    Observable<ImServiceResponseBean> getImServiceList(@Field("access_token") String access_token,
                                                       @Field("type") String usernames,
                                                       @Field("store_id") String store_id
    );


    //获取IM用户列表 new
    @FormUrlEncoded
    @POST("easemob/getimservicelist")
    Call<ImServiceLIstCallBackBean> getImServiceList(@Field("type") String usernames,
                                                     @Field("store_id") String store_id
    );


    //根据IM账号获取门店信息
    @FormUrlEncoded
    @POST("/newstore/storeinfobyimusername")
    Observable<IMStoreBean> getStoreInforByImuserName(
            @Field("access_token") String accessToken,
            @Field("im_username") String im_username
    );

    //获取配件首页小分类名称接口
    @POST("/application/mainclassmodel")
    Observable<PhpHttpResponse<MainClassModelBean>> applicationMainclassmodel();

    //获取商品详情数据接口
    @FormUrlEncoded
    @POST("/goods/goodsinfo")
    Observable<GoodDetialsResponseBean> getGoodsInfor(@Field("access_token") String access_token,
                                                      @Field("goods_id") String goods_id);


    //订单列表
    @FormUrlEncoded
    @POST("order/list")
    Call<OrderListRequestBean> orderList(@Field("access_token") String access_token,
                                         @Field("type") String type,
                                         @Field("datetype") String datetype,
                                         @Field("page") int page,
                                         @Field("pagesize") int pagesize,
                                         @Field("year_month") String year_month
    );


    /**
     * 自主下单-创建订单
     */
    @POST("/buy/createorderbyself")
    Call<SubmitOrderSuccessBean> createOrderBySelf(@Body SubmitOrderRequestBean requestBean);

    /**
     * 优慧邦-我的单
     */
    @FormUrlEncoded
    @POST("uplus/listreceivable")
    Call<UplusListReceivableRequestBean> uplusListreceivable(@Field("access_token") String access_token,
                                                             @Field("store_id") String store_id,
                                                             @Field("wmsCompanyId") String wmsCompanyId,
                                                             @Field("wmsCustomerId") String wmsCustomerId
    );
}
