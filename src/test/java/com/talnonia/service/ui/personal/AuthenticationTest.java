/*
 * Walks the certification flow of AuthenticationActivity, whose steps are fragments tagged card,
 * skills, commit and info. Every lookup therefore goes through view with a tag, and it fails when
 * that step is not attached. A new engineer goes from card to skills to commit and ends with a
 * verifies record. An approved engineer starts on info, and edits are kept in a change object
 * beside the approved data until review. Answers arrive asynchronously, so tests poll the backend
 * store or the HUD and idle the main looper briefly after taps.
 */
package com.talnonia.service.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.widget.popupwindow.AuthenticationSuggestPopUpWindow;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static backend.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Certification (实名认证): the id card, skills and documents steps of AuthenticationActivity, the
 * info page of an existing record and the full data page (VerifyDataActivity) it opens.
 */
public class AuthenticationTest extends AppTestBase {

    /**
     * The id number the card step accepts. The rejected number in the validation test differs from
     * it only in the final character.
     */
    static final String ID_NO = "11010519491231002X";

    @Test
    public void newEngineerCertifiesFromPersonalTab() throws Exception {
        MainActivity main = loginAs("lisi", "123456");
        AuthenticationActivity auth = openCertification(main);
        // A first certification by lisi opens with an upload tip, closed by save_idcard_tv.
        PopupWindow tip = popupShowing(AuthenticationSuggestPopUpWindow.class);
        assertTrue("upload tip shown on a first certification", tip instanceof AuthenticationSuggestPopUpWindow && tip.isShowing());
        tip.getContentView().findViewById(R.id.save_idcard_tv).performClick();
        assertFalse(tip.isShowing());

        File front = UploadPicActivityTest.photo("Camera", "front.jpg");
        File back = UploadPicActivityTest.photo("Camera", "back.jpg");
        ((EditText) view(auth, "card", R.id.id_card_name_et)).setText("李四");
        ((EditText) view(auth, "card", R.id.id_card_number_et)).setText(ID_NO);
        tap(auth, "card", R.id.id_card_pic_tv);
        // The card upload takes two files, front and back, and the stored idimgid later holds two
        // comma-separated ids.
        UploadPicActivityTest.uploadFromAlbum(backend, auth, front, back);
        assertEquals("已上传", text(auth, "card", R.id.id_card_pic_tv));
        tap(auth, "card", R.id.id_card_next_tv);

        checkSkill(auth, 0);
        assertEquals("空调", text(auth, "skills", R.id.selected_skill_des_id));
        tap(auth, "skills", R.id.master_certification_commit_id);
        assertEquals("已选技能：空调", text(auth, "commit", R.id.skills_selected_tv));
        // Each of the three document rows takes one photo before the final commit.
        for (int id : new int[]{R.id.skills_worker_photo_tv, R.id.skills_license_tv, R.id.skills_certificate_tv}) {
            tap(auth, "commit", id);
            UploadPicActivityTest.uploadFromAlbum(backend, auth, front);
        }
        tap(auth, "commit", R.id.skills_commit_tv);
        // The stored record alone does not mark completion, because closing follows the HUD. The
        // two-second idle then lets the delayed finish run.
        waitFor(() -> backend.store.first("verifies", "cuserid", "1002") != null);
        waitFor(() -> "提交成功".equals(hud())); // the answer has reached the screen
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue("certification closes after the submission", auth.isFinishing());

        JsonObject record = backend.store.first("verifies", "cuserid", "1002");
        assertEquals("0", str(record, "certificationstate"));
        assertEquals(ID_NO, str(record, "idno"));
        // Skill position 0 is stored as skills "11". A reopened screen's info step shows the
        // pending status.
        assertEquals("11", str(record, "skills"));
        assertEquals(2, str(record, "idimgid").split(",").length);
        AuthenticationActivity again = openCertification(main);
        assertEquals("实名认证审核中,请稍后!", text(again, "info", R.id.verify_certification_status_id));
    }

