/*
 * Builds requests for wallet operations and forwards each one to HttpUtil. These cover
 * pay-password setup, change and reset, the SMS codes they use, account binding, balance and rule
 * lookups, transaction history, and cash withdrawal. Callers get the shared object from
 * getInstance; each method maps its arguments to wire keys in a fresh map and passes the map, an
 * ApiConfig URL, a tag string and the ResultCallback to HttpUtil, and results come back only
 * through the callback. Most calls post JSON with Object values. The exceptions are the
 * account-list, balance and rule lookups, which use getSimple with String-only maps;
 * cancelWithdrawals, which uses deleteFormSimple; and withdraw, which posts a form to a URL
 * suffixed with the account type.
 */
package com.talnonia.service.wallet;

import android.content.Context;

import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.http.HttpUtil;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderActionRequests;

import java.util.HashMap;
import java.util.Map;

public class WalletService {

    /**
     * Stays null until the first getInstance call and is public, so other code can read or assign
     * it directly.
     */
    public static WalletService instance = null;

    /**
     * Uses the same double-checked pattern as PurchaseService: the lock is taken only while the
     * field is null, and the field is tested again inside the lock before the object is
     * constructed.
     */
    public static WalletService getInstance() {
        if (instance == null) {
            // The lock is the OrderActionRequests class object, which PurchaseService also uses,
            // so first-time creation of the two services is serialized.
            synchronized (OrderActionRequests.class) {
                if (instance == null) {
                    instance = new WalletService();
                }
            }
        }
        return instance;
    }

    /**
     * 添加支付密码
     */
    public void addPayPassword(Context mContext, String payPassword, String smsCode, String userid, ResultCallback callback) {
        // The password and SMS code are placed in the body exactly as given; no checking or
        // transformation happens in this method.
        Map<String, Object> map = new HashMap<>();
        map.put("payPassword", payPassword);
        map.put("smsCode", smsCode);
        map.put("userid", userid);
        HttpUtil.postJson(mContext, ApiConfig.ADD_PASSWORD_URL, "ADD_PASSWORD", map, callback);
    }

    /**
     * 提交提现申请
     */
    public void applyWithdrawals(Context mContext, String accountId, String alipayCode, String alipaymobile, String alipayname, int amount, String createUser, String createUserId,
                                 String remark, String type, String withDrawCashId, ResultCallback callback) {
        // amount is the only non-String value and is boxed as an Integer, so 50 goes in as Integer
        // 50. Most keys are lowercase, but withDrawCashId keeps its mixed case.
        Map<String, Object> map = new HashMap<>();
        map.put("accountid", accountId);
        map.put("alipaycode", alipayCode);
        map.put("alipaymobile", alipaymobile);
        map.put("alipayname", alipayname);
        map.put("amount", amount);
        map.put("createuser", createUser);
        map.put("createuserid", createUserId);
        map.put("remark", remark);
        map.put("type", type);
        map.put("withDrawCashId", withDrawCashId);
        HttpUtil.postJson(mContext, ApiConfig.APPLY_WITHDRAWALS_URL, "APPLY_WITH_DRAWALS", map, callback);
    }

    /**
     * 取消申请提现
     */
    public void cancelApply(Context mContext, String id, ResultCallback callback) {
        // Cancels by a single id posted as JSON, whereas cancelWithdrawals sends a user id and an
        // apply id through a delete request.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpUtil.postJson(mContext, ApiConfig.CANCEL_APPLY_URL, "CANCEL_APPLY", map, callback);
    }

    /**
     * 取消提现
     */
    public void cancelWithdrawals(Context mContext, String userId, int applyId, ResultCallback callback) {
        // The map is String-valued, so applyId is converted to text first; for example 17 becomes
        // "17". The false argument is passed to HttpUtil unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("applyId", String.valueOf(applyId));
        HttpUtil.deleteFormSimple(mContext, ApiConfig.CANCEL_WITHDRAWALS_URL, "CANCLE_WITHDRAWALS", map, false, callback);
    }

    /**
     * 获取账户列表
     */
    public void getAccountList(Context mContext, String userId, int pageNum, int pageSize, ResultCallback callback) {
        // Paging here uses the keys pageNum and pageSize, not the page and rows used by getTrans
        // and getApplyRecord, and both numbers are converted to text.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        HttpUtil.getSimple(mContext, ApiConfig.ACCOUNT_LIST_URL, "ACCOUNT_LIST", map, callback);
    }

