package com.talnonia.service.utils.album;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.talnonia.service.model.album.Photo;
import com.talnonia.service.model.album.PhotoDirectory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从系统媒体库读取图片, 按所在目录分组
 */
public class MediaStoreHelper {

    public interface PhotosResultCallback {
        void onResultCallback(List<PhotoDirectory> directories);
    }

    /**
     * 结果在调用线程上同步回调: 第一项"所有图片"含全部图片, 之后每个目录一项; 都按添加时间从新到旧排列
     */
    public static void getPhotoDirs(FragmentActivity activity, Bundle args, PhotosResultCallback resultCallback) {
        PhotoDirectory all = new PhotoDirectory();
        all.setName("所有图片");
        Map<String, PhotoDirectory> directories = new LinkedHashMap<>();

        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                    String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    if (path == null) {
                        continue;
                    }
                    Photo photo = new Photo();
                    photo.setPath(path);
                    PhotoDirectory directory = directories.get(bucketId);
                    if (directory == null) {
                        directory = new PhotoDirectory();
                        directory.setName(bucketName);
                        directories.put(bucketId, directory);
                    }
                    directory.getPhotos().add(photo);
                    all.getPhotos().add(photo);
                }
            } finally {
                cursor.close();
            }
        }

        List<PhotoDirectory> result = new ArrayList<>();
        result.add(all);
        result.addAll(directories.values());
        if (resultCallback != null) {
            resultCallback.onResultCallback(result);
        }
    }
}
