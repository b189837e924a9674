/*
 * Drives the two feedback screens reached from the personal page against the in-memory backend.
 * Each test first checks the form's validation message, then checks what the backend stored. The
 * suggestion test relies on the seeded worker "1001" to check that the sender's name is attached
 * to the stored suggestion. The problem report test waits after success for the screen to close
 * itself.
 */
package com.talnonia.service.ui.personal;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talnonia.service.R;
import com.talnonia.service.ui.main.PersonalTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedBackActivityTest extends PersonalTestBase {

    @Test
    public void suggestionIsSentWithTheEngineersName() throws Exception {
        SuggestionFeedbackActivity suggest = openFromPersonal("意见反馈", SuggestionFeedbackActivity.class);
        ((EditText) suggest.findViewById(R.id.et_suggestion_feedback_content)).setText("   ");
        tapOn(suggest, R.id.bt_submit_suggestion);
        assertEquals("请输入反馈内容", status());
        ((EditText) suggest.findViewById(R.id.et_suggestion_feedback_content)).setText("希望增加夜间接单");
        tapOn(suggest, R.id.bt_submit_suggestion);
        waitStatus("添加成功");
        JsonObject idea = backend.store.first("suggestions", "userid", "1001");
        assertEquals("希望增加夜间接单", idea.get("ideaConent").getAsString());
        assertEquals("张三", idea.get("ideaName").getAsString());
        // A successful submit clears the input, so a second tap would not send the same text
        // again.
        assertEquals("", text(suggest, R.id.et_suggestion_feedback_content));
    }

    @Test
    public void problemReportNeedsAValidPhone() throws Exception {
        FeedBackActivity feedback = openFromPersonal("问题反馈", FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("扫码无法识别");
        ((EditText) feedback.findViewById(R.id.et_feedback_phone)).setText("1380000");
        // "1380000" has seven digits, short of the eleven in the valid number tried next.
        tapOn(feedback, R.id.tv_ok);
        assertEquals("请输入正确的手机号", status());
        ((EditText) feedback.findViewById(R.id.et_feedback_phone)).setText("13800000001");
        tapOn(feedback, R.id.tv_ok);
        waitStatus("提交成功");
        assertEquals("扫码无法识别", backend.store.first("feedbacks", "mobile", "13800000001").get("content").getAsString());
        // The screen closes some time after the success status, so 300 ms are let pass before
        // isFinishing is checked.
        later(300);
        assertTrue(feedback.isFinishing());
    }
}
