/*
 * Screen for attaching up to five photos to an order and posting them as a message. The grid shows
 * mPictures, whose last entry is the literal "default" add tile. Tapping that tile opens a
 * chooser, PhotoUtil starts the camera or album, and onActivityResult compresses the result and
 * uploads it. Each successful upload inserts the local path before the tile and appends the
 * returned image id to mImageIds. The submit button strips the trailing comma and posts the ids
 * through sendMessage. After a success reply, a delayed handler message finishes the activity.
 */
package com.talnonia.service.ui.order;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.ThumbnailAdapter;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.api.ComplaintApi;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.ImgResponse;
import com.talnonia.service.ui.album.slide.SlidePagerDeleteActivity;
import com.talnonia.service.utils.AlertDialogUtils;
import com.talnonia.service.utils.PhotoUtil;
import com.talnonia.service.utils.StringUtil;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 发表留言
 */
public class MessagePicActivity extends BaseActivity implements Handler.Callback {

    private static final String TAG = MessagePicActivity.class.getSimpleName();
    /**
     * Thumbnail paths in display order. The trailing "default" entry is the add tile and is
     * removed once five photos are present.
     */
    public List<String> mPictures;
    /**
     * Written into the saved instance state and read back by restoreImagePath.
     */
    private String mImageFilePath = "";
    private GridView mGridView;
    private TextView mSubmitTv;
    private ThumbnailAdapter mAdapter;

    /**
     * mCameraFile is the image as delivered and mCompressedFile its compressed copy. The upload
     * callback inserts the current value of mCompressedFile into the grid.
     */
    private File mCompressedFile, mCameraFile;

    private String mOrderId;
    private String mOrderNumber;

    /**
     * Messages from this handler reach handleMessage, where what == 100 finishes the screen.
     */
    private Handler mHandler = new Handler(this);

    /**
     * Comma-separated uploaded image ids. The string keeps a trailing comma while it is being
     * built.
     */
    private String mImageIds = "";

    private void showPhotoDialog() {
        new AlertDialogUtils(this, this::onPhotoSelected).ShowPhoto();
    }

    /**
     * Adds a leading comma only when the string is non-empty and does not already end in one, then
     * always appends a trailing comma. Starting empty, "a" gives "a,", and then "b" gives "a,b,".
     */
    private void appendImageId(String imgId){
        mImageIds = mImageIds + (mImageIds.isEmpty() || mImageIds.endsWith(",") ? "" : ",") + imgId + ",";
    }

    /**
     * When restored state names a file that exists, the path is returned to the caller as
     * "image_path" with RESULT_OK and finish is requested. The rest of onCreate still runs
     * afterwards. If the file does not exist, setup continues normally.
     */
    private void restoreImagePath(Bundle savedInstanceState){
        if (savedInstanceState != null){
            mImageFilePath = savedInstanceState.getString("ImageFilePath", "");
            File file = new File(mImageFilePath);
            if (file.exists()){
                Intent intent = new Intent();
                intent.putExtra("image_path",mImageFilePath);
                setResult(RESULT_OK,intent);
                finish();
            }
        }
    }

    private void readIntentData(){
        mOrderId = getIntent().getStringExtra("orderId");
        mOrderNumber = getIntent().getStringExtra("orderNumber");
    }

