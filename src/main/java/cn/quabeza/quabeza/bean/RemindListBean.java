/*
 * Holds reminder rows, each with a type label, start and end dates and a day count.
 */
package cn.quabeza.quabeza.bean;

import java.util.List;

/**
 * Reply of getRemindList.
 */
public class RemindListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String type_txt;
        private String start_date;
        private String end_date;
        /**
         * days is an int, while the detail screen reads every extra as a string, so it must be
         * converted to text before it goes into the bundle. A missing key leaves it 0.
         */
        private int days;

        public String getType_txt() {
            return type_txt;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public int getDays() {
            return days;
        }
    }
}
