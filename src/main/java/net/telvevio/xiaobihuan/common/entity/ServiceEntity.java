/*
 * Carries two strings, buyer and shipper, with a plain getter and setter for each.
 */
package net.telvevio.xiaobihuan.common.entity;

public class ServiceEntity {

	private String buyer;

	private String shipper;

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public String getShipper() {
		return shipper;
	}

	public void setShipper(String shipper) {
		this.shipper = shipper;
	}
}
