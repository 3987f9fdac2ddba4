/*
 * Gson target for an account reply: everything BaseModel carries plus a user block. All of the
 * user's fields are strings, including the numeric-looking ones such as stars and score, so
 * callers must parse them before doing any arithmetic.
 */
package com.apps.qunfang.model;

public class AccountModel extends BaseModel {
    private UserBean user;

    /**
     * Null when the reply has no user block, for example in an error reply.
     */
    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        /**
         * Fields missing from the JSON stay null, not an empty string.
         */
        private String icon, nickname, mobile, address, stars, score, countryId, sex, idcard, job, company,
                recMobile, createtime, proCityName, types;

        public String getIcon() { return icon; }
        public String getNickname() { return nickname; }
        public String getMobile() { return mobile; }
        public String getAddress() { return address; }
        public String getStars() { return stars; }
        public String getScore() { return score; }
        public String getCountryId() { return countryId; }
        public String getSex() { return sex; }
        public String getIdcard() { return idcard; }
        public String getJob() { return job; }
        public String getCompany() { return company; }
        public String getRecMobile() { return recMobile; }
        public String getCreatetime() { return createtime; }
        public String getProCityName() { return proCityName; }
        public String getTypes() { return types; }
    }
}
