/*
 * Adds a user block to the inherited status and info, holding the user id and an urgent contact's
 * name and mobile. UagentModel shares this same UserBean.
 */
package com.apps.qunfang.model;

public class UngentLinkModel extends BaseModel {
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String usersId, urgentLinkman, urgentMobile;

        public String getUsersId() { return usersId; }
        public String getUrgentLinkman() { return urgentLinkman; }
        public String getUrgentMobile() { return urgentMobile; }
    }
}
