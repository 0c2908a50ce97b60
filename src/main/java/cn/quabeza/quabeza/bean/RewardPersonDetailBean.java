/*
 * Holds one reward task in full and serves both person and car tasks, so some fields go unset
 * depending on the kind. Money amounts, counts, dates and region ids are all kept as text, so any
 * sum or comparison must parse them first. The region appears twice, as names and as ids, and
 * nothing here keeps the two in step. The publisher, the invoice details and three picture lists
 * are nested, and the class has no setters, so nothing in it changes after parsing.
 */
package cn.quabeza.quabeza.bean;

import java.util.ArrayList;

/**
 * Reply of getRewardDetail, for the person and the car detail and both edit forms.
 * user (the publisher) must be a JSON object; the is_* flags are "0"/"1".
 */
public class RewardPersonDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The task id, as text.
         */
        private String id;
        /**
         * status is the raw code. Unlike the list row, no status text comes with it here.
         */
        private String status;
        /**
         * reward_clue and reward_back are two separate amounts held as text. A blank or
         * non-numeric value must be handled before parsing either one.
         */
        private String reward_clue;
        private String reward_back;
        /**
         * debt and failure_amount are also amounts held as text.
         */
        private String debt;
        private String failure_amount;
        private String name;
        private String licence;
        /**
         * This mobile belongs to the task's subject. It is a different value from user.mobile,
         * which is the publisher's.
         */
        private String mobile;
        /**
         * report_count and view_count are counts sent as text.
         */
        private String report_count;
        private String view_count;
        private String trial_court;
        private String judgement_number;
        /**
         * start_date is kept in the server's own format; nothing here parses it.
         */
        private String start_date;
        private String description;
        private String province;
        private String city;
        private String county;
        /**
         * Region codes, held as text and paired with the names above. Because they are separate
         * fields, a change to one pair does not update the other.
         */
        private String province_id;
        private String city_id;
        private String county_id;
        private String address;
        /**
         * These flags are strings, so test them with equals, putting the literal first, as in
         * "1".equals(getIs_lost()). That way a missing key yields false instead of a
         * NullPointerException.
         */
        private String is_lost;
        private String is_ability;
        private String is_guarantee;
        private String is_recover;
        private String is_invoice;
        /**
         * Read invoice_info only when is_invoice says an invoice applies, and guard it against
         * null.
         */
        private InvoiceInfoBean invoice_info;
        /**
         * The car fields; a person task's reply may leave them null.
         */
        private String car_model;
        private String car_color;
        private String car_code;
        private String car_engine;
        /**
         * pictures, proof and reward are three separate picture lists, each an ArrayList that is
         * null when its key is absent.
         */
        private ArrayList<String> pictures;
        private ArrayList<String> proof;
        private ArrayList<String> reward;
        /**
         * user holds the publisher's real name and mobile, not the signed-in user's.
         */
        private UserBean user;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getReward_clue() {
            return reward_clue;
        }

        public String getReward_back() {
            return reward_back;
        }

        public String getDebt() {
            return debt;
        }

        public String getFailure_amount() {
            return failure_amount;
        }

        public String getName() {
            return name;
        }

        public String getLicence() {
            return licence;
        }

        public String getMobile() {
            return mobile;
        }

        public String getReport_count() {
            return report_count;
        }

        public String getView_count() {
            return view_count;
        }

        public String getTrial_court() {
            return trial_court;
        }

        public String getJudgement_number() {
            return judgement_number;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getDescription() {
            return description;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCounty_id() {
            return county_id;
        }

        public String getAddress() {
            return address;
        }

        public String getIs_lost() {
            return is_lost;
        }

        public String getIs_ability() {
            return is_ability;
        }

        public String getIs_guarantee() {
            return is_guarantee;
        }

        public String getIs_recover() {
            return is_recover;
        }

        public String getIs_invoice() {
            return is_invoice;
        }

        public InvoiceInfoBean getInvoice_info() {
            return invoice_info;
        }

        public String getCar_model() {
            return car_model;
        }

        public String getCar_color() {
            return car_color;
        }

        public String getCar_code() {
            return car_code;
        }

        public String getCar_engine() {
            return car_engine;
        }

        public ArrayList<String> getPictures() {
            return pictures;
        }

        public ArrayList<String> getProof() {
            return proof;
        }

        public ArrayList<String> getReward() {
            return reward;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            private String realname;
            private String mobile;

            public String getRealname() {
                return realname;
            }

            public String getMobile() {
                return mobile;
            }
        }

        /**
         * Invoice details: type, name and tax number, all as text.
         */
        public static class InvoiceInfoBean {
            private String invoice_type;
            private String invoice_name;
            private String invoice_tax_number;

            public String getInvoice_type() {
                return invoice_type;
            }

            public String getInvoice_name() {
                return invoice_name;
            }

            public String getInvoice_tax_number() {
                return invoice_tax_number;
            }
        }
    }
}
