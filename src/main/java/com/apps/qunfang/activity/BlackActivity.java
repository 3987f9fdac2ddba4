package com.apps.qunfang.activity;

import android.os.Bundle;

// the stability blacklist: FangPianActivity's list, read from blackList
public class BlackActivity extends FangPianActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("维稳黑名单");
    }

    @Override
    protected String action() {
        return "blackList";
    }
}
