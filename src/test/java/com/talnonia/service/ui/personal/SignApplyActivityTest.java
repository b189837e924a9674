/*
 * Covers the sign-up application screen from the Personal tab. An empty remark is refused, a
 * filled one creates a pending record in the signs table, and reopening shows that record's detail
 * with a withdraw button. A second test seeds a rejected record and checks that the screen offers
 * resubmission and resets the record to pending. again rebuilds the screen from the first
 * instance's intent, since that instance finishes after submitting.
 */
package com.talnonia.service.ui.personal;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talnonia.service.R;
import com.talnonia.service.ui.main.PersonalTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SignApplyActivityTest extends PersonalTestBase {

    private static SignApplyActivity again(SignApplyActivity apply) {
        return Robolectric.buildActivity(SignApplyActivity.class, apply.getIntent()).setup().get();
    }

    @Test
    public void applyToSignThenWithdrawTheApplication() throws Exception {
        SignApplyActivity apply = openFromPersonal("签约申请", SignApplyActivity.class);
        // commit_tv is polled for because it is absent until the screen's load has completed.
        waitFor(() -> apply.findViewById(R.id.commit_tv) != null);
        tapOn(apply, R.id.commit_tv);
        assertEquals("请输入申请备注", status());
        ((EditText) apply.findViewById(R.id.remark_et)).setText("申请加入平台服务");
        tapOn(apply, R.id.commit_tv);
        waitStatus("申请成功");
        JsonObject sign = backend.store.first("signs", "waiterid", "1001");
        assertEquals("0", sign.get("status").getAsString());
        assertEquals("张三", sign.get("waitername").getAsString());
        // later advances time by 1.5 seconds so the screen's delayed close can run; only after
        // that is it finishing.
        later(1500);
        assertTrue(apply.isFinishing());

        // a pending application shows its detail and can be withdrawn
        SignApplyActivity detail = again(apply);
        waitFor(() -> detail.findViewById(R.id.cancel_tv) != null);
        assertEquals("申请加入平台服务", text(detail, R.id.remark_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cancel_tv).getVisibility());
        tapOn(detail, R.id.cancel_tv);
        // Withdrawing deletes the application, so the wait ends once no signs row for this worker
        // remains.
        waitFor(() -> backend.store.first("signs", "waiterid", "1001") == null);
    }

    @Test
    public void aRejectedApplicationIsSubmittedAgain() throws Exception {
        JsonObject sign = new JsonObject();
        sign.addProperty("waiterid", "1001");
        sign.addProperty("waitername", "张三");
        sign.addProperty("appremark", "第一次申请");
        sign.addProperty("status", "2");
        sign.addProperty("rejectremark", "资料不全");
        // The asserts below read status and appremark from the object add returned, expecting the
        // resubmission to have changed that same record.
        sign = backend.store.add("signs", sign);

        SignApplyActivity apply = openFromPersonal("签约申请", SignApplyActivity.class);
        waitFor(() -> apply.findViewById(R.id.commit_tv) != null
                && text(apply, R.id.commit_tv).equals("再次提交"));
        assertEquals("驳回原因：资料不全", text(apply, R.id.reject_msg_tv));
        ((EditText) apply.findViewById(R.id.remark_et)).setText("补全资料");
        tapOn(apply, R.id.commit_tv);
        waitStatus("申请成功");
        assertEquals("0", sign.get("status").getAsString());
        assertEquals("补全资料", sign.get("appremark").getAsString());
        // No row is left with status "2", so the rejected application is not kept beside the
        // resubmitted one.
        assertNull(backend.store.first("signs", "status", "2"));
    }
}
