/*
 * Adds a data block to the inherited status and info, holding the title, creation time, author and
 * detail strings of a single entry.
 */
package com.apps.qunfang.model;

public class InfoDetailModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title, createtime, author, detail;

        public String getTitle() { return title; }
        public String getCreatetime() { return createtime; }
        public String getAuthor() { return author; }
        public String getDetail() { return detail; }
    }
}
