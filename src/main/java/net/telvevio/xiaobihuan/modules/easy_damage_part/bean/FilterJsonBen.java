/*
 * Holds one private brand string and declares no methods or constructors.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

public class FilterJsonBen {

    private String brand;

}
