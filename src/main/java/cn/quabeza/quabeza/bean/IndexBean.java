package cn.quabeza.quabeza.bean;

import java.util.List;

/**
 * Reply of getIndex. Each banner list is added to the home adapter as one item, so the
 * three banner lists share ImgeBean and every list must be non-empty.
 */
public class IndexBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ImgeBean> person;
        private List<ImgeBean> car;
        private List<ImgeBean> report;
        private List<RemindBean> remind;

        public List<ImgeBean> getPerson() {
            return person;
        }

        public List<ImgeBean> getCar() {
            return car;
        }

        public List<ImgeBean> getReport() {
            return report;
        }

        public List<RemindBean> getRemind() {
            return remind;
        }

        public static class ImgeBean {
            private String image;
            private String title;

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class RemindBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
