/*
 * Holds one inquiry-quote message as plain serializable fields, with a nested list of part
 * entries, each of which carries its own list of quality-source offers. Callers fill the fields
 * through the setters, and getJSONObject then flattens the header fields and each part into an
 * org.json object. That output does not mirror the fields one to one: several keys get fixed
 * literal values, and many fields, including every quality-source list, are never written. The
 * nested classes also implement Serializable, so the whole tree of beans can be serialized
 * together.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收到询价客户端的消息bean
 */

public class IMReportBean implements Serializable {
    private final static long ID = 123405L;
    /**
     * This outer parts_imagepath is separate from the per-part field of the same name, and
     * getJSONObject writes only the per-part one.
     */
    private String parts_imagepath;

    public String getParts_imagepath() {
        return parts_imagepath;
    }

    public void setParts_imagepath(String parts_imagepath) {
        this.parts_imagepath = parts_imagepath;
    }


    private String enquiry_img;

    public String getEnquiry_img() {
        return enquiry_img;
    }

    public void setEnquiry_img(String enquiry_img) {
        this.enquiry_img = enquiry_img;
    }


    private String enquiry_file;

    public String getEnquiry_file() {
        return enquiry_file;
    }

    public void setEnquiry_file(String enquiry_file) {
        this.enquiry_file = enquiry_file;
    }


