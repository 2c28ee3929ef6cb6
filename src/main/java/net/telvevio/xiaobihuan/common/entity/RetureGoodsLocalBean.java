/*
 * Holds the form state for a goods return: store, return type, selected option, price, received
 * flag, remark, reason, the returned order lines and chosen pictures. It implements Serializable,
 * so with standard Java serialization every object it reaches, including each retureGoodsNEW and
 * PicBean, must also be serializable for writing to succeed. With no serialVersionUID declared,
 * the JVM derives one from the class shape, so changing the fields changes that ID.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.common.bean.retureGoodsNEW;

public class RetureGoodsLocalBean implements Serializable {
    String  store_id;
    String store_name;
    /**
     * Public and also exposed through accessors. As an Integer it can be null, and unboxing
     * getRetureType() into an int then throws a NullPointerException.
     */
    public Integer retureType;
    Integer selectType;
    String orderPirce;
    String haveRecieve ;
    String orderRmark;
    String orderReson ;
    /**
     * Stays null until setOrders is called; the setter keeps the caller's list itself.
     */
    List<retureGoodsNEW> orders ;
    /**
     * Starts as true. Its accessors are isCheack11() and setCheack11().
     */
    boolean isCheack11=true;
    /**
     * Starts as an empty list, so it is not null unless code reassigns this public field. It has
     * no accessor; callers use the field directly.
     */
    public List<PicBean> picids = new ArrayList<>();
    /**
     * A primitive int, so it defaults to 0 and never holds null.
     */
    public int selectIndex;
  

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

  

    public boolean isCheack11() {
        return isCheack11;
    }

    public void setCheack11(boolean cheack11) {
        isCheack11 = cheack11;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public Integer getRetureType() {
        return retureType;
    }

    public void setRetureType(Integer retureType) {
        this.retureType = retureType;
    }

    public Integer getSelectType() {
        return selectType;
    }

    public void setSelectType(Integer selectType) {
        this.selectType = selectType;
    }

    public String getOrderPirce() {
        return orderPirce;
    }

    public void setOrderPirce(String orderPirce) {
        this.orderPirce = orderPirce;
    }

    public String getHaveRecieve() {
        return haveRecieve;
    }

    public void setHaveRecieve(String haveRecieve) {
        this.haveRecieve = haveRecieve;
    }

    public String getOrderRmark() {
        return orderRmark;
    }

    public void setOrderRmark(String orderRmark) {
        this.orderRmark = orderRmark;
    }

    public String getOrderReson() {
        return orderReson;
    }

    public void setOrderReson(String orderReson) {
        this.orderReson = orderReson;
    }

    public List<retureGoodsNEW> getOrders() {
        return orders;
    }

    public void setOrders(List<retureGoodsNEW> orders) {
        this.orders = orders;
    }

  
}
