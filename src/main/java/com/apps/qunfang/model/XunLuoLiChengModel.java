/*
 * Adds a name, a total distance string and a list of records to the inherited status and info.
 * Each record has id, title, distance, start time and end time strings.
 */
package com.apps.qunfang.model;

import java.util.List;

public class XunLuoLiChengModel extends BaseModel {
    /**
     * allDistance is a String, so summing it or comparing it with the per-record distances needs
     * parsing first; nothing here checks that it matches their sum.
     */
    private String name, allDistance;
    private List<DataListBean> dataList;

    public String getName() {
        return name;
    }

    public String getAllDistance() {
        return allDistance;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        private String patrolId, title, distance, startTime, endTime;

        public String getPatrolId() { return patrolId; }
        public String getTitle() { return title; }
        public String getDistance() { return distance; }
        public String getStartTime() { return startTime; }
        public String getEndTime() { return endTime; }
    }
}
