/*
 * Holds the app's server addresses as public static fields: base addresses, plus relative paths
 * that callers join to a base. BASE_SERVER_URL is filled once, when the class is first loaded,
 * from a value saved in shared preferences, so UQiApplication.getContext() must already return a
 * usable context by then. The two base address fields are not final and can be reassigned at
 * runtime, while every path is a final constant. Paths carry no leading slash, apprecommendstore
 * being the one exception, so they join directly onto a base that ends in a slash. Several end in
 * "?" so that a query string can follow directly.
 */
package net.telvevio.xiaobihuan.common;

import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;

/**
 *
 *  @类:UQiAPI
 *  @描述: API接口
 *
 */
public class UQiAPI {

    /**
     * Label for log output, set to the class's own name.
     */
    private static final String TAG = "UQiAPI";
    // 当期环境
    public static String BASE_SERVER_URL = getBaseServerUrl();
    /**
     * Reads the base address saved under the Constant.BASE_SERVER_URL key through SpUtil, with the
     * empty default given here when nothing is saved. BASE_SERVER_URL took its value from this
     * call only once, at class load, so later changes to the stored value are seen only by calling
     * this again or by reassigning the field.
     */
    public static String getBaseServerUrl(){
        return SpUtil.getString(UQiApplication.getContext(), Constant.BASE_SERVER_URL, "");
    }

    //测试环境
    // base_url
    public static String LOGIN_BASE_URL = "http://api.example/";

    /**
     * Fixed root address, final unlike the two base addresses above; it also ends in a slash, so
     * paths are appended to it the same way.
     */
    public static final String U_QI_DATA_ROOT = "http://data-test.example/";

    //get请求
    // 开机启动页
    public static final String startSplashing = "application/startlist";

    // 开机完成链接
    public static final String getAppLists = "application/applist";

    // 邀请码 注册验证码,帮买开票
    public static final String getVerifyCode = "member/sendcode";

    // 获取修改密码时的验证码
    public static final String getVerifyCodeRest = "member/pwdresetsendcode";

    // 校验修改密码时的验证码
    public static final String getVerifyCodeCheck = "member/pwdresetcodecheck";
    // 登录的token
    public static final String getToken = "member/vistorpattern";
    // 重置登录过期时间
    public static final String resetToken = "member/loginresetexpire";
    // 登录
    public static final String login = "login/login";
    // 注册
    public static final String register = "member/memberregister";
    // 升级为正式会员
    public static final String upgadememberhip = "member/upgradeofficial";
    // 帮买顾问列表get
    public static final String getBanggouList = "goods/allmembersudalist?";
    // 帮买顾问说明
    public static final String uqiLoginHelp = "application/helplist";
    // 注销
    public static final String getLogOut = "member/logout";
    // 店铺搜索历史
    public static final String getShopSearchHistory = "newstore/list_record";
    // 客服咨询列表详情链接
    public static final String getIMMember = "member/getimmemberlist";
    // 客服id管理
    public static final String getIMMembers = "member/getimmember";
    // 消息页面
    public static final String getMails = "member/messagelist";
    // 跟商家聊天内容
    public static final String getIMChatRecords = "member/chatroomrecord";
    //支付方式列表
    public static final String payTypeNew = "store/paymentlistv2";
    //支付方式列表   退货退款
    public static final String payType = "store/paymentlist";
    // 品牌车型搜索
    public static final String getCarInfoByVin = "api/ask100101";
    // 商家列表
    public static final String getIMList = "easemob/getimservicelist";
    // 环信聊天记录
    public static final String getIMHistory = "easemob/chatrecords";
    // 品牌
    public static final String getBrandsList = "brand/brandlist";
    // 品牌列表
    public static final String getCarTypes = "carmodel/carlistall";
    // 基本信息
    public static final String getBaseInfor = "member/basic";
    // 修改密码
    public static final String restPWD = "member/pwdreset";
    // 获取消息消息列表
    public static final String getMessageNumber = "member/messagecount";
    // 点击发布
    public static final String enquiryPublish = "enquiry/publish";
    // 点击交由顾问
    public static final String modify = "enquiry/modify";
    // 顾问列表get
    public static final String getServicerbyBrandId = "enquiry/getservicer";
    // 询价单列表
    public static final String getenquiryorderlist = "enquiry/getenquiryorderlist";
    // 询价单详情
    public static final String getenquiryorderdetail = "enquiry/getenquiryorderdetail";
    // 验证注册验证码
    public static final String cheakregisterVerifyCode = "member/registercodecheck";
    // 点击获取注册验证码
    public static final String getregisterVerifyCode = "member/registersendcode";
    // 删除邮件
    public static final String deleteMail = "member/messagedelete";

