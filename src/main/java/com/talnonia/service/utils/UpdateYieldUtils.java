/*
 * Refreshes two kinds of cached server data: the engineer's profile, saved through SharedUtils,
 * and the Yield table in greenDAO. updateWorkerInfo fetches and saves the profile, and when the
 * profile has a skill id it calls updateYield to replace the Yield rows for that skill. Both
 * methods parse responses with Gson TypeTokens, treat code "1" as success, and only log network
 * failures.
 */
package com.talnonia.service.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnonia.service.api.WorkerAuthApi;
import com.talnonia.service.greendao.entity.Yield;
import com.talnonia.service.greendao.gen.YieldDao;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.Subscriber;

/**
 * 刷新本地缓存的工程师信息和技能对应的费用比例(Yield)表
 */
public class UpdateYieldUtils {

    /**
     * At most one method runs per updateWorkerInfo call; neither runs on a network failure, a body
     * that parses to null, or code "1" with no data.
     */
    public interface UpdateSkillSuccessListener {
        void onSuccess(Subscriber subscriber);

        /**
         * 服务端不再认可当前账号, message为服务端提示
         */
        void onExit(String message);
    }

    /**
     * 按技能查询费用比例, 成功(code "1")时整表替换本地Yield表; 失败时保留原表
     */
    public static void updateYield(Context context, String skillId, String workerId) {
        OrderRequests.getInstance().queryYield(context, skillId, workerId, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                // The anonymous TypeToken subclass keeps the generic type, so the data items
                // become Yield objects and not maps.
                CurrencyDataArray<Yield> result = new Gson().fromJson(response,
                        new TypeToken<CurrencyDataArray<Yield>>() {
                        }.getType());
                if (result != null && "1".equals(result.getCode()) && result.getData() != null) {
                    YieldDao yieldDao = GreenDaoManager.getInstance().getDaoSession().getYieldDao();
                    // Clears the table before inserting so it holds only this response's rows;
                    // insertInTx adds them in one transaction.
                    yieldDao.deleteAll();
                    yieldDao.insertInTx(result.getData());
                } else {
                    // Logs the raw response and leaves the existing rows untouched.
                    BCL.e("updateYield_Json===" + response);
                }
            }

            @Override
            public void onFailed() {
                BCL.e("updateYield failed");
            }
        });
    }

    /**
     * 重新获取工程师信息: code "1" 时保存为TAG_MEMBER(技能有值时同登录一样保存TAG_SKILL_STR并刷新费用比例)
     * 并回调onSuccess; 其它code回调onExit; 网络失败不回调
     */
    public static void updateWorkerInfo(final Context context, String workerId,
                                        final UpdateSkillSuccessListener listener) {
        WorkerAuthApi.getInstance().updateWorkerInfo(context, workerId, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                CurrencyResponse<Subscriber> result = new Gson().fromJson(response,
                        new TypeToken<CurrencyResponse<Subscriber>>() {
                        }.getType());
                // A body that parses to null, such as an empty one, returns without calling the
                // listener.
                if (result == null) {
                    return;
                }
                if ("1".equals(result.getCode())) {
                    Subscriber subscriber = result.getData();
                    if (subscriber == null) {
                        return;
                    }
                    // Stored as Gson JSON under "TAG_MEMBER", so any reader must parse it back as
                    // a Subscriber.
                    SharedUtils.getInstance().saveJsonByTag("TAG_MEMBER", new Gson().toJson(subscriber));
                    if (!StringUtil.isEmpty(subscriber.getSkillId())) {
                        SharedUtils.getInstance().saveJsonByTag("TAG_SKILL_STR", subscriber.getSkillId());
                        // Uses the returned profile's id, not the workerId argument. Nothing waits
                        // for the Yield request, so onSuccess can run before the table is
                        // replaced.
                        updateYield(context, subscriber.getSkillId(), subscriber.getId());
                    }
                    // listener is used without a null check on both branches, so callers must pass
                    // one.
                    listener.onSuccess(subscriber);
                } else {
                    // Every code other than "1" ends up here, with the server's message.
                    listener.onExit(result.getMessage());
                }
            }

            @Override
            public void onFailed() {
                BCL.e("updateWorkerInfo failed");
            }
        });
    }
}
