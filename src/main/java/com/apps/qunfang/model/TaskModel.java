/*
 * Adds a list of tasks to the inherited status and info. Each task has task id, title, content,
 * start address, start time, end time and distance strings. Unlike MyTaskModel, it carries no page
 * block.
 */
package com.apps.qunfang.model;

import java.util.List;

public class TaskModel extends BaseModel {
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        private String taskId, title, content, startAddress, startTime, endTime, distance;

        public String getTaskId() { return taskId; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getStartAddress() { return startAddress; }
        public String getStartTime() { return startTime; }
        public String getEndTime() { return endTime; }
        public String getDistance() { return distance; }
    }
}
