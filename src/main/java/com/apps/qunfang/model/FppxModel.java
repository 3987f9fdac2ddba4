/*
 * Holds one page of entries: a page block with the total page count, and a list whose entries
 * carry newsId, title, createtime and icon strings. Its PageBean is reused by GiftModel and
 * MyTaskModel.
 */
package com.apps.qunfang.model;

import java.util.List;

public class FppxModel {
    private PageBean page;
    private List<DataListBean> dataList;

    public PageBean getPage() {
        return page;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class PageBean {
        /**
         * totalPage is an int here, unlike the String in NoticeModel's PageBean, so an absent
         * value reads as 0.
         */
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }
    }

    public static class DataListBean {
        private String newsId, title, createtime, icon;

        public String getNewsId() { return newsId; }
        public String getTitle() { return title; }
        public String getCreatetime() { return createtime; }
        public String getIcon() { return icon; }
    }
}
