/*
 * Holds the signed-in user's profile: phone, real name, nickname, picture, sex and a verification
 * flag.
 */
package cn.quabeza.quabeza.bean;

/**
 * Reply of getUserInfo. sex "1" is male; is_realinfo 1 means verified.
 */
public class UserInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String mobile;
        private String realname;
        private String nickname;
        private String userpic;
        /**
         * sex is a string code while is_realinfo is an int, so sex is compared as text, as in
         * "1".equals(sex), and is_realinfo is compared as a number.
         */
        private String sex;
        private int is_realinfo;

        public String getMobile() {
            return mobile;
        }

        public String getRealname() {
            return realname;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserpic() {
            return userpic;
        }

        public String getSex() {
            return sex;
        }

        public int getIs_realinfo() {
            return is_realinfo;
        }
    }
}
