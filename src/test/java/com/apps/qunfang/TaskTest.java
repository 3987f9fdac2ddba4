/*
 * Places the user at a fixed point and opens the task list through the main screen's entry at
 * index 1. Once the three seeded tasks are listed, it checks the nearest and farthest rows'
 * distances and joins two tasks through their confirm dialogs. It then opens the user's own task
 * list and checks its order.
 */
package com.apps.qunfang;

import android.app.AlertDialog;
import android.widget.ListView;
import com.apps.qunfang.activity.MyRenWuActivity;
import com.apps.qunfang.activity.RenWuActivity;
import com.apps.qunfang.model.MyTaskModel;
import com.apps.qunfang.util.HelpRecyclerView;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Tasks near me, join one, my tasks. */
public class TaskTest extends AppTest {

    @Test
    public void listsTasksByDistanceJoinsAndListsMine() throws Exception {
        freshUser();
        locate(39.91, 116.40);
        RenWuActivity tasks = tap(open(MainActivity.class), 1, RenWuActivity.class);
        ListView list = tasks.findViewById(R.id.renwu_lv);
        // Three rows is the seeded task count, so reaching it means the list has loaded.
        await(() -> list.getCount() == 3);
        // the seed's 社区环境清洁 lies 0.3 km from here, 交通文明劝导 10.9 km
        String first = texts(list.getAdapter().getView(0, null, list)), last = texts(list.getAdapter().getView(2, null, list));
        assertTrue(first, first.contains("社区环境清洁") && first.contains("距我0.3km"));
        assertTrue(last, last.contains("交通文明劝导") && last.contains("距我10.9km"));
        // Joins the farthest task first and the nearest second, so a nearest-first order in the
        // own list cannot come from the join order.
        for (int i : new int[]{2, 0}) {
            list.performItemClick(null, i, i);
            // Each join must be confirmed in the dialog that the row click opens.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            await(() -> "报名成功".equals(toast()));
        }
        tasks.getRightTV().performClick();
        HelpRecyclerView mine = next(tasks, MyRenWuActivity.class).findViewById(R.id.my_renwu_rv);
        await(() -> mine.getAdapter().getItemCount() == 2);
        // nearest first: the backend sorts by the distance from the LAT/LNG it was sent
        List<String> titles = ((List<MyTaskModel.DataListBean>) mine.getAdapter().getData()).stream()
                .map(MyTaskModel.DataListBean::getTitle).collect(Collectors.toList());
        assertEquals(Arrays.asList("社区环境清洁", "交通文明劝导"), titles);
    }
}
