/*
 * Shows and edits a grid of pictures for one category chosen by the "type" extra, and returns the
 * resulting comma-separated image ids to the calling screen. mPictures feeds the grid and mixes
 * remote URLs, local compressed paths, an add tile and a null filler; picUrl holds the ids to
 * return, and removeImage assumes both lists share indices. onCreate runs initData and then
 * initViews, which builds the adapter one second later. Tapping the add tile leads through the
 * camera or the album to onActivityResult, which compresses the file, inserts it before the
 * trailing slot and uploads it through prepareBitmapForShow. Type "1" allows one picture, "2" two
 * and every other type six; the save action in OnClick joins picUrl into the "imgId" result.
 */
package com.talnonia.service.ui.personal;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnonia.service.R;
import com.talnonia.service.adapter.UploadPicAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.user.WorkerApi;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.ImgResponse;
import com.talnonia.service.ui.album.AlbumActivity;
import com.talnonia.service.ui.album.slide.SlidePagerDeleteActivity;
import com.talnonia.service.utils.PermissionUtil;
import com.talnonia.service.utils.PhotoUtil;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.MyGridView;
import com.talnonia.service.widget.popupwindow.TakePhotoPopupWindow;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import id.zelory.compressor.Compressor;

/**
 * 图片上传
 */

