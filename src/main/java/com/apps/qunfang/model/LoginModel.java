/*
 * Adds the logged-in user block, with usersId and mobile strings, to the inherited status and
 * info.
 */
package com.apps.qunfang.model;

public class LoginModel extends BaseModel {
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String usersId, mobile;

        public String getUsersId() { return usersId; }
        public String getMobile() { return mobile; }
    }
}
