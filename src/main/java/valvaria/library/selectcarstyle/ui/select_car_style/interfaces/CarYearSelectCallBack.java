package valvaria.library.selectcarstyle.ui.select_car_style.interfaces;

/**
 * Callback that receives the chosen model's position, name and tid.
 */
public interface CarYearSelectCallBack {
    void onSelectYear(int position, String yearStyle, String tid);
}
