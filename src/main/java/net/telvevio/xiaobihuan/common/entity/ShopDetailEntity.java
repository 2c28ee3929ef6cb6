/*
 * Holds a shop's detail view. It keeps contact data, counters, a flag, a list of phone numbers, a
 * list of PopularEntity records and a list of SalesEntity goods. Counters and the flag are
 * strings, so callers parse them. PopularEntity is a non-static inner class, so each instance
 * needs an enclosing ShopDetailEntity to be created, for example outer.new PopularEntity().
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

import net.telvevio.xiaobihuan.modules.goods.bean.SalesEntity;

public class ShopDetailEntity {
	
    private String address;
    
    private String agentBrand;
    
    /**
     * Browse, phone and seller counts are all text, not numbers, and stay null until set.
     */
    private String browseCnt;
    
    private String business_license_sn;
    
    /**
     * goods is a single string, unrelated to goods_list below; setting one does not fill the
     * other.
     */
    private String goods;
    
    /**
     * Stored as a string, not a boolean; whatever values it takes are not checked here.
     */
    private String isPopulared;
    
    private String motorcycle;
    
    private String phone;
    
    private String phoneCnt;
    
    private String photoUrl;
    
    private String salerCnt;
    
    private String storeid;
    
    private String supplierTitle;
    
    private String supplierType;

    private String supplierid;

    /**
     * Kept apart from phone; nothing makes the single number match an entry in this list.
     */
    private List<String> phoneList;

    private List<PopularEntity> popularList;

    /**
     * Items come from the goods module's SalesEntity type. The list reference is stored and
     * returned as is.
     */
    private List<SalesEntity> goods_list;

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

	public String getIsPopulared() {
		return isPopulared;
	}

	public void setIsPopulared(String isPopulared) {
		this.isPopulared = isPopulared;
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

	public String getSalerCnt() {
		return salerCnt;
	}

	public void setSalerCnt(String salerCnt) {
		this.salerCnt = salerCnt;
	}

	public String getStoreid() {
		return storeid;
	}

	public void setStoreid(String storeid) {
		this.storeid = storeid;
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

	public List<SalesEntity> getGoods_list() {
		return goods_list;
	}

	public void setGoods_list(List<SalesEntity> goods_list) {
		this.goods_list = goods_list;
	}


	/**
	 * An inner, non-static class, so it holds a hidden reference to its outer ShopDetailEntity. It
	 * is a different type from ShopEntity.PopularEntity even though the fields match, so values
	 * cannot be passed between the two.
	 */
	public class PopularEntity{
		private String memberName;
		private String memberTitle;
		/**
		 * The field and accessor names use this spelling, so any mapping by name must match it
		 * exactly.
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
