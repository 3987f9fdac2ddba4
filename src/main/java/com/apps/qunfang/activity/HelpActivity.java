/*
 * Shows a three-column grid of help topics and opens HelpDetailActivity for the tapped one,
 * passing it a fixed id and the topic's title. initView builds the adapter from two parallel
 * arrays and sets the click handler.
 */
package com.apps.qunfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.apps.qunfang.R;
import com.apps.qunfang.adapter.HelpGridAdapter;

public class HelpActivity extends BaseActivity {
    @InjectView(R.id.gridView)
    GridView gridView;

    private HelpGridAdapter helpGridAdapter;
    /**
     * imgs and titles are read together by index, so both must keep the same length and order;
     * three entries in three columns fill exactly one row.
     */
    private int[] imgs = new int[]{R.mipmap.help_qunfang, R.mipmap.help_jubao, R.mipmap.xiaoxi_img};
    private String[] titles = new String[]{"下载APP", "账号注册", "登录激活"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.inject(this);
        setTitle("帮助");
        initView();
    }


    private void initView() {
        helpGridAdapter = new HelpGridAdapter(getApplicationContext(), imgs, titles);
        gridView.setNumColumns(3);
        gridView.setAdapter(helpGridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getApplicationContext(), HelpDetailActivity.class);
                // The position picks the id string sent as "id"; for example, tapping index 1
                // sends "002" and titles[1]. An index outside 0 to 2 would start the detail screen
                // with neither extra.
                switch (i) {
                    case 0:
                        intent.putExtra("id", "001");
                        intent.putExtra("title", titles[i]);
                        break;
                    case 1:
                        intent.putExtra("id", "002");
                        intent.putExtra("title", titles[i]);
                        break;
                    case 2:
                        intent.putExtra("id", "003");
                        intent.putExtra("title", titles[i]);
                        break;
                }
                startActivity(intent);
            }
        });

    }
}
