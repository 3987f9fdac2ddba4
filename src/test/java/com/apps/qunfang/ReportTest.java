/*
 * Drives the supervision report screen and the feedback screen, each first submitted empty, which
 * must only answer with a prompt toast, then submitted with text. The report test checks that the
 * backend's report list grew by exactly one and that the new entry holds the typed text and the
 * logged-in user's id. The feedback test pins the closing delay by moving the main looper's clock
 * 499 ms and then 1 ms.
 */
package com.apps.qunfang;

import android.os.Looper;
import android.widget.EditText;

import com.apps.qunfang.activity.FeedbackActivity;
import com.apps.qunfang.activity.JuBaoActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A self-media supervision report and feedback. */
public class ReportTest extends AppTest {

    @Test
    public void superviseRefusesEmptyTextThenSendsTheReportAndCloses() {
        loginAs(MOBILE);
        JuBaoActivity jubao = open(JuBaoActivity.class);
        jubao.findViewById(R.id.jubao_submit).performClick();
        assertEquals("请输入监督内容", toast());
        // Counted before the real submit, so the entry at index before is the one this submit
        // adds.
        int before = backend.reports("jubao").size();
        // nanoTime makes the text unique, so the CONTENT check cannot match a report left by
        // another run.
        String text = "某公众号散布不实消息 " + System.nanoTime();
        ((EditText) jubao.findViewById(R.id.jubao_content)).setText(text);
        jubao.findViewById(R.id.jubao_submit).performClick();
        // The screen finishes only after a successful send, so waiting for that puts the toast and
        // backend checks after the request.
        await(jubao::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals(before + 1, backend.reports("jubao").size());
        Map<String, String> report = backend.reports("jubao").get(before);
        assertEquals(text, report.get("CONTENT"));
        assertEquals(backend.userId(MOBILE), report.get("USER_ID"));
    }

    @Test
    public void feedbackRefusesEmptyTextThenThanksAndClosesHalfASecondLater() {
        FeedbackActivity feedback = open(FeedbackActivity.class);
        feedback.findViewById(R.id.tijiao).performClick();
        assertEquals("请输入反馈内容", toast());
        ((EditText) feedback.findViewById(R.id.content)).setText("希望增加夜间巡逻");
        feedback.findViewById(R.id.tijiao).performClick();
        assertEquals("您的反馈内容已提交~", toast());
        // At 499 ms the screen must still be open and at 500 ms closing, so a delay of exactly
        // half a second passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertFalse(feedback.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(feedback.isFinishing());
    }
}
