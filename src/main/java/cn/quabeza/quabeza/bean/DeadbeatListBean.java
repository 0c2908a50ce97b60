/*
 * One flat row type serves both the local list and the search results, holding a debtor's id,
 * name, number and province. MyFavoriteBean reuses DataBean for favorite debtors, so a field added
 * here appears in all three replies.
 */
package cn.quabeza.quabeza.bean;

import java.util.List;

/**
 * Reply of getLocalBeat and DeadBeatSearch.
 */
public class DeadbeatListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String number;
        private String province;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getProvince() {
            return province;
        }
    }
}
