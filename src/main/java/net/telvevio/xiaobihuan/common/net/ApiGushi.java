/*
 * Builds and sends asynchronous xUtils POST requests to the app's server for enquiries, orders,
 * refunds and logistics, VIN records, messages, invoices, addresses, login, payment and checkout.
 * Each request method except xutils_down joins an endpoint path onto UQiAPI.BASE_SERVER_URL
 * (LOGIN_BASE_URL for loginfornet), creates a fresh HttpUtils, and hands the response to the
 * caller's RequestCallBack; nothing is returned. Most methods add four identifying fields
 * (client_type, access_token, v, client_info), read from SpUtil and AppInfo at the moment of the
 * call. Methods that take a finished RequestParams either send it unchanged or append those four
 * fields to it first. The class keeps no state between calls, and its methods can be called in any
 * order.
 */
package net.telvevio.xiaobihuan.common.net;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;
import java.util.Map;

import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.wx.MD5;

/**
 * Has no fields, so calls share nothing inside this class; the only common inputs are the values
 * each method reads from SpUtil and AppInfo when it runs.
 */
public class ApiGushi {

    /**
     *  询价发布
     */
    public static void enquiryPublish(RequestParams params,RequestCallBack<String> callback) {
        // A pass-through: params is sent exactly as the caller built it, and no client_type,
        // access_token, v or client_info is added here.
        String url = UQiAPI.BASE_SERVER_URL +"enquiry/publish";
        HttpUtils httpUtils = new HttpUtils();
        // send returns at once. The outcome reaches callback later through its onSuccess or
        // onFailure, so code after a call to this method cannot rely on the response.
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**
     * 询价单列表页
     */
    public static void getenquiryorderlist(RequestParams params,RequestCallBack<String> callback){
        // Also a pass-through to enquiry/getenquiryorderlist. Any paging or filter fields must
        // already be in params.
        String url = UQiAPI.BASE_SERVER_URL+"enquiry/getenquiryorderlist";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**
     * 询价单详情
     */
    public static void getEnquiryOrderDetail(RequestParams params,RequestCallBack<String> callback){
        // Sends the caller's params unchanged. The enquiry to fetch is identified only by whatever
        // fields the caller put in.
        String url = UQiAPI.BASE_SERVER_URL+"enquiry/getenquiryorderdetail";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**
     * 询价单提交修改
     */
    public static void modify(RequestParams params,RequestCallBack<String> callback){
        // Pass-through to enquiry/modify. Nothing is added, so the edited values and any
        // identifying fields all come from the caller.
        String url = UQiAPI.BASE_SERVER_URL+"enquiry/modify";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**
     *  推荐店铺（参数放在查询串中）
     */
    public static void apprecommendstore(Context context, RequestCallBack<String> callback ){
        // This is the only method here that puts the four common fields in the query string
        // instead of the POST body. They end up in the URL, and the body gets no form fields from
        // this method.
        RequestParams params = new RequestParams("UTF-8");
        params.addQueryStringParameter("client_type", "android");
        // The token is read again on every call, so a token stored after login takes effect
        // without rebuilding anything. The "" passed in is the fallback argument given to
        // SpUtil.getString.
        params.addQueryStringParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        // v is the version name of this app's own package, looked up through AppInfo with
        // context.getPackageName().
        params.addQueryStringParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addQueryStringParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        String url = UQiAPI.BASE_SERVER_URL + "/special/apprecommendstore";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**
     *  我的主页个人中心网络请求展示个人信息
     */
    public static void getBaseInfor(RequestParams params,RequestCallBack<String> callback){
        // Sends params unchanged to member/basic. getBasicInfos and myaddressdetail reach the same
        // path with a trailing "?" and build their own common fields.
        String url=UQiAPI.BASE_SERVER_URL+"member/basic";
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url,params, callback);
    }

    /**
     * 获取记账订单列表页
     */
    public static void getLoanOrderList(RequestParams params,RequestCallBack<String> callback){
        // Same order/list endpoint as getOrders. Here the caller supplies all fields, including
        // paging and any common fields.
        String url=UQiAPI.BASE_SERVER_URL+"order/list";
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /** ----------------------------------我的订单退货相关-----------------------------------**/
    /**
     * 物流公司select列表
     */
    public static void logisticList(Context context,String code,String name,RequestCallBack<String> callback){
        // Builds its own params. It adds the common fields and then code and name. code and name
        // go to addBodyParameter exactly as the caller passes them.
        String url = UQiAPI.BASE_SERVER_URL+"refund/logisticlist";
        RequestParams params =new RequestParams("UTF-8");
        HttpUtils httpUtils =new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        params.addBodyParameter("code", code);
        params.addBodyParameter("name", name);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);

    }
    /**
     *退货订单添加物流信息
     * @param context
     * @param refundordersn           退货订单号
     * @param logisticId              物流公司id
     * @param logisticname            物流公司name
     * @param deliveryPerson          发货人
     * @param tel                     联系方式
     * @param pic                     拼接照片
     */
        public static void addLogistic(Context context,String refundordersn, String logisticId, String logisticname, String deliveryPerson, String tel, String pic, RequestCallBack<String> callback){

            // Posts one logistics record for the refund order refundordersn as plain form fields.
            // pic is a text field, not a file part, so the caller passes the already joined
            // picture value.
            String url = UQiAPI.BASE_SERVER_URL + "refund/addlogistic";
            RequestParams params = new RequestParams("UTF-8");
            HttpUtils httpUtils = new HttpUtils();
            params.addBodyParameter("client_type", "android");
            params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
            params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
            params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
            // The Java parameter names differ from the server's snake_case field names:
            // refundordersn becomes refund_order_sn, and logisticId becomes logistics_id.
            params.addBodyParameter("refund_order_sn", refundordersn);
            params.addBodyParameter("logistics_id", logisticId);
            params.addBodyParameter("logistics_name", logisticname);
            params.addBodyParameter("delivery_person", deliveryPerson);
            params.addBodyParameter("tel", tel);
            params.addBodyParameter("pic", pic);
            httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);

    }

    /**
     * Appends the common fields to the caller's params, then posts to refund/uploadlogistics. This
     * changes the passed object, so reusing that same RequestParams for another call adds these
     * four fields a second time.
     */
    public static void addLogisticNew(Context context,RequestParams params,RequestCallBack<String> callback){
        String url = UQiAPI.BASE_SERVER_URL + "refund/uploadlogistics";
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**
     * Uploads one local image as a multipart form. Unlike the other methods, it can report failure
     * to callback before any request is made.
     */
    public static void upLoadPics(Context context,String filePath, RequestCallBack<String> callback){
        String url=UQiAPI.BASE_SERVER_URL+"goods/imageupload";
        RequestParams params =new RequestParams("UTF-8");
        HttpUtils httpUtils =new HttpUtils();

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));


        // Creating a File does not touch the disk. A missing or unreadable path only shows up when
        // the FileInputStream below is opened.
        File file = new File(filePath);
        try {
            // Adds the file as the part "UploadForm[file]", with file.length() as its declared
            // size and the file's own name. The stream stays open and is read when xUtils sends
            // the request.
            params.addBodyParameter("UploadForm[file]",new FileInputStream(file),file.length(), file.getName(), "multipart/form-data");
        } catch (Exception e) {
            e.printStackTrace();
            // If the stream cannot be opened (for example FileNotFoundException for a bad path),
            // onFailure runs right away on the calling thread, before this method returns. It gets
            // an HttpException with code 0 and the exception's message.
            callback.onFailure(new HttpException(0, e.getMessage(), e), e.getMessage());
            // Returning here means no request goes out without its file part, so in this case the
            // callback receives only this failure.
            return;
        }
        // Reached only when the file stream opened successfully.
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);

    }

    /**--------------------------------我的订单退货相关 end----------------------------------**/

    /**
     * 车架号的相关操作的网络请求
     */
    public static void addRecord(Context context, RequestParams params, RequestCallBack callback) {
        // Uses a raw RequestCallBack and sends params unchanged to search/add_vin_record. No
        // common fields are added here.
        String url = UQiAPI.BASE_SERVER_URL + "search/add_vin_record";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }
    public static void getListVinRecord(Context context, RequestParams params, RequestCallBack callback) {
        // Fetches the stored VIN records. The caller's params decides paging and any common
        // fields.
        String url = UQiAPI.BASE_SERVER_URL + "search/list_vin_record";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }
    public static void delectedVinRecord(Context context, RequestParams params, RequestCallBack callback) {
        // Deletes a VIN record. Which record is deleted depends only on the fields the caller put
        // in params.
        String url = UQiAPI.BASE_SERVER_URL + "search/del_vin_record";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**
     * 优享贷的网络获取
     * @param context
     * @param params
     * @param callback
     */
    public static void getYXDinfo(Context context, RequestParams params, RequestCallBack callback) {
        // Pass-through to youxiangdai/accountinfo. params is sent as given, with nothing appended.
        String url = UQiAPI.BASE_SERVER_URL + "youxiangdai/accountinfo";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }
    /**
     * Builds the refund list request itself. page and pagesize are strings, so the caller formats
     * the numbers, for example page "1" with pagesize "10" for the first ten entries.
     */
    public static void getReturnLists(Context context,String type,String page,String pagesize,String dateType,String keywords,RequestCallBack callback){
        String url=UQiAPI.BASE_SERVER_URL+"refund/list";
        RequestParams params=new RequestParams("UTF-8");
        HttpUtils httpUtils=new HttpUtils();
        params.addBodyParameter("type",type);
        params.addBodyParameter("page",page);//当前页
        params.addBodyParameter("pagesize",pagesize);//每页几个
        // datetype is optional. When dateType is null the field is left out entirely, but any
        // non-null value, even "", is sent.
        if (dateType!=null) {
            params.addBodyParameter("datetype",dateType);
        }
        // keywords, by contrast, is always sent. A null becomes "", so the server receives
        // keywords= instead of a missing field.
        if (keywords==null) {
            keywords="";
        }
        params.addBodyParameter("keywords",keywords);
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);

    }

    /**
     * 按消息id获取环信聊天记录
     */
    public static void easemobChatRecordsById(Context context, String from, String to, String msgId, String size, String newOrOld, RequestCallBack<String> callback){
        // from, to, msg_id, size and newOrOld go in unchanged, followed by the common fields. The
        // field name newOrOld keeps its mixed case, unlike the snake_case names used elsewhere.
        String url=UQiAPI.BASE_SERVER_URL+"easemob/chatrecordsbyid";
        RequestParams params=new RequestParams("UTF-8");
        HttpUtils httpUtils=new HttpUtils();
        params.addBodyParameter("from", from);
        params.addBodyParameter("to", to);
        params.addBodyParameter("msg_id", msgId);
        params.addBodyParameter("size", size);
        params.addBodyParameter("newOrOld", newOrOld);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**
     * 下载文件
     */
    public void xutils_down(String url, String path) {//下载文件：传网络请求过来的连接，当地的本地sd卡路劲（sd卡根路径+带后缀的文件名）
        // An instance method, not static, so calling it needs an ApiGushi object. The download
        // runs asynchronously and no result is returned or passed on to the caller.
        HttpUtils HttpUtils = new HttpUtils();
        // true asks xUtils to resume a partial file already at path. false keeps the name given in
        // path rather than renaming the file from the response headers.
        HttpUtils.download(url, path, true, false,new RequestCallBack<File>() {
            /**
             * 下载进度
             */
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
            }

            /**
             * 下载失败的回调（例如网络异常）
             */
            @Override
            public void onFailure(HttpException arg0, String arg1) {

            }

            /**
             * 开始下载的回调（例如请求开始）
             */
            @Override
            public void onStart() {
            }

            /**
             * 下载成功的回调(info的获取方式为int responseCode=info.statusCode;//获取码 String
             * result=info.result;//内容)
             */
            @Override
            public void onSuccess(ResponseInfo<File> info) {
            }
        });
    }

    /**
     * 消息列表
     **/
    public static void getMails(Context context,String page,RequestCallBack callback){
        // Fetches one page of the member's message list. page is the only field besides the common
        // ones.
        String url=UQiAPI.BASE_SERVER_URL+"member/messagelist";
        RequestParams params=new RequestParams("UTF-8");
        HttpUtils httpUtils=new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        // ""+page turns a null page into the text "null" rather than null. For a normal value such
        // as "2" it changes nothing.
        params.addBodyParameter("page", ""+page);
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    public static void deleteMail(Context context,String messageId,RequestCallBack callback ){
        // Deletes one message, identified by message_id, along with the common fields.
        String url=UQiAPI.BASE_SERVER_URL+"member/messagedelete";
        RequestParams params=new RequestParams("UTF-8");
        HttpUtils httpUtils=new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("message_id", messageId);
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**
     * Same order/list endpoint as getLoanOrderList, but this method builds the params itself from
     * page, type and an optional keyword.
     */
    public static void getOrders(Context context,String page,String type, String keywords, RequestCallBack callback){
        String url=UQiAPI.BASE_SERVER_URL+"order/list";
        RequestParams params=new RequestParams("UTF-8");
        params.addBodyParameter("page", page);
        params.addBodyParameter("type", type);

        // TextUtils.isEmpty treats both null and "" as empty. In either case appkeywords is left
        // out, so the request matches one made with no keyword.
        if (TextUtils.isEmpty(keywords)) {

        } else {
            params.addBodyParameter("appkeywords", keywords);
        }

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /** --------------------------以下为发票相关 ---------------------**/

    /**
     * 增值票与普票混合列表信息
     * @param context
     * @param pages 当前页
     * @param callback
     */
    public static void getInvoiceList(Context context, String pages, RequestCallBack callback){
        // Fetches one page of the combined invoice list. pages is sent under the field name page.
        String url=UQiAPI.BASE_SERVER_URL+"invoicenew/invoicelist";
        RequestParams params=new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("page", pages);
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**
     * 增值票跟普票详细接口(混合列表）
     * @param context
     * @param inssnd  发票编号
     * @param callback
     */
    public static void getInvoiceDetails(Context context, String inssnd, RequestCallBack callback){
        // Looks up a single invoice by its number, sent as inv_sn.
        String url=UQiAPI.BASE_SERVER_URL+"invoicenew/invoicedetail";
        RequestParams params=new RequestParams("UTF-8");
        params.addBodyParameter("inv_sn", inssnd);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**增值票状态切换不同状态之下的列表**/
    public static void getRelationList(Context context, String inssnd,String type,String pages, RequestCallBack callback){
        // Shares invoicenew/invoiceorderlist with getInvoiceOrderList. This method filters by
        // inv_sn, while that one filters by store_id; both send type and page.
        String url=UQiAPI.BASE_SERVER_URL+"invoicenew/invoiceorderlist";
        RequestParams params=new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("inv_sn", inssnd);//发票编号
        params.addBodyParameter("type",type);
        params.addBodyParameter("page",pages);
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**
     * 确认收货
     * @param context
     * @param inssnd 发票编号
     * @param callback
     */
    //收货
    public static void getReceive(Context context, String inssnd, RequestCallBack callback){
        // Confirms receipt for the invoice numbered inssnd. Only inv_sn and the common fields are
        // sent.
        String url=UQiAPI.BASE_SERVER_URL+"invoicenew/receive";
        RequestParams params=new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("inv_sn", inssnd);
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }


    /**
     * 开或普票申请页中仓库获取
     * @param context
     * @param keywords 关键字
     * @param callback
     */
    public static void getInvoiceSelecter(Context context, String keywords, RequestCallBack callback){
        // Store search for the invoice application page. The fixed flags nopage=1 and invoicenew=1
        // are sent with every call, and the argument keywords goes out under the singular name
        // keyword.
        String url=UQiAPI.BASE_SERVER_URL+"newstore/storelist";
        RequestParams params=new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("keyword", keywords);
        params.addBodyParameter("nopage", "1");
        params.addBodyParameter("invoicenew", "1");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }


    /**
     * 获取省市信息
     * @param context
     * @param callback
     */
    public static void getCitys(Context context,RequestCallBack callback){
        // Requests the province and city list. Only the common fields are sent.
        String url=UQiAPI.BASE_SERVER_URL+"citys/arealist";
        RequestParams params=new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**
     * 点击仓库二级列表
     * @param context
     * @param type
     * @param storeid
     * @param page
     * @param callback
     */
    public static void getInvoiceOrderList(Context context, String type, String storeid, String page, RequestCallBack callback){
        // Second-level list after a store is chosen. It posts type, page and store_id to the same
        // path as getRelationList.
        String url=UQiAPI.BASE_SERVER_URL+"invoicenew/invoiceorderlist";
        RequestParams params=new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("type",type);
        params.addBodyParameter("page", page);
        params.addBodyParameter("store_id", storeid);
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    public static void getInvoicepublish(Context context, String orders, String shopid, String address_id, String inv_set_id, RequestCallBack callback){
        // Publishes an invoice for the given orders and shop, with a mailing address_id and an
        // invoice setting inv_set_id. orders is sent as a single value under order_sns.
        String url=UQiAPI.BASE_SERVER_URL+"invoicenew/publish";
        RequestParams params=new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("order_sns",orders);
        params.addBodyParameter("shop_id",shopid);
        params.addBodyParameter("address_id",address_id);
        params.addBodyParameter("inv_set_id",inv_set_id);
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }
    public static void getInvoice(Context context, String orders, String shopid, RequestCallBack callback){
        // Same invoicenew/publish path as getInvoicepublish, but with only order_sns and shop_id,
        // and no address_id or inv_set_id fields.
        String url=UQiAPI.BASE_SERVER_URL+"invoicenew/publish";
        RequestParams params=new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("order_sns",orders);
        params.addBodyParameter("shop_id",shopid);
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    //邮寄地址
    public static void mailaddressdetail(Context context, RequestCallBack callback){//邮寄地址列表
        // Fetches the invoice mailing address details. Only the common fields are sent.
        String url=UQiAPI.BASE_SERVER_URL+"invoicenew/mailaddressdetail";
        RequestParams params=new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }
    //我的地址
    public static void myaddressdetail(Context context, RequestCallBack callback){//我的模块获取的地址信息
        // Same member/basic? request as getBasicInfos, but it uses the default HttpUtils timeout
        // instead of 120 seconds.
        String url=UQiAPI.BASE_SERVER_URL+"member/basic?";
        RequestParams params=new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    //发票抬头接口
    public static void myInvoiceTitle(Context context, RequestCallBack callback){
        // Reads the list from invoicenew/mailaddresssetlist, sending only the common fields.
        String url=UQiAPI.BASE_SERVER_URL+"invoicenew/mailaddresssetlist";
        RequestParams params=new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    public static void mailaddressdel(Context context, RequestCallBack callback){//删除邮寄地址
        // Posts to invoicenew/mailaddressdel. The request carries only the four common fields and
        // no address id.
        String url=UQiAPI.BASE_SERVER_URL+"invoicenew/mailaddressdel";
        RequestParams params=new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }
    public static void delectaddress(Context context,String address_id, RequestCallBack callback){//删除地址
        // Deletes the member address identified by address_id.
        String url=UQiAPI.BASE_SERVER_URL+"member/addressdel";
        RequestParams params=new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("address_id", address_id);
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }
    public static void addressdetail(Context context,String address_id, RequestCallBack callback){//获取地址详情接口
        // Fetches one member address by address_id.
        String url=UQiAPI.BASE_SERVER_URL+"member/addressdetail";
        RequestParams params=new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("address_id", address_id);
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }
    public static void addAdressoradd(Context context,String is_default,String province_id,String city_id,String areacounty_id,String address,String phone,String true_name, RequestCallBack callback){//添加地址
        // Adds a new member address. Every argument is sent as given, and is_default marks whether
        // it becomes the default.
        String url=UQiAPI.BASE_SERVER_URL+"member/addressadd";
        RequestParams params=new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("is_default", is_default);//是否为默认
        params.addBodyParameter("province_id", province_id);
        params.addBodyParameter("city_id", city_id);
        // The Java names and the field names differ: areacounty_id is sent as area_id, and phone
        // as mob_phone.
        params.addBodyParameter("area_id", areacounty_id);
        params.addBodyParameter("address", address);
        params.addBodyParameter("mob_phone", phone);
        params.addBodyParameter("true_name", true_name);
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }
    public static void addressupdate(Context context,String address_id,String is_default,String province_id,String city_id,String areacounty_id,String address,String phone,String true_name, RequestCallBack callback){//编辑的模块需要选中哪一个地址

        // Sends the same fields as addAdressoradd plus address_id, which selects the address to
        // overwrite.
        String url=UQiAPI.BASE_SERVER_URL+"member/addressupdate";
        RequestParams params=new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("address_id",address_id);
        params.addBodyParameter("is_default", is_default);//是否为默认
        params.addBodyParameter("province_id", province_id);
        params.addBodyParameter("city_id", city_id);
        params.addBodyParameter("area_id", areacounty_id);
        params.addBodyParameter("address", address);
        params.addBodyParameter("mob_phone", phone);
        params.addBodyParameter("true_name", true_name);
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }
    public static void editaddressupdate(Context context,String address_id,String is_default, RequestCallBack callback){//设置以默认

        // Posts to the same member/addressupdate path but sends only address_id and is_default.
        // The endpoint therefore serves both full edits and changes to the default flag alone.
        String url=UQiAPI.BASE_SERVER_URL+"member/addressupdate";
        RequestParams params=new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("address_id",address_id);
        params.addBodyParameter("is_default", is_default);//是否为默认
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**
     * 登录有两个接口
     * loginfornet  请求 LOGIN_BASE_URL
     * loginService 请求 BASE_SERVER_URL
     * 密码均以大写MD5提交
     */

    public static void loginfornet(Context context, String username, String password,String deviceTokens, RequestCallBack callback) {
        // Logs in against LOGIN_BASE_URL rather than BASE_SERVER_URL. No access_token or v is
        // added; device_tokens is sent as passed in.
        String url = UQiAPI.LOGIN_BASE_URL + "login/login";
        RequestParams params = new RequestParams("UTF-8");
        // HttpUtils(120000) sets a 120 000 ms (120 s) connection timeout instead of the library
        // default. Only loginfornet and getBasicInfos construct HttpUtils with this value.
        HttpUtils httpUtils = new HttpUtils(120000);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("user_name", username);
        // The password is not sent as typed. Its bytes (platform default charset, UTF-8 on
        // Android) go through MD5.getMessageDigest, and the result is upper-cased with a fixed
        // locale so device language settings cannot change it. password must be non-null.
        params.addBodyParameter("password", MD5.getMessageDigest(password.getBytes()).toUpperCase(Locale.CHINA));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        params.addBodyParameter("device_tokens", deviceTokens);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    public static void loginService(Context context, String username, String password, RequestCallBack callback) {
        // The second login path posts to member/login on BASE_SERVER_URL. It fixes type at "1",
        // hashes the password the same way as loginfornet, sends no device_tokens, and keeps the
        // default timeout.
        String url = UQiAPI.BASE_SERVER_URL+ "member/login";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("type", "1");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("user_name", username);
        params.addBodyParameter("password", MD5.getMessageDigest(password.getBytes()).toUpperCase(Locale.CHINA));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    public static void getBasicInfos(Context context,  RequestCallBack callback){//我的模块电话及邮箱个人资料管理
        // Fetches the member's basic profile with the common fields, using the same 120-second
        // timeout as loginfornet.
        String url=UQiAPI.BASE_SERVER_URL+"member/basic?";
        RequestParams params=new RequestParams("UTF-8");
        HttpUtils httpUtils=new HttpUtils(120000);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));

        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }
    /**
     * Pass-through to invoicenew/invoicesetadd, the same path invoicesetadd uses. params must
     * already hold every field to be sent.
     */
    public static void getInvoicesetadd(Context context,RequestParams params, RequestCallBack callback){
        String url=UQiAPI.BASE_SERVER_URL+"invoicenew/invoicesetadd";
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }
    /**
     * Sends params unchanged to invoicenew/invoicesetupdate, the same path as invoicesetupdate.
     */
    public static void getInvoicesetedit(Context context,RequestParams params, RequestCallBack callback){//发票管理内容修改模块
        String url=UQiAPI.BASE_SERVER_URL+"invoicenew/invoicesetupdate";

        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**
     * 发票管理的删除发票设置
     */
    public static void getDelectinvoiceset(Context context,RequestParams params, RequestCallBack callback){//发票管理内容删除模块
        // Deletes an invoice setting. Which one is deleted, and any common fields, come from the
        // caller's params.
        String url=UQiAPI.BASE_SERVER_URL+"invoicenew/invoicesetdel";
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**
     * 修改邮寄地址
     */
    public static void mailaddressupdate(Context context,RequestParams params, RequestCallBack callback){//发票管理内容邮寄地址信息模块
        // Pass-through to invoicenew/mailaddressupdate. The edited address fields must already be
        // in params.
        String url=UQiAPI.BASE_SERVER_URL+"invoicenew/mailaddressupdate";
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }
    /**
     * 添加邮寄地址
     */
    public static void mailaddressadd(Context context,RequestParams params, RequestCallBack callback){//发票管理内容添加模块
        // Pass-through to invoicenew/mailaddressadd. Nothing is appended before sending.
        String url=UQiAPI.BASE_SERVER_URL+"invoicenew/mailaddressadd";

        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**
     * Same path and behaviour as getInvoicesetadd: params is sent as built, with no common fields
     * added.
     */
    public static void invoicesetadd(Context context,RequestParams params, RequestCallBack callback){
        String url=UQiAPI.BASE_SERVER_URL+"invoicenew/invoicesetadd";
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**
     * Same path and behaviour as getInvoicesetedit. The caller supplies every field.
     */
    public static void invoicesetupdate(Context context,RequestParams params, RequestCallBack callback){
        String url=UQiAPI.BASE_SERVER_URL+"invoicenew/invoicesetupdate";
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }
    /**
     * 支付方式列表
     *
     */
    public  static void payType(Context context,RequestParams params,RequestCallBack callback){
        // Appends the four common fields to the caller's params before posting to
        // store/paymentlistv2. Reusing the same object would add them again.
        String url=UQiAPI.BASE_SERVER_URL+"store/paymentlistv2";
        HttpUtils httpUtils=new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**
     * 下单第一步
     *
     */
    public  static void buyStep1(Context context,RequestParams params,RequestCallBack callback){
        // First checkout step. Like payType, it adds the common fields to the passed
        // RequestParams, so the caller's object is changed.
        String url=UQiAPI.BASE_SERVER_URL+"buy/step1";
        HttpUtils httpUtils=new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    public  static void buyStep2(Context context,Map<String, String>map,RequestCallBack callback){
        // Copies a fixed set of 19 keys from map into body fields of the same names. A missing key
        // gives null from map.get, which goes to addBodyParameter as is, and keys outside this set
        // are ignored. map itself must be non-null.
        String url=UQiAPI.BASE_SERVER_URL+"buy/step2";
        RequestParams params=new RequestParams("UTF-8");
        HttpUtils httpUtils=new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("type", map.get("type"));
        params.addBodyParameter("goods_info", map.get("goods_info"));
        params.addBodyParameter("city_id", map.get("city_id"));
        params.addBodyParameter("address_id", map.get("address_id"));
        params.addBodyParameter("vat_hash", map.get("vat_hash"));
        params.addBodyParameter("freight_hash", map.get("freight_hash"));
        params.addBodyParameter("pay_name", map.get("pay_name"));
        params.addBodyParameter("payment_type", map.get("payment_type"));
        params.addBodyParameter("pay_message", map.get("pay_message"));
        params.addBodyParameter("order_mark", map.get("order_mark"));
        params.addBodyParameter("order_from", map.get("order_from"));
        params.addBodyParameter("fcode", map.get("fcode"));
        params.addBodyParameter("shipping_type", map.get("shipping_type"));
        // password is taken from map as is. Unlike the login methods, no MD5 digest or
        // upper-casing is applied here.
        params.addBodyParameter("password", map.get("password"));
        params.addBodyParameter("rcb_pay", map.get("rcb_pay"));
        params.addBodyParameter("pd_pay", map.get("pd_pay"));
        params.addBodyParameter("invoice_id", map.get("invoice_id"));
        params.addBodyParameter("coupon_list",map.get("coupon_list"));
        //优惠券

        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        // invoice is read from map like the other keys, but it is added after v and client_info,
        // so it is the last field in the body.
        params.addBodyParameter("invoice", map.get("invoice"));

        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**
     * 生成订单
     *
     */
    public  static void generateOrder(Context context,RequestParams params,RequestCallBack callback){
        // Adds the common fields to the caller's params and posts to payment/unifiedorder. The
        // order content comes entirely from what the caller put in params.
        String url=UQiAPI.BASE_SERVER_URL+"payment/unifiedorder";
        HttpUtils httpUtils=new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }
    /**
     * 修改订单
     *
     */
    public  static void orderModify(Context context,RequestParams params,RequestCallBack callback){
        // Same pattern as generateOrder for order/modify: the four common fields are appended to
        // the passed params, then the request is sent.
        String url=UQiAPI.BASE_SERVER_URL+"order/modify";
        HttpUtils httpUtils=new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }


}
