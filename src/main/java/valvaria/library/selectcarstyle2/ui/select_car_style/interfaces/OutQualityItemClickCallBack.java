/*
 * Callback interface that passes a clicked item's position and series string to its implementer.
 */
package valvaria.library.selectcarstyle2.ui.select_car_style.interfaces;

public interface OutQualityItemClickCallBack {
    void getOutQualityItemArguments(int position,String series);
}