    @Test
    public void eachStepChecksItsInputBeforeGoingOn() throws Exception {
        MainActivity main = loginAs("lisi", "123456");
        AuthenticationActivity auth = openCertification(main);
        tap(auth, "card", R.id.id_card_next_tv);
        assertEquals("请输入名字", hud());
        ((EditText) view(auth, "card", R.id.id_card_name_et)).setText("李四");
        ((EditText) view(auth, "card", R.id.id_card_number_et)).setText("110105194912310021");
        tap(auth, "card", R.id.id_card_next_tv);
        assertEquals("请输入正确的身份证号", hud());
        ((EditText) view(auth, "card", R.id.id_card_number_et)).setText(ID_NO);
        tap(auth, "card", R.id.id_card_next_tv);
        assertEquals("请上传身份证正反面照片", hud());

        // the upload screen hands back the ids of both sides
        tap(auth, "card", R.id.id_card_pic_tv);
        Intent upload = shadowOf(auth).getNextStartedActivityForResult().intent;
        // The result code is RESULT_CANCELED, yet the imgId extra is still taken, so the ids alone
        // mark the card as uploaded.
        shadowOf(auth).receiveResult(upload, Activity.RESULT_CANCELED, new Intent().putExtra("imgId", "501,502"));
        tap(auth, "card", R.id.id_card_next_tv);
        tap(auth, "skills", R.id.master_certification_commit_id);
        assertEquals("请选择相关技能", hud());
        checkSkill(auth, 1);
        tap(auth, "skills", R.id.master_certification_commit_id);
        tap(auth, "commit", R.id.skills_commit_tv);
        assertEquals("请上传工程师头像", hud());
        // No verifies record exists after the rejected commit.
        assertEquals(null, backend.store.first("verifies", "cuserid", "1002"));
    }

    @Test
    public void approvedEngineerChangesDataAndSeesTheChangeUnderReview() throws Exception {
        MainActivity main = loginAs("zhangsan", "123456");
        AuthenticationActivity auth = openCertification(main);
        assertEquals("实名认证已通过", text(auth, "info", R.id.verify_certification_status_id));
        assertEquals("张三", text(auth, "info", R.id.verify_success_name_id));
        assertEquals("空调,洗衣机", text(auth, "info", R.id.verify_success_skill_id));

        tap(auth, "info", R.id.verify_success_modify_id);
        // Changing data pre-fills the card step from the approved record, so the test waits for
        // the id number to load.
        waitFor(() -> ID_NO.equals(text(auth, "card", R.id.id_card_number_et)));
        assertEquals("已上传", text(auth, "card", R.id.id_card_pic_tv));
        ((EditText) view(auth, "card", R.id.id_card_name_et)).setText("张三丰");
        tap(auth, "card", R.id.id_card_next_tv);
        checkSkill(auth, 0);
        tap(auth, "skills", R.id.master_certification_commit_id);
        assertEquals("已上传", text(auth, "commit", R.id.skills_license_tv));
        tap(auth, "commit", R.id.skills_commit_tv);
        // isAuthFlag turning "1" marks the change submission. The approved cusername stays, while
        // the new name sits under change.
        waitFor(() -> "1".equals(str(backend.store.first("verifies", "cuserid", "1001"), "isAuthFlag")));

        JsonObject record = backend.store.first("verifies", "cuserid", "1001");
        assertEquals("approved data stays until the change is reviewed", "张三", str(record, "cusername"));
        assertEquals("张三丰", str(record.getAsJsonObject("change"), "cusername"));
        AuthenticationActivity again = openCertification(main);
        waitFor(() -> "变更审核中".equals(text(again, "info", R.id.verify_certification_status_id)));
        // While under review, the reopened info step shows the changed name rather than the
        // approved one.
        assertEquals("张三丰", text(again, "info", R.id.verify_success_name_id));
    }

