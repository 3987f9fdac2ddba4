/*
 * Hosts the volunteer list fragment and shows the total number of volunteers it reports in a text
 * view above it.
 */
package com.apps.qunfang.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.apps.qunfang.R;
import com.apps.qunfang.fragment.VolunteerFragment;

public class VolunteerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volunteer);
        setTitle("身边志愿者");
        final TextView total = (TextView) findViewById(R.id.volunteer_total);
        VolunteerFragment volunteerFragment = new VolunteerFragment();
        // The listener is attached before the fragment is added, so the callback is in place
        // before the fragment starts running.
        volunteerFragment.GetTotalUserDataListener(new VolunteerFragment.OnTotalUserListener() {
            @Override
            public void onGetData(String totalUser) {
                total.setText("志愿者总数：" + totalUser);
            }
        });
        getFragmentManager().beginTransaction().add(R.id.volunteer_content, volunteerFragment).commit();
    }
}
