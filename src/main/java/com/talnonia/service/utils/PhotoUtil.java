/*
 * Launches the system camera, the gallery picker and CropImageActivity for results, and turns the
 * images that come back into JPEG files under BaseApplication.storageDir. Request codes connect
 * the steps: 10000 for camera, 20000 for gallery and 30000 for crop, while 100 (storage, for the
 * gallery) and 101 (camera) are permission codes that permissionResult uses to retry the launch
 * once permission is granted. Gallery results are resolved to a file path by fromAlbum,
 * getFromAlbum or CropAlbum, and crop results are compressed and renamed by fromCrop. The camera
 * writes to a file whose name setFileName produces and BaseApplication.emptyPath holds. That field
 * is static shared state, which saveImageView also overwrites.
 */
package com.talnonia.service.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.utils.view.CropImageActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * 获取照相功能及裁剪后选择图片
 */
public class PhotoUtil {

    /**
     * @param path     原图路径
     * @param nowImage 压缩后文件
     */
    public static File CompressPath(String path, File nowImage) {
        // Makes a timestamp-named target in storageDir, writes a quality-75 JPEG of the image at
        // path into it, then renames it to a second timestamp name. Each stage returns early on
        // failure: before the target exists, the caller's nowImage comes back; after a decode or
        // write failure, the target comes back and may not have been written.
        Bitmap bitmap = null;
        File files = null;
        try {
            files = new File(BaseApplication.storageDir + File.separator
                    + setFileName());
        } catch (Exception e) {
            BCL.e(e);
            return nowImage;
        }
        try {
            // decodeFile returns null for an unreadable or non-image path, so compress then throws
            // and the catch returns files.
            bitmap = BitmapFactory.decodeFile(path);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream);
            nowImage = getImageFile(files, byteArrayOutputStream);
        } catch (Exception e) {
            BCL.e(e);
            return files;
        }
        try {
            String nowImagePath = BaseApplication.storageDir + File.separator
                    + setFileName();
            File nowImageFile = new File(nowImagePath);
            nowImage.renameTo(nowImageFile);
            nowImage = new File(nowImagePath);
        } catch (Exception e) {
            BCL.e(e);
            return nowImage;
        }
        try {
            // Reached only after the compressed bytes are on disk, because the bitmap is not
            // needed once compress has run.
            bitmap.recycle();
        } catch (Exception e) {
            BCL.e(e);
        }
        return nowImage;
    }

    /**
     * 从相册获取图片后的url需要content解析器解析才能获得图片绝对路径，获取后裁剪显示到circleImg
     *
     * @param data 相册返回的数据
     * @return 图片路径
     */
    public static String CropAlbum(Context mContext, Intent data, ImageView circleImg,
                                   int mCircleImgW, int mCircleImgH) {
        // path stays null when the URI can't be resolved. The finally still calls CropImage with
        // it, including after the null-cursor return, so a crop is attempted on every call.
        String path = null;
        try {
            Uri uri = data.getData();
            if (!TextUtils.isEmpty(uri.getAuthority())) {
                // 通过uri的authority判断返回的是否为文件路径，不是则需要解析
                Cursor cursor = mContext.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor == null) {
                    return null;
                }
                // Only the first row is read. An empty cursor makes getString throw, the Throwable
                // catch swallows it, and path stays null.
                cursor.moveToFirst();
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                cursor.close();
            } else {
                path = uri.getPath();
            }
        } catch (Throwable e) {
            // 忽略异常，仍按已获取的路径裁剪
        } finally {
            ThumbnailCropUtil.CropImage(mContext, path, mCircleImgW, mCircleImgH, circleImg);
        }
        return path;
    }

    /**
     * 1 opens the camera and 2 opens the gallery; any other value does nothing.
     */
    public static void addPhoto(Activity ac, int which) {
        switch (which) {
            case 1:
                PhotoUtil.getPhoto(ac);
                break;
            case 2:
                PhotoUtil.getPicture(ac);
                break;
        }
    }

    /**
     * Same choice as the Activity overload, but the result comes back to the fragment.
     */
    public static void addPhoto(Fragment ac, int which) {
        switch (which) {
            case 1:
                PhotoUtil.getPhoto(ac);
                break;
            case 2:
                PhotoUtil.getPicture(ac);
                break;
        }
    }

    /**
     * 从相册获取图片
     *
     * @param intent 相册返回的数据
     */
    public static void fromAlbum(Activity ac, Intent intent) {
        // Defaults to a non-avatar crop, so the "crop" extra is false.
        fromAlbum(ac, intent, false);
    }

    /**
     * Resolves the picked URI to a path the same way CropAlbum does, then starts CropImageActivity
     * with code 30000, passing the path under "path" and isAvatar under "crop". A null cursor
     * returns silently, and any exception, including one from a null data URI, is logged and no
     * crop page opens.
     */
    public static void fromAlbum(Activity ac, Intent intent, boolean isAvatar) {
        try {
            Uri uri = intent.getData();
            if (!TextUtils.isEmpty(uri.getAuthority())) {
                // 通过uri的authority判断返回的是否为文件路径，不是则需要解析
                Cursor cursor = ac.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor == null) {
                    return;
                }
                cursor.moveToFirst();
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                cursor.close();
                Intent intent1 = new Intent(ac, CropImageActivity.class);
                intent1.putExtra("path", path);
                intent1.putExtra("crop", isAvatar);
                ac.startActivityForResult(intent1, 30000);
            } else {
                Intent intent1 = new Intent(ac, CropImageActivity.class);
                intent1.putExtra("path", uri.getPath());
                intent1.putExtra("crop", isAvatar);
                ac.startActivityForResult(intent1, 30000);
            }
        } catch (Exception e) {
            BCL.e(e);
        }
    }

    /**
     * 根据uri 从相册获取 路径
     *
     * @param intent 相册返回的数据
     * @return 图片路径
     */
    public static String getFromAlbum(Activity ac, Intent intent) {
        // Same URI-to-path resolution as fromAlbum, but with no side effects. It returns null on a
        // null cursor or on any exception, so callers must check for null.
        try {
            Uri uri = intent.getData();
            if (!TextUtils.isEmpty(uri.getAuthority())) {
                // 通过uri的authority判断返回的是否为文件路径，不是则需要解析
                Cursor cursor = ac.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor == null) {
                    return null;
                }
                cursor.moveToFirst();
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                cursor.close();
                return path;
            } else {
                return uri.getPath();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 从剪切图片返回数据
     *
     * @param data 裁剪页面返回的数据
     * @return 压缩并重命名后的图片文件
     */
    public static File fromCrop(Intent data, File nowImage,
                                SimpleDraweeView draweeImg, boolean isAvatar) {
        Bitmap bitmap = null;
        File files = null;
        File imageFile;
        String liCropPath;
        String nowImagePath;
        try {
            // The crop page's output path arrives in the "path" extra. A null bitmap only fails at
            // compress in the next block, which then returns the uncompressed cropped file.
            liCropPath = data.getStringExtra("path");
            bitmap = BitmapFactory.decodeFile(liCropPath);
            imageFile = new File(liCropPath);
        } catch (Exception e) {
            BCL.e(e);
            return nowImage;
        }
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream);
            // getImageFile overwrites the cropped file in place with the JPEG bytes, so imageFile
            // and nowImage name the same file.
            nowImage = getImageFile(imageFile, byteArrayOutputStream);
        } catch (Exception e) {
            BCL.e(e);
            return imageFile;
        }
        try {
            // Moves the compressed file into storageDir under a timestamp name. The boolean from
            // renameTo is not checked, and files is built from the new path either way.
            nowImagePath = BaseApplication.storageDir + File.separator
                    + setFileName();
            File nowImageFile = new File(nowImagePath);
            nowImage.renameTo(nowImageFile);
            files = new File(nowImagePath);
        } catch (Exception e) {
            BCL.e(e);
            return nowImage;
        }
        try {
            // draweeImg is touched only when isAvatar is true.
            if (isAvatar) {
                Uri.parse("file://" + nowImagePath);
                ImageLoad.loadFile(draweeImg, nowImagePath);
            }
            bitmap.recycle();
        } catch (Exception e) {
            BCL.e(e);
            return files;
        }
        return files;
    }

    /**
     * 重置StrictMode的VmPolicy，避免直接使用file://开头的uri时出现FileUriExposedException
     */
    public static void initPhotoError() {
        if (Build.VERSION.SDK_INT >= 18) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    /**
     * 判断sd卡上的文件夹是否存在，不存在则创建
     */
    public static void isExist(String file) {
        // mkdirs also creates missing parent folders. Its result is ignored, and an existing path
        // is left untouched.
        File liFile = new File(file);
        if (!liFile.exists()) {
            liFile.mkdirs();
        }
    }

    /**
     * 系统相机
     */
    public static void getPhoto(final Activity ac) {
        // Camera permission is asked first, and storage read is asked only inside its granted
        // callback, so the capture starts only once both are held. Both use code 101, so a grant
        // in either dialog makes permissionResult run this method again.
        PermissionUtil.checkPermission(ac,
                Manifest.permission.CAMERA,
                "请开启相机权限..", 101, () -> {
                    PermissionUtil.checkPermission(ac,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            "请开启存储卡读取权限...", 101, () -> {
                                if (ac == null) {
                                    return;
                                }
                                Intent intent;
                                try {
                                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // emptyPath keeps the capture's file name so the photo can be
                                    // found under storageDir after the camera returns with 10000.
                                    // Each new capture replaces it.
                                    BaseApplication.emptyPath = setFileName();
                                    isExist(BaseApplication.storageDir);
                                    Uri imageUri = Uri.fromFile(new File(BaseApplication.storageDir,
                                            BaseApplication.emptyPath));
                                    // 指定照片保存路径（SD卡），文件名按拍照时间生成
                                    intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                    ac.startActivityForResult(intent, 10000);
                                } catch (Exception e) {
                                    BCL.e(e);
                                }
                            });
                }
        );

    }

    /**
     * Same flow as the Activity overload, except that permissions are requested through the host
     * activity and the camera result is delivered to the fragment. The catch logs only the
     * exception message.
     */
    public static void getPhoto(final Fragment ac) {
        PermissionUtil.checkPermission(ac.getActivity(),
                Manifest.permission.CAMERA,
                "请开启相机权限..", 101, () -> {
                    PermissionUtil.checkPermission(ac.getActivity(),
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            "请开启存储卡读取权限...", 101, () -> {
                                if (ac == null) {
                                    return;
                                }
                                Intent intent;
                                try {
                                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    BaseApplication.emptyPath = setFileName();
                                    isExist(BaseApplication.storageDir);
                                    Uri imageUri = Uri.fromFile(new File(BaseApplication.storageDir,
                                            BaseApplication.emptyPath));
                                    // 指定照片保存路径（SD卡），文件名按拍照时间生成
                                    intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                    ac.startActivityForResult(intent, 10000);
                                } catch (Exception e) {
                                    BCL.e(e.getMessage());
                                }
                            });
                }
        );

    }

    /**
     * 系统相册
     */
    public static void getPicture(final Activity ac) {
        // Storage permission uses code 100, so after a grant permissionResult calls this method
        // again and the picker opens.
        PermissionUtil.checkPermission(ac,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                "请开启存储卡读取权限...", 100, () -> {
                    if (ac == null) {
                        return;
                    }
                    Intent intent;
                    // Below API 19 a generic image GET_CONTENT is used; from KitKat on, the picker
                    // is aimed at the external images collection, whose result URI carries the
                    // media authority resolved by fromAlbum.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                    } else {
                        intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    }
                    ac.startActivityForResult(intent, 20000);
                }
        );

    }

    /**
     * Unlike the Activity overload, this opens the picker directly with no permission check, and
     * the result returns to the fragment with code 20000.
     */
    public static void getPicture(final Fragment ac) {
        if (ac == null) {
            return;
        }
        Intent intent;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        ac.startActivityForResult(intent, 20000);
    }

    public static void goToCrop(String path, Activity ac) {
        goToCrop(path, ac, false);
    }

    /**
     * The path is logged before the null check. The same extras and code 30000 as fromAlbum are
     * used, so the crop result is handled the same way, through fromCrop.
     */
    public static void goToCrop(String path, Activity ac, boolean isAvatar) {
        BCL.e(path);
        if (ac == null) {
            return;
        }
        try {
            Intent intent = new Intent(ac, CropImageActivity.class);
            intent.putExtra("path", path);
            intent.putExtra("crop", isAvatar);
            ac.startActivityForResult(intent, 30000);
        } catch (Exception e) {
            BCL.e(e);
        }
    }

    //按当前时间生成图片文件名
    public static String setFileName() {
        // The name has no unit finer than the pattern's last field, so two calls that format to
        // the same time return the same name and point at the same file.
        String time = TimeUtil.getStringFromTime(
                new Date(System.currentTimeMillis()), "yyyyMMdd_hhmm_ss");
        return time + ".png";
    }

    /**
     * 判断sd卡是否已挂载
     */
    public static boolean sdCardState() {
        // True only for MEDIA_MOUNTED; a read-only mount reports MEDIA_MOUNTED_READ_ONLY and gives
        // false.
        String liSDCardState = Environment.getExternalStorageState();
        if (liSDCardState.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    //将InputStream转换成byte数组
    public static byte[] readStream(InputStream inStream) throws IOException {
        // Copies 1024 bytes at a time until read returns -1, writing only len bytes each pass;
        // 2500 bytes arrive as 1024, 1024 and 452.
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        byte[] data = outStream.toByteArray();
        // Closes the caller's input stream as well, so it can't be reused after this call.
        outStream.close();
        inStream.close();
        return data;
    }

    /**
     * The host forwards permission results here. Only grantResults[0] is checked, and an empty
     * array, as when the dialog is dismissed, shows the denial toast. Code 101 covers both of
     * getPhoto's dialogs, so the camera toast also appears when storage is denied.
     */
    public static void permissionResult(final Activity ac, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getPicture(ac);
                } else {
                    ToastUtil.showToast(ac.getBaseContext(), "未获取存储卡读写权限");
                }
                break;
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getPhoto(ac);
                } else {
                    ToastUtil.showToast(ac.getBaseContext(), "未获取相机权限");
                }
                break;
            default:
                break;
        }
    }

    /**
     * On a grant for code 100 this calls the fragment getPicture, which opens the picker without
     * checking again.
     */
    public static void permissionResult(final Fragment ac, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getPicture(ac);
                } else {
                    ToastUtil.showToast(ac.getContext(), "未获取存储卡读写权限");
                }
                break;
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getPhoto(ac);
                } else {
                    ToastUtil.showToast(ac.getContext(), "未获取相机权限");
                }

                break;
            default:
                break;
        }
    }

    /**
     * 将压缩后的图片数据写入文件
     *
     * @param now 目标文件
     * @param bos 压缩后的图片数据
     * @return 目标文件
     */
    public static File getImageFile(File now, ByteArrayOutputStream bos) {
        // The file is created or truncated. A failed write is only logged, and now is returned
        // either way, so the file may be missing or partial.
        byte[] bytes = bos.toByteArray();
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(now);
            fileOutputStream.write(bytes);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            BCL.e(e);
        }
        return now;
    }

    /**
     * 将ImageView当前显示的内容保存为mainImage.png
     *
     * @param circleImg 要保存的控件
     * @param nowImage  原图片文件
     */
    public static File saveImageView(ImageView circleImg, File nowImage) {
        // Copies the view's drawing cache, writes it as a quality-75 JPEG to a timestamp file,
        // then renames that file to the fixed name mainImage.png in storageDir. Any exception,
        // such as a null cache from a view that has not been laid out, returns null.
        try {
            String nowImagePath = "";
            File files = null;
            circleImg.buildDrawingCache();
            circleImg.setDrawingCacheEnabled(true);
            Bitmap immutableBitmap2 = Bitmap.createBitmap(circleImg.getDrawingCache());
            circleImg.setDrawingCacheEnabled(false);

            // This overwrites the shared emptyPath that getPhoto sets for camera captures.
            BaseApplication.emptyPath = setFileName();
            files = new File(BaseApplication.storageDir, BaseApplication.emptyPath);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            immutableBitmap2.compress(Bitmap.CompressFormat.JPEG, 75, bos);
            nowImage = getImageFile(files, bos);
            nowImagePath = BaseApplication.storageDir + File.separator
                    + "mainImage.png";
            File nowImageFile = new File(nowImagePath);
            nowImage.renameTo(nowImageFile);
            nowImage = new File(nowImagePath);
            return nowImage;
        } catch (Exception e) {
            return null;
        }
    }
}
