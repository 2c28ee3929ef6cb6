/*
 * Response listing past frame-number searches: result.list holds entries with an id, the VIN and
 * nested CarInfoBean details, which VinSearchRecordAdapter shows.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.bean;

import java.util.List;

/** 车架号搜索记录 (udata/framenumberviewlist) */
public class VinRecordBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String id;
            private String vin;
            /**
             * May be absent; VinSearchRecordAdapter then shows an empty car line.
             */
            private CarInfoBean car_data;

            public String getId() { return id; }
            public String getVin() { return vin; }
            public CarInfoBean getCar_data() { return car_data; }
        }
    }
}
