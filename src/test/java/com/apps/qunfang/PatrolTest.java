/*
 * Tests the patrol list and detail screens using LBSTraceClient points and a simulated device
 * position. Track points are seeded so that the three patrols contain three points, one point and
 * none. The list is reached both from the account screen and from the home grid, and both show the
 * same name, row count and total distance. Each detail opened through openRow should centre its
 * map on the first track point, draw a polyline only for several points, or fall back to the
 * device position. Once destroyed, the last screen must stop following location updates.
 */
package com.apps.qunfang;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.apps.qunfang.activity.AccountActivity;
import com.apps.qunfang.activity.XunLuoLiChengActivity;
import com.apps.qunfang.activity.XunLuoLiChengDetailActivity;
import com.apps.qunfang.util.Constant;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.trace.LBSTraceClient;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import java.text.SimpleDateFormat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Patrols, a patrol's details and its track, or the device's position. */
public class PatrolTest extends AppTest {

    private static void point(String time, double lat, double lng) throws Exception {
        // Parses the time in the default time zone and divides milliseconds by 1000, since points
        // are added with seconds.
        LBSTraceClient.addPoint(Constant.SERVICEID, MOBILE, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000, lat, lng);
    }

    /** Opens row i of the patrol list and waits until its map has moved somewhere. */
    private static ActivityController<XunLuoLiChengDetailActivity> openRow(XunLuoLiChengActivity patrols, int i, String label) {
        row(patrols.findViewById(R.id.licheng_rv), i).findViewById(R.id.xunluo_item).performClick();
        ActivityController<XunLuoLiChengDetailActivity> detail =
                Robolectric.buildActivity(XunLuoLiChengDetailActivity.class, shadowOf(patrols).getNextStartedActivity()).setup();
        BaiduMap map = map(detail);
        // Waiting for the label as well as the map status ensures the patrol's details have
        // arrived, not only the map.
        await(() -> map.getMapStatus() != null && texts(detail.get().getWindow().getDecorView()).contains(label));
        return detail;
    }

    private static BaiduMap map(ActivityController<XunLuoLiChengDetailActivity> detail) {
        return ((TextureMapView) detail.get().findViewById(R.id.mTexturemap)).getMap();
    }

    private static void assertAt(BaiduMap map, double lat, double lng) {
        // A 1e-9 tolerance means the map target must equal the given coordinates up to
        // floating-point noise.
        assertEquals(lat, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(lng, map.getMapStatus().target.longitude, 1e-9);
    }

    @Test
    public void listsPatrolsAndShowsTrackPointOrPosition() throws Exception {
        loginAs(MOBILE);
        LBSTraceClient.clearPoints();
        point("2019-02-04 20:05:00", 39.9087, 116.4595);
        point("2019-02-04 20:40:00", 39.9090, 116.4650);
        point("2019-02-04 21:30:00", 39.9100, 116.4700);
        point("2019-01-10 18:10:00", 39.9080, 116.4700);
        point("2019-01-08 21:00:00", 39.9000, 116.4000); // after patrol 1 ended
        locate(39.95, 116.35);
        // The indices follow the home grid order in HomeTest: 7 opens AccountActivity and 3 opens
        // the patrol list; index 2 is the patrol entry on the account screen.
        XunLuoLiChengActivity fromAccount = tap(tap(open(MainActivity.class),
                7, AccountActivity.class), 2, XunLuoLiChengActivity.class);
        XunLuoLiChengActivity patrols = tap(open(MainActivity.class), 3, XunLuoLiChengActivity.class);
        for (XunLuoLiChengActivity screen : new XunLuoLiChengActivity[]{fromAccount, patrols}) {
            await(() -> ((RecyclerView) screen.findViewById(R.id.licheng_rv)).getAdapter().getItemCount() == 3);
            assertEquals("姓名:张伟", ((TextView) screen.findViewById(R.id.licheng_name)).getText().toString());
            assertEquals("总巡逻里程数:9.7km", ((TextView) screen.findViewById(R.id.licheng_distances)).getText().toString());
        }
        String row = texts(row(patrols.findViewById(R.id.licheng_rv), 0));
        assertTrue(row, row.contains("春节安保巡逻") && row.contains("4.6km") && row.contains("2019-02-04 20:00:00 ~ 2019-02-04 22:10:00"));

        // Row 0 is the patrol from 20:00 to 22:10 on Feb 4; its three points give one polyline of
        // three points, centred on the first point.
        BaiduMap track = map(openRow(patrols, 0, "巡逻时长：2小时10分钟"));
        assertAt(track, 39.9087, 116.4595);
        assertEquals(1, track.getOverlays().size());
        assertEquals(3, ((Polyline) track.getOverlays().get(0)).getPoints().size());

        // Row 1 holds only the Jan 10 point, so the map centres there and draws no line.
        BaiduMap one = map(openRow(patrols, 1, "开始地址：建国路88号"));
        assertAt(one, 39.9080, 116.4700);
        assertTrue(one.getOverlays().isEmpty());

        // Row 2 ends at 20:30 on Jan 8, before the 21:00 point, so with no track the map shows the
        // device position.
        ActivityController<XunLuoLiChengDetailActivity> live = openRow(patrols, 2, "结束时间：2019-01-08 20:30:00");
        BaiduMap none = map(live);
        assertAt(none, 39.95, 116.35);
        assertTrue(none.getOverlays().isEmpty());
        live.pause().stop().destroy(); // the closed screen follows the device no more
        locate(39.96, 116.36);
        await(() -> true);
        // After destroy and a new location, the map still shows the old position.
        assertAt(none, 39.95, 116.35);
    }
}
