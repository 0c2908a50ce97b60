/*
 * Models one listed debtor's detail: identity fields, a favorite flag and the records that name
 * them. Each RecordBean carries just enough to show a row, namely the document number and date,
 * plus the id used to open that record in full.
 */
package cn.quabeza.quabeza.bean;

import java.util.List;

/**
 * Reply of the deadbeat detail call: the person and the records (法律文书) about them.
 * A record id opens LaywerDetailActivity.
 */
public class DeadBeatDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String number;
        private String province;
        /**
         * is_favorite is an int here, so the favorite test is a numeric comparison rather than a
         * string match.
         */
        private int is_favorite;
        /**
         * record stays null when the key is missing, so code that counts or loops over the records
         * must guard for null.
         */
        private List<RecordBean> record;

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getProvince() {
            return province;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public List<RecordBean> getRecord() {
            return record;
        }

        public static class RecordBean {
            private String id;
            private String doc_number;
            private String date;

            public String getId() {
                return id;
            }

            public String getDoc_number() {
                return doc_number;
            }

            public String getDate() {
                return date;
            }
        }
    }
}
