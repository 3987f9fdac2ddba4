/*
 * Puts every subclass screen under a shared title bar. onCreate inflates the frame layout with the
 * back button, title and right-hand text, and the overridden setContentView then inflates the
 * subclass layout into the content frame. Subclasses must call super.onCreate before
 * setContentView or setTitle, because both use views found there.
 */
package com.apps.qunfang.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.apps.qunfang.R;

/**
 * @描述: 带标题栏的基类，子类布局放在标题栏下方
 */
public class BaseActivity extends Activity {
    protected View backBtn;
    private TextView titleTV;
    private TextView rightTV;
    private FrameLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through super so the frame replaces the window content; the overridden
        // setContentView below only fills the inner frame.
        super.setContentView(R.layout.activity_base);
        backBtn = findViewById(R.id.base_back);
        titleTV = (TextView) findViewById(R.id.base_title);
        rightTV = (TextView) findViewById(R.id.base_right);
        content = (FrameLayout) findViewById(R.id.base_content);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        // Clears the frame first, so a second call swaps the layout instead of stacking it.
        content.removeAllViews();
        getLayoutInflater().inflate(layoutResID, content, true);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Keeps the window title in step with the visible title bar text.
        super.setTitle(title);
        titleTV.setText(title);
    }

    public void setRightTitle(String title) {
        rightTV.setText(title);
        // The right-hand text is made visible here, so screens that never call this keep whatever
        // visibility the frame layout gives it.
        rightTV.setVisibility(View.VISIBLE);
    }

    public TextView getRightTV() {
        return rightTV;
    }
}
