/*
 * Tests the main screen and the daily sign-in. The first test checks that setting up MainActivity
 * starts DemoPushService, that each of the banner's three pages shows a Glide-loaded bitmap, and
 * that each of the eight grid entries and both extra buttons starts its expected activity. The
 * second taps sign-in twice, expecting the success picture, then the failure picture, with credits
 * at 5 after each. It then closes a screen before the backend answers and checks that no new
 * dialog appears.
 */
package com.apps.qunfang;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.apps.qunfang.activity.*;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home screen; the daily sign-in. */
public class HomeTest extends AppTest {

    /**
     * Each call takes the next started activity from the application's queue, so each click is
     * checked against its own start; it returns null when nothing was started.
     */
    private static String started() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void homeShowsBannerStartsPushAndOpensEveryEntry() {
        loginAs(MOBILE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        assertEquals(DemoPushService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        ViewPager pager = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        await(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount()); // the seed's 3 banner images
        for (int p = 0; p < 3; p++) {
            pager.setCurrentItem(p, false);
            // Every child the pager holds, including pages kept off screen, must have a Glide
            // bitmap before moving on.
            await(() -> {
                for (int c = 0; c < pager.getChildCount(); c++)
                    if (!(((ImageView) pager.getChildAt(c)).getDrawable() instanceof GlideBitmapDrawable)) return false;
                return true;
            });
        }

        GridView grid = (GridView) main.findViewById(R.id.gridView);
        Class<?>[] screens = {NoticeActivity.class, RenWuActivity.class, JuBaoActivity.class, XunLuoLiChengActivity.class,
                FangPianActivity.class, BlackActivity.class, VolunteerActivity.class, AccountActivity.class};
        String[] titles = {"邻里守望", "志愿者活动", "自媒体监督", "义务巡防", "志愿者学习", "维稳黑名单", "身边志愿者", "个人中心"};
        assertEquals(8, grid.getChildCount());
        for (int i = 0; i < 8; i++) {
            assertEquals(titles[i], texts(grid.getChildAt(i)).trim());
            // Position and id are both i; each click must start the screen at the same index in
            // screens.
            grid.performItemClick(grid.getChildAt(i), i, i);
            assertEquals(screens[i].getName(), started());
        }
        main.findViewById(R.id.jiangliId).performClick();
        assertEquals(GiftActivity2.class.getName(), started());
        main.findViewById(R.id.caijiId).performClick();
        assertEquals(CaiJiActivity.class.getName(), started());
    }

    @Test
    public void signsInOnceADay() throws Exception {
        String mobile = freshUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The first tap earns the success picture and 5 credits; the second is refused, so credits
        // stay at 5.
        int[] pictures = {R.drawable.qd_suc, R.drawable.qd_fail};
        for (int picture : pictures) {
            // Remembering the latest dialog lets the wait detect a newly created one.
            Dialog before = ShadowDialog.getLatestDialog();
            main.findViewById(R.id.qiandaoId).performClick();
            await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
            View sign = ShadowDialog.getLatestDialog().findViewById(R.id.sign);
            assertEquals(picture, shadowOf(sign.getBackground()).getCreatedFromResId());
            sign.performClick();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(5, backend.credits(mobile));
        }
        // leaving before the answer: no dialog for the closed screen
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup().visible();
        Dialog last = ShadowDialog.getLatestDialog();
        left.get().findViewById(R.id.qiandaoId).performClick();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // Waits one second of wall time so a late backend reply would have arrived; the latest
        // dialog must still be the one from before.
        long until = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > until);
        assertSame(last, ShadowDialog.getLatestDialog());
    }
}
