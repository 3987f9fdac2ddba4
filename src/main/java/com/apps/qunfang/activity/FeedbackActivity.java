/*
 * Checks the typed feedback when the button is tapped. If the text is nonempty, it shows a
 * confirmation toast and closes the screen half a second later; if it is empty, it toasts a prompt
 * and stays open.
 */
package com.apps.qunfang.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.apps.qunfang.R;
import com.apps.qunfang.util.Tools;

import es.dmoral.toasty.Toasty;

public class FeedbackActivity extends BaseActivity {

    @InjectView(R.id.content)
    EditText content;
    @InjectView(R.id.tijiao)
    Button tijiao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.inject(this);
        setTitle("用户反馈");
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tijiao();
            }
        });

    }

    private void tijiao() {
        // The text goes through Tools.isNull and is compared with the empty string; only a
        // different result counts as feedback.
        String content1 = Tools.isNull(content.getText().toString());
        if ("".equals(content1)) {
            Toasty.normal(getApplicationContext(), "请输入反馈内容").show();
        } else {
            Toasty.normal(getApplicationContext(), "您的反馈内容已提交~").show();
            // The 500 ms delay leaves the confirmation toast on screen before finish() closes the
            // activity.
            new Handler().postDelayed(new Runnable() {
                public void run() {

                    FeedbackActivity.this.finish();
                }

            }, 500);
        }
    }
}
