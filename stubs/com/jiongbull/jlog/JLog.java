/*
 * Stand-in for the JLog logging library (com.jiongbull.jlog.JLog), which is not served. The
 * project only configures it once, as JLog.init(context).setDebug(..).setPackagedLevel(..); this
 * keeps those settings and reports them through android.util.Log.
 */
package com.jiongbull.jlog;

import android.content.Context;
import android.util.Log;

public class JLog {
    private static final String TAG = "JLog";
    private static Settings settings;

    public static Settings init(Context context) {
        Context app = context.getApplicationContext();
        settings = new Settings(app != null ? app : context);
        return settings;
    }

    /** What init hands back; each setter returns it again so the calls chain. */
    public static class Settings {
        private final Context context;
        private boolean debug;
        private int packagedLevel;

        Settings(Context context) {
            this.context = context;
        }

        /**
         * Only stored and logged here; nothing reads debug or packagedLevel, while in the library
         * they control its log output.
         */
        public Settings setDebug(boolean debug) {
            this.debug = debug;
            Log.d(TAG, context.getPackageName() + " debug=" + debug);
            return this;
        }

        public Settings setPackagedLevel(int packagedLevel) {
            this.packagedLevel = packagedLevel;
            if (debug) {
                Log.d(TAG, context.getPackageName() + " packagedLevel=" + packagedLevel);
            }
            return this;
        }
    }
}