    /**
     * 获取申请提现进度
     */
    public void getApplyRecord(Context mContext, String beginDate, String createUserId, String endDate, String examinestate,
                               String page, String rows, String type, ResultCallback callback) {
        // All seven filters are Strings taken as given, including the examinestate value, so an
        // empty or null filter reaches the server exactly as the caller supplied it.
        Map<String, Object> map = new HashMap<>();
        map.put("beginDate", beginDate);
        map.put("createuserid", createUserId);
        map.put("endDate", endDate);
        map.put("examinestate", examinestate);
        map.put("page", page);
        map.put("rows", rows);
        map.put("type", type);
        HttpUtil.postJson(mContext, ApiConfig.APPLY_RECORD_URL, "GET_APPLY_RECORD", map, callback);
    }

    /**
     * 获取账户余额
     */
    public void getBalance(Context mContext, String userId, ResultCallback callback) {
        // Sends the id under userId with a capital I.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        HttpUtil.getSimple(mContext, ApiConfig.BALANCE_URL, "BALANCE", map, callback);
    }

    /**
     * 获取提现规则
     */
    public void getRule(Context mContext, String userId, ResultCallback callback) {
        // Sends the same kind of id under the lowercase key userid, unlike getBalance.
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        HttpUtil.getSimple(mContext, ApiConfig.WITHDRAW_RULE_URL, "GET_RULE", map, callback);
    }

    /**
     * 密码类短信
     */
    public void getSmsPasswordCode(Context mContext, String codeType, String userType, String userid, ResultCallback callback) {
        // Both codeType and userType are passed through unchanged, so the kind of code requested
        // is decided entirely by the caller.
        Map<String, Object> map = new HashMap<>();
        map.put("codeType", codeType);
        map.put("userType", userType);
        map.put("userid", userid);
        HttpUtil.postJson(mContext, ApiConfig.SMS_PASSWORD_CODE_URL, "SMS_PASSWORD_CODE", map, callback);
    }

    /**
     * 交易记录
     */
    public void getTrans(Context mContext, String accountType, String type, String userid, int page, int rows, ResultCallback callback) {
        // page and rows go in as boxed Integers, while the three type and user values stay
        // Strings.
        Map<String, Object> map = new HashMap<>();
        map.put("accountType", accountType);
        map.put("type", type);
        map.put("userid", userid);
        map.put("page", page);
        map.put("rows", rows);
        HttpUtil.postJson(mContext, ApiConfig.TRANS_LIST_URL, "GET_TRANS", map, callback);
    }

    /**
     * 获取交易明细
     */
    public void getTransDetail(Context mContext, String accountType, String transno, ResultCallback callback) {
        // A transaction is looked up by transno together with accountType; both values are needed
        // in the body.
        Map<String, Object> map = new HashMap<>();
        map.put("accountType", accountType);
        map.put("transno", transno);
        HttpUtil.postJson(mContext, ApiConfig.TRANS_DETAIL_URL, "GET_TRANS_DETAIL", map, callback);
    }

    /**
     * 提现详情
     */
    public void getExtractDetail(Context mContext, String id, ResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpUtil.postJson(mContext, ApiConfig.EXTRACT_DETAIL_URL, "EXTRACT_DETAIL", map, callback);
    }

    /**
     * 忘记密码
     */
    public void resetPassword(Context mContext, String newPayPassword, String smsCode,
                              String userid, ResultCallback callback) {
        // Sends only the new password with an SMS code and no old password, whereas
        // modifyPayPassword sends both.
        Map<String, Object> map = new HashMap<>();
        map.put("newPayPassword", newPayPassword);
        map.put("smsCode", smsCode);
        map.put("userid", userid);
        HttpUtil.postJson(mContext, ApiConfig.MISS_PASSWORD_URL, "MISS_PASSWORD", map, callback);
    }

    /**
     * 绑定账户
     */
    public void bindAccount(Context mContext, String alipaycode, String alipaymobile, String alipayname,
                            String cardId, String payCommand, String userid, ResultCallback callback) {
        // All six values are Strings placed under the same alipay* key names that applyWithdrawals
        // uses for the account details.
        Map<String, Object> map = new HashMap<>();
        map.put("alipaycode", alipaycode);
        map.put("alipaymobile", alipaymobile);
        map.put("alipayname", alipayname);
        map.put("cardId", cardId);
        map.put("payCommand", payCommand);
        map.put("userid", userid);
        HttpUtil.postJson(mContext, ApiConfig.BIND_ACCOUNT_URL, "ACCOUNT_FOR_MOBILE", map, callback);
    }

