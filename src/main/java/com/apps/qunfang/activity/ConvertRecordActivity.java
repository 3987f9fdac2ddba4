/*
 * Shows three tabs inside a custom tab view, each holding a CompletedFragment set to a different
 * order type.
 */
package com.apps.qunfang.activity;

import android.app.Fragment;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.apps.qunfang.R;
import com.apps.qunfang.fragment.CompletedFragment;
import com.apps.qunfang.weight.TabFragmentViews.CustomTab_FragmentView;

import java.util.ArrayList;
import java.util.List;

public class ConvertRecordActivity extends BaseActivity {
    @InjectView(R.id.tabFragment)
    CustomTab_FragmentView tabFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_record);
        ButterKnife.inject(this);
        setTitle("奖励记录");
        // Titles and fragments are matched by position. The title order here must follow the order
        // in which the fragments are added below, with types "1", "2" and "3".
        String[] title = {"待领取", "已完成", "作废"};
        tabFragment.setTabTitles(title);
        List<Fragment> fragments = new ArrayList<>();

        final CompletedFragment completedFragment1 = new CompletedFragment();
        completedFragment1.setOrderType("1");
        final CompletedFragment completedFragment2 = new CompletedFragment();
        completedFragment2.setOrderType("2");
        final CompletedFragment completedFragment3 = new CompletedFragment();
        completedFragment3.setOrderType("3");

        fragments.add(completedFragment1);
        fragments.add(completedFragment2);
        fragments.add(completedFragment3);
        tabFragment.setFragments(fragments, this);


        // When the first tab's fragment fires its click callback, the third tab reloads through
        // initData; the second tab is not refreshed.
        completedFragment1.setOnClickListener(new CompletedFragment.MyOnClickListener() {
            @Override
            public void onClick() {
                completedFragment3.initData();
            }
        });

    }


}
