/*
 * Holds a shop summary: address, brand, counters, business licence number, goods text, a combined
 * location string, motorcycle text, phone data, photo URL, supplier fields, ids, a phone list and
 * a list of PopularEntity records. Counters are strings and nothing is parsed or checked. Its
 * PopularEntity is a non-static inner class, so each instance needs an enclosing ShopEntity.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class ShopEntity {
    private String address;
    
    private String agentBrand;
    
    /**
     * Browse, phone, popular and seller counts are all text and stay null until set.
     */
    private String browseCnt;
    
    private String business_license_sn;
    
    private String goods;
    
    /**
     * Latitude and longitude share one string. The separator and order are not defined here, so
     * callers must split and parse it themselves.
     */
    private String latitudeAndLongitude;
    
    private String motorcycle;
    
    private String phone;
    
    private String phoneCnt;
    
    private String photoUrl;
    
    /**
     * A count held as text.
     */
    private String popularCnt;
    
    private String salerCnt;

    private String supplierTitle;

    private String supplierType;

    /**
     * storeid and supplierid are separate values; nothing links them to each other or to
     * phoneList.
     */
    private String storeid;
    private String supplierid;
    /**
     * Both lists are stored by reference. Getters return null until the matching setter runs.
     */
    private List<String> phoneList;
    private List<PopularEntity> popularList;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAgentBrand() {
		return agentBrand;
	}

	public void setAgentBrand(String agentBrand) {
		this.agentBrand = agentBrand;
	}

	public String getBrowseCnt() {
		return browseCnt;
	}

	public void setBrowseCnt(String browseCnt) {
		this.browseCnt = browseCnt;
	}

	public String getBusiness_license_sn() {
		return business_license_sn;
	}

	public void setBusiness_license_sn(String business_license_sn) {
		this.business_license_sn = business_license_sn;
	}

	public String getGoods() {
		return goods;
	}

	public void setGoods(String goods) {
		this.goods = goods;
	}

	public String getLatitudeAndLongitude() {
		return latitudeAndLongitude;
	}

	public void setLatitudeAndLongitude(String latitudeAndLongitude) {
		this.latitudeAndLongitude = latitudeAndLongitude;
	}

	public String getMotorcycle() {
		return motorcycle;
	}

	public void setMotorcycle(String motorcycle) {
		this.motorcycle = motorcycle;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhoneCnt() {
		return phoneCnt;
	}

	public void setPhoneCnt(String phoneCnt) {
		this.phoneCnt = phoneCnt;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String getPopularCnt() {
		return popularCnt;
	}

	public void setPopularCnt(String popularCnt) {
		this.popularCnt = popularCnt;
	}

	public String getSalerCnt() {
		return salerCnt;
	}

	public void setSalerCnt(String salerCnt) {
		this.salerCnt = salerCnt;
	}

	public String getSupplierTitle() {
		return supplierTitle;
	}

	public void setSupplierTitle(String supplierTitle) {
		this.supplierTitle = supplierTitle;
	}

	public String getSupplierType() {
		return supplierType;
	}

	public void setSupplierType(String supplierType) {
		this.supplierType = supplierType;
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

	public List<String> getPhoneList() {
		return phoneList;
	}

	public void setPhoneList(List<String> phoneList) {
		this.phoneList = phoneList;
	}

	public List<PopularEntity> getPopularList() {
		return popularList;
	}

	public void setPopularList(List<PopularEntity> popularList) {
		this.popularList = popularList;
	}


	/**
	 * An inner class of ShopEntity with the same fields as ShopDetailEntity.PopularEntity, but a
	 * separate type, so converting between them means copying each field. Creating one needs an
	 * enclosing ShopEntity instance.
	 */
	public class PopularEntity{
		private String memberName;
		private String memberTitle;
		/**
		 * Uses this spelling in both the field and its accessors, so name-based mapping must match
		 * it.
		 */
		private String plpularTime;
		public String getMemberName() {
			return memberName;
		}
		public void setMemberName(String memberName) {
			this.memberName = memberName;
		}
		public String getMemberTitle() {
			return memberTitle;
		}
		public void setMemberTitle(String memberTitle) {
			this.memberTitle = memberTitle;
		}
		public String getPlpularTime() {
			return plpularTime;
		}
		public void setPlpularTime(String plpularTime) {
			this.plpularTime = plpularTime;
		}
	}
}
