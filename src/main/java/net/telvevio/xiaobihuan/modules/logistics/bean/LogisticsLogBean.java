/*
 * Models a logistics log reply: a code and a result with a list of entries, each pairing a log
 * text with its time.
 */
package net.telvevio.xiaobihuan.modules.logistics.bean;

import java.util.List;

/** 物流日志 (logistics/logisticslog) */
public class LogisticsLogBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<LogListBean> log_list;

        public List<LogListBean> getLog_list() { return log_list; }

        public static class LogListBean {
            private String log;
            /**
             * The time is kept as a plain string; nothing here parses it.
             */
            private String time;

            public String getLog() { return log; }
            public String getTime() { return time; }
        }
    }
}
