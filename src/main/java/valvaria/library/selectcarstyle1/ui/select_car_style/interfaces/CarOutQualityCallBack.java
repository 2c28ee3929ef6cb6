/*
 * Hands a content string and an image URI string to whatever implements it.
 */
package valvaria.library.selectcarstyle1.ui.select_car_style.interfaces;

public interface CarOutQualityCallBack {

    public void setRequestArguments(String content, String imageUri);
}
