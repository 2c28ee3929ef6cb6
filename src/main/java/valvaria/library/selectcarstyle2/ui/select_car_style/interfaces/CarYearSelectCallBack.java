/*
 * Callback interface that delivers an int year plus model, series, page and car identifier strings
 * through one onSelectYear call.
 */
package valvaria.library.selectcarstyle2.ui.select_car_style.interfaces;

public interface CarYearSelectCallBack {
    void onSelectYear(int year,String ModelItemId,String ModelItemName,String carSeriesId,String carSeriesName,String pgNo,String carId);
}
