/*
 * Wraps a member's address list. Each entry carries a name, a phone, region ids with display text,
 * a street address and a default flag, all as strings.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;
import java.util.List;

/** 会员的收货地址列表 */
public class MyUserInformationBean {
    private List<AddressListBean> address_list;

    public List<AddressListBean> getAddress_list() { return address_list; }

    /**
     * Serializable, so a single address can be passed on whole by Java serialization. Its fields
     * are all Strings or a boolean, which serialize as they are.
     */
    public static class AddressListBean implements Serializable {
        private String address_id;
        private String true_name;
        private String mob_phone;
        private String province_id;
        private String city_id;
        private String area_id;
        private String area_info;
        private String address;
        private String is_default;

        public String getAddress_id() { return address_id; }
        public String getTrue_name() { return true_name; }
        public String getMob_phone() { return mob_phone; }
        public String getProvince_id() { return province_id; }
        public String getCity_id() { return city_id; }
        public String getArea_id() { return area_id; }
        public String getArea_info() { return area_info; }
        public String getAddress() { return address; }
        public String getIs_default() { return is_default; }
        /**
         * The only setter in the entry, so is_default is the one field a caller can change on a
         * loaded address.
         */
        public void setIs_default(String is_default) { this.is_default = is_default; }

        private boolean isClick;

        public boolean isClick() {
            return isClick;
        }
    }
}
