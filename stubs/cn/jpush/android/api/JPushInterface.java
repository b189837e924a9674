/*
 * Stand-in for JPush's entry point (cn.jpush.android.api.JPushInterface); the push service is
 * not served and cannot be reached here. init and the statistics calls do nothing harmful,
 * setAlias remembers the alias (in this app's preferences) and answers its callback. The
 * ACTION_ and EXTRA_ names are the broadcast a host or test sends to deliver a push to the
 * app's JPushMessageReceiver (see that class).
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_standin";
    private static final String KEY_ALIAS = "alias";

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /**
     * Unlike the real JPush init, this starts no push service and requests no registration ID;
     * with debug on it only logs.
     */
    public static void init(Context context) {
        if (debug) {
            Log.d(TAG, "init " + context.getPackageName() + ": no push service here, pushes come as broadcasts");
        }
    }

    /** Keeps the alias (an empty one clears it) and reports success to the callback, if any. */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (alias == null || alias.length() == 0) {
            sp.edit().remove(KEY_ALIAS).apply();
        } else {
            sp.edit().putString(KEY_ALIAS, alias).apply();
        }
        if (debug) {
            Log.d(TAG, "setAlias " + alias);
        }
        // The callback always gets 0 (success) here; the real call sends the alias to JPush's
        // server and can report a failure code.
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, null);
                }
            });
        }
    }

    /**
     * Empty here, like onPause; the real calls report usage statistics.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
