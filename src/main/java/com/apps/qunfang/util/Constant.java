package com.apps.qunfang.util;

public class Constant {
    public static final String BASE_URL = "http://203.0.113.10:3002/mobile/";
    public static final String INDEX = "index";
    public static final String IMGS = "imgs";
    public static final long SERVICEID = 155052;
}
