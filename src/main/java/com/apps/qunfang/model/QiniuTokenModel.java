/*
 * Wraps a data block that holds a single token string; no status or info is kept.
 */
package com.apps.qunfang.model;

public class QiniuTokenModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