    // 我的发布
    public static final String getFaBu = "interactive/mypublishlist";
    // 店铺回复VIN数据获取
    public static final String getHuiFu = "interactive/myreplaylist";

    // 店铺收藏VIN数据获取
    public static final String getShouCang = "interactive/myreplaylist";
    // 全部回复列表
    public static final String getreplaylist = "interactive/allreplaylist?";
    // 点赞
    public static final String clickALike = "interactive/interactivesupport";
    // 帮买收藏的的列表数据数据
    public static final String getMembersudalist = "goods/membersudalist?";
    // 删除帮买订单列表
    public static final String getCancelOrder = "goods/membersudastatus";

    // 帮买详情
    public static final String getMembersudaDetails = "goods/membersudadetail";
    // 帮买议价
    public static final String getSudaDetails = "goods/getsudainfo";
    // 帮买商家列表
    public static final String getMainproject = "newstore/searchlist";
    // apprecommendstore
    public static final String apprecommendstore = "/special/apprecommendstore";
    // 获取地区列表
    public static final String getCitys = "citys/cityslist";
    // 获取地区列表
    public static final String getAreaList = "citys/arealist";
    // 获取标签内容
    public static final String getClassicInfos = "goodsclass/goodsclasslist";
    // 热门品牌
    public static final String getNavInfos = "goodsclass/hotgclist";
    // 帮买新增收货地址需要的底层数据
    public static final String addressadd = "member/addressadd";
    // 帮买已经有了的收货地址数据获取
    public static final String addressdetail = "member/addressdetail";
    // 帮买修改地址
    public static final String addressupdate = "member/addressupdate";
    // 帮买删除地址
    public static final String delectaddress = "member/addressdel";
    // 帮买已经有了的发票数据获取
    public static final String getInvoiceList = "invoicenew/invoicelist";
    // 帮买已经有了的发票数据获取--关联发票
    public static final String getInvoiceRelation = "invoicenew/invoiceorderlist";
    // 帮买保存发票
    public static final String getSaveInvoice = "invoice/add";
    // 帮买删除发票
    public static final String getDelInvoice = "invoice/del";
    // 商家列表
    public static final String getShops = "newstore/storelist";
    // 开发票商家列表
    public static final String getInvoiceStorelist = "newstore/storelist";
    // 帮买商家详情
    public static final String getShopDetails = "newstore/storedetail";
    // 帮买商家详情推荐商家列表
    public static final String getRecommondList = "goods/usergoods";
    // 帮买分类列表
    public static final String getCategories = "goodsclass/indexmenu";
    // 评论列表
    public static final String getCommentShop = "newstore/commentlist";
    // 帮买首页热门车型
    public static final String getHotGoods = "goods/hotgoods";
    // 帮买获取商家促销信息
    public static final String getCoupon = "coupon/getlist";
 // 获取店铺下的优惠券详情
 public static final String getStoreCoupon = "coupon/getlistbycon";
    // 获取车型信息(从服务器)
    public static final String getCarTypeInfos = "armodel/getmodellist";
    // 查询车型(品牌车型定位)
    public static final String getCarPartsInfo = "parts/gettree";
    // 绑定优惠券
    public static final String setCoupon = "coupon/binding";
    // 今日推荐
    public static final String getRecommondToday = "special/recommondspecial";
    // 专题
    public static final String getTypeTopic = "special/typespecial";
    /**
     * Detail path paired with the getTypeTopic list path under special/, with detail added to the
     * segment. It is distinct from getTypeTopicDetails, which points at special/specialdetail.
     */
    public static final String getTypeSpecialDetail = "special/typespecialdetail";
    // 专题详情
    public static final String getTypeTopicDetails = "special/specialdetail";
    // 品牌车型详情查询
    public static final String getCarDetailParts = "parts/gettree";
    // 店铺专题
    public static final String getSpecialTopic = "special/newspecial";
    // 店铺专题详情
    public static final String getSpecialHots = "special/hotspecial";
    // 商品分类新详情
    public static final String getCategoryGoodsDetails = "goods/goodsinfo";
    // 获取商品列表
    public static final String getCategoryGoodsLists = "goods/goodslist";
    // 图片上传
    public static final String uploadPics = "goods/imageupload";
    // 店铺图片上传
    public static final String uploadIamge = "newstore/imageupload?";
    // 点击赞 评论 商品评论发布
    public static final String releaseInfo = "interactive/publish";
    // 帮买的每日特团
    public static final String getGroupPackages = "special/taozhuang";
   // 帮买的广场数据
   public static final String getGroupBuyData = "special/specialtaozhuanglist";
    // 获取更新
    public static final String checkVersion = "system/check_version";
    // 回复评论
    public static final String setComment = "interactive/interactivereplay";
    // 保存热门微信的赞或者其他信息
    public static final String saveHudong = "interactive/interactivecollect";
    // 获取微信圈的赞 获取具体车型数据接口
    public static final String getInterAction = "interactive/interactivelist?";
    // 轮播广告图
    public static final String getBanner = "special/bannerlist";
    // 店铺轮播广告图
    public static final String getShopBanner = "special/storebannerlist";
    // 获取基础数据
    public static final String getBasicInfos = "member/basic?";
    // 添加搜索记录
    public static final String addSearchHistory = "search/add_record";
    /**
     * Shop counterpart of addSearchHistory: it has the same add_record suffix, under newstore
     * instead of search. The shop group (getShopSearchHistory, this one, getShopHotSearch and
     * deleteShopSearchHistory) mirrors the search group suffix for suffix.
     */
    public static final String addShopSearchHistory = "newstore/add_record";
    // 获取热闹搜素
    public static final String getHotSearch = "search/hotlist_record";
    /**
     * Hot-search list for shops, the newstore twin of getHotSearch; both end in hotlist_record.
     */
    public static final String getShopHotSearch = "newstore/hotlist_record";
    // 获取历史搜索
    public static final String getSearchHistory = "search/list_record";
    /**
     * Deletes shop search history. Its list counterpart, getShopSearchHistory, is declared higher
     * up in the class, away from the other shop search entries.
     */
    public static final String deleteShopSearchHistory = "newstore/del_record";
    // 删除搜索记录
    public static final String deleteSearchHistory = "search/del_record";

