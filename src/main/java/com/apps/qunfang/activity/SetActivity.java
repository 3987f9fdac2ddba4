/*
 * Settings screen whose only action so far opens the screen for adding a link.
 */
package com.apps.qunfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.apps.qunfang.R;

public class SetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        setTitle("设置");
        findViewById(R.id.set_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AddLinkActivity.class));
            }
        });
    }
}
