/*
 * Holds one page of gifts and borrows FppxModel's PageBean for the total page count. Each entry
 * has id, title, creation time and image strings plus a credit.
 */
package com.apps.qunfang.model;

import java.util.List;

public class GiftModel {
    private FppxModel.PageBean page;
    private List<DataListBean> dataList;

    public FppxModel.PageBean getPage() {
        return page;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        private String giftId, title, createtime, img;
        /**
         * credit is an int, so an absent value reads as 0 rather than null.
         */
        private int credit;

        public String getGiftId() { return giftId; }
        public String getTitle() { return title; }
        public int getCredit() { return credit; }
        public String getCreatetime() { return createtime; }
        public String getImg() { return img; }
    }
}