    // 浏览记录
    public static final String getBrowsingHistoryEmpty = "flowstat/del_records";
    /**
     * Lists browsing records. The flowstat paths use the plural records, unlike the singular
     * record in both search groups, so each suffix has to be copied exactly.
     */
    public static final String getBrowsingHistory = "flowstat/list_records";
    /**
     * Adds a browsing record. With getBrowsingHistory and getBrowsingHistoryEmpty it covers add,
     * list and delete under flowstat.
     */
    public static final String getAddBrowsing = "flowstat/add_records";
    // 获取处理论坛数据
    public static final String upstat = "newstore/publish";
    // 右上角线下下单
    public static final String orderReceive = "order/receive";
    // 订单列表
    public static final String getLoanorderlist = "order/list";
    // 订单列表
    public static final String getOrders = "order/list";
    // 预置列表
    public static final String getBuyList = "preset/list";
    // 开通优享贷
    public static final String youxiangdai = "youxiangdai/accountinfo";
    // 关于我们
    public static final String getAboutUs = "member/aboutus";
    // 修改订单信息
    public static final String orderModify = "order/modify";
    // 获取订单详情
    public static final String orderDetail = "order/detail";
    // 生成订单
    public static final String generateOrder = "payment/unifiedorder";
    // 取消订单
    public static final String cancelOrder = "order/cancel";
    // 分订单接口
    public static final String buyStep1 = "buy/step1";
    // 提交分订单结果
    public static final String buyStep2 = "buy/step2";
    // 获取退换货申请单列表
    public static final String getReturnLists = "refund/list";
    // 请求原因列表
    public static final String getResonList = "refund/reasonlist?";
    // 购物车新接口
    public final static String cartUpdate = "cart/update?";// 更新购物车商品数量
    /**
     * Cart delete path. Like the other cart entries here it ends in "?", so a caller appends
     * key=value pairs straight after it: for example "cart/del?" + "a=1" gives "cart/del?a=1".
     */
    public final static String delGoodsShopCart = "cart/del?";// 购物车删除商品
    /**
     * Cart list path, ending in "?" so that paging or filter parameters can be appended directly.
     */
    public final static String getCartsLists = "cart/list?";// 购物车获取列表
    /**
     * Adds goods to the cart; its trailing "?" works the same way as for the other cart paths.
     */
    public final static String saveToCarts = "cart/add?";// 保存商品到购物车
    // 注册图片上传
    public final static String registerUploadPics = "member/imageupload";
    // 上传文件
    public final static String setSysFile = "sys/file";
    // 互动图片上传
    public final static String uploadImages = "interactive/imageupload?";

