/*
 * Flattens a brand, series, year and model tree of WearGoodsCarModelListBean into one list of
 * CarModeBean rows, with at most one branch opened per level. Each getNLeveData call rebuilds the
 * whole list from data: every brand row, then the children of the selected brand and, at deeper
 * levels, of the selected series and year. Each row records its level, 1 to 4, and the indices of
 * itself and its ancestors in data, so it can be mapped back to its source item. Null data gives
 * an empty list.
 */
package net.telvevio.xiaobihuan.modules.goods.Utils;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.modules.goods.bean.CarModeBean;
import net.telvevio.xiaobihuan.modules.goods.bean.WearGoodsCarModelListBean;

/**
 * 数据处理工具类
 */
public class CarDataUtils {
    /**
     * Returns brand rows only, one per entry in data order; the expand flag keeps whatever
     * CarModeBean's constructor sets.
     */
    public static List<CarModeBean> getFirstLeveData(List<WearGoodsCarModelListBean> data) {
        List<CarModeBean> list = new ArrayList<>();
        if (data != null) {

            for (int i = 0; i < data.size(); i++) {
                String car_brand_name = data.get(i).getBrand_name();

                // Appending "" turns a null brand name into the text "null" instead of a null
                // reference.
                CarModeBean bean = new CarModeBean(1, car_brand_name + "", true);
                bean.setFirstIndex(i);
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Example: with three brands, brand 1 holding two series, and firstleve 1, the result is
     * brand0 collapsed, brand1 expanded, series 1/0, series 1/1, brand2, five rows in all. A
     * firstleve outside 0..size-1 opens nothing and yields only brand rows, all collapsed.
     */
    public static List<CarModeBean> getSecondLeveData(int firstleve, List<WearGoodsCarModelListBean> data) {
        List<CarModeBean> list = new ArrayList<>();

        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                WearGoodsCarModelListBean bean = data.get(i);
                String car_brand_name = bean.getBrand_name();
                CarModeBean bean1 = new CarModeBean(1, car_brand_name + "", true);
                bean1.setFirstIndex(i);
                //一级的折叠和多开
                if (firstleve == i) {
                    bean1.setExpand(true);
                } else {
                    bean1.setExpand(false);
                }
                list.add(bean1);


                // The series list is fetched for every brand but walked only for the selected one,
                // so that brand must have a non-null list.
                List<WearGoodsCarModelListBean.SeriesListBean> series_list = bean.getSeries_list();

                if (firstleve == i) {

                    for (int j = 0; j < series_list.size(); j++) {

                        String car_series_name = series_list.get(j).getSeries_name();
                        // Series rows carry both the brand index and their own index; their expand
                        // flag is not set here.
                        CarModeBean bean2 = new CarModeBean(2, car_series_name + "", false);
                        bean2.setFirstIndex(i);
                        bean2.setSecondIndex(j);
                        list.add(bean2);

                    }
                }
            }
        }
        return list;
    }


    /**
     * Works like getSecondLeveData, except that the series at secondleve under the selected brand
     * is marked expanded and followed by its year rows. secondleve counts only within the selected
     * brand, so a stale secondleve after a brand change opens that index under the new brand if it
     * exists.
     */
    public static List<CarModeBean> getThreeLeveData(int firstleve, int secondleve, List<WearGoodsCarModelListBean> data) {
        List<CarModeBean> list = new ArrayList<>();

        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                WearGoodsCarModelListBean bean = data.get(i);
                String car_brand_name = bean.getBrand_name();
                CarModeBean bean1 = new CarModeBean(1, car_brand_name + "", true);
                bean1.setFirstIndex(i);
                if (firstleve == i) {
                    bean1.setExpand(true);
                } else {
                    bean1.setExpand(false);
                }
                list.add(bean1);

                List<WearGoodsCarModelListBean.SeriesListBean> series_list = bean.getSeries_list();

                //一级的折叠和多开
                if (firstleve == i) {

                    for (int j = 0; j < series_list.size(); j++) {
                        WearGoodsCarModelListBean.SeriesListBean bean2 = series_list.get(j);
                        String car_series_name = bean2.getSeries_name();
                        CarModeBean bean3 = new CarModeBean(2, car_series_name + "", false);
                        bean3.setFirstIndex(i);
                        bean3.setSecondIndex(j);
                        if (secondleve == j) {
                            bean3.setExpand(true);
                        } else {
                            bean3.setExpand(false);
                        }

                        list.add(bean3);
                        List<WearGoodsCarModelListBean.SeriesListBean.YearListBean> year_list = bean2.getYear_list();
                        // The selected series must have a non-null year list; the other series'
                        // lists are fetched but not used.
                        if (secondleve == j) {
                            for (int k = 0; k < year_list.size(); k++) {
                                String style_year = year_list.get(k).getStyle_year();
                                CarModeBean bean4 = new CarModeBean(3, style_year + "", false);
                                bean4.setFirstIndex(i);
                                bean4.setSecondIndex(j);
                                bean4.setThreeIndex(k);
                                list.add(bean4);


                            }

                        }
                    }
                }
            }
        }
        return list;
    }


    /**
     * Opens the full path firstleve, secondleve, threeleve and adds the model-name strings of the
     * selected year as level-4 rows. Example: selection (0, 1, 2) yields every brand, with brand
     * 0's series after brand 0, series 1's years after series 1, and year 2's models after year 2,
     * each child directly after its parent.
     */
    public static List<CarModeBean> getFourLeveData(int firstleve, int secondleve, int threeleve, List<WearGoodsCarModelListBean> data) {
        List<CarModeBean> list = new ArrayList<>();

        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                WearGoodsCarModelListBean bean = data.get(i);
                String car_brand_name = bean.getBrand_name();
                CarModeBean bean1 = new CarModeBean(1, car_brand_name + "", true);
                bean1.setFirstIndex(i);
                if (firstleve == i) {
                    bean1.setExpand(true);
                } else {
                    bean1.setExpand(false);
                }
                list.add(bean1);

                List<WearGoodsCarModelListBean.SeriesListBean> series_list = bean.getSeries_list();

                //一级的折叠和多开
                if (firstleve == i) {

                    for (int j = 0; j < series_list.size(); j++) {
                        WearGoodsCarModelListBean.SeriesListBean bean2 = series_list.get(j);
                        String car_series_name = bean2.getSeries_name();
                        CarModeBean bean3 = new CarModeBean(2, car_series_name + "", false);
                        bean3.setFirstIndex(i);
                        bean3.setSecondIndex(j);
                        if (secondleve == j) {
                            bean3.setExpand(true);
                        } else {
                            bean3.setExpand(false);
                        }

                        list.add(bean3);
                        List<WearGoodsCarModelListBean.SeriesListBean.YearListBean> year_list = bean2.getYear_list();
                        if (secondleve == j) {
                            for (int k = 0; k < year_list.size(); k++) {
                                WearGoodsCarModelListBean.SeriesListBean.YearListBean bean4 = year_list.get(k);

                                String style_year = bean4.getStyle_year();
                                CarModeBean bean5 = new CarModeBean(3, style_year + "", false);
                                bean5.setFirstIndex(i);
                                bean5.setSecondIndex(j);
                                bean5.setThreeIndex(k);
                                if (threeleve == k) {
                                    bean5.setExpand(true);
                                } else {
                                    bean5.setExpand(false);
                                }
                                list.add(bean5);

                                List<String> car_model_list = bean4.getCar_model_list();
                                // Model rows are added inside the year loop, right after the
                                // selected year row, so they come before the next year, series and
                                // brand rows.
                                if (threeleve == k) {

                                    for (int l = 0; l < car_model_list.size(); l++) {

                                        String car_model_name = car_model_list.get(l);
                                        CarModeBean bean6 = new CarModeBean(4, car_model_name + "", false);
                                        bean6.setFirstIndex(i);
                                        bean6.setSecondIndex(j);
                                        bean6.setThreeIndex(k);
                                        // Level-4 rows hold all four indices; no other row in this
                                        // class sets a fourth.
                                        bean6.setFourIndex(l);

                                        list.add(bean6);

                                    }

                                }


                            }

                        }
                    }
                }
            }
        }
        return list;
    }


}
