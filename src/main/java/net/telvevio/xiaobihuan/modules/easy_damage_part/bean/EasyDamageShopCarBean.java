/*
 * A mutable cart entry in which every field has a setter. price is a String while number is an
 * int, so a line total needs price parsed first, e.g. "12.50" × 3 = 37.50.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

/** 易损件购物车的一项 */
public class EasyDamageShopCarBean {
    private String good_id;
    private String goods_type;
    private String name;
    private String price;
    private int number;

    public String getGood_id() { return good_id; }
    public void setGood_id(String good_id) { this.good_id = good_id; }
    public String getGoods_type() { return goods_type; }
    public void setGoods_type(String goods_type) { this.goods_type = goods_type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public int getNumber() { return number; }
    public void setNumber(int number) { this.number = number; }
}