public class UploadPicActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    private static final String TAG = UploadPicActivity.class.getSimpleName();

    /**
     * Public static handle to the most recently created instance, assigned in onCreate; nothing in
     * this class clears it.
     */
    public static UploadPicActivity instance = null;
    private MyGridView mPictureGridView;
    private UploadPicAdapter mPictureAdapter;
    private File originalFile;// 原始图片
    private File compressedFile;// 压缩后的图片
    private String picture_url;
    /**
     * Only filled from saved state in onCreate; onSaveInstanceState writes it back under the same
     * key.
     */
    private String ImageFilePath = "";
    /**
     * onItemClick treats any grid entry whose text contains "drawable", including this marker, as
     * the add tile.
     */
    private String imageUri = "drawable://" + R.drawable.logo;//默认显示在gridview的资源
    /**
     * Grid data in display order: remote URLs built from ApiConfig.IMAGE_URL plus an id, and local
     * compressed file paths. In edit mode a trailing slot follows, holding either the add marker
     * or null once the type's limit is reached.
     */
    private List<String> mPictures = new ArrayList<>();
    /**
     * Category taken from the "type" extra, "1" to "7". It selects the title in showTitle and the
     * picture limit: one for "1", two for "2" and six otherwise.
     */
    private String type = "";
    /**
     * Created along with the activity on the main thread, so the delayed grid setup in initViews
     * runs on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Raw comma-separated id string from the "list" extra. Whether it is null decides if the
     * adapter starts in remote or local mode, and which isUpload flag the slide viewer receives.
     */
    private String picId = "";//用于重新编辑传递过来的图片id
    /**
     * Built only in OnClick, by appending each id and a comma and then trimming the final comma.
     */
    private String picTures = "";//返回给上一级界面的图片ids
    private boolean isEdit = false;
    /**
     * Image ids in the same order as the pictures in mPictures. removeImage deletes from both
     * lists at one index, and OnClick joins this list into the returned result.
     */
    private List<String> picUrl = new ArrayList<>();//返回给上一级界面的图片id

    private void initData() {
        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
            picId = getIntent().getStringExtra("list");
            // Every comma piece goes into picUrl as it is, so "12,34" gives ["12","34"].
            // String.split drops trailing empty pieces, so "12,34," gives the same result.
            if (!StringUtil.isEmpty(picId)) {
                String[] split = picId.split(",");
                for (int i = 0; i < split.length; i++) {
                    picUrl.add(split[i]);
                }
            }
            isEdit = getIntent().getBooleanExtra("isEdit", false);
        }
    }

    private void showTitle() {
        // The cases differ only in their title string. In edit mode a "save" right-hand action is
        // added, and a type outside "1" to "7" sets no top bar at all.
        switch (type) {
            case "1":
                if (isEdit) {
                    initTopBar(getResources().getString(R.string.stay_arrived), getResources().getString(R.string.save), true, false);
                } else {
                    initTopBar(getResources().getString(R.string.stay_arrived), null, true, false);
                }
                break;
            case "2":
                if (isEdit) {
                    initTopBar(getResources().getString(R.string.before_repair), getResources().getString(R.string.save), true, false);
                } else {
                    initTopBar(getResources().getString(R.string.before_repair), null, true, false);
                }
                break;
            case "3":
                if (isEdit) {
                    initTopBar(getResources().getString(R.string.after_repair), getResources().getString(R.string.save), true, false);
                } else {
                    initTopBar(getResources().getString(R.string.after_repair), null, true, false);
                }
                break;
            case "4":
                if (isEdit) {
                    initTopBar(getResources().getString(R.string.repair_begin), getResources().getString(R.string.save), true, false);
                } else {
                    initTopBar(getResources().getString(R.string.repair_begin), null, true, false);
                }
                break;
            case "5":
                if (isEdit) {
                    initTopBar(getResources().getString(R.string.repair_end), getResources().getString(R.string.save), true, false);
                } else {
                    initTopBar(getResources().getString(R.string.repair_end), null, true, false);
                }
                break;
            case "6":
                if (isEdit) {
                    initTopBar(getResources().getString(R.string.stay_leave), getResources().getString(R.string.save), true, false);
                } else {
                    initTopBar(getResources().getString(R.string.stay_leave), null, true, false);
                }
                break;
            case "7":
                if (isEdit) {
                    initTopBar(getResources().getString(R.string.pay_voucher), getResources().getString(R.string.save), true, false);
                } else {
                    initTopBar(getResources().getString(R.string.pay_voucher), null, true, false);
                }
                break;
        }

    }

    private void initViews() {
        showTitle();
        mPictureGridView = (MyGridView) findViewById(R.id.gv_upload_image_show);
        // The progress indicator shown here is dismissed at the end of this method, right after
        // the setup is scheduled, not after the delayed setup finishes.
        showProgress("");
        // Grid setup runs one second after onCreate. Until then mPictureAdapter is null and the
        // grid is empty.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When ids are supplied, each non-empty piece becomes a full URL and the adapter
                // shows them as remote images. Without ids, the adapter starts in local mode with
                // an empty list.
                if (picId != null) {
                    String[] split = picId.split(",");
                    for (int i = 0; i < split.length; i++) {
                        if (split[i] != null && !split[i].equals("")) {
                            mPictures.add(ApiConfig.IMAGE_URL + split[i]);
                        }
                    }
                    mPictureAdapter = new UploadPicAdapter(mContext, mPictures);
                    mPictureAdapter.setLocal(false);
                } else {
                    mPictureAdapter = new UploadPicAdapter(mContext, mPictures);
                    mPictureAdapter.setLocal(true);
                }
                // In edit mode one trailing slot is appended: the add marker while the list is
                // below the type's limit, otherwise null so that no add tile appears. For type "2"
                // with "5,6", mPictures becomes [URL5, URL6, null]; with only "5" it becomes
                // [URL5, add marker].
                if (isEdit) {//可编辑
                    if (type.equals("2")) {
                        if (mPictures.size() < 2) {//最多可以上传两张图片
                            mPictures.add(imageUri);
                        } else {
                            mPictures.add(null);
                        }
                    } else if (type.equals("1")) {//只能上传一张照片
                        if (mPictures.size() < 1) {
                            mPictures.add(imageUri);
                        } else {
                            mPictures.add(null);
                        }
                    } else {
                        if (mPictures.size() < 6) {//默认可以传六张
                            mPictures.add(imageUri);
                        } else {
                            mPictures.add(null);
                        }
                    }

                }
                mPictureAdapter.setType(type);
                mPictureAdapter.notifyDataSetChanged();
                mPictureGridView.setAdapter(mPictureAdapter);
            }
        }, 1000);
        mPictureGridView.setOnItemClickListener(this);
        tvRight.setOnClickListener(this);
        dismiss();
    }

    /**
     * 上传图片
     */
    private void prepareBitmapForShow(String bitmappath) {
        showProgress("上传中...");
        File file = null;
        // An empty path yields a null file, which is still passed to saveWorkerImg.
        if (!StringUtil.isEmpty(bitmappath))
            file = new File(bitmappath);
        WorkerApi.getInstance().saveWorkerImg(this, file, new ResultCallback() {
            @Override
            public void onFailed() {
                // On failure the grid is rolled back. Usually the picture just inserted before the
                // trailing add tile is removed, so [A, new, add] becomes [A, add].
                showErrorWithStatus("上传失败!");
                int size = mPictures.size();
                int lastIndex = size - 1;
                if (type.equals("2")) {
                    // At the limit, when the last entry is the new picture (as after a camera shot
                    // replaced the trailing slot), that picture is swapped for a plain "drawable"
                    // entry, which onItemClick still treats as the add tile. For type "2", [A,
                    // new] becomes [A, "drawable"].
                    if (size >= 2 && !mPictures.get(lastIndex).contains("drawable")) {
                        mPictures.remove(lastIndex);
                        mPictures.add("drawable");
                    } else {
                        mPictures.remove(lastIndex - 1);
                    }
                } else if (type.equals("1")) {
                    if (size >= 1 && !mPictures.get(lastIndex).contains("drawable")) {
                        mPictures.remove(lastIndex);
                        mPictures.add("drawable");
                    } else {
                        mPictures.remove(lastIndex - 1);
                    }
                } else {
                    // The default types check only the size, so at six or more entries the last
                    // entry is replaced by "drawable" whatever it holds.
                    if (size >= 6) {//默认可以传六张
                        mPictures.remove(lastIndex);
                        mPictures.add("drawable");
                    } else {
                        mPictures.remove(lastIndex - 1);
                    }
                }
                mPictureAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(String response) {
                dismiss();
                Gson gson = new Gson();
                CurrencyResponse<ImgResponse> img = gson.fromJson(response, new TypeToken<CurrencyResponse<ImgResponse>>() {
                }.getType());
                // Only code "1" changes state; any other code leaves both lists untouched and
                // shows no message.
                if (img.getCode().equals("1")) {
                    showSuccessWithStatus("上传成功!");
                    // picUrl is capped the same way as the grid: at the type's limit its last id
                    // is dropped before the new one is appended. For type "1", ["9"] with a
                    // returned id "10" becomes ["10"].
                    int size = picUrl.size();
                    int lastIndex = size - 1;
                    if (type.equals("2")) {
                        if (size >= 2) {//只能上传两张
                            picUrl.remove(lastIndex);
                        }
                    } else if (type.equals("1")) {
                        if (size >= 1) {//只能上传一张照片
                            picUrl.remove(lastIndex);
                        }
                    } else {
                        if (size >= 6) {//默认可以传六张
                            picUrl.remove(lastIndex);
                        }
                    }
                    picUrl.add(img.getData().getImgId());
                }
            }

        });
    }

    //删除图片
    public void removeImage(int position) {
        // Removal applies only in edit mode; otherwise the call changes nothing.
        if (isEdit) {//可编辑
            // -99 is the sentinel for deleting everything, which leaves the grid holding only the
            // add tile and no ids to return.
            if (position == -99) {//删除全部图片
                mPictures.clear();
                picUrl.clear();
                mPictures.add(imageUri);
            } else {
                // Both lists are cut at the same index, which relies on each grid picture lining
                // up with its id in picUrl.
                mPictures.remove(position);
                picUrl.remove(position);
                // Dropping the null filler and re-adding the add marker brings the add tile back
                // once the list falls below its limit. For type "2", deleting index 0 from [U1,
                // U2, null] leaves [U2, add marker].
                Iterator<String> iterator = mPictures.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next() == null) {
                        iterator.remove();
                    }
                }
                if (!mPictures.contains(imageUri)) {
                    mPictures.add(imageUri);
                }
            }
            mPictureAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                Log.e(TAG, "OnClick: ------------------" + picId);
                // Ids are joined with commas and the trailing comma is cut, so ["12","34"] becomes
                // "12,34". With no ids, picTures is returned unchanged.
                if (picUrl != null && picUrl.size() > 0) {
                    for (String id : picUrl) {
                        picTures = picTures + id + ",";
                    }
                    if (picTures.endsWith(",")) {
                        picTures = picTures.substring(0, picTures.length() - 1);
                    }
                    Log.e(TAG, "OnClick: ==========================" + picTures);
                    Intent intent = new Intent();
                    intent.putExtra("imgId", picTures);
                    // Result code 0 is the value of RESULT_CANCELED, and both branches return the
                    // ids under "imgId" with that code.
                    setResult(0, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("imgId", picTures);
                    setResult(0, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Request codes matched in onActivityResult; MULTI_PHOTOS is the one this class passes when it
     * opens the album.
     */
    private static final int TAKE_BIG_PICTURE = 10000;
    private static final int MULTI_PHOTOS = 20000;
    private static final int TAKE_SMALL_PICTURE = 30000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // size and lastIndex are taken before any branch changes the list, so each insert below
        // lands at the old position of the trailing slot.
        int size = mPictures.size();
        int lastIndex = size - 1;
        try {
        switch (requestCode) {
            case TAKE_BIG_PICTURE:
                if (resultCode == RESULT_OK) {
                    // The image is read from the fixed file under BaseApplication.storageDir.
                    originalFile = new File(BaseApplication.storageDir, BaseApplication.emptyPath);
                    // At the type's limit the trailing slot is removed first, so inserting at
                    // lastIndex then appends the new picture. Below the limit the slot stays and
                    // the picture goes in front of it: [A, add] becomes [A, new, add], while for
                    // type "1" [add] becomes [new].
                    if (type.equals("2")) {
                        if (size >= 2) {//只能上传两张
                            mPictures.remove(lastIndex);
                        }
                    } else if (type.equals("1")) {
                        if (size >= 1) {//只能上传一张照片
                            mPictures.remove(lastIndex);
                        }
                    } else {
                        if (size >= 6) {//默认可以传六张
                            mPictures.remove(lastIndex);
                        }
                    }
                    // The compressed copy, not the camera file, is the one shown and uploaded.
                    compressedFile = new Compressor(this).compressToFile(originalFile);
                    picture_url = compressedFile.getAbsolutePath();
                    mPictures.add(lastIndex, picture_url);
                    mPictureAdapter.setLocal(true);
                    mPictureAdapter.notifyDataSetChanged();
                    prepareBitmapForShow(picture_url);
                }
                break;
            case MULTI_PHOTOS:
                if (resultCode == RESULT_OK && null != data) {
                    // Here the add marker is removed by value rather than by index. Types "2" and
                    // the default test the current list size, while type "1" tests the size
                    // captured above. For type "2", [A, add] becomes [A, new].
                    originalFile = new File(data.getStringExtra("path"));
                    //判断当前可以上传的图片数量
                    if (type.equals("2")) {
                        if (mPictures.size() >= 2) {//只能上传两张
                            mPictures.remove(imageUri);
                        }
                    } else if (type.equals("1")) {
                        if (size >= 1) {//只能上传一张照片
                            mPictures.remove(imageUri);
                        }
                    } else {
                        if (mPictures.size() >= 6) {//默认可以传六张
                            mPictures.remove(imageUri);
                        }
                    }

                    compressedFile = new Compressor(this).compressToFile(originalFile);
                    picture_url = compressedFile.getAbsolutePath();
                    mPictures.add(lastIndex, picture_url);
                    mPictureAdapter.setLocal(true);
                    mPictureAdapter.notifyDataSetChanged();
                    prepareBitmapForShow(picture_url);
                }
                break;
            case TAKE_SMALL_PICTURE:
                if (resultCode == RESULT_OK && data != null) {
                    // The crop result goes through PhotoUtil.fromCrop with ivBack cast to
                    // SimpleDraweeView. The same limit handling as in the camera branch follows.
                    originalFile = PhotoUtil.fromCrop(data, originalFile, (SimpleDraweeView) ivBack, false);
                    if (type.equals("2")) {
                        if (size >= 2) {//只能上传两张
                            mPictures.remove(lastIndex);
                        }
                    } else if (type.equals("1")) {
                        if (size >= 1) {//只能上传一张照片
                            mPictures.remove(lastIndex);
                        }
                    } else {
                        if (size >= 6) {//默认可以传六张
                            mPictures.remove(lastIndex);
                        }
                    }

                    // Unlike the other branches, the cropped picture is only shown: it is not
                    // uploaded and adds no id to picUrl.
                    compressedFile = new Compressor(this).compressToFile(originalFile);
                    mPictures.add(lastIndex, compressedFile.getAbsolutePath());
                    mPictureAdapter.setLocal(true);
                    mPictureAdapter.notifyDataSetChanged();
                }
                break;
        }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When restored state names an existing file, that path is returned as "image_path" with
        // RESULT_OK. finish() does not stop this method, so the setup below still runs.
        if (savedInstanceState != null) {
            ImageFilePath = savedInstanceState.getString("ImageFilePath");
            if (new File(ImageFilePath).exists()) {
                Intent intentFinishDialogue = new Intent();
                intentFinishDialogue.putExtra("image_path", ImageFilePath);
                setResult(RESULT_OK, intentFinishDialogue);
                finish();
            }
        }
        instance = this;
        setContentView(R.layout.activity_upload_pic);
        // initData must run before initViews, because showTitle and the delayed grid setup read
        // type, picId and isEdit.
        initData();
        initViews();
        PhotoUtil.initPhotoError();
    }

    //进入图片选择界面
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hideInput();
        // Entries that StringUtil.isEmpty reports as empty are ignored.
        String url = mPictureAdapter.getItem(position);//gridview上被点击的图片的url---imgid
        if (!StringUtil.isEmpty(url)) {
            // The add tile opens a popup that offers the camera, used only when
            // PhotoUtil.sdCardState allows it, or the album, reached after a storage read
            // permission check with request code 100.
            if (url.contains("drawable")) {
                //点击gridview上的加号
                TakePhotoPopupWindow mPopupWindow = new TakePhotoPopupWindow(mContext,
                        new TakePhotoPopupWindow.ClickResultListener() {
                            @Override
                            public void ClickResult(boolean isFromCamera) {
                                // lastPosition is the index of the trailing slot, which equals the
                                // number of pictures ahead of it. The album receives it as
                                // "select", together with the type.
                                int lastPosition = mPictures.size() - 1;
                                if (isFromCamera) {//从相机获取
                                    if (PhotoUtil.sdCardState())
                                        PhotoUtil.getPhoto(UploadPicActivity.this);
                                } else {
                                    PermissionUtil.checkPermission(UploadPicActivity.this, Manifest.permission
                                                    .READ_EXTERNAL_STORAGE, "请开启存储卡读取权限...", 100,
                                            new PermissionUtil.PermissionResultListener() {
                                                @Override
                                                public void havePermission() {
                                                    Intent i = new Intent(mContext, AlbumActivity.class);
                                                    i.putExtra("select", lastPosition);
                                                    i.putExtra("type", type);
                                                    startActivityForResult(i, MULTI_PHOTOS);
                                                }
                                            });
                                }
                            }
                        });
                mPopupWindow.showAtLocation(tvRight, Gravity.CENTER, 0, 0);
            } else {//点击gridview上的图片
                ArrayList<String> urls = new ArrayList<>();
                Intent intent = new Intent(mContext, SlidePagerDeleteActivity.class);
                intent.putExtra("isEdit", isEdit);//是否可编辑
                intent.putExtra("type", 5);
                if (picId != null) {
                    for (String picture : mPictures) {
                        if (!StringUtil.isEmpty(picture)) {
                            if (!picture.contains("drawable")) {
                                urls.add(picture);
                            }
                        }
                    }
                    intent.putExtra("isUpload", false);
                } else {
                    for (String picture : mPictures) {
                        if (!StringUtil.isEmpty(picture)) {
                            if (!picture.contains("drawable")) {
                                urls.add(picture);
                            }
                        }
                    }
                    intent.putExtra("isUpload", true);
                }
                intent.putExtra("pictures", urls);
                intent.putExtra("currentPosition", position);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 100 matches the storage check made for the album and repeats the album launch
            // once permission is granted. Code 101 starts the camera through PhotoUtil.getPhoto. A
            // denial is only logged.
            case 100:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    int lastPosition = mPictures.size() - 1;
                    Intent i = new Intent(mContext, AlbumActivity.class);
                    i.putExtra("select", lastPosition);
                    i.putExtra("type", type);
                    startActivityForResult(i, MULTI_PHOTOS);
                } else {
                    Log.e(TAG, "onRequestPermissionsResult: -----------未获取存储卡读写权限");
                }
                break;
            case 101:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtil.getPhoto(this);
                } else {
                    Log.e(TAG, "onRequestPermissionsResult: -----------未获取相机权限");
                }
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Concatenating with "" turns a null path into the string "null" instead of storing null.
        outState.putString("ImageFilePath", "" + ImageFilePath);
    }
}
