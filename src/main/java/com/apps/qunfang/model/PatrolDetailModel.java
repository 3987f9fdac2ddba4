/*
 * Holds the data block of one record: title, times, distance, start and end address, and start and
 * end time. All are strings, so distance must be parsed before any arithmetic. It does not extend
 * BaseModel.
 */
package com.apps.qunfang.model;

public class PatrolDetailModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title, times, distance, startAddress, startTime, endAddress, endTime;

        public String getTitle() { return title; }
        public String getTimes() { return times; }
        public String getDistance() { return distance; }
        public String getStartAddress() { return startAddress; }
        public String getStartTime() { return startTime; }
        public String getEndAddress() { return endAddress; }
        public String getEndTime() { return endTime; }
    }
}
