/*
 * Pairs the first_key letters with car_list, whose elements are untyped Object, so readers must
 * cast them.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 按首字母排列的车型列表 */
public class CarTypeListsEntity {
    private List<String> first_key;
    private List<Object> car_list;

    public List<String> getFirst_key() { return first_key; }
    public List<Object> getCar_list() { return car_list; }
}
