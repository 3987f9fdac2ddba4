/*
 * Holds the status and info strings that several response models inherit by extending it.
 */
package com.apps.qunfang.model;

public class BaseModel {
    private String status;
    private String info;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
