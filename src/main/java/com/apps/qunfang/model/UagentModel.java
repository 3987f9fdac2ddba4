/*
 * Reuses UngentLinkModel's UserBean, adding that same user block to the inherited status and info.
 */
package com.apps.qunfang.model;

public class UagentModel extends BaseModel {
    private UngentLinkModel.UserBean user;

    public UngentLinkModel.UserBean getUser() {
        return user;
    }
}
