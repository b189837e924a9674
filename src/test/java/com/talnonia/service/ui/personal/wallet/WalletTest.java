/*
 * Drives the wallet, balance, withdrawal, Alipay binding, pay-password and recharge screens end to
 * end under Robolectric against the backend inherited from PersonalTestBase. Each test opens a
 * screen from the personal page, types into fields by id, taps, then checks either the status text
 * or the records in backend.store. The account and sms helpers query the store afresh on every
 * call, and tests that need Alipay data add properties straight onto the stored account record
 * before the screen that reads them is opened.
 */
package com.talnonia.service.ui.personal.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talnonia.service.R;
import com.talnonia.service.ui.main.PersonalTestBase;
import com.talnonia.service.widget.popupwindow.CustomTipPopUpWindow;
import com.talnonia.service.widget.popupwindow.InputPwdPop;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends PersonalTestBase {

    /**
     * Queried on every call rather than cached, so each assertion sees the seeded A1 balance as
     * the backend has changed it since the test began.
     */
    private JsonObject account() {
        return backend.store.first("accounts", "id", "A1");
    }

    private String sms() {
        // Reads the code of the first smsCodes record for the seeded mobile; callers wait for that
        // record to exist first, because first returns null when nothing matches and get would
        // then throw.
        return backend.store.first("smsCodes", "mobile", "13800000001").get("code").getAsString();
    }

    /**
     * The view found by id must be an EditText on that screen, or the cast fails.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Fills the Alipay binding form with the seeded engineer's account and confirms it. */
    private static void confirmBinding(BindingAliPayActivity bind) throws Exception {
        type(bind, R.id.account, "zs@alipay.com");
        type(bind, R.id.name, "张三");
        type(bind, R.id.phone, "13800000001");
        tapOn(bind, R.id.ok);
    }

    /** Taps the row's view of a list whose rows come after the pull-to-refresh header. */
    private static void tapRow(ListView list, int position, int viewId) throws Exception {
        // Adapter positions count the header views, so data position 0 is fetched at adapter index
        // 1 when there is one header; a null convertView makes getView build a fresh row.
        View row = list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
        // A viewId of 0 means the whole row is the target.
        tapOn(viewId == 0 ? row : row.findViewById(viewId));
        // Tapping a detached row does not reach the list's item listener, so performItemClick
        // delivers the click at the same header-shifted position, and idle lets the screen it
        // starts come up.
        if (viewId == 0) {
            list.performItemClick(row, position + list.getHeaderViewsCount(), 0);
            idle();
        }
    }

    @Test
    public void withdrawFromWalletThenCancelAWithdrawal() throws Exception {
        // The seeded balance is 500.00: "." and 600 are both refused, 100 is accepted and leaves
        // 400.00 plus a second bill for user 1001, and cancelling the seeded withdrawal brings the
        // balance back to 500.00.
        MyWalletActivity wallet = openFromPersonal("我的钱包", MyWalletActivity.class);
        waitFor(() -> text(wallet, R.id.tv_balance).equals("500.00"));

        tapOn(wallet, R.id.tv_commit_btn);
        WithdrawalsActivity withdraw = opened(wallet, WithdrawalsActivity.class);
        type(withdraw, R.id.account_input, "zs@alipay.com");
        type(withdraw, R.id.name_input, "张三");
        type(withdraw, R.id.amount_input, ".");
        tapOn(withdraw, R.id.submit);
        // Read without waiting, because the format check runs when submit is tapped; the unchanged
        // stored balance shows nothing was deducted.
        assertEquals("金额格式不正确", status());
        assertEquals("500.00", account().get("amount").getAsString());
        type(withdraw, R.id.amount_input, "600");
        tapOn(withdraw, R.id.submit);
        // Also checked at once: 600 is more than the 500.00 shown, so the screen refuses it.
        assertEquals("余额不足", status());
        type(withdraw, R.id.amount_input, "100");
        tapOn(withdraw, R.id.submit);
        waitStatus("提现申请已提交");
        assertEquals("400.00", account().get("amount").getAsString());
        assertEquals(2, backend.store.where("bills", "create_by", "1001").size());

        // the seeded withdrawal (status 3) is the one that can be cancelled
        tapOn(wallet, R.id.ll_detail);
        AccountDetailActivity detail = opened(wallet, AccountDetailActivity.class);
        ListView list = (ListView) detail.findViewById(R.id.custom_list);
        // The count includes header and footer views, so 2 data rows means the seeded bill and the
        // new withdrawal.
        waitFor(() -> list.getAdapter().getCount() == 2 + list.getHeaderViewsCount() + list.getFooterViewsCount());
        // Taps the action view inside the first row, which brings up a confirmation popup whose
        // confirm button sends the cancellation.
        tapRow(list, 0, R.id.action);
        tapOn(popupShowing(CustomTipPopUpWindow.class).getContentView().findViewById(R.id.pop_cancel_order_sure_tv));
        waitFor(() -> backend.store.first("bills", "id", "1") == null);
        assertEquals("500.00", account().get("amount").getAsString());
    }

    /** The balance screen, once Alipay is authorised and an account is bound. */
    private MyBalanceActivity boundBalance() throws Exception {
        // Set before the screen opens because the balance screen reads the bound Alipay fields
        // when it loads.
        account().addProperty("alipayuserid", "2088000000000001");
        account().addProperty("cardNo", "zs@alipay.com");
        account().addProperty("alipayname", "张三");
        account().addProperty("alipaymobile", "13800000001");
        MyBalanceActivity balance = openFromPersonal("我的余额", MyBalanceActivity.class);
        waitFor(() -> text(balance, R.id.tv_amount).equals("牛币余额：500.00"));
        return balance;
    }

    @Test
    public void applyForWithdrawalByTheRulesThenCancelItFromTheRecords() throws Exception {
        MyBalanceActivity balance = boundBalance();
        tapOn(balance, R.id.ll_withdraw);
        ExtractApplyActivity apply = opened(balance, ExtractApplyActivity.class);
        waitFor(() -> text(apply, R.id.apply_extract_rule).contains("限制100的整数倍"));
        assertEquals("zs@alipay.com", text(apply, R.id.apply_extract_account_no));

        // An empty amount, then 150 (not a multiple of 100), are each refused before 200 is
        // accepted, which takes the balance from 500.00 to 300.00.
        type(apply, R.id.apply_extract_amount_input, "");
        tapOn(apply, R.id.apply_button);
        assertEquals("请输入提现金额", status());
        type(apply, R.id.apply_extract_amount_input, "150");
        tapOn(apply, R.id.apply_button);
        assertEquals("提现金额限制100的整数倍", status());
        type(apply, R.id.apply_extract_amount_input, "200");
        tapOn(apply, R.id.apply_button);
        waitStatus("申请成功");
        later(500);
        assertEquals("300.00", account().get("amount").getAsString());
        JsonObject record = backend.store.first("applies", "createuserid", "1001");
        assertEquals("200.00", record.get("amount").getAsString());

        // The record screen is started from the apply screen once the application succeeds.
        ApplyRecordActivity records = opened(apply, ApplyRecordActivity.class);
        ListView list = (ListView) records.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 1 + list.getHeaderViewsCount() + list.getFooterViewsCount());
        tapRow(list, 0, 0);
        ExtractDetailActivity detail = opened(records, ExtractDetailActivity.class);
        waitFor(() -> text(detail, R.id.extract_detail_amount).equals("200.00"));
        tapOn(detail, R.id.extract_detail_cancel_button);
        waitStatus("取消成功");
        // The record fetched before cancelling is read again without a new query, relying on the
        // store updating that same object; state 3 and the restored 500.00 show the cancellation
        // went through.
        assertEquals("3", record.get("examinestate").getAsString());
        assertEquals("500.00", account().get("amount").getAsString());
    }

    @Test
    public void aWithdrawalInCentsIsSentExactly() throws Exception {
        // A multiple of 0 on the first rules record lifts the multiple-of-100 limit, so the screen
        // shows no limit and accepts 0.29.
        backend.store.first("rules").addProperty("multiple", "0");
        MyBalanceActivity balance = boundBalance();
        tapOn(balance, R.id.ll_withdraw);
        ExtractApplyActivity apply = opened(balance, ExtractApplyActivity.class);
        waitFor(() -> text(apply, R.id.apply_extract_rule).contains("提现金额：不限制"));
        type(apply, R.id.apply_extract_amount_input, "0.29");
        tapOn(apply, R.id.apply_button);
        waitStatus("申请成功");
        // Compared as a string so that any floating-point drift, such as 0.29 being sent as
        // 0.28999, would fail the test.
        assertEquals("0.29", backend.store.first("applies", "createuserid", "1001").get("amount").getAsString());
    }

    @Test
    public void billsAndTheirDetail() throws Exception {
        MyBalanceActivity balance = boundBalance();
        // The bill list has one seeded bill, whose detail is an income of 145.00 for order T1001.
        tapOn(balance, R.id.tv_right);
        BillDetailActivity bills = opened(balance, BillDetailActivity.class);
        ListView list = (ListView) bills.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 1 + list.getHeaderViewsCount() + list.getFooterViewsCount());
        tapRow(list, 0, 0);
        DealDetailActivity deal = opened(bills, DealDetailActivity.class);
        waitFor(() -> text(deal, R.id.deal_amount).equals("145.00"));
        assertEquals("收入", text(deal, R.id.type));
        assertEquals("T1001", text(deal, R.id.order_number));
    }

    @Test
    public void bindThenUnbindAlipay() throws Exception {
        // Only the Alipay user id is set and no card number, so the account screen forwards
        // straight to binding.
        account().addProperty("alipayuserid", "2088000000000001");
        // nothing bound yet: the Alipay account screen hands on to binding
        AccountInfoActivity info = openFromPersonal("支付宝账户", AccountInfoActivity.class);
        BindingAliPayActivity bind = opened(info, BindingAliPayActivity.class);
        confirmBinding(bind);
        ((EditText) popupShowing(InputPwdPop.class).getContentView().findViewById(R.id.et_input)).setText("654321");
        tapOn(popupShowing(InputPwdPop.class).getContentView().findViewById(R.id.btn_submit));
        // 654321 is refused; tapping confirm again shows a new password popup, in which 123456 is
        // accepted for the seeded account.
        waitStatus("支付密码错误");
        tapOn(bind, R.id.ok);
        ((EditText) popupShowing(InputPwdPop.class).getContentView().findViewById(R.id.et_input)).setText("123456");
        tapOn(popupShowing(InputPwdPop.class).getContentView().findViewById(R.id.btn_submit));
        waitStatus("修改成功");
        assertEquals("zs@alipay.com", account().get("cardNo").getAsString());
        assertEquals("张三", account().get("alipayname").getAsString());

        // A fresh instance built from the first screen's intent loads the account again, now with
        // the card number saved.
        AccountInfoActivity bound = openAgain(info);
        waitFor(() -> text(bound, R.id.tv_card_no).equals("zs@alipay.com"));
        tapOn(bound, R.id.unbind);
        UnbindAliPayActivity unbind = opened(bound, UnbindAliPayActivity.class);
        tapOn(unbind, R.id.send_code);
        waitFor(() -> backend.store.first("smsCodes", "mobile", "13800000001") != null);
        type(unbind, R.id.sms_code_input, sms());
        type(unbind, R.id.password_input, "123456");
        // Unbinding needs the SMS code just sent and the pay password; afterwards both cardNo and
        // alipayuserid are gone from the account.
        tapOn(unbind, R.id.unbind);
        waitFor(() -> !account().has("cardNo"));
        assertFalse(account().has("alipayuserid"));
    }

    private static AccountInfoActivity openAgain(AccountInfoActivity info) {
        // setup runs the activity through create, start and resume, so it fetches its data as if
        // opened normally.
        return org.robolectric.Robolectric.buildActivity(AccountInfoActivity.class, info.getIntent()).setup().get();
    }

    @Test
    public void payPasswordSetChangedAndFoundBySms() throws Exception {
        // With no pay password stored, the balance screen prompts once; confirming that prompt
        // leads to the set-password screen.
        account().remove("payPassword");
        account().addProperty("alipayuserid", "2088000000000001");
        account().addProperty("cardNo", "zs@alipay.com");
        MyBalanceActivity balance = openFromPersonal("我的余额", MyBalanceActivity.class);
        // no pay password yet: the screen asks for one once
        waitFor(() -> popupShowing(CustomTipPopUpWindow.class) != null);
        tapOn(popupShowing(CustomTipPopUpWindow.class).getContentView().findViewById(R.id.pop_cancel_order_sure_tv));
        SettingPasswordActivity set = opened(balance, SettingPasswordActivity.class);
        tapOn(set, R.id.send_code);
        waitFor(() -> backend.store.first("smsCodes", "mobile", "13800000001") != null);
        waitStatus("验证码已发送");
        type(set, R.id.sms_code_input, sms());
        type(set, R.id.password_input, "111111");
        type(set, R.id.confirm_input, "111112");
        tapOn(set, R.id.submit);
        // The mismatch between 111111 and 111112 is reported at once, before any request.
        assertEquals("两次密码输入不一致", status());
        type(set, R.id.confirm_input, "111111");
        tapOn(set, R.id.submit);
        waitStatus("设置成功");
        // The backend stores the pay password as the lowercase hex MD5 of the digits.
        assertEquals(md5("111111"), account().get("payPassword").getAsString());

        tapOn(balance, R.id.tv_modify);
        ModifierPasswordActivity modify = opened(balance, ModifierPasswordActivity.class);
        tapOn(modify, R.id.send_code);
        waitFor(() -> backend.store.first("smsCodes", "mobile", "13800000001") != null);
        waitStatus("验证码已发送");
        // Changing the password takes the old password, a fresh SMS code and the new one entered
        // twice, here moving it from 111111 to 222222.
        type(modify, R.id.modify_password_old, "111111");
        type(modify, R.id.modify_password_code, sms());
        type(modify, R.id.modify_password_new, "222222");
        type(modify, R.id.modify_password_confirm, "222222");
        tapOn(modify, R.id.modify_password_submit);
        waitFor(() -> account().get("payPassword").getAsString().equals(md5("222222")));
        waitStatus("修改成功"); // the answer has reached the screen before the next one shows its status

        tapOn(modify, R.id.modify_password_forgot);
        FindPasswordActivity find = opened(modify, FindPasswordActivity.class);
        // A code of 000000 sent before any code was requested is refused; after sending, the real
        // code plus the still-filled new fields set 333333.
        type(find, R.id.find_password_code, "000000");
        type(find, R.id.find_password_new, "333333");
        type(find, R.id.find_password_confirm, "333333");
        tapOn(find, R.id.find_password_submit);
        waitStatus("验证码错误");
        tapOn(find, R.id.send_code);
        waitFor(() -> backend.store.first("smsCodes", "mobile", "13800000001") != null);
        type(find, R.id.find_password_code, sms());
        tapOn(find, R.id.find_password_submit);
        waitFor(() -> account().get("payPassword").getAsString().equals(md5("333333")));
    }

    private static String md5(String text) throws Exception {
        byte[] d = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // The signum of 1 reads the digest as positive, and %032x pads with leading zeros, so a
        // digest starting with byte 0x0a still gives 32 hex characters.
        return String.format("%032x", new java.math.BigInteger(1, d));
    }

    @Test
    public void chargeAndRechargeScreens() throws Exception {
        ChargeMoneyActivity charge = openFromPersonal("充值", ChargeMoneyActivity.class);
        // Tapping change shows the amount input, hides the Alipay entry and relabels the button as
        // confirm recharge; tapping it again brings the Alipay entry back.
        tapOn(charge, R.id.change);
        assertEquals(View.VISIBLE, charge.findViewById(R.id.layout_amount).getVisibility());
        assertEquals(View.GONE, charge.findViewById(R.id.alipay_entry).getVisibility());
        assertEquals("确认充值", text(charge, R.id.next));
        tapOn(charge, R.id.next);
        opened(charge, ChargeResultActivity.class);
        tapOn(charge, R.id.change);
        tapOn(charge, R.id.alipay_entry);
        BindingAliPayActivity bind = opened(charge, BindingAliPayActivity.class);
        // opened without the wallet's account: confirming says so instead of doing nothing
        confirmBinding(bind);
        // Read without waiting, so the binding screen refuses the form as soon as confirm is
        // tapped.
        assertEquals("参数错误,请稍后重试", status());
    }

    @Test
    public void rechargeChoosesOnePayWayAndSmsCorrectingOpens() throws Exception {
        RechargeActivity recharge = openFromPersonal("充值牛币", RechargeActivity.class);
        // Choosing WeChat sets its check image and clears Alipay's; getCreatedFromResId compares
        // the drawable resource ids the images were loaded from.
        tapOn(recharge, R.id.rl_wechat_option);
        assertEquals(R.mipmap.ic_check, shadowOf(((android.widget.ImageView) recharge.findViewById(R.id.im_wechat))
                .getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_uncheck, shadowOf(((android.widget.ImageView) recharge.findViewById(R.id.im_alipay))
                .getDrawable()).getCreatedFromResId());

        SmsCorrectingActivity correcting = openFromPersonal("短信校验", SmsCorrectingActivity.class);
        // The SMS check screen's title must equal the correct_number string resource.
        assertEquals(correcting.getString(R.string.correct_number), text(correcting, R.id.tv_title));
    }
}
