/*
 * Loads downscaled bitmaps of local files into ImageViews off the main thread and caches them in
 * memory. Each request goes into a shared task list and also submits one worker to a fixed pool;
 * that worker takes whichever task the Type picks, so under LIFO the newest requests load first.
 * Results are posted back to the main thread and shown only if the view still wants that path.
 */
package com.talnonia.service.utils.album;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地图片缩略图加载: 内存缓存 + 固定线程数的后台解码; Type决定排队任务的执行顺序
 * (LIFO: 最后请求的先加载, 适合快速滑动的列表)
 */
public class ImageLoader {

    public enum Type {
        FIFO, LIFO
    }

    private static ImageLoader instance;

    /**
     * Keyed by path plus size, with capacity counted in bytes.
     */
    private LruCache<String, Bitmap> cache;
    private ExecutorService threadPool;
    /**
     * Guarded by its own monitor, because callers add tasks and pool workers remove them from
     * different threads.
     */
    private final LinkedList<Runnable> tasks = new LinkedList<>();
    private Type type;
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    private ImageLoader(int threadCount, Type type) {
        this.type = type;
        // One eighth of the heap limit, in bytes to match sizeOf: a 256 MB limit allows 32 MB of
        // thumbnails.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
        threadPool = Executors.newFixedThreadPool(threadCount);
    }

    /**
     * 首次调用时按threadCount和type创建, 之后返回同一实例
     */
    public static ImageLoader getInstance(int threadCount, Type type) {
        // Only the first call's threadCount and type take effect.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(threadCount, type);
                }
            }
        }
        return instance;
    }

    /**
     * 把path解码成不小于width×height的缩略图显示到imageView; imageView被复用到别的路径时不再显示旧图
     */
    public void loadImageThumbnail(final String path, final ImageView imageView, final int width, final int height) {
        // The tag records the latest path requested for this view; a recycled view gets a new tag,
        // which the post-back check reads.
        imageView.setTag(path);
        // The same path at different sizes is cached separately.
        final String key = path + "_" + width + "x" + height;
        Bitmap bitmap = cache.get(key);
        // A cache hit is set directly, so this method must run on the main thread.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        addTask(new Runnable() {
            @Override
            public void run() {
                final Bitmap thumbnail = decodeThumbnail(path, width, height);
                if (thumbnail == null) {
                    return;
                }
                // LruCache synchronizes internally, so the worker thread can put into it directly.
                cache.put(key, thumbnail);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Compares by path only, so a result for the same path at another size is
                        // still shown.
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(thumbnail);
                        }
                    }
                });
            }
        });
    }

    private void addTask(Runnable task) {
        synchronized (tasks) {
            tasks.add(task);
        }
        // One worker per task keeps the number of submitted workers equal to the number of queued
        // tasks, so every task runs once, though a worker may run a different task than the one
        // just added.
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                Runnable next;
                synchronized (tasks) {
                    next = type == Type.LIFO ? tasks.pollLast() : tasks.pollFirst();
                }
                if (next != null) {
                    next.run();
                }
            }
        });
    }

    private static Bitmap decodeThumbnail(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // With both targets 0, every halved size passes ">= 0", so without this guard sampleSize
        // would keep doubling. 4000×3000 for 200×200 stops at 8 and decodes to 500×375; an
        // unreadable file decodes to null, which the task skips.
        while ((width > 0 || height > 0)
                && options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
