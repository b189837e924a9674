/*
 * Receives JPush callbacks and routes notifications by the type and status fields found in their
 * JSON extras. Four of the callbacks only log. onNotifyMessageArrived refreshes screens that are
 * already open, reaching them through their static instance fields. onNotifyMessageOpened launches
 * activities, mostly MainActivity with extras that tell it what to show. Both handlers share one
 * parsing pattern: read type and status, then for types 1 and 2 split a status of the form a_b
 * into a case key and a trailing id; a parse failure is printed and the notification leads to no
 * action.
 */
package com.talnonia.service.ui.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.talnonia.service.ui.complaint.ComplaintParticularsActivity;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.ui.order.OrderInfoActivity;
import com.talnonia.service.ui.order.OrderMessageActivity;
import com.talnonia.service.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJPushReceiver extends JPushMessageReceiver {
    private static String TAG = "pushreceiver";

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage message) {
        super.onAliasOperatorResult(context, message);
        Log.e(TAG,message.toString());
    }

    @Override
    public void onConnected(Context context, boolean connected) {
        super.onConnected(context, connected);
        Log.e(TAG,"onConnected");

    }

    @Override
    public void onMessage(Context context, CustomMessage message) {
        super.onMessage(context, message);
        Log.e(TAG,"onMessage");

    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        Log.e(TAG,message.toString());
        // notificationExtras holds the JSON attached to the notification. getString throws
        // JSONException on a missing key, so if type is absent both fields stay null, and if only
        // status is absent status stays null.
        String notificationExtras = message.notificationExtras;
        String type = null;
        String status = null;
        try {
            JSONObject json = new JSONObject(notificationExtras);
            type = json.getString("type");//类型 1 订单,2 雇员,3 订单跟踪
            status = json.getString("status");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A null status means parsing failed, so the switch below never sees null; a missing type
        // matches no branch at all.
        if ("1".equals(type) && status != null){//订单
            // A status like 7_123 splits into [7, 123] and only the first part is kept as the case
            // key. By contrast 7_ splits into just [7] because split drops trailing empty strings,
            // so status stays 7_ and matches no case.
            if (status.indexOf("_") != -1){
                String[] split = status.split("_");
                if (split.length >= 2){
                    status = split[0];
                }
            }
            switch (status){
                case "7":
                    // 详情页在前台时直接刷新
                    if (OrderInfoActivity.isForeground){
                        OrderInfoActivity infoActivity = OrderInfoActivity.instance;
                        if (infoActivity != null){
                            infoActivity.reloadOrder();
                        }
                    }
                    break;
            }
        }else if ("3".equals(type) && status != null){//订单跟踪
            try {
                // The extras are parsed again to read orderid; a missing key throws, is caught,
                // and no update is sent.
                JSONObject json = new JSONObject(notificationExtras);
                String orderid = json.getString("orderid");

                // The update reaches OrderMessageActivity only if an instance already exists and
                // the id is not empty.
                if (OrderMessageActivity.instance != null && !StringUtil.isEmpty(orderid)){
                    OrderMessageActivity.instance.onOrderUpdated(orderid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        Log.e(TAG,message.notificationExtras);
        String notificationExtras = message.notificationExtras;
        String type = null;
        String status = null;
        try {
            JSONObject json = new JSONObject(notificationExtras);
            type = json.getString("type");//类型 1 订单,2 雇员,3 订单跟踪
            status = json.getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if ("1".equals(type) && status != null){//订单
            // orderId stays empty when status has no usable suffix, and that empty string is still
            // passed to MainActivity in cases 1, 4 and 7.
            String orderId = "";
            if (status.indexOf("_") != -1){
                String[] split = status.split("_");
                if (split.length >= 2){
                    status = split[0];
                    orderId = split[1];
                }
            }
            switch (status){
                case "1":
                    // Every launch here sets FLAG_ACTIVITY_NEW_TASK because a receiver's context
                    // is not an Activity, and Android requires a new task to start one from it.
                    Intent wIntent = new Intent(context, MainActivity.class);
                    wIntent.putExtra("id","2");
                    wIntent.putExtra("orderId",orderId);
                    wIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(wIntent);
                    break;
                case "2":
                    // Cases 2 and 3 pass only the id extra, with no orderId.
                    Intent uIntent = new Intent(context, MainActivity.class);
                    uIntent.putExtra("id","2");
                    uIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(uIntent);
                    break;
                case "3":
                    Intent vIntent = new Intent(context, MainActivity.class);
                    vIntent.putExtra("id","0");
                    vIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(vIntent);
                    break;
                case "4":
                    Intent xIntent = new Intent(context, MainActivity.class);
                    xIntent.putExtra("id","0");
                    xIntent.putExtra("orderId",orderId);
                    xIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(xIntent);
                    break;
                case "5":
                    try {
                        // Case 5 takes the order id from the separate id field of the extras, not
                        // from the status suffix; if that field is missing, nothing opens.
                        JSONObject json = new JSONObject(notificationExtras);
                        String id = json.getString("id");
                        Intent yIntent = new Intent(context, com.talnonia.service.ui.main.MainActivity.class);
                        yIntent.putExtra("id","2");
                        yIntent.putExtra("orderId",id);
                        yIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(yIntent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "7":
                    // 详情页在前台时直接刷新，否则打开主页
                     if (OrderInfoActivity.isForeground){
                        OrderInfoActivity infoActivity = OrderInfoActivity.instance;
                        if (infoActivity != null){
                            infoActivity.reloadOrder();
                        }
                    }else {
                         Intent yIntent = new Intent(context, MainActivity.class);
                         yIntent.putExtra("id","2");
                         yIntent.putExtra("orderId",orderId);
                         yIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                         context.startActivity(yIntent);
                     }
                    break;

            }
        }else if ("2".equals(type) && status != null){//雇员
            // For this type the status suffix is a facilitator id, and only case 2 uses it.
            String facilitatorId = "";
            if (status.indexOf("_") != -1){
                String[] split = status.split("_");
                if (split.length >= 2){
                    status = split[0];
                    facilitatorId = split[1];
                }
            }
            switch (status){
                case "1":
                    //离职提醒
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("id","1");
                    intent.putExtra("isShowing", true);
                    intent.putExtra("popTitle","离职提醒");
                    // Adding CLEAR_TASK to NEW_TASK discards the app's existing activities, so
                    // MainActivity starts on a fresh task carrying the popup extras.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    break;
                case "2":
                    //入职提醒
                    Intent Intent = new Intent(context, MainActivity.class);
                    Intent.putExtra("id","1");
                    Intent.putExtra("isShowing", true);
                    Intent.putExtra("popTitle","入职提醒");
                    Intent.putExtra("facilitatorId",facilitatorId);
                    Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(Intent);
                    break;

            }
        }else if ("3".equals(type) && status != null){//订单跟踪
            try {
                JSONObject json = new JSONObject(notificationExtras);
                String ordernumber = json.getString("ordernumber");
                // The result is discarded, but the call still makes orderid a required key: if it
                // is absent, getString throws and no screen opens.
                json.getString("orderid");
                String id = json.getString("id");

                // Here the id field becomes the orderId extra, sent along with the order number.
                Intent wIntent = new Intent(context, MainActivity.class);
                wIntent.putExtra("id","2");
                wIntent.putExtra("orderId",id);
                wIntent.putExtra("orderNumber",ordernumber);
                wIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(wIntent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if ("4".equals(type) && status != null) {//投诉跳转

            // For this type only status 0 is acted on; every other status is ignored.
            if ("0".equals(status)) {

                try {
                    JSONObject json = new JSONObject(notificationExtras);
                    String id = json.getString("id");

                    Intent tIntent;
                    // When a MainActivity instance exists, the complaint detail opens directly.
                    // Otherwise MainActivity is started with id -1 and receives the complaint id
                    // as complaintId.
                    if (MainActivity.instance != null){
                        //投诉详情
                        tIntent = new Intent(context, ComplaintParticularsActivity.class);
                        tIntent.putExtra("id",id);
                    }else {
                        tIntent = new Intent(context, MainActivity.class);
                        tIntent.putExtra("id","-1");
                        tIntent.putExtra("complaintId",id);
                    }
                    tIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(tIntent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        Log.e(TAG,"onRegister"+registrationId);
    }
}