    private void initViews(){
        initTopBar("上传图片", null, true, true);
        mGridView = findViewById(R.id.send_msg_gv);
        mSubmitTv = findViewById(R.id.send_pic_tv);
        mSubmitTv.setOnClickListener(this);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell opens the photo chooser, and positions beyond the list are
                // ignored. Any other cell opens the slide viewer on a copy of the paths with a
                // trailing "default" removed, so positions still line up. For example, with [a, b,
                // default], tapping 0 shows [a, b] starting at a.
                if (position == mPictures.size() - 1) {
                    showPhotoDialog();
                } else if (position > mPictures.size() - 1) {
                    return;
                } else {
                    Intent intent = new Intent(mContext, SlidePagerDeleteActivity.class);
                    ArrayList<String> paths = new ArrayList<String>();
                    paths.addAll(mPictures);
                    if (paths.get(paths.size() - 1).equals("default")) {
                        paths.remove(paths.size() - 1);
                    }
                    intent.putExtra("pictures", paths);
                    intent.putExtra("currentPosition", position);
                    startActivity(intent);
                }
            }
        });

        // The grid starts with only the add tile.
        mPictures = new ArrayList<>();
        mPictures.add("default");
        mAdapter = new ThumbnailAdapter(MessagePicActivity.this, mPictures);
        mGridView.setAdapter(mAdapter);
    }

    /**
     * The chooser passes the selected source as an Integer, which is handed on to
     * PhotoUtil.addPhoto.
     */
    private void onPhotoSelected(Object type) {
        PhotoUtil.addPhoto(MessagePicActivity.this, (Integer) type);
    }

    private void publishPictures(String imageIds,String userName,String userId,String userWorkerId,String type,
                                 String userMobile,String peopleType,String orderTel,String orderId,String orderNumber) {

        showProgress("");

        OrderRequests.getInstance().sendMessage(this, imageIds, userName, userId, userWorkerId, type, userMobile, peopleType, orderTel, orderId, orderNumber,
                new ResultCallback() {
                    @Override
                    public void onFailed() {
                        showErrorWithStatus("网络请求失败");
                    }

                    @Override
                    public void onSuccess(String result) {
                        CurrencyResponse response = new Gson().fromJson(result, CurrencyResponse.class);
                        if ("1".equals(response.getCode())) {
                            showSuccessWithStatus("发表成功!");
                            // The screen closes 800 ms later through handleMessage, after the
                            // success status has been shown.
                            mHandler.sendEmptyMessageDelayed(100,800);
                        } else {
                            showInfoWithStatus(response.getMessage());
                        }
                    }
                });

    }

    /**
     * 上传文件
     */
    private void uploadImage(File file) {
        showProgress("上传中...");
        // The insertion slot is captured before the request is sent. With [a, default] it is 1, so
        // the new path lands just before the tile.
        int index = mPictures.size() - 1;
        ComplaintApi.getInstance().saveComplaintImage(this, file, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败!");
            }

            @Override
            public void onSuccess(String result) {
                Type type = new TypeToken<CurrencyResponse<ImgResponse>>() {
                }.getType();
                CurrencyResponse currencyResponse = new Gson().fromJson(result, type);
                if (currencyResponse.getCode().equals("1")) {
                    dismiss();
                    if (!StringUtil.isEmpty(((ImgResponse) currencyResponse.getData()).getImgId())) {
                        mPictures.add(index, mCompressedFile.getAbsolutePath());
                        // The list holds six entries only after the fifth photo is added, and then
                        // the tile is dropped. Five photos remain and no add cell is left.
                        if (mPictures.size() > 5) {
                            mPictures.remove("default");
                        }
                        mAdapter.notifyDataSetChanged();

                        appendImageId(((ImgResponse) currencyResponse.getData()).getImgId());
                    }
                } else {
                    showInfoWithStatus(currencyResponse.getMessage());
                }
            }
        });
    }


    @Override
    public void OnClick(View v) {
        // Strips the trailing comma, so "a,b," becomes "a,b". When no image has been uploaded yet,
        // nothing is sent and the user is asked to upload first.
        if (v.getId() == R.id.send_pic_tv){
            if (mImageIds.endsWith(",")){
                mImageIds = mImageIds.substring(0,mImageIds.length()-1);
            }
            if (!StringUtil.isEmpty(mImageIds)){
                if (mImageIds.endsWith(",")){
                    mImageIds = mImageIds.substring(0,mImageIds.length()-1);
                }
                // The poster's name, id, image id and mobile come from the subscriber. The order
                // id and number come from the intent.
                publishPictures(mImageIds,getSubscriber().getName(),getSubscriber().getId(),getSubscriber().getWorkerimgid(),"GCS",
                        getSubscriber().getMobile(),"1","",mOrderId,mOrderNumber);
            }else {
                showInfoWithStatus("请上传图片后进行保存!");
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false leaves any other handling of the message to the platform.
        if (msg.what == 100){
            finish();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPictures.size();

        // Cancelled or failed picks are ignored, so the photo list stays as it is.
        if (RESULT_OK != resultCode) {
            return;
        }

        try {
        switch (requestCode) {
            // 拍照
            case 10000:
                // The camera writes to the preset file under
                // BaseApplication.storageDir, which is compressed here.
                mCameraFile = new File(BaseApplication.storageDir, BaseApplication.emptyPath);
                mCompressedFile = new Compressor(this).compressToFile(mCameraFile);

                if (mCompressedFile != null) {
                    Log.e(TAG, "onActivityResult: -------------" + mCompressedFile);
                    uploadImage(mCompressedFile);
                }
                break;
            // 相册
            case 20000:
                // An album result without data is ignored.
                if (data == null) {
                    return;
                }
                String filePath = PhotoUtil.getFromAlbum(this, data);
                // The path is resolved by PhotoUtil. A new file is compressed only when a path
                // comes back.
                if (!StringUtil.isEmpty(filePath)){
                    mCameraFile = new File(filePath);
                    mCompressedFile = new Compressor(this).compressToFile(mCameraFile);
                }

                if (mCompressedFile != null) {
                    Log.e(TAG, "onActivityResult: -------------" + mCompressedFile);
                    uploadImage(mCompressedFile);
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
        // Runs before the layout is set. The restored path may send a result and finish this
        // instance straight away.
        restoreImagePath(savedInstanceState);

        setContentView(R.layout.activity_message_pic);

        initViews();
        readIntentData();

        PhotoUtil.initPhotoError();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to PhotoUtil with this activity and the request code.
        PhotoUtil.permissionResult(this,requestCode,grantResults);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Stores the current path under "ImageFilePath" for restoreImagePath to read back.
        outState.putString("ImageFilePath",""+mImageFilePath);
    }
}
