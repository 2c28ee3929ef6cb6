/*
 * Callback interface that reports a chosen model's id and name through onSelectYear.
 */
package valvaria.library.selectcarstyle2.ui.select_car_style.interfaces;

public interface CarYearAllSelectCallBack {
    void onSelectYear(String modelid, String modelname);
}
