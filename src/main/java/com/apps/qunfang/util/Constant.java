package com.apps.qunfang.util;

public class Constant {
    // the backend's address: the system property qunfang.server, else the address the app names
    public static final String BASE_URL = System.getProperty("qunfang.server", "http://203.0.113.10:3002") + "/mobile/";
    public static final String INDEX = "index";
    public static final String IMGS = "imgs";
    public static final long SERVICEID = 155052;
}
