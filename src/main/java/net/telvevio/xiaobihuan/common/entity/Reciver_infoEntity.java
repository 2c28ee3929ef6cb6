/*
 * Holds the receiving and shipping details of an order as plain get/set pairs. Every field is a
 * String except reciver_info, whose type is this same class, so one record can wrap another.
 * Nothing is validated, parsed or copied. A getter returns whatever its setter last stored, or
 * null if nothing was set.
 */
package net.telvevio.xiaobihuan.common.entity;

public class Reciver_infoEntity {

	/**
	 * All fields start as null, and times, ids and counts stay as raw text, so a caller that needs
	 * a number or a date must convert it and handle null or malformed text itself.
	 */
	private String daddress_id;
	private String deliver_explain;
	private String evalseller_state;
	private String evalseller_time;
	private String evaluation_time;
	private String order_id;
	private String order_message;
	/**
	 * Kept as text even though it names a count; any arithmetic needs a parse first, which fails
	 * on null or non-numeric input.
	 */
	private String order_pointscount;
	private String promotion_info;
	private String reciver_city_id;
	/**
	 * This nests a second record of the same type. Reading it gives back the stored reference, so
	 * edits made through getReciver_info() change the nested object that both records share.
	 */
	private Reciver_infoEntity reciver_info;
	private String reciver_name;
	private String reciver_province_id;
	private String shipping_express_id;
	private String shipping_time;
	private String shipping_xianshida;
	private String store_id;
	private String xianshida_fee_person;
	private String xianshida_time_aging;

	 /**
	  * Each setter stores its argument as given, with no trimming or checks, so empty strings and
	  * null are kept as they are.
	  */
	 public void setOrder_id(String order_id) {
	  this.order_id = order_id;
	 }
	 public String getOrder_id() {
	  return order_id;
	 }

	 public void setStore_id(String store_id) {
	  this.store_id = store_id;
	 }
	 public String getStore_id() {
	  return store_id;
	 }

	 public void setShipping_time(String shipping_time) {
	  this.shipping_time = shipping_time;
	 }
	 public String getShipping_time() {
	  return shipping_time;
	 }

	 public void setShipping_express_id(String shipping_express_id) {
	  this.shipping_express_id = shipping_express_id;
	 }
	 public String getShipping_express_id() {
	  return shipping_express_id;
	 }

	 public void setEvaluation_time(String evaluation_time) {
	  this.evaluation_time = evaluation_time;
	 }
	 public String getEvaluation_time() {
	  return evaluation_time;
	 }

	 public void setEvalseller_state(String evalseller_state) {
	  this.evalseller_state = evalseller_state;
	 }
	 public String getEvalseller_state() {
	  return evalseller_state;
	 }

	 public void setEvalseller_time(String evalseller_time) {
	  this.evalseller_time = evalseller_time;
	 }
	 public String getEvalseller_time() {
	  return evalseller_time;
	 }

	 public void setOrder_message(String order_message) {
	  this.order_message = order_message;
	 }
	 public String getOrder_message() {
	  return order_message;
	 }

	 public void setOrder_pointscount(String order_pointscount) {
	  this.order_pointscount = order_pointscount;
	 }
	 public String getOrder_pointscount() {
	  return order_pointscount;
	 }

	 public void setDeliver_explain(String deliver_explain) {
	  this.deliver_explain = deliver_explain;
	 }
	 public String getDeliver_explain() {
	  return deliver_explain;
	 }

	 public void setDaddress_id(String daddress_id) {
	  this.daddress_id = daddress_id;
	 }
	 public String getDaddress_id() {
	  return daddress_id;
	 }

	 public void setReciver_name(String reciver_name) {
	  this.reciver_name = reciver_name;
	 }
	 public String getReciver_name() {
	  return reciver_name;
	 }

	 /**
	  * Stores the reference, not a copy. A null here drops any nested record.
	  */
	 public void setReciver_info(Reciver_infoEntity reciver_info) {
	  this.reciver_info = reciver_info;
	 }
	 public Reciver_infoEntity getReciver_info() {
	  return reciver_info;
	 }

	 public void setReciver_province_id(String reciver_province_id) {
	  this.reciver_province_id = reciver_province_id;
	 }
	 public String getReciver_province_id() {
	  return reciver_province_id;
	 }

	 public void setReciver_city_id(String reciver_city_id) {
	  this.reciver_city_id = reciver_city_id;
	 }
	 public String getReciver_city_id() {
	  return reciver_city_id;
	 }

	 public void setPromotion_info(String promotion_info) {
	  this.promotion_info = promotion_info;
	 }
	 public String getPromotion_info() {
	  return promotion_info;
	 }

	 public void setShipping_xianshida(String shipping_xianshida) {
	  this.shipping_xianshida = shipping_xianshida;
	 }
	 public String getShipping_xianshida() {
	  return shipping_xianshida;
	 }

	 public void setXianshida_time_aging(String xianshida_time_aging) {
	  this.xianshida_time_aging = xianshida_time_aging;
	 }
	 public String getXianshida_time_aging() {
	  return xianshida_time_aging;
	 }

	 public void setXianshida_fee_person(String xianshida_fee_person) {
	  this.xianshida_fee_person = xianshida_fee_person;
	 }
	 public String getXianshida_fee_person() {
	  return xianshida_fee_person;
	 }


}