    /**
     * 修改支付密码
     */
    public void modifyPayPassword(Context mContext, String newPayPassword, String oldPayPassword,
                                  String smsVerifyCode, String userid, ResultCallback callback) {
        // The smsVerifyCode parameter is stored under the key smsCode, the same key addPayPassword
        // and resetPassword use.
        Map<String, Object> map = new HashMap<>();
        map.put("newPayPassword", newPayPassword);
        map.put("oldPayPassword", oldPayPassword);
        map.put("smsCode", smsVerifyCode);
        map.put("userid", userid);
        HttpUtil.postJson(mContext, ApiConfig.MODIFY_PAY_PASSWORD_URL, "MODIFY_PAY_PASSWORD", map, callback);
    }

    /**
     * 账户查询
     */
    public void queryAccount(Context mContext, String accountType, String userid, ResultCallback callback) {
        // The userid parameter is stored under the key id, not userid.
        Map<String, Object> map = new HashMap<>();
        map.put("accountType", accountType);
        map.put("id", userid);
        HttpUtil.postJson(mContext, ApiConfig.QUERY_ACCOUNT_URL, "QUERY_ACCOUNT", map, callback);
    }

    /**
     * 解除绑定
     */
    public void unbindAccount(Context mContext, String cardId, String mobile, String payPassword,
                              String smsCode, String userid, ResultCallback callback) {
        // Requires the card id, mobile, pay password and SMS code together in one body, along with
        // the user id.
        Map<String, Object> map = new HashMap<>();
        map.put("cardId", cardId);
        map.put("mobile", mobile);
        map.put("payPassword", payPassword);
        map.put("smsCode", smsCode);
        map.put("userid", userid);
        HttpUtil.postJson(mContext, ApiConfig.UNBIND_ACCOUNT_URL, "UNBIND_ACCOUNT", map, callback);
    }

    /**
     * 上传卡号
     */
    public void uploadCardNumber(Context mContext, String workerId, String workerCardId, ResultCallback callback) {
        // Uses camelCase keys workerId and workerCardId, unlike the lowercase userid used by most
        // other calls in this class.
        Map<String, Object> map = new HashMap<>();
        map.put("workerId", workerId);
        map.put("workerCardId", workerCardId);
        HttpUtil.postJson(mContext, ApiConfig.UPLOAD_CARD_NUMBER_URL, "UPLOAD_CARD_NUMBER", map, callback);
    }

    /**
     * 保存完善信息
     */
    public void uploadUserId(Context mContext, String userid, String alipayuserid, ResultCallback callback) {
        // Pairs the user id with the value stored under alipayuserid in one JSON body.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("alipayuserid", alipayuserid);
        HttpUtil.postJson(mContext, ApiConfig.UPLOAD_USER_ID_URL, "UPLOAD_USER_ID", map, callback);
    }

    /**
     * 验证支付密码
     */
    public void validatePassword(Context mContext, String payPassword, String userid, ResultCallback callback) {
        // The password is posted as given; whether it matches is learned only from the callback.
        Map<String, Object> map = new HashMap<>();
        map.put("payPassword", payPassword);
        map.put("userid", userid);
        HttpUtil.postJson(mContext, ApiConfig.VALIDATE_PASSWORD_URL, "VALIDATE_PASSWORD", map, callback);
    }

    /**
     * 提现
     */
    public void withdraw(Context mContext, String accountType, double withdrawCash, String
            alipaycode, String alipaymobile, int amount, String remark, ResultCallback callback) {
        // The raw HashMap ends up holding only Strings. applyMoney comes from String.valueOf on
        // the double, so 100 becomes "100.0" and 12.5 becomes "12.5".
        Map map = new HashMap();
        map.put("applyMoney", String.valueOf(withdrawCash));
        // Maps alipaycode to payno, alipaymobile to payname and the text form of amount to
        // paytype, key names that differ from the alipay* keys used by applyWithdrawals.
        map.put("payno", alipaycode);
        map.put("payname", alipaymobile);
        map.put("paytype", String.valueOf(amount));
        map.put("remark", remark);
        // accountType is not put in the body. It is appended to WITHDRAWALS_URL with no separator,
        // so any slash before it has to come from the constant itself.
        HttpUtil.postFormSimple(mContext, ApiConfig.WITHDRAWALS_URL + accountType, "WITHDRAWALS", map, callback);
    }
}
