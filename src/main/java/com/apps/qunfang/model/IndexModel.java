/*
 * Holds a list of entries that each carry only an image string; it does not extend BaseModel, so
 * no status or info is kept.
 */
package com.apps.qunfang.model;

import java.util.List;

public class IndexModel {
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
