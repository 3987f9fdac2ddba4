/*
 * Tests the gift shop and the redemption records against the backend's seeded catalogue and
 * credits. The first test scrolls GiftActivity2's list repeatedly so that every page is appended
 * and checks the full title order. It then tries a gift costing more than the user's credits,
 * expecting the shortfall in the toast, redeems a cheap one and finds it on the pending records
 * tab. The second test redeems a gift, cancels it from the pending tab and expects it under the
 * third tab without a button and with its price refunded. The helpers share one pattern: click or
 * scroll, then settle until the views or data exist.
 */
package com.apps.qunfang;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.apps.qunfang.activity.ConvertRecordActivity;
import com.apps.qunfang.activity.GiftActivity2;
import com.apps.qunfang.model.GiftModel;
import com.apps.qunfang.model.UserGiftList;
import com.apps.qunfang.util.HelpRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.*;

/** Gifts, paged, redeemed after a confirm dialog; the redemption records and cancelling one. */
public class GiftTest extends AppTest {

    /** Taps the child view of the row at the position, then the dialog's positive button. */
    private static void tapAndConfirm(RecyclerView rv, int position, int childId) {
        // Scrolling first lets an off-screen position get laid out; without it the view holder
        // would stay null.
        rv.scrollToPosition(position);
        settle(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(childId).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static GiftActivity2 gifts() {
        return Robolectric.buildActivity(GiftActivity2.class).setup().visible().get();
    }

    private static RecyclerView list(GiftActivity2 gifts) {
        return ((HelpRecyclerView) gifts.findViewById(R.id.gift_rv)).getRecyclerView();
    }

    @Test
    public void listsGiftsPageByPageAndRedeems() {
        loginAs(MOBILE);
        GiftActivity2 gifts = gifts();
        RecyclerView rv = list(gifts);
        settle(() -> data(rv).size() >= 5);
        // Each pass scrolls to the current last item, which can trigger loading the next page;
        // settle(() -> true) lets the pending work run before the next pass.
        for (int i = 0; i < 10; i++) {
            rv.scrollToPosition(data(rv).size() - 1);
            settle(() -> true);
        }
        StringBuilder titles = new StringBuilder();
        for (Object g : data(rv)) titles.append(((GiftModel.DataListBean) g).getTitle()).append(' ');
        // The trailing space comes from appending one after every title.
        assertEquals("毛巾 雨伞 保温杯 手电筒 急救包 志愿者马甲 电饭煲 ", titles.toString());

        int credits = backend.credits(MOBILE);
        tapAndConfirm(rv, 6, R.id.convert); // 电饭煲, 800
        // The expected shortfall is the price minus current credits; for example, 500 credits
        // gives a toast reporting 300 short.
        await(() -> ("积分不足，还差" + (800 - credits) + "积分").equals(toast()));
        tapAndConfirm(rv, 0, R.id.convert); // 毛巾, 30
        await(() -> "兑换成功".equals(toast()));
        // Exactly the 30-credit price is deducted.
        assertEquals(credits - 30, backend.credits(MOBILE));

        gifts.getRightTV().performClick();
        ConvertRecordActivity records = next(gifts, ConvertRecordActivity.class);
        UserGiftList.DataListBean top = (UserGiftList.DataListBean) rows(tab(records, 0)).get(0);
        assertTrue(top.getTitle().equals("毛巾") && top.isHasButton());
    }

    /** Opens the tab and gives its list once loaded. */
    private static RecyclerView tab(ConvertRecordActivity records, int index) {
        // In this layout child 0 is the tab strip and child 2 holds one page per tab index; the
        // tab is clicked, then the test settles until its page is visible.
        ViewGroup view = (ViewGroup) records.findViewById(R.id.tabFragment);
        ((ViewGroup) view.getChildAt(0)).getChildAt(index).performClick();
        ViewGroup content = (ViewGroup) view.getChildAt(2);
        settle(() -> content.getChildAt(index).getVisibility() == View.VISIBLE);
        return (RecyclerView) content.getChildAt(index).findViewById(R.id.complete_rv);
    }

    private static List<?> data(RecyclerView rv) {
        return ((BaseQuickAdapter) rv.getAdapter()).getData();
    }

    private static List<?> rows(RecyclerView rv) {
        // Waits for at least one row so that callers can index into the list.
        settle(() -> rv.getAdapter().getItemCount() > 0);
        return data(rv);
    }

    @Test
    public void recordsListPendingDoneAndVoidAndCancelPending() {
        loginAs(MOBILE);
        GiftActivity2 gifts = gifts();
        rows(list(gifts));
        tapAndConfirm(list(gifts), 1, R.id.convert); // 雨伞, 80
        await(() -> "兑换成功".equals(toast()));
        int credits = backend.credits(MOBILE);
        gifts.getRightTV().performClick();
        ConvertRecordActivity records = next(gifts, ConvertRecordActivity.class);

        // Opening the three tabs in turn loads each list; the last one opened is the third tab.
        RecyclerView pending = tab(records, 0), done = tab(records, 1), annulled = tab(records, 2);
        UserGiftList.DataListBean seed = (UserGiftList.DataListBean) rows(done).get(rows(done).size() - 1);
        assertTrue(seed.getTitle().equals("毛巾") && !seed.isHasButton());

        // Switches back to the first tab so the pending row is on screen to tap.
        tab(records, 0);
        UserGiftList.DataListBean redeemed = (UserGiftList.DataListBean) rows(pending).get(0);
        assertTrue(redeemed.getTitle().equals("雨伞") && redeemed.isHasButton());
        tapAndConfirm(pending, 0, R.id.tv_cancel);
        await(() -> "取消成功".equals(toast()));
        // Succeeds only when the cancelled record has left the pending list and heads the third
        // list under the same usergiftId.
        settle(() -> !data(pending).contains(redeemed) && !data(annulled).isEmpty()
                && ((UserGiftList.DataListBean) data(annulled).get(0)).getUsergiftId().equals(redeemed.getUsergiftId()));
        assertFalse(((UserGiftList.DataListBean) data(annulled).get(0)).isHasButton());
        // The 80 credits of the cancelled umbrella come back.
        assertEquals(credits + 80, backend.credits(MOBILE));
    }
}