    /**
     * getJSONObject always writes an empty string for "brand_id", so a value set here does not
     * reach that output.
     */
    private String brand_id;

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }


    private String brand_name;

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }


    private String enquiry_sn;

    public String getEnquiry_sn() {
        return enquiry_sn;
    }

    public void setEnquiry_sn(String enquiry_sn) {
        this.enquiry_sn = enquiry_sn;
    }


    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    private String license_plate;

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }


    /**
     * getJSONObject writes the literal "newQuotation" under "messageType" whatever this field
     * holds.
     */
    private String messageType;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }


    private String model_info;

    public String getModel_info() {
        return model_info;
    }

    public void setModel_info(String model_info) {
        this.model_info = model_info;
    }


    private String quote_sn;

    public String getQuote_sn() {
        return quote_sn;
    }

    public void setQuote_sn(String quote_sn) {
        this.quote_sn = quote_sn;
    }


    /**
     * The outer remark is not copied by getJSONObject, which always sends an empty "remark".
     */
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    private String tid;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }


    /**
     * getJSONObject uses its own fixed title text, so this field does not reach the JSON.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    private String vin_code;

    public String getVin_code() {
        return vin_code;
    }

    public void setVin_code(String vin_code) {
        this.vin_code = vin_code;
    }


    /**
     * The list starts empty, so getJSONObject can loop before any setter is called, and an empty
     * list gives an empty "autoparts" array. If setAutoparts(null) is called, that loop throws
     * NullPointerException, which the JSONException catch does not handle.
     */
    private List<AutopartsBean> autoparts = new ArrayList<AutopartsBean>();

    public List<AutopartsBean> getAutoparts() {
        return autoparts;
    }

    public void setAutoparts(List<AutopartsBean> autoparts) {
        this.autoparts = autoparts;
    }

    /**
     * One part line of the inquiry. Every field is a String, prices and counts included, so
     * nothing here parses or checks numbers, and only some of these fields are copied by
     * getJSONObject.
     */
    public  static class AutopartsBean implements Serializable {


        /*
         * enquiry_quality_source : A级To B级 enquiry_remark : 电瓶数量:1个 foursprice : 2222.0000
         * id : 6 part_id : 24407 part_img : (图片地址)
         * part_name : 大灯
         * part_num : 02 part_oe : bbb pic_sequence : 00 quotation_img : [] remark : cccc
         * standard_name : 车头灯具 unit : 个
         */

        private String enquiry_quality_source;
        private String enquiry_remark;
        private String foursprice;
        private String id;
        private String part_id;
        private String part_img;
        private String part_name;
        private String part_num;
        private String part_oe;
        /**
         * part_price is stored and exposed but is not written by getJSONObject.
         */
        private String part_price;

        public String getPart_price() {
            return part_price;
        }

        public void setPart_price(String part_price) {
            this.part_price = part_price;
        }

        /**
         * This field has its own setter, but getJSONObject fills its "partsNum" key from part_num,
         * so a value set here does not reach that output.
         */
        private String partsNum;
        private String parts_imagepath;
        private String pic_sequence;
        private String quotation_img;
        private String remark;
        private String standard_name;
        private String unit;
        /**
         * This list has no initial value, so getQuality_source returns null until it is set.
         * getJSONObject never reads it.
         */
        private List<QualitySourceBean> quality_source;

        public String getEnquiry_quality_source() {
            return enquiry_quality_source;
        }

        public void setEnquiry_quality_source(String enquiry_quality_source) {
            this.enquiry_quality_source = enquiry_quality_source;
        }

        public String getEnquiry_remark() {
            return enquiry_remark;
        }

        public void setEnquiry_remark(String enquiry_remark) {
            this.enquiry_remark = enquiry_remark;
        }

        public String getFoursprice() {
            return foursprice;
        }

        public void setFoursprice(String foursprice) {
            this.foursprice = foursprice;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPart_id() {
            return part_id;
        }

        public void setPart_id(String part_id) {
            this.part_id = part_id;
        }

        public String getPart_img() {
            return part_img;
        }

        public void setPart_img(String part_img) {
            this.part_img = part_img;
        }

        public String getPart_name() {
            return part_name;
        }

        public void setPart_name(String part_name) {
            this.part_name = part_name;
        }

        public String getPart_num() {
            return part_num;
        }

        public void setPart_num(String part_num) {
            this.part_num = part_num;
        }

        public String getPart_oe() {
            return part_oe;
        }

        public void setPart_oe(String part_oe) {
            this.part_oe = part_oe;
        }

        public String getPartsNum() {
            return partsNum;
        }

        public void setPartsNum(String partsNum) {
            this.partsNum = partsNum;
        }

        public String getParts_imagepath() {
            return parts_imagepath;
        }

        public void setParts_imagepath(String parts_imagepath) {
            this.parts_imagepath = parts_imagepath;
        }

        public String getPic_sequence() {
            return pic_sequence;
        }

        public void setPic_sequence(String pic_sequence) {
            this.pic_sequence = pic_sequence;
        }

        public String getQuotation_img() {
            return quotation_img;
        }

        public void setQuotation_img(String quotation_img) {
            this.quotation_img = quotation_img;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStandard_name() {
            return standard_name;
        }

        public void setStandard_name(String standard_name) {
            this.standard_name = standard_name;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public List<QualitySourceBean> getQuality_source() {
            return quality_source;
        }

        public void setQuality_source(List<QualitySourceBean> quality_source) {
            this.quality_source = quality_source;
        }

        /**
         * One quality grade offered for a part. Amount, warranty, remark and the flag fields are
         * all kept as raw strings, with no parsing or validation.
         */
        public static class QualitySourceBean implements Serializable {

            /*
             * amount : 800 brandName : A级 isAsk : 1 qualityFrom : 1
             */

            private String amount;
            private String brandName;
            private String isAsk;
            private String qualityFrom;

            private String warranty;

            public String getWarranty() {
                return warranty;
            }

            public void setWarranty(String warranty) {
                this.warranty = warranty;
            }

            private String remark;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getIsAsk() {
                return isAsk;
            }

            public void setIsAsk(String isAsk) {
                this.isAsk = isAsk;
            }

            public String getQualityFrom() {
                return qualityFrom;
            }

            public void setQualityFrom(String qualityFrom) {
                this.qualityFrom = qualityFrom;
            }
        }
    }


    /**
     * Builds a new JSONObject on each call, so any field changed later needs another call. If a
     * field is null, its key is left out, because org.json's put with a null value removes the
     * mapping instead of storing null.
     */
    public JSONObject getJSONObject() {

        JSONObject obj = new JSONObject();
        try {
            obj.put("messageType", "newQuotation");
            obj.put("remark", "");
            obj.put("enquiry_sn", enquiry_sn);
            obj.put("id", id);
            obj.put("title", "新报价单");
            obj.put("model_info", model_info);
            obj.put("vin_code", vin_code);
            obj.put("brand_name", brand_name);
            obj.put("brand_id", "");
            obj.put("tid", tid);
            obj.put("license_plate", license_plate);


            // Each part becomes a new object at index i. Because i counts up from 0, put(i, ...)
            // fills the array in list order with no gaps, just as an append would. For example,
            // two parts land at indices 0 and 1.
            JSONArray joa = new JSONArray();
            for (int i = 0; i < autoparts.size(); i++) {
                AutopartsBean bean = this.autoparts.get(i);
                JSONObject autopart = new JSONObject();
                autopart.put("part_name", bean.getPart_name());
                autopart.put("part_id", bean.getPart_id());
                autopart.put("unit", bean.getUnit());
                // Every part sends an empty enquiry_quality_source whatever the bean holds. The
                // id, part_oe, part_price, enquiry_remark, quotation_img and quality_source values
                // are not written.
                autopart.put("enquiry_quality_source", "");
                autopart.put("pic_sequence", bean.getPic_sequence());
                autopart.put("remark", bean.getRemark());
                autopart.put("part_num", bean.getPart_num());
                // Both "part_num" and "partsNum" take getPart_num(). A part whose part_num is "02"
                // therefore gets "02" under both keys.
                autopart.put("partsNum", bean.getPart_num());
                autopart.put("part_img", bean.getPart_img());
                autopart.put("standard_name", bean.getStandard_name());
                autopart.put("foursprice", bean.getFoursprice());
                autopart.put("parts_imagepath",bean.getParts_imagepath());
                joa.put(i, autopart);
            }
            obj.put("autoparts",joa);


        } catch (JSONException e) {
            // After a JSONException the trace is printed and the keys already put are still
            // returned, so the caller can get a partly filled object rather than an error.
            e.printStackTrace();
        }
        return obj;
    }
}
