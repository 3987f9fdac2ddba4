/*
 * Opens the volunteer screen from the main screen's entry at index 6 and checks that the total
 * heading equals the members summed over all groups. The first group row then toggles: closed it
 * shows the group's name and member count without any phone, one click opens it to list the leader
 * with name and phone, and a second click restores the closed text.
 */
package com.apps.qunfang;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.apps.qunfang.activity.VolunteerActivity;
import com.apps.qunfang.adapter.VolunteerAdapter;
import com.apps.qunfang.model.VolunteerModel;
import org.junit.Test;
import java.util.List;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Volunteers grouped, the total, a group opens and closes. */
public class VolunteerTest extends AppTest {

    @Test
    public void showsTotalAndGroupsThatOpenAndClose() {
        loginAs(MOBILE);
        VolunteerActivity screen = tap(open(MainActivity.class), 6, VolunteerActivity.class);
        RecyclerView rv = screen.findViewById(R.id.complete_rv);
        await(() -> rv.getAdapter() != null);
        List<VolunteerModel.DataListBean> groups = ((VolunteerAdapter) rv.getAdapter()).getData();
        // The expected total comes from the loaded data, so the check holds whatever the seed
        // contains.
        int all = groups.stream().mapToInt(g -> g.getChildList().size()).sum();
        assertEquals("志愿者总数：" + all, ((TextView) screen.findViewById(R.id.volunteer_total)).getText().toString());
        // the seed's first user, 张伟, leads the first group
        View row = row(rv, 0);
        String closed = texts(row);
        assertTrue(closed, closed.contains(groups.get(0).getName()) && closed.contains(groups.get(0).getChildList().size() + "人")
                && !closed.contains("13800138000"));
        row.performClick();
        String open = texts(row(rv, 0));
        assertTrue(open, open.contains("张伟    13800138000"));
        row(rv, 0).performClick();
        assertEquals(closed, texts(row(rv, 0)));
    }
}