    @Test
    public void fullDataPageChangesAndShowsTheChangeUnderReview() throws Exception {
        MainActivity main = loginAs("zhangsan", "123456");
        AuthenticationActivity auth = openCertification(main);
        tap(auth, "info", R.id.verify_success_layout_id);
        VerifyDataActivity data = next(auth);
        // The button caption moves through 信息变更, 提交变更 and 查看, and each press acts on whatever
        // caption is current.
        waitFor(() -> "信息变更".equals(AppTestBase.text(data, R.id.auth_next)));
        assertEquals("小轿车", AppTestBase.text(data, R.id.auth_vehicle_type_text));
        assertEquals("空调,洗衣机", AppTestBase.text(data, R.id.auth_skill_text));

        click(data, R.id.auth_next);
        assertEquals("提交变更", AppTestBase.text(data, R.id.auth_next));
        ((EditText) data.findViewById(R.id.auth_name)).setText("张三丰");
        click(data, R.id.auth_next);
        waitFor(() -> "1".equals(str(backend.store.first("verifies", "cuserid", "1001"), "isAuthFlag")));
        waitFor(() -> "变更成功!".equals(hud()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // reloads after showing the success
        waitFor(() -> "查看".equals(AppTestBase.text(data, R.id.auth_next)));
        assertEquals("变更审核中,点击查看变更信息", AppTestBase.text(data, R.id.auth_status_text));

        click(data, R.id.auth_next);
        // In the review state the button opens ExamineVerifyActivity showing the pending values.
        ExamineVerifyActivity pending = next(data);
        waitFor(() -> "张三丰".equals(AppTestBase.text(pending, R.id.nlx_name)));
        assertEquals(ID_NO, AppTestBase.text(pending, R.id.nlx_identity));
        assertEquals("已上传", AppTestBase.text(pending, R.id.nlx_newcitizen));
    }

    // ---- helpers ----


    /** Personal tab, menu "实名认证", and the certification screen once its record is loaded. */
    static AuthenticationActivity openCertification(MainActivity main) throws Exception {
        settle(); // the main screen's own calls and popups are done
        click(main, R.id.main_tab_3_layout);
        ListView menu = main.findViewById(R.id.personal_menu_lv);
        // The menu is scanned by title. With no match nothing is clicked.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            if ("实名认证".equals(((TextView) row.findViewById(R.id.menuTitle)).getText().toString())) {
                row.findViewById(R.id.layout).performClick();
                break;
            }
        }
        AuthenticationActivity auth = startedScreen(AuthenticationActivity.class);
        // The card fragment is added once the record has loaded, so its presence marks the screen
        // as ready. The short idle then lets the step finish laying out.
        waitFor(() -> auth.getSupportFragmentManager().findFragmentByTag("card") != null);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return auth;
    }

    /** Lets the screens' calls answer and their popups show. */
    static void settle() throws Exception {
        // One second of looper time runs posted work, then waitForCalls lets pending backend calls
        // answer.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitForCalls();
    }

    static View view(FragmentActivity activity, String tag, int id) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Failing here with the step tag names which fragment was not attached.
        assertNotNull("step " + tag, fragment);
        return fragment.getView().findViewById(id);
    }

    static String text(FragmentActivity activity, String tag, int id) {
        return ((TextView) view(activity, tag, id)).getText().toString();
    }

    /** Taps a view of a step, then lets the screen settle (fragment switches, layout). */
    static void tap(FragmentActivity activity, String tag, int id) {
        press(view(activity, tag, id));
        // The short idle lets a fragment switch triggered by the tap complete before the next
        // lookup.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Ticks the skill at position of the first category in the skills step, once it has loaded. */
    static void checkSkill(AuthenticationActivity auth, int position) throws Exception {
        try {
            // The first SkillGridFragment that has a view is clicked. Until one exists the lambda
            // returns false and waitFor keeps polling.
            waitFor(() -> {
                for (Fragment f : auth.getSupportFragmentManager().getFragments()) {
                    if (f instanceof SkillGridFragment && f.getView() != null) {
                        GridView grid = f.getView().findViewById(R.id.skill_grid_view_id);
                        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
                        return true;
                    }
                }
                return false;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no skill page shown");
        }
    }

    /** The text of the status HUD shown last. */
    static String hud() {
        // Returns null when no dialog has been shown yet.
        if (ShadowDialog.getLatestDialog() == null) return null;
        View content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        return lastText(content);
    }

    /**
     * Walks the view tree depth-first and keeps the last non-empty TextView text, so a later child
     * overrides an earlier one or its parent. For example, a title followed by a message gives the
     * message.
     */
    private static String lastText(View view) {
        String found = null;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found = ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String t = lastText(((android.view.ViewGroup) view).getChildAt(i));
                if (t != null) found = t;
            }
        }
        return found;
    }
}
