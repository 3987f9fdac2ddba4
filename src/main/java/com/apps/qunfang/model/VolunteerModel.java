/*
 * Adds a total user count string and a list of named groups to the inherited status and info. Each
 * group holds child entries with a nickname and a mobile.
 */
package com.apps.qunfang.model;

import java.util.List;

public class VolunteerModel extends BaseModel {
    private String totalUser;
    private List<DataListBean> dataList;

    public String getTotalUser() {
        return totalUser;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        private String name;
        private boolean open;
        private List<ChildListBean> childList;

        public String getName() { return name; }
        public List<ChildListBean> getChildList() { return childList; }
        public boolean isOpen() { return open; }
        /**
         * open has the only setter among these models, so it can be changed after parsing; it
         * starts false unless the response sets it.
         */
        public void setOpen(boolean open) { this.open = open; }

        public static class ChildListBean {
            private String nickname, mobile;

            public String getNickname() { return nickname; }
            public String getMobile() { return mobile; }
        }
    }
}
