package cn.quabeza.quabeza.bean;

/**
 * Reply of isrealName. status is "0" pending, "1" verified or "-1" rejected.
 */
public class RealNameBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
