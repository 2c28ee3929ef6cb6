/*
 * Carries one parts enquiry (its vehicle details and a list of requested parts) and converts it to
 * and from the JSON sent in a chat message. getJSONObject writes the vehicle fields and each part,
 * and adds a readable quality name built from the part's comma-separated quality ids. It uses
 * fixed values for messageType, title, remark and brand_id instead of the bean's own fields.
 * getEntityFromJSONObject reads the same keys back, maps the autoparts array into PartsInfoBean
 * objects with Gson, and fills missing keys with empty strings. member_id, store_ids, state,
 * platform_id and toImUserName take part in neither conversion, so they are lost in a round trip.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IMEnquiryBean implements Serializable {

    private String enquiry_sn;
    private String id;
    private String member_id;
    private String license_plate;
    private String vin_code;
    private String model_info;
    private String brand_name;
    private String store_ids;
    private String state;
    private String tid;
    private String title;
    private String messageType;//消息类型
    private String remark;
    /**
     * Must be non-null before getJSONObject is called, since that method iterates it;
     * getEntityFromJSONObject always sets a list, which is empty when the message has no
     * autoparts.
     */
    private List<PartsInfoBean> parts_info;

    public String getToImUserName() {
        return toImUserName;
    }

    public void setToImUserName(String toImUserName) {
        this.toImUserName = toImUserName;
    }

    /**
     * Reached only through its accessors; neither JSON conversion reads or writes it.
     */
    private String toImUserName;


    private String brand_id;
    private String platform_id;

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnquiry_sn() {
        return enquiry_sn;
    }

    public void setEnquiry_sn(String enquiry_sn) {
        this.enquiry_sn = enquiry_sn;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getVin_code() {
        return vin_code;
    }

    public void setVin_code(String vin_code) {
        this.vin_code = vin_code;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    public String getModel_info() {
        return model_info;
    }

    public void setModel_info(String model_info) {
        this.model_info = model_info;
    }


    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getStore_ids() {
        return store_ids;
    }

    public void setStore_ids(String store_ids) {
        this.store_ids = store_ids;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    public List<PartsInfoBean> getParts_info() {
        return parts_info;
    }

    public void setParts_info(List<PartsInfoBean> parts_info) {
        this.parts_info = parts_info;
    }

    /**
     * The field names double as JSON keys: getJSONObject writes them by hand and Gson fills them
     * by matching names when reading, so renaming a field stops that key from being read back.
     */
    public static class PartsInfoBean implements Serializable {
        private String num;//配件剩余总量
        private String foursprice;//指导价
        private String part_id;
        private String part_name;
        private String quality_source;//质量分类id
        private String part_num;
        private String part_order;
        private String part_img;
        private String pic_sequence;
        private String parts_original;
        private String standard_name;
        private String unit;
        private String remark;
        private String parts_imagepath;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPic_sequence() {
            return pic_sequence;
        }

        public void setPic_sequence(String pic_sequence) {
            this.pic_sequence = pic_sequence;
        }

        public String getParts_imagepath() {
            return parts_imagepath;
        }

        public void setParts_imagepath(String parts_imagepath) {
            this.parts_imagepath = parts_imagepath;
        }

        public String getFoursprice() {
            return foursprice;
        }

        public void setFoursprice(String foursprice) {
            this.foursprice = foursprice;
        }

        public String getPart_id() {
            return part_id;
        }

        public void setPart_id(String part_id) {
            this.part_id = part_id;
        }

        public String getPart_name() {
            return part_name;
        }

        public void setPart_name(String part_name) {
            this.part_name = part_name;
        }

        public String getPart_order() {
            return part_order;
        }

        public void setPart_order(String part_order) {
            this.part_order = part_order;
        }

        public String getQuality_source() {
            return quality_source;
        }

        public void setQuality_source(String quality_source) {
            this.quality_source = quality_source;
        }

        public String getPart_num() {
            return part_num;
        }

        public void setPart_num(String part_num) {
            this.part_num = part_num;
        }


        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPart_img() {
            return part_img;
        }

        public void setPart_img(String part_img) {
            this.part_img = part_img;
        }

        public String getStandard_name() {
            return standard_name;
        }

        public void setStandard_name(String standard_name) {
            this.standard_name = standard_name;
        }

        public String getParts_original() {
            return parts_original;
        }

        public void setParts_original(String parts_original) {
            this.parts_original = parts_original;
        }
    }


    //-----for send json message---------------------------------//
    public JSONObject getJSONObject() {
        JSONObject json = new JSONObject();
        try {
            // messageType, remark, title and brand_id are constants here rather than the bean's
            // fields, so every message built this way is marked as a new enquiry whatever the bean
            // holds.
            json.put("messageType", "newEnquiry");/*消息类型*/
            json.put("remark", "");/*备注*/
            json.put("enquiry_sn", enquiry_sn);/*询价单号*/
            json.put("id", id);/*询价单ID*/
            json.put("title", "新询价单");/*名称*/
            json.put("model_info", model_info);/*车信息*/
            json.put("vin_code", vin_code);
            json.put("brand_name", brand_name );/*品牌名称*/
            json.put("brand_id", "");
            json.put("tid", tid);/*开通即时通讯的汽修厂会话用户名*/
            json.put("license_plate", license_plate);/*车牌*/

            JSONArray jsonArrPI = new JSONArray();
            // Parts keep their list order: element i of autoparts is entry i of parts_info.
            for (int i = 0; i < parts_info.size(); i++){
                IMEnquiryBean.PartsInfoBean bean = parts_info.get(i);
                JSONObject jsonPartInfo = new JSONObject();
                jsonPartInfo.put("part_name", bean.getPart_name());/*配件名称*/
                jsonPartInfo.put("part_id", bean.getPart_id());/*配件id*/
                jsonPartInfo.put("unit", bean.getUnit());/*单位*/
                jsonPartInfo.put("quality_source", bean.getQuality_source());/*配件质量id*/
                // Turns comma-separated quality ids into names: "1,2" becomes "原厂件,品牌件", and "9,1"
                // becomes "原厂件". Ids are compared exactly, so " 2" with a space does not match
                // "2". An empty or missing quality_source (history cards carry none) gives an empty name string.
                String qsStrs[] = String.valueOf(bean.getQuality_source()).split(",");
                // A new buffer is built for each part, so names never carry over between parts.
                StringBuffer qsStr = new StringBuffer();
                // Trace for "1,2": at j=0 the loop appends 原厂件 and a comma, and at j=1 it appends
                // 品牌件 and, because that is the last position, no comma.
                for(int j = 0; j < qsStrs.length; j++){
                    String s = qsStrs[j];
                    // The table maps only the ids 1 to 7; any other value falls to the continue
                    // branch.
                    if (s.equals("1")){
                        qsStr.append("原厂件");
                    }else if(s.equals("2")){
                        qsStr.append("品牌件");
                    }else if(s.equals("3")){
                        qsStr.append("副厂件");
                    }else if(s.equals("4")){
                        qsStr.append("再制造");
                    }else if(s.equals("5")){
                        qsStr.append("拆车件");
                    }else if(s.equals("6")){
                        qsStr.append("认证件");
                    }else if(s.equals("7")){
                        qsStr.append("配套件");
                    }else{
                        // unknown ids add neither a name nor a separator
                        continue;
                    }

                    // The comma depends on the input position, not on whether a later id is known,
                    // so an unknown last id leaves a trailing comma: "1,9" gives "原厂件," before the
                    // trim below.
                    if(j != qsStrs.length - 1){
                        qsStr.append(",");
                    }
                }
                // Removes that trailing comma, turning "原厂件," into "原厂件"; a buffer left empty
                // because no id was known stays as it is.
                if (qsStr.length() > 0 && qsStr.charAt(qsStr.length() - 1) == ',') {
                    qsStr.setLength(qsStr.length() - 1);
                }
                // quality_source_str exists only in sent JSON; PartsInfoBean has no field for it,
                // so reading the message drops it.
                jsonPartInfo.put("quality_source_str", qsStr);/*配件质量名称*/
                jsonPartInfo.put("pic_sequence", bean.getPic_sequence());/*图文信息*/
                jsonPartInfo.put("remark", bean.getRemark());/*配件备注*/
                jsonPartInfo.put("part_num", bean.getPart_num());/*-- 配件数量 --*/
                jsonPartInfo.put("part_img", bean.getPart_img());/*配件图片httppath*/
                jsonPartInfo.put("parts_original", bean.getParts_original());
                jsonPartInfo.put("standard_name", bean.getStandard_name());/*配件型号*/
                jsonPartInfo.put("foursprice", bean.getFoursprice());/*4S价*/
                jsonPartInfo.put("parts_imagepath", bean.getParts_imagepath());
                // Putting at index i appends in order, because i counts up from 0 with no gaps.
                jsonArrPI.put(i, jsonPartInfo);
            }

            json.put("autoparts", jsonArrPI);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }


    //-----from message json to bean---------------------------------//
    public static IMEnquiryBean getEntityFromJSONObject(JSONObject jsonObject) {
        // optString without a default also gives an empty string for a missing key, like the lines
        // below.
        String mt = jsonObject.optString("messageType");
        String remark = jsonObject.optString("remark", "");
        String enquiry_sn = jsonObject.optString("enquiry_sn", "");
        String eid = jsonObject.optString("id", "");
        String tittle = jsonObject.optString("title", "");
        String model_info = jsonObject.optString("model_info", "");
        String vin_code = jsonObject.optString("vin_code", "");
        String b_name = jsonObject.optString("brand_name", "");
        String b_id = jsonObject.optString("brand_id", "");
        String tid = jsonObject.optString("tid", "");
        String license_plate = jsonObject.optString("license_plate", "");

        // optJSONArray gives null when autoparts is absent or is not an array; the list then stays
        // empty rather than null.
        JSONArray autoparts = jsonObject.optJSONArray("autoparts");
        ArrayList<PartsInfoBean> partsInfoBeans = new ArrayList<>();
        if (autoparts != null) {
            Gson gson = new Gson();
            // The TypeToken subclass keeps the List<PartsInfoBean> type so that Gson builds
            // PartsInfoBean elements; keys with no matching field are ignored.
            Type type = new TypeToken<List<PartsInfoBean>>() {
            }.getType();
            partsInfoBeans = gson.fromJson(autoparts.toString(), type);
        }

        // Only the keys read above are set on the new bean; its other fields stay null.
        final IMEnquiryBean imEnquiryBean = new IMEnquiryBean();
        imEnquiryBean.setMessageType(mt);
        imEnquiryBean.setRemark(remark);
        imEnquiryBean.setId(eid);
        imEnquiryBean.setEnquiry_sn(enquiry_sn);
        imEnquiryBean.setTitle(tittle);
        imEnquiryBean.setModel_info(model_info);
        imEnquiryBean.setVin_code(vin_code);
        imEnquiryBean.setBrand_name(b_name);
        imEnquiryBean.setBrand_id(b_id);
        imEnquiryBean.setTid(tid);
        imEnquiryBean.setLicense_plate(license_plate);
        imEnquiryBean.setParts_info(partsInfoBeans);

        // The returned bean and its parts list are never null.
        return imEnquiryBean;
    }
}
