/*
 * Robolectric tests for the personal centre and the message centre, run against the backend shared
 * through AppTest. The first test logs in through stored preferences, waits for the profile,
 * checks the header values, then taps each menu row to see which screen it starts. It then taps
 * exit and checks that the stored login is cleared and the login screen comes next. The second
 * test loads the credit log, pulls the list up for more pages until the end toast appears, and
 * checks the oldest entry.
 */
package com.apps.qunfang;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.apps.qunfang.activity.*;
import com.apps.qunfang.adapter.XiaoXiModel;
import com.apps.qunfang.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre; the message centre. */
public class AccountTest extends AppTest {

    @Test
    public void personalCentreShowsProfileOpensMenuAndLogsOut() {
        loginAs(MOBILE);
        // Stored first so that the exit step can show that logging out removes it.
        SharedPreferencesUtil.saveData(RuntimeEnvironment.getApplication(), "UrgentMobile", "13911112222");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().visible().get();
        // Profile fields arrive from the backend on another thread, so the test waits instead of
        // reading straight after setup.
        await(() -> texts(account.getWindow().getDecorView()).contains("姓名：张伟"));
        String header = texts(account.findViewById(R.id.profile_image).getRootView());
        // Wrapping a number in newlines matches a whole TextView line, so "3" cannot match inside
        // the mobile number.
        for (String s : new String[]{"13800138000", "北京市朝阳区建国路88号", "\n3\n", "\n" + backend.credits(MOBILE) + "\n"})
            assertTrue(header, header.contains(s));

        ListView menu = (ListView) account.findViewById(R.id.listView);
        Class<?>[] screens = {UserInfoActivity.class, XunLuoLiChengActivity.class, InfoActivity.class, HelpActivity.class,
                FeedbackActivity.class, SetActivity.class};
        // Rows 1 to 6 map onto screens[i - 1]; row 0 is never tapped.
        for (int i = 1; i <= 6; i++) {
            int position = i;
            menu.setSelection(i);
            // getChildAt only reaches rows that are laid out, so the test scrolls and lets the
            // list settle until the wanted position is on screen.
            settle(() -> menu.getFirstVisiblePosition() <= position && position <= menu.getLastVisiblePosition());
            // The child index is the position minus the first visible position, e.g. position 5
            // with position 2 first visible gives child 3.
            View row = menu.getChildAt(i - menu.getFirstVisiblePosition());
            menu.performItemClick(row, i, i);
            Intent started = shadowOf(account).getNextStartedActivity();
            assertEquals(screens[i - 1].getName(), started.getComponent().getClassName());
            // The user info screen receives the area ids, from province to street, as one
            // comma-joined string.
            if (i == 1) assertEquals("110000,110100,110105,110105001", started.getStringExtra("countryId"));
        }
        menu.setSelection(7);
        // The exit button is only found once position 7 has been scrolled in and laid out.
        settle(() -> account.findViewById(R.id.exit) != null);
        account.findViewById(R.id.exit).performClick();
        // Reading with a String default uses getString, so a removed key returns the empty
        // default.
        assertEquals("", SharedPreferencesUtil.getData(account, "uid", ""));
        assertEquals("", SharedPreferencesUtil.getData(account, "UrgentMobile", ""));
        assertTrue(account.isFinishing());
        next(account, LoginActivity.class);
    }

    /** Pulls the list up past its bottom, then lets the clock pass the app's delays. */
    private static void pullUp(ListView list) {
        // Scrolls to the last row and waits until the list can scroll no further down, so that the
        // drag counts as a pull past the bottom.
        list.setSelection(list.getCount() - 1);
        settle(() -> !list.canScrollVertically(1));
        // Touches go to the list's parent, the layout that handles the pull gesture.
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // Presses at y 300, moves to 250 and then 100, and releases at 100: a 200 px upward drag,
        // with every event stamped at the same time.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}})
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        // Advances the clock by 2.1 s so the delayed work posted after the pull gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    @Test
    public void messageCentreLoadsCreditLogPageByPage() {
        loginAs(MOBILE);
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().visible().get();
        ListView list = (ListView) info.findViewById(R.id.listView);
        // The first page holds five entries.
        settle(() -> list.getCount() == 5);
        pullUp(list);
        settle(() -> list.getCount() > 5);
        // Pulls at most five more times, stopping as soon as the latest toast reports that there
        // is nothing more.
        for (int i = 0; i < 5 && !"没有更多啦O(∩_∩)O".equals(toast()); i++) pullUp(list);
        assertEquals("没有更多啦O(∩_∩)O", toast());
        // The last row holds the oldest entry, so the log runs from newest to oldest.
        XiaoXiModel.DataListBean oldest = (XiaoXiModel.DataListBean) list.getItemAtPosition(list.getCount() - 1);
        assertEquals("注册奖励 100", oldest.getContent() + " " + oldest.getCredit());
    }
}
