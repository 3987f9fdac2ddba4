/*
 * Holds one page of tasks and uses FppxModel's PageBean for the total page count. Each entry has
 * title, content, start address, start time and end time strings. Unlike TaskModel, it has no task
 * id or distance, and it does not extend BaseModel.
 */
package com.apps.qunfang.model;

import java.util.List;

public class MyTaskModel {
    private FppxModel.PageBean page;
    private List<DataListBean> dataList;

    public FppxModel.PageBean getPage() {
        return page;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        private String title, content, startAddress, startTime, endTime;

        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getStartAddress() { return startAddress; }
        public String getStartTime() { return startTime; }
        public String getEndTime() { return endTime; }
    }
}
