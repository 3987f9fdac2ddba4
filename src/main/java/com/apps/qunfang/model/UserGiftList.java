/*
 * Adds a list of a user's gifts to the inherited status and info. Each gift has id, title,
 * creation time and image strings, an int credit and a hasButton flag.
 */
package com.apps.qunfang.model;

import java.util.List;

public class UserGiftList extends BaseModel {
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        private String usergiftId, title, createtime, img;
        private int credit;
        private boolean hasButton;

        public String getUsergiftId() { return usergiftId; }
        public String getTitle() { return title; }
        public int getCredit() { return credit; }
        public String getCreatetime() { return createtime; }
        public String getImg() { return img; }
        /**
         * The getter name isHasButton is the bean form for a boolean field called hasButton; a
         * missing value reads as false.
         */
        public boolean isHasButton() { return hasButton; }
    }
}
