/*
 * Adds a data block with a single detail string to the inherited status and info.
 */
package com.apps.qunfang.model;

public class HelpModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String detail;

        public String getDetail() {
            return detail;
        }
    }
}
