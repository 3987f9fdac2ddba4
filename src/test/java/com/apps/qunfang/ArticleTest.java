/*
 * Robolectric tests, built on AppTest's helpers and backend, for two article lists opened from the
 * home grid and for the help topics opened from the personal centre menu. Each list must show a
 * first page of five and fetch a sixth entry once its last row is laid out. That entry must then
 * open a detail screen with the right title, time, author and body. Each help topic must open a
 * page titled with the topic, whose web body starts with the topic as a heading.
 */
package com.apps.qunfang;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;
import com.apps.qunfang.activity.AccountActivity;
import com.apps.qunfang.activity.BlackActivity;
import com.apps.qunfang.activity.FangPianActivity;
import com.apps.qunfang.activity.HelpActivity;
import com.apps.qunfang.activity.HelpDetailActivity;
import com.apps.qunfang.activity.NoticeDetailActivity;
import com.apps.qunfang.util.HelpRecyclerView;
import org.junit.Test;
import java.time.Duration;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Learning articles and the blacklist, page by page, and an entry; the help pages. */
public class ArticleTest extends AppTest {

    /**
     * Returns the HTML last passed to loadData, or an empty string before any load, so await can
     * poll it without a null check.
     */
    private static String html(Activity screen, int webViewId) {
        WebView web = screen.findViewById(webViewId);
        return shadowOf(web).getLastLoadData() == null ? "" : shadowOf(web).getLastLoadData().data;
    }

    @Test
    public void listsPageByPageAndOpensTheOldestEntry() {
        loginAs(MOBILE);
        // grid entry, the entry on page 2 (oldest): title, time, author, text
        Object[][] cases = {{4, FangPianActivity.class, "志愿者守则", "2019-01-02 10:00:00", "区志愿者协会", "热心公益"},
                {5, BlackActivity.class, "冒充公检法诈骗团伙", "2019-01-03 09:00:00", "公安分局", "安全账户"}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Activity list = tap(open(MainActivity.class), (int) c[0], (Class<Activity>) c[1]);
            // HelpRecyclerView wraps the RecyclerView that holds the rows.
            RecyclerView rv = ((HelpRecyclerView) list.findViewById(R.id.activity_fng_rv)).getRecyclerView();
            await(() -> rv.getAdapter().getItemCount() == 5);
            row(rv, 4); // the last row shows: the next page is asked for
            // Runs the clock for 300 ms so delayed work posted by the list's next-page step can
            // fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            await(() -> rv.getAdapter().getItemCount() == 6);
            // Laying out again creates a holder for the new sixth row so it can be clicked.
            row(rv, 5).performClick();
            NoticeDetailActivity detail = next(list, NoticeDetailActivity.class);
            await(() -> html(detail, R.id.webView).contains((String) c[5]));
            assertEquals(c[2], ((TextView) detail.findViewById(R.id.title)).getText().toString());
            // Time and author are shown with the 时间： and 作者： labels in front of them.
            assertEquals("时间：" + c[3], ((TextView) detail.findViewById(R.id.time)).getText().toString());
            assertEquals("作者：" + c[4], ((TextView) detail.findViewById(R.id.zuozhe)).getText().toString());
        }
    }

    @Test
    public void helpTopicsOpenTheirPages() {
        loginAs(MOBILE);
        // Menu position 4 in the personal centre starts the help screen.
        HelpActivity help = tap(open(AccountActivity.class), 4, HelpActivity.class);
        GridView grid = help.findViewById(R.id.gridView);
        String[] topics = {"下载APP", "账号注册", "登录激活"};
        for (int i = 0; i < 3; i++) {
            // next consumes each started intent, so every pass of the loop checks the one page
            // that its topic opened.
            grid.performItemClick(null, i, i);
            HelpDetailActivity page = next(help, HelpDetailActivity.class);
            assertEquals(topics[i], ((TextView) page.findViewById(R.id.base_title)).getText().toString());
            // The body loads from the backend, so the test waits until some HTML has arrived
            // before checking its start.
            await(() -> !html(page, R.id.help_webView).isEmpty());
            assertTrue(html(page, R.id.help_webView), html(page, R.id.help_webView).startsWith("<h3>" + topics[i] + "</h3>"));
        }
    }
}
