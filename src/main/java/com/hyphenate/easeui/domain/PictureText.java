/*
 * Carries the data of one rich chat message and converts it to and from org.json objects in four
 * layouts: a general card with images, parts and car details, a goods card, an order card and an
 * enquiry card. Each layout has an instance writer and a static reader. The goods, order and
 * enquiry writers fix messageType to "goods", "sendOrder" or "enquiryAdvisory" and put the literal
 * words "title" and "description" in those two keys. Each reader reads back exactly the keys its
 * writer emits, using optString, so a missing key arrives as an empty string rather than null.
 */
package com.hyphenate.easeui.domain;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description： 图文混排
 */

public class PictureText implements Serializable{


    /**
     * autoparts : [{"part_name":"铁件","num":100},{"part_name":"铁件","num":100},{"part_name":"铁件","num":100}]
     */

    private ArrayList<String> imgUrlList = new ArrayList<>();

    /**
     * No JSON writer or reader here touches this list; it is only reachable through its accessors
     * and toString.
     */
    private ArrayList<EaseCarTypes> carTypesList = new ArrayList<>();
    /**
     * getJSONObject writes each entry as an object with part_name and num, and
     * getEntityFromJSONObject rebuilds the list from such objects through Gson.
     */
    private ArrayList<CarType> autoparts = new ArrayList<>();
    private String id;
    private String title;
    private String storeid;
    private String supplierid;
    private String supplierType;
    private String description;
    private String messageType;
    private String imgUrl;
    private String carModel;
    private String vin;
    private String orderSn;
    private String bindOrderSn;
    //订单
    private String orderId ;
    /**
     * The order writer sends this under the key orderAmount.
     */
    private String orderPrice;
    private String paySn;
    private String price; //商品
    /**
     * getOrderJSONObject expects whole seconds since the epoch as decimal text here, while
     * getOrderEntityFromJSONObject stores the already formatted orderTime text in this field.
     */
    private String addTime;

    // 询盘
    private String enquirySn;
    private String enquiryTime;
    /**
     * Only held in memory and printed by toString; no JSON method writes or reads it.
     */
    private String extension1;

    /**
     * Leaves every string null and the three lists empty; the goods and order readers start from
     * this and fill fields through setters.
     */
    public PictureText(){
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getEnquirySn() {
        return enquirySn;
    }

    public void setEnquirySn(String enquirySn) {
        this.enquirySn = enquirySn;
    }

    public String getEnquiryTime() {
        return enquiryTime;
    }

    public void setEnquiryTime(String enquiryTime) {
        this.enquiryTime = enquiryTime;
    }

    public String getAddTime() {
        return addTime;
    }


    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }


    public String getPaySn() {
        return paySn;
    }

    public void setPaySn(String paySn) {
        this.paySn = paySn;
    }

    public ArrayList<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(ArrayList<String> imgUrlList) {
        // Must not be given null if getJSONObject is called later, because that method calls
        // size() on this list.
        this.imgUrlList = imgUrlList;
    }


    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public ArrayList<CarType> getAutoparts() {
        return autoparts;
    }

    public void setAutoparts(ArrayList<CarType> autoparts) {
        // Same rule as setImgUrlList: getJSONObject calls size() on this list, so it must stay
        // non-null.
        this.autoparts = autoparts;
    }


    /**
     * Builds an enquiry card; getEnquiryAdvisoryEntityFromJSONObject passes null for title here
     * and sets the title from the JSON afterwards.
     */
    public PictureText(String title, String carModel, String enquirySn, String enquiryTime, String messageType) {
        this.title = title;
        this.carModel = carModel;
        this.enquirySn = enquirySn;
        this.enquiryTime = enquiryTime;
        this.messageType = messageType;
    }

    public String getExtension1() {
        return extension1;
    }

    public void setExtension1(String extension1) {
        this.extension1 = extension1;
    }

    public ArrayList<EaseCarTypes> getCarTypesList() {
        return carTypesList;
    }

    public void setCarTypesList(ArrayList<EaseCarTypes> carTypesList) {
        this.carTypesList = carTypesList;
    }

    /**
     * getEntityFromJSONObject builds its result with this constructor and then sets the car,
     * order, part and image fields through setters.
     */
    public PictureText(String id, String title, String storeid, String supplierid, String supplierType, String description, String messageType, String imgUrl) {
        this.id = id;
        this.title = title;
        this.storeid = storeid;
        this.supplierid = supplierid;
        this.supplierType = supplierType;
        this.description = description;
        this.messageType = messageType;
        this.imgUrl = imgUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }


    public String getSupplierid() {
        return supplierid;
    }

    public void setSupplierid(String supplierid) {
        this.supplierid = supplierid;
    }

    public String getSupplierType() {
        return supplierType;
    }

