/*
 * Holds a store's profile as text fields: avatar, address, credit, banner, brand, car models,
 * counters, id, coordinates, name, phone, sales, time, type and more, plus a list of contact
 * people. It implements Serializable with a fixed version ID. The inner StoreContactsBean is also
 * Serializable and, being non-static, is tied to an enclosing instance. toString prints most
 * fields for logs and debugging.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;
import java.util.List;

public class ShopDetailEntity2  implements Serializable{

	/**
	 * A fixed ID keeps older serialized data readable after fields are added. Fields missing from
	 * the old data come back as null.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Declared with its accessors ahead of the other fields. The setter stores the caller's list
	 * rather than a copy.
	 */
	private List<StoreContactsBean> store_contacts;
	
	public List<StoreContactsBean> getStore_contacts() {
		return store_contacts;
	}

	public void setStore_contacts(List<StoreContactsBean> store_contacts) {
		this.store_contacts = store_contacts;
	}

	private String store_avatar;
    private String data_from;
    private String store_address;
    /**
     * Credit and counters such as collect, comment, dial, support and view counts are strings.
     * Parsing to numbers is left to callers and fails on null or non-numeric text.
     */
    private String store_averagecredit;
    private String store_banner;
    private String store_brand;
    private String store_carmodel;
    private String store_collect;
    private String store_comment_num;
    private String store_dial_num;
    private String store_id;
    /**
     * Latitude and longitude are separate strings. Any map or distance use needs a parse to a
     * number first.
     */
    private String store_lat;
    private String store_lon;
    private String store_name;
    private String store_phone;
    private String store_sales;
    private String store_support_num;
    private String store_time;
    private String store_type;
    private String store_view_num;
    /**
     * store_zy is stored as given; its meaning is not defined by this class.
     */
    private String store_zy;
	public String getStore_avatar() {
		return store_avatar;
	}
	public void setStore_avatar(String store_avatar) {
		this.store_avatar = store_avatar;
	}
	public String getData_from() {
		return data_from;
	}
	public void setData_from(String data_from) {
		this.data_from = data_from;
	}
	public String getStore_address() {
		return store_address;
	}
	public void setStore_address(String store_address) {
		this.store_address = store_address;
	}
	public String getStore_averagecredit() {
		return store_averagecredit;
	}
	public void setStore_averagecredit(String store_averagecredit) {
		this.store_averagecredit = store_averagecredit;
	}
	public String getStore_banner() {
		return store_banner;
	}
	public void setStore_banner(String store_banner) {
		this.store_banner = store_banner;
	}
	public String getStore_brand() {
		return store_brand;
	}
	public void setStore_brand(String store_brand) {
		this.store_brand = store_brand;
	}
	public String getStore_carmodel() {
		return store_carmodel;
	}
	public void setStore_carmodel(String store_carmodel) {
		this.store_carmodel = store_carmodel;
	}
	public String getStore_collect() {
		return store_collect;
	}
	public void setStore_collect(String store_collect) {
		this.store_collect = store_collect;
	}
	public String getStore_comment_num() {
		return store_comment_num;
	}
	public void setStore_comment_num(String store_comment_num) {
		this.store_comment_num = store_comment_num;
	}
	public String getStore_dial_num() {
		return store_dial_num;
	}
	public void setStore_dial_num(String store_dial_num) {
		this.store_dial_num = store_dial_num;
	}
	public String getStore_id() {
		return store_id;
	}
	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}
	public String getStore_lat() {
		return store_lat;
	}
	public void setStore_lat(String store_lat) {
		this.store_lat = store_lat;
	}
	public String getStore_lon() {
		return store_lon;
	}
	public void setStore_lon(String store_lon) {
		this.store_lon = store_lon;
	}
	public String getStore_name() {
		return store_name;
	}
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}
	public String getStore_phone() {
		return store_phone;
	}
	public void setStore_phone(String store_phone) {
		this.store_phone = store_phone;
	}
	public String getStore_sales() {
		return store_sales;
	}
	public void setStore_sales(String store_sales) {
		this.store_sales = store_sales;
	}
	public String getStore_support_num() {
		return store_support_num;
	}
	public void setStore_support_num(String store_support_num) {
		this.store_support_num = store_support_num;
	}
	public String getStore_time() {
		return store_time;
	}
	public void setStore_time(String store_time) {
		this.store_time = store_time;
	}
	public String getStore_type() {
		return store_type;
	}
	public void setStore_type(String store_type) {
		this.store_type = store_type;
	}
	public String getStore_view_num() {
		return store_view_num;
	}
	public void setStore_view_num(String store_view_num) {
		this.store_view_num = store_view_num;
	}
	public String getStore_zy() {
		return store_zy;
	}
	public void setStore_zy(String store_zy) {
		this.store_zy = store_zy;
	}
	/**
	 * The output starts at data_from and leaves out store_avatar and store_contacts. A null field
	 * prints as the word null; for example, an unset name gives "store_name=null".
	 */
	@Override
	public String toString() {
		return "ShopDetailEntity2 [data_from=" + data_from + ", store_address=" + store_address + ", store_averagecredit="
				+ store_averagecredit + ", store_banner=" + store_banner + ", store_brand=" + store_brand
				+ ", store_carmodel=" + store_carmodel + ", store_collect=" + store_collect + ", store_comment_num="
				+ store_comment_num + ", store_dial_num=" + store_dial_num + ", store_id=" + store_id + ", store_lat="
				+ store_lat + ", store_lon=" + store_lon + ", store_name=" + store_name + ", store_phone=" + store_phone
				+ ", store_sales=" + store_sales + ", store_support_num=" + store_support_num + ", store_time=" + store_time
				+ ", store_type=" + store_type + ", store_view_num=" + store_view_num + ", store_zy=" + store_zy + "]";
	}


	/**
	 * A non-static inner class, so each contact holds a reference to its outer shop. Serializing a
	 * contact on its own therefore also writes that whole shop, which works because the outer
	 * class is Serializable too. No serialVersionUID is declared here, so its ID is derived from
	 * the class shape.
	 */
	public class StoreContactsBean implements Serializable{

		private String contactUserName;

		public String getContactUserName() {
			return contactUserName;
		}
		public void setContactUserName(String contactUserName) {
			this.contactUserName = contactUserName;
		}
		public String getContactUserMobile() {
			return contactUserMobile;
		}
		public void setContactUserMobile(String contactUserMobile) {
			this.contactUserMobile = contactUserMobile;
		}
		/**
		 * Declared after the accessors that use it; it starts as null like the name.
		 */
		private String contactUserMobile;

	}

}
