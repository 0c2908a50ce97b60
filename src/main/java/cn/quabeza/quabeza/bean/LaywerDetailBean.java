/*
 * Holds one enforcement record as a flat set of text fields read from the reply's data object.
 * Every field is a String, including the view count and the dates, so any arithmetic or date
 * formatting is left to the screen that shows them. There are no nested objects or lists, and the
 * class has no setters.
 */
package cn.quabeza.quabeza.bean;

/**
 * Reply of DeadBeatRecordDetail: one enforcement record.
 */
public class LaywerDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * view_count is text, so a comparison or increment must parse it first. A missing key
         * leaves it null.
         */
        private String view_count;
        private String name;
        private String number;
        private String court;
        private String province;
        private String doc_number;
        private String date;
        private String case_number;
        private String ex_department;
        /**
         * execution_status and execution_desc are kept as sent; nothing here maps a status code to
         * a label.
         */
        private String execution_status;
        private String execution_desc;
        private String publish_date;
        private String final_duty;

        public String getView_count() {
            return view_count;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getCourt() {
            return court;
        }

        public String getProvince() {
            return province;
        }

        public String getDoc_number() {
            return doc_number;
        }

        public String getDate() {
            return date;
        }

        public String getCase_number() {
            return case_number;
        }

        public String getEx_department() {
            return ex_department;
        }

        public String getExecution_status() {
            return execution_status;
        }

        public String getExecution_desc() {
            return execution_desc;
        }

        public String getPublish_date() {
            return publish_date;
        }

        public String getFinal_duty() {
            return final_duty;
        }
    }
}