  // 搜获取获取退货列表
  public final static String getReturnGoodsList = "refundcart/list?";
  // 删除退货列表
  public final static String delReturnGoods = "refundcart/del?";
  // 更新退货列表
  public final static String updateReturnGoods = "refundcart/update?";
  // 添加退货列表
  public final static String addReturnGoods = "refundcart/add?";
  // 取消申请退款
  public final static String CancelReturnGoods = "refund/buyercancel?";
  // 退货的第一步申请退货
  public final static String createrefundstep1 = "refund/createrefundstep1?";
  // 退货的第二步申请退货
  public final static String createrefundstep2 = "refund/newcreaterefundstep2?";
  // 获取物流公司列表
  public final static String querytmslinebystoreid= "refund/querytmslinebystoreid?";
  // 提报物流信息
  public final static String addLogistic= "refund/addlogistic";
  // 添加功能
  public final static String getAddLists = "refund/newadd";
    // 退货详情
    public final static String getDetailLists = "refund/detail";
    // 物流列表
    public final static String logisticList = "refund/logisticlist";
    // 撤单
    public final static String getCancelLists = "refund/cancel";
    // 上传物流信息
    public final static String uploadlogistics = "refund/uploadlogistics";
    // 发票列表
    public static final String getMyInvoiceClass = "invoice/invoicelist";
    // UQI新开发票接口
    public static final String mailaddressadd="invoicenew/mailaddressadd";
    /**
     * Together with mailaddressadd, mailaddressdel and mailaddressdetail, it forms the add,
     * update, delete and detail set for mail addresses under invoicenew.
     */
    public static final String mailaddressupdate="invoicenew/mailaddressupdate";
    public static final String mailaddressdel="invoicenew/mailaddressdel";
    /**
     * Same path string as getInvoiceRelation, so both names reach one endpoint; editing one of the
     * strings does not change the other.
     */
    public static final String invoiceorderlist="invoicenew/invoiceorderlist";
    /**
     * Invoice settings are handled by three paths under invoicenew: this add, the update below and
     * invoicesetdel.
     */
    public static final String invoicesetadd="invoicenew/invoicesetadd";
    public static final String invoicesetupdate="invoicenew/invoicesetupdate";
    public static final String invoicereceive="invoicenew/receive";
    public static final String mailaddressdetail="invoicenew/mailaddressdetail";
    /**
     * Points at the mailaddresssetlist path under invoicenew, not at a path with "title" in it.
     */
    public static final String getNewInvoiceTitle="invoicenew/mailaddresssetlist";
    /**
     * Detail path of the invoicenew group; the older invoice/ prefix is used by getMyInvoiceClass,
     * getSaveInvoice and getDelInvoice.
     */
    public static final String getInvoiceDetails="invoicenew/invoicedetail";
    public static final String invoicesetdel="invoicenew/invoicesetdel";
    /**
     * Several constants end in publish under different prefixes (enquiry, interactive, newstore,
     * invoicenew); this is the invoicenew one. shopStar and upstat share newstore/publish.
     */
    public static final String publish="invoicenew/publish";//新开票信息 点击开票
    //UQI
    public final static String postXMRequest="goods/goodsadd";
    /**
     * There are two login paths: this member/login one, and the login constant, which points at
     * login/login.
     */
    public static final String uqiLogin="member/login";//登录
    public static final String setPersonAvater="member/modifyavater";//头像
    /**
     * The points group is made up of the list, help, goods list, goods info, exchange and exchange
     * history paths, all under points/.
     */
    public static final String getMyCredit="points/getpointslist";//我的积分
    public static final String getMyCreditRule="points/pointshelp";//积分规则
    public static final String getMyCreditMall="points/getpointsgoodslist";//积分商城
    public static final String getMyCreditMallDetail="points/getpointsgoodsinfo";//积分商城详细
    public static final String getMyCreditMallExch="points/changepoints";//积分兑换
    public static final String getMyCreditMallExchHis="points/changepointslist";//积分兑换历史记录
    //店铺点赞 上架收藏评分
    public static final String shopStar="newstore/publish";
    //新店详情 浏览量增加
    public static final String shopLookTime="newstore/storeviewnum";
    //新店详情 拨打电话量增加
    public static final String shopCallTime="newstore/storedialnum";
    //新店详情 点点赞
    public static final String shopSupport="newstore/support";
    //新店即时聊天记录查询
    public static final String getIMChatStore="newstore/storeiminfo";
    //根据conservation_id 查询记录
    public static final String easemobChatRecordsById="easemob/chatrecordsbyid";
    //汽配城车型列表
    public static final String uqiautocarGetmodellist="uqiautocar/getmodellist";
    //UQI根据车型品牌获取主品牌供应商
    public static final String uqiautocarSeriesinfobybrandid="uqiautocar/seriesinfobybrandid";
    //UQI根据brandid获取主品牌供应商中的所有品牌
    public static final String uqiautocarBrandList="uqiautocar/brandlist";
    /**
     * Enquiry list under the newenquiry prefix, separate from getenquiryorderlist, which is under
     * enquiry.
     */
    public static final String newEnquiryList="newenquiry/list";
    //修正车型编号
    public static final String correctNumerber="carmodel/adapt/correct";
}
