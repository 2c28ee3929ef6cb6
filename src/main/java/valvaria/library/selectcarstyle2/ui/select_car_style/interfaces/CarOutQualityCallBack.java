/*
 * Callback interface that passes a product id and a car id to setRequestArguments.
 */
package valvaria.library.selectcarstyle2.ui.select_car_style.interfaces;

public interface CarOutQualityCallBack {
    void setRequestArguments(String productId,String carId);
}
