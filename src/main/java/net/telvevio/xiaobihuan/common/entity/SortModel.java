/*
 * Holds one sort-letter string; there is no setter here.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 按拼音首字母排序的一项 */
public class SortModel {
    private String sortLetters;

    public String getSortLetters() { return sortLetters; }
}
