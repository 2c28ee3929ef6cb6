/*
 * Models a nearby-logistics reply: a code and a result listing providers, each with a name, an
 * address and a position.
 */
package net.telvevio.xiaobihuan.modules.map.bean;

import java.util.List;

/** 附近物流商 (logistics 附近物流) */
public class NearLogisticBusinessBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<LogisticsListBean> logisticsList;

        public List<LogisticsListBean> getLogisticsList() { return logisticsList; }

        public static class LogisticsListBean {
            private String logisticsName;
            private String address;
            /**
             * The position is a single string; any split into coordinates is left to the caller.
             */
            private String position;

            public String getLogisticsName() { return logisticsName; }
            public String getAddress() { return address; }
            public String getPosition() { return position; }
        }
    }
}