    public void setSupplierType(String supplierType) {
        this.supplierType = supplierType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getBindOrderSn() {
        return bindOrderSn;
    }

    public void setBindOrderSn(String bindOrderSn) {
        this.bindOrderSn = bindOrderSn;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Writes the general card layout; org.json removes a key when put is given null, so any null
     * string field is simply absent from the result, while the two arrays are always present even
     * when empty.
     */
    public   JSONObject  getJSONObject(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("messageType", messageType);
            jsonObject.put("description", description);
            jsonObject.put("id", id);
            jsonObject.put("title", title);
            jsonObject.put("storeid", storeid);
            jsonObject.put("supplierid", supplierid);
            jsonObject.put("supplierType", supplierType);

            jsonObject.put("imgUrl", imgUrl);

            JSONArray jsonArray = new JSONArray();
            // Copies each part by index into a fresh JSONArray so the array order matches the list
            // order; three parts produce indexes 0, 1 and 2.
            for(int i=0;i<autoparts.size();i++){
                CarType item  = autoparts.get(i);
                JSONObject itemObject = new JSONObject();
                itemObject.put("part_name", item.getPart_name());
                itemObject.put("num", item.getNum());
                jsonArray.put(i,itemObject);
            }
            jsonObject.put("autoparts", jsonArray);

            // Image URLs go out as a plain array of strings, which getEntityFromJSONObject reads
            // back with Gson.
            JSONArray imgUrlJsonsArray = new JSONArray();
            for(int i=0;i<imgUrlList.size();i++){
                String item  = imgUrlList.get(i);
                imgUrlJsonsArray.put(i,item);
            }
            jsonObject.put("imgUrlList",imgUrlJsonsArray );

            jsonObject.put("carModel", carModel);
            jsonObject.put("vin", vin);
            jsonObject.put("orderSn", orderSn);
            jsonObject.put("bindOrderSn", bindOrderSn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    /**
     * The product name travels as goodsName and the price as goodsPrice, while title and
     * description carry fixed placeholder words, so readers must take the name from goodsName.
     */
    public   JSONObject  getGoodsJSONObject(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("messageType", "goods");
            jsonObject.put("title", "title");
            jsonObject.put("description", "description");
            jsonObject.put("goodsName", title);
            jsonObject.put("goodsPrice", price);
            jsonObject.put("id", id);
            jsonObject.put("imgUrl", imgUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns a goods entity whose title ends up as the goodsName value: for
     * {"title":"title","goodsName":"Brake pad"} getTitle() returns "Brake pad", and a missing
     * goodsName leaves the title as "".
     */
    public    static PictureText getGoodsEntityFromJSONObject( JSONObject  jsonObject){
        String messageType = jsonObject.optString("messageType"); //messageType
        String title = jsonObject.optString("title", "");    //title
        String description = jsonObject.optString("description"); //description
        String goodsName = jsonObject.optString("goodsName", "");    //goodsName
        String goodsPrice = jsonObject.optString("goodsPrice", "");    //goodsPrice
        String id = jsonObject.optString("id", "");    //id
        String imgUrl = jsonObject.optString("imgUrl", "");    //imgUrl
        PictureText text = new PictureText();
        text.setMessageType(messageType);
        text.setTitle(title);
        text.setDescription(description);
        text.setId(id);
        // Overwrites the title set two lines above, so the "title" key never survives into the
        // entity.
        text.setTitle(goodsName);
        text.setImgUrl(imgUrl);
        text.setPrice(goodsPrice);
        return  text;
    }


    /**
     * Writes the order card; the order time is derived from addTime, so addTime must be set before
     * this call.
     */
    public   JSONObject  getOrderJSONObject(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("messageType", "sendOrder");
            jsonObject.put("title", "title");
            jsonObject.put("description", "description");
            jsonObject.put("orderAmount", orderPrice);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // addTime is seconds, so it is multiplied by 1000 to get milliseconds before
            // formatting in the device's default time zone; "60" becomes 60000 ms, one minute past
            // the epoch. A null or non-numeric addTime makes parseLong throw
            // NumberFormatException, which the JSONException handler does not catch.
            String time = String.format(sdf.format(Long.parseLong(addTime) * 1000L)); // 时间戳转换成时间
            jsonObject.put("orderTime", time);
            jsonObject.put("orderSn", orderSn);
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns an order entity from the keys getOrderJSONObject writes, with orderAmount mapped to
     * orderPrice and orderTime to addTime.
     */
    public    static PictureText getOrderEntityFromJSONObject( JSONObject  jsonObject){
        String messageType = jsonObject.optString("messageType"); //messageType
        String title = jsonObject.optString("title", "");    //title
        String description = jsonObject.optString("description"); //description
        String orderAmount = jsonObject.optString("orderAmount", "");    //orderAmount
        String orderTime = jsonObject.optString("orderTime", "");    //orderTime
        String orderSn = jsonObject.optString("orderSn", "");    //orderSn
        String orderId = jsonObject.optString("orderId", "");    //orderId
        PictureText text = new PictureText();
        text.setMessageType(messageType);
        text.setTitle(title);
        text.setDescription(description);
        text.setOrderSn(orderSn);
        text.setOrderId(orderId);
        // addTime now holds formatted date text such as "yyyy-MM-dd HH:mm:ss" output, not a count
        // of seconds.
        text.setAddTime(orderTime);
        text.setOrderPrice(orderAmount);
        return  text;
    }

    /**
     * Writes the enquiry card with its serial number, car model and enquiry time beside the fixed
     * placeholders.
     */
    public   JSONObject  getEnquiryOrderJSONObject(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("messageType", "enquiryAdvisory");
            jsonObject.put("title", "title");
            jsonObject.put("description", "description");
            jsonObject.put("enquirySn", enquirySn);
            jsonObject.put("carModel", carModel);
            jsonObject.put("enquiryTime", enquiryTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    public static PictureText   getEnquiryAdvisoryEntityFromJSONObject( JSONObject jsonObject){
        String messageType = jsonObject.optString("messageType"); //messageType
        String title = jsonObject.optString("title", "");    //title
        String description = jsonObject.optString("description"); //description
        String carModel = jsonObject.optString("carModel", "");    //carModel
        String enquirySn = jsonObject.optString("enquirySn", "");    //enquirySn
        String enquiryTime = jsonObject.optString("enquiryTime", "");    //enquiryTime

        // The constructor's title slot receives null here, and the real title is set on the next
        // line.
        PictureText text = new PictureText(null, carModel,enquirySn, enquiryTime, messageType);
        text.setTitle(title);
        text.setDescription(description);

        return  text;
    }


    /**
     * Returns a general card, the counterpart of getJSONObject; a missing autoparts or imgUrlList
     * array leaves the matching list empty instead of null.
     */
    public    static PictureText getEntityFromJSONObject( JSONObject  jsonObject){
        String messageType = jsonObject.optString("messageType"); //messageType
        String description = jsonObject.optString("description"); //description
        String id = jsonObject.optString("id", "");    //id
        String title = jsonObject.optString("title", "");    //title
        String storeid = jsonObject.optString("storeid", "");    //storeid
        String supplierid = jsonObject.optString("supplierid", "");    //supplierid
        String supplierType = jsonObject.optString("supplierType", "");    //supplierType

        String imgUrl = jsonObject.optString("imgUrl", "");    //imgUrl

        String carModel = jsonObject.optString("carModel", "");    //carModel
        String vin = jsonObject.optString("vin", "");    //vin

        String orderSn = jsonObject.optString("orderSn", "");    //orderSn
        String bindOrderSn = jsonObject.optString("bindOrderSn", "");    //bindOrderSn

        JSONArray jsonArray = jsonObject.optJSONArray("autoparts");
        ArrayList<CarType> autoparts = new  ArrayList<>();
        // Gson fills each CarType by matching JSON keys to its field names, so the array must hold
        // objects shaped like the ones getJSONObject writes.
        if(  jsonArray != null){
            Type listType = new TypeToken<List<CarType>>() {
            }.getType();
            autoparts = new Gson().fromJson(jsonArray.toString(), listType);
        }

        JSONArray imgUrlListJsonArray = jsonObject.optJSONArray("imgUrlList");
        ArrayList<String> imgUrlList =   new ArrayList<>();
        // An empty JSON array also yields an empty list here.
        if(  imgUrlListJsonArray != null){
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            imgUrlList = new Gson().fromJson(imgUrlListJsonArray.toString(), listType);

        }



        PictureText text = new PictureText(id, title, storeid, supplierid, supplierType, description, messageType, imgUrl);
        text.setCarModel(carModel);
        text.setVin(vin);
        text.setOrderSn(orderSn);
        text.setBindOrderSn(bindOrderSn);

        text.setAutoparts(autoparts);
        text.setImgUrlList(imgUrlList);

        return  text;
    }

    /**
     * Prints the general card fields, carTypesList, autoparts and extension1, but leaves out
     * imgUrlList and all order, price and enquiry fields.
     */
    @Override
    public String toString() {
        return "PictureText{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", storeid='" + storeid + '\'' +
                ", supplierid='" + supplierid + '\'' +
                ", supplierType='" + supplierType + '\'' +
                ", description='" + description + '\'' +
                ", messageType='" + messageType + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", carModel='" + carModel + '\'' +
                ", vin='" + vin + '\'' +
                ", orderSn='" + orderSn + '\'' +
                ", bindOrderSn='" + bindOrderSn + '\'' +
                ", carTypesList=" + carTypesList +
                ", autoparts=" + autoparts +
                ", extension1='" + extension1 + '\'' +
                '}';
    }
}
