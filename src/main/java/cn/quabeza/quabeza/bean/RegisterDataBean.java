/*
 * Carries what a successful login returns: a session token and the user's id.
 */
package cn.quabeza.quabeza.bean;

/**
 * Login reply (registerNew and the login calls).
 */
public class RegisterDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both values are text; userid is not parsed as a number here.
         */
        private String token;
        private String userid;

        public String getToken() {
            return token;
        }

        public String getUserid() {
            return userid;
        }
    }
}
