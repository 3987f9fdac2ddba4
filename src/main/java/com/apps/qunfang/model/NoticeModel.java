/*
 * Holds one page of posts. Each post has its own id, a user id, name, icon, text, creation time,
 * an is_ck string, an int ckCount and a list of image entries. It defines its own PageBean, whose
 * totalPage is a String rather than FppxModel's int.
 */
package com.apps.qunfang.model;

import java.util.List;

public class NoticeModel {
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
         * Because totalPage is a String, comparing it with an int page number needs a parse first,
         * and an absent value is null rather than 0.
         */
        private String totalPage;

        public String getTotalPage() {
            return totalPage;
        }
    }

    public static class DataListBean {
        private String usercircleId, userId, userName, icon, detail, createtime, is_ck;
        private int ckCount;
        /**
         * imgList has no initializer, so it stays null when the response leaves it out; callers
         * iterating it must check for null.
         */
        private List<ImgListBean> imgList;

        public String getUsercircleId() { return usercircleId; }
        public String getUserId() { return userId; }
        public String getUserName() { return userName; }
        public String getIcon() { return icon; }
        public String getDetail() { return detail; }
        public String getCreatetime() { return createtime; }
        public String getIs_ck() { return is_ck; }
        /**
         * ckCount is an int and reads as 0 when absent, while is_ck beside it is kept as a string.
         */
        public int getCkCount() { return ckCount; }
        public List<ImgListBean> getImgList() { return imgList; }

        public static class ImgListBean {
            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
