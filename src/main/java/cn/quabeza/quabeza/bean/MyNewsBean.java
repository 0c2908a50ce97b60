/*
 * Carries the user's message list, one row per message with its type, title, description and time.
 * The type string is the only field that tells rows apart by sender.
 */
package cn.quabeza.quabeza.bean;

import java.util.List;

/**
 * Reply of getMyNews. type "self" marks the user's own message.
 */
public class MyNewsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String type;
        private String title;
        private String description;
        /**
         * addtime is kept as text, in whatever format the server sends.
         */
        private String addtime;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
