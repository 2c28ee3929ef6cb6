/*
 * Models a price-quote record, the 报价单 in the class comment. It holds text fields for ids, IM user
 * names, vehicle data, status and times, plus a list of picture records. The accessors come before
 * the field declarations, which Java allows because field order does not affect access.
 * PicturesEntity is a static nested class, so it can be created without an enclosing quote.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/**
 * 报价单实体类
 */

public class ReportPriceEntity {


	 /**
	  * The setters and getters only copy references in and out. Every field stays null until it is
	  * set, so readers must expect null.
	  */
	 public void setId(String id) {
	  this.id = id;
	 }
	 public String getId() {
	  return id;
	 }

	 public void setMember_id(String member_id) {
	  this.member_id = member_id;
	 }
	 public String getMember_id() {
	  return member_id;
	 }

	 public void setStore_id(String store_id) {
	  this.store_id = store_id;
	 }
	 public String getStore_id() {
	  return store_id;
	 }

	 public void setOrder_sn(String order_sn) {
	  this.order_sn = order_sn;
	 }
	 public String getOrder_sn() {
	  return order_sn;
	 }

	 public void setType(String type) {
	  this.type = type;
	 }
	 public String getType() {
	  return type;
	 }

	 public void setIm_from_username(String im_from_username) {
	  this.im_from_username = im_from_username;
	 }
	 public String getIm_from_username() {
	  return im_from_username;
	 }

	 public void setIm_to_username(String im_to_username) {
	  this.im_to_username = im_to_username;
	 }
	 public String getIm_to_username() {
	  return im_to_username;
	 }

	 public void setBind_order_sn(String bind_order_sn) {
	  this.bind_order_sn = bind_order_sn;
	 }
	 public String getBind_order_sn() {
	  return bind_order_sn;
	 }

	 public void setContent(String content) {
	  this.content = content;
	 }
	 public String getContent() {
	  return content;
	 }

	 /**
	  * The vehicle code is stored as given; its length and characters are not checked.
	  */
	 public void setVin_code(String vin_code) {
	  this.vin_code = vin_code;
	 }
	 public String getVin_code() {
	  return vin_code;
	 }

	 public void setCar_info(String car_info) {
	  this.car_info = car_info;
	 }
	 public String getCar_info() {
	  return car_info;
	 }

	 public void setCar_parts_info(String car_parts_info) {
	  this.car_parts_info = car_parts_info;
	 }
	 public String getCar_parts_info() {
	  return car_parts_info;
	 }

	 /**
	  * Status is free text here; nothing limits it to a known set of values.
	  */
	 public void setStatus(String status) {
	  this.status = status;
	 }
	 public String getStatus() {
	  return status;
	 }

	 /**
	  * Creation and update times are raw strings. No format is enforced and they are never
	  * compared or ordered here.
	  */
	 public void setCtime(String ctime) {
	  this.ctime = ctime;
	 }
	 public String getCtime() {
	  return ctime;
	 }

	 public void setUtime(String utime) {
	  this.utime = utime;
	 }
	 public String getUtime() {
	  return utime;
	 }

	 public void setPlatform_id(String platform_id) {
	  this.platform_id = platform_id;
	 }
	 public String getPlatform_id() {
	  return platform_id;
	 }

	 /**
	  * The list reference is stored directly, so later changes by the caller to the same list show
	  * up in this quote. getPictures() returns null until this setter runs, so check before
	  * iterating.
	  */
	 public void setPictures(List<PicturesEntity> pictures) {
	  this.pictures = pictures;
	 }
	 public List<PicturesEntity> getPictures() {
	  return pictures;
	 }

	/**
	 * Declared after the methods that use them; every one starts as null.
	 */
	private String id ;
	private String member_id;
	private String store_id;
	private String order_sn;
	private String type;
	private String im_from_username;
	private String im_to_username;
	private String bind_order_sn;
	private String content;
	private String vin_code;
	private String car_info;
	private String car_parts_info;
	private String status;
	private String ctime;
	private String utime;
	private String platform_id;
	private List<PicturesEntity> pictures;

	/**
	 * 图片实体类
	 */
	public static class PicturesEntity {

		 /**
		  * Because this nested class is static, new ReportPriceEntity.PicturesEntity() works
		  * without an outer quote. Its accessors simply store and return the given strings.
		  */
		 public void setApic_id(String apic_id) {
		  this.apic_id = apic_id;
		 }
		 public String getApic_id() {
		  return apic_id;
		 }

		 public void setApic_name(String apic_name) {
		  this.apic_name = apic_name;
		 }
		 public String getApic_name() {
		  return apic_name;
		 }

		 public void setApic_tag(String apic_tag) {
		  this.apic_tag = apic_tag;
		 }
		 public String getApic_tag() {
		  return apic_tag;
		 }

		 public void setAclass_id(String aclass_id) {
		  this.aclass_id = aclass_id;
		 }
		 public String getAclass_id() {
		  return aclass_id;
		 }

		 /**
		  * Cover, size and spec stay as text; callers convert them if they need a flag or a
		  * number.
		  */
		 public void setApic_cover(String apic_cover) {
		  this.apic_cover = apic_cover;
		 }
		 public String getApic_cover() {
		  return apic_cover;
		 }

		 public void setApic_size(String apic_size) {
		  this.apic_size = apic_size;
		 }
		 public String getApic_size() {
		  return apic_size;
		 }

		 public void setApic_spec(String apic_spec) {
		  this.apic_spec = apic_spec;
		 }
		 public String getApic_spec() {
		  return apic_spec;
		 }

		 public void setStore_id(String store_id) {
		  this.store_id = store_id;
		 }
		 public String getStore_id() {
		  return store_id;
		 }

		 public void setUpload_time(String upload_time) {
		  this.upload_time = upload_time;
		 }
		 public String getUpload_time() {
		  return upload_time;
		 }

		 public void setApic_path(String apic_path) {
		  this.apic_path = apic_path;
		 }
		 public String getApic_path() {
		  return apic_path;
		 }

		/**
		 * This store_id belongs to the picture and is separate from the quote's own store_id;
		 * nothing keeps the two equal.
		 */
		private String apic_id ;
		private String apic_name;
		private String apic_tag;
		private String aclass_id;
		private String apic_cover;
		private String apic_size;
		private String apic_spec;
		private String store_id ;
		private String upload_time;
		private String apic_path;

	}
}
