/*
 * Callback interface whose only method hands the implementer a car type string.
 */
package valvaria.library.selectcarstyle2.ui.select_car_style.interfaces;

public interface CarBankAllSelect {
    void onSelectYear(String cartype);
}
