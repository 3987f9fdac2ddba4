/*
 * Gson target for the points-record reply: a status, a page block whose type comes from FppxModel,
 * and a list of entries, each with text, a credit amount and a creation time.
 */
package com.apps.qunfang.adapter;

import com.apps.qunfang.model.FppxModel;

import java.util.List;

public class XiaoXiModel {
    private String status;
    private FppxModel.PageBean page;
    private List<DataListBean> dataList;

    public String getStatus() {
        return status;
    }

    public FppxModel.PageBean getPage() {
        return page;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        private String content, createtime;
        /**
         * Being an int, credit reads as 0 when the field is missing from the JSON.
         */
        private int credit;

        public String getContent() { return content; }
        public int getCredit() { return credit; }
        public String getCreatetime() { return createtime; }
    }
}
