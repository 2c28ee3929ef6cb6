/*
 * Pairs a date string with a week string; both start null and are only stored and returned.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

public class DateInfo {
    private String Date;
    private String week;


    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
