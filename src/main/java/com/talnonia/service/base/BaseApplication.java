/*
 * Application subclass that installs multidex, and in onCreate records itself, caches a layout
 * inflater and starts the logger. The rest of the setup is in initApp. It builds the shared
 * OkHttpClient, configures Universal Image Loader and Fresco, and creates a main-thread Handler.
 * It then opens the preferences file, creates the storage directory, calls GreenDaoManager and
 * starts push and share. getHttpClient, getHandler and getAppPreferences return null until initApp
 * has run, since only initApp assigns those fields.
 */
package com.talnonia.service.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.view.LayoutInflater;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.jiongbull.jlog.JLog;
import com.talnonia.service.utils.GreenDaoManager;

import okhttp3.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * BaseApplication
 */
public class BaseApplication extends MultiDexApplication {

    private static final String TAG = com.talnonia.service.base.BaseApplication.class
            .getSimpleName();

    public static BaseApplication instance = null;
    private static SharedPreferences preferences;
    private static LayoutInflater inflater;
    public static Handler handler;
    private Context context;
    public static OkHttpClient httpClient;

    public static boolean isDebug = false;

    /**
     * Name of the private SharedPreferences file opened in initApp.
     */
    public static String prefsName = "honest";
    public static Context appContext;
    public static String emptyPath = "";
    public static String storageDir = "";

    public static Handler getHandler() {
        return handler;
    }


    /**
     * onCreate stores the running application in instance, so calls made after onCreate return
     * that object.
     */
    public static BaseApplication getInstance() {
        if (instance == null) {
            synchronized (com.talnonia.service.base.BaseApplication.class) {
                if (instance == null) {
                    instance = new BaseApplication();
                }
            }
        }
        return instance;
    }

    public static LayoutInflater getInflater() {
        // onCreate already fills inflater, so this locked lazy branch only runs if the method is
        // called before onCreate.
        if (inflater == null) {
            synchronized (com.talnonia.service.base.BaseApplication.class) {
                if (inflater == null) {
                    inflater = (LayoutInflater) getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                }
            }
        }
        return inflater;
    }

    public static OkHttpClient getHttpClient() {
        return httpClient;
    }

    public static SharedPreferences getAppPreferences() {
        return preferences;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files right after the base context is attached, before
        // onCreate loads other classes.
        MultiDex.install(this);

    }

    /**
     * 初始化图片加载器
     *
     * @param context
     */
    public static void initImageLoader(Context context) {
        // LIFO order loads the newest requests first. The memory cache keeps one size per image
        // and may use 30% of available memory, and disk files are named by MD5.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(3).tasksProcessingOrder(QueueProcessingType.LIFO).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()).memoryCacheSizePercentage(30).writeDebugLogs()
                .build();

        ImageLoader.getInstance().init(config);
    }

    /**
     * 获取当前存储目录
     *
     * @return 存储目录
     */
    public String getStoragePath() {
        String storageDir;
        // Android 10 and above use the app-specific external files directory. Older versions use a
        // tts/data folder under the external storage root. Without mounted storage, the system
        // root directory is returned. The local variable shadows the static storageDir.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                storageDir = getExternalFilesDir(null).toString();
            } else {
                storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tts/data";
            }
        } else {
            storageDir = Environment.getRootDirectory().toString();
        }
        return storageDir;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initLogger();
    }

    /**
     * 初始化Logger
     */
    private void initLogger() {
        JLog.init(this)
                .setDebug(true)
                .setPackagedLevel(1);
    }

    public Context getContext() {
        return context;
    }

    /**
     * 极光
     */
    public void initPush() {
        // Debug mode is set before JPush starts, and JShare is initialised after JPush.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        JShareInterface.init(this);
    }

    /**
     * 初始化应用所需参数
     */
    public void initApp() {
        // Connect, write and read each time out after 20 seconds.
        httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .build();

        initImageLoader(this);
        // RGB_565 stores 2 bytes per pixel instead of 4, which halves bitmap memory but drops
        // alpha. Downsampling lets Fresco decode large images at smaller sizes.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setDownsampleEnabled(true)
                .build();

        Fresco.initialize(this, config);

        handler = new Handler(Looper.getMainLooper());

        preferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        context = this;
        appContext = this;

        initStorageDir();

        // The returned instance is not kept. The call is made so the manager's getInstance runs
        // during initApp.
        GreenDaoManager.getInstance();

        initPush();
    }


    public void initStorageDir() {
        // Fills the static storageDir. mkdirs also creates any missing parent folders, and its
        // result is not checked.
        storageDir = getStoragePath();
        File file = new File(storageDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }
}
