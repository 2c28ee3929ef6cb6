/*
 * One keyword string with a getter and a setter, and nothing else.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 一条搜索记录 */
public class SearchHistoryEntity {
    private String keyword;

    public String getKeyword() { return keyword; }
    public void setKeyword(String keyword) { this.keyword = keyword; }
}
