/*
 * Lists help entries, each an id and a short description for a row. No detail text is held here.
 */
package cn.quabeza.quabeza.bean;

import java.util.List;

/**
 * Reply of the help list call.
 */
public class ProblemListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String description;

        public String getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }
    }
}
