/*
 * Lets a worker attach photos to an order before service begins, upload each one, and then save
 * the collected image ids against the order. Photos come back through onActivityResult from the
 * camera (request 10000) or the album (20000). Each is compressed, appended to pictures for the
 * grid, and uploaded; a successful upload appends the returned id to the comma-joined imageIds
 * string. removeImage assumes the n-th photo after the "default" placeholder matches the n-th id.
 * Saving sends the ids tagged "begin" and finishes through the handler after a short delay, while
 * skip returns RESULT_OK with state "jump".
 */
package com.talnonia.service.ui.order;

import android.app.Activity;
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

import com.talnonia.service.R;
import com.talnonia.service.adapter.PhotoAdapter;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.ImgResponse;
import com.talnonia.service.ui.album.slide.SlidePagerDeleteActivity;
import com.talnonia.service.utils.AlertDialogUtils;
import com.talnonia.service.utils.PhotoUtil;
import com.talnonia.service.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BeforePicActivity extends BaseActivity implements Handler.Callback{
    /**
     * Holds the running activity so other classes can reach it, for example to call the public
     * removeImage; it is assigned in onCreate.
     */
    public static BeforePicActivity instance = null;
    private  static final String logTag = BeforePicActivity.class.getSimpleName();

    private GridView picGrid;
    private TextView saveButton;
    private PhotoAdapter pictureAdapter;
    /**
     * Written only by restoreImageFile and stored in both onSaveInstanceState overloads under
     * "ImageFilePath".
     */
    private String imageFilePath = "";
    private File photoFile, compressedFile;

    private String orderId;

    /**
     * Paths shown in the grid; index 0 may hold the literal "default", which the grid treats as
     * the add-photo slot.
     */
    public List<String> pictures;
    /**
     * Uploaded image ids, each followed by a comma, e.g. "12,15,".
     */
    private String imageIds = "";
    /**
     * Built with this as its callback, so delayed messages are delivered to handleMessage.
     */
    private Handler handler = new Handler(this);

    @Override
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.ib_save:
                // The trailing comma is stripped before sending, so "12,15," is sent as "12,15";
                // with no uploads the string stays empty and the user is prompted instead.
                String submitIds = imageIds;
                if(submitIds.endsWith(",")) submitIds = submitIds.substring(0, submitIds.length()-1);
                if(!StringUtil.isEmpty(submitIds)){
                    submitImages(submitIds, orderId);
                }else{
                    showInfoWithStatus("请上传图片后进行保存!");
                }
                break;
            // Skip returns RESULT_OK carrying state=jump instead of saving the ids.
            case R.id.tv_right:
                Intent intent = new Intent();
                intent.putExtra("state","jump");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled camera or album result leaves the list untouched.
        if(Activity.RESULT_OK != resultCode){
            return;
        }

        try {
        // Both files are reset so that files from a previous result are never reused when this
        // result does not set them.
        photoFile = null;
        compressedFile = null;
        switch (requestCode){
            case 10000:
                // The image is read from the fixed file in the app storage dir.
                photoFile = new File(BaseApplication.storageDir, BaseApplication.emptyPath);
                // Compressed once: the same original gives the same output again.
                compressedFile = new id.zelory.compressor.Compressor(this).compressToFile(photoFile);
                if(photoFile != null && photoFile.exists()){
                    // An add is allowed while the list has fewer than maxPictures + 1 entries (41
                    // with the default of 40), counting the placeholder.
                    if(pictures.size() < maxPictures + 1) {
                        pictures.add(compressedFile.getAbsolutePath());
                        pictureAdapter.notifyDataSetChanged();
                    }else{
                        showInfoWithStatus("照片已达到最大限度");
                    }
                }
                if (compressedFile != null) {
                    Log.e(logTag, "onActivityResult: -------------" + compressedFile);
                    uploadImage(compressedFile);
                }
                break;
            case 20000:
                // An album result with no data returns early, which also skips the placeholder
                // trim at the end.
                if (data == null) {
                    return;
                }
                // An empty path leaves photoFile and compressedFile null, so nothing is added or
                // uploaded.
                String imagePath = PhotoUtil.getFromAlbum(this, data);
                if (!StringUtil.isEmpty(imagePath)) {
                    photoFile = new File(imagePath);
                    compressedFile = new id.zelory.compressor.Compressor(this).compressToFile(photoFile);
                }
                if(photoFile != null && photoFile.exists()){
                    if(pictures.size() < maxPictures + 1) {
                        pictures.add(compressedFile.getAbsolutePath());
                        pictureAdapter.notifyDataSetChanged();
                    }else{
                        showInfoWithStatus("照片已达到最大限度");
                    }
                }
                if (compressedFile != null) {
                    Log.e(logTag, "onActivityResult: -------------" + compressedFile);
                    uploadImage(compressedFile);
                }
                break;
        }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When the list reaches maxPictures + 1 entries the placeholder is dropped; e.g.
        // placeholder plus 39 photos plus a new one is 41, which leaves 40 photos and no add slot.
        if(pictures.size() == (maxPictures + 1)){
            pictures.remove("default");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set: if a saved path points to an existing file, the screen
        // finishes at once and returns it as image_path.
        restoreImageFile(savedInstanceState);
        setContentView(R.layout.acitvity_pic_before);

        // Register instance
        instance = this;

        initViews();
        loadOrderId();

        PhotoUtil.initPhotoError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PhotoUtil.permissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putString("ImageFilePath", "" + imageFilePath);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both overloads store the same key, so the restore works whichever one the system calls.
        outState.putString("ImageFilePath", "" + imageFilePath);
    }

    //APPEND IMAGE ID TO IMAGE_IDS
    private void appendImageId(String imageId) {
        // The trailing comma after each id is the format that removeImage splits and the save
        // button trims.
        imageIds = imageIds + imageId + ",";
    }

    private void restoreImageFile(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            imageFilePath = savedInstanceState.getString("ImageFilePath");
            File file = new File(imageFilePath);
            if (file.exists()) {
                Intent intent = new Intent();
                intent.putExtra("image_path", imageFilePath);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    //GET ORDERID FROM INTENTS
    private void loadOrderId() {
        this.orderId = getIntent().getStringExtra("orderId");
    }

    private void initViews(){
        initTopBar("服务图片","跳过",true, true);
        picGrid = (GridView) findViewById(R.id.gv_picture);
        saveButton = (TextView) findViewById(R.id.ib_save);
        saveButton.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on a placeholder at index 0 opens the source chooser; every other tap
                // opens the photo viewer.
                if(position == 0 && "default".equals(pictureAdapter.getItem(position))){
                    showPhotoDialog();
                }else{
                    // Taps past the end of the list are ignored.
                    if(position > pictures.size() - 1){
                        return;
                    }

                    // The position is shifted to count photos only, which matches tmpPics once its
                    // placeholder is removed; e.g. tapping grid index 2 while the placeholder is
                    // present opens photo 1.
                    if("default".equals(pictures.get(0))){
                        position--;
                    }
                    List<String> tmpPics = new ArrayList<>();
                    tmpPics.addAll(pictures);
                    if("default".equals(tmpPics.get(0))){
                        tmpPics.remove(0);
                    }
                    Intent intent = new Intent(mContext, SlidePagerDeleteActivity.class);
                    intent.putExtra("pictures", (ArrayList<String>) tmpPics);
                    intent.putExtra("currentPosition", position);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            }
        });

        // The list starts with only the placeholder; later edits to pictures are followed by
        // notifyDataSetChanged so the grid redraws.
        pictures = new ArrayList<>();
        pictures.add("default");
        pictureAdapter = new PhotoAdapter(this, pictures, R.layout.photo_child_layout);
        picGrid.setAdapter(pictureAdapter);
    }

    private void addPhoto(Object object){
        // The chooser passes its item as an Object, and unboxing it to int requires an Integer.
        PhotoUtil.addPhoto(this, (int) object);
    }

    //SAVE IMAGE IDS
    private void submitImages(String imageIds, String orderId) {
        showProgress("保存中...");
        // Ids are saved under the "begin" stage for this order.
        OrderRequests.getInstance().saveImages(this, imageIds, orderId, "begin", new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败!");
            }

            @Override
            public void onSuccess(String result) {
                @SuppressWarnings("unchecked")
                CurrencyResponse<String> things = new Gson().fromJson(result, CurrencyResponse.class);
                if (things.getCode().equals("1")) {
                    showSuccessWithStatus("保存成功!");
                    // The 300 ms delayed message 100 makes handleMessage finish the screen, which
                    // leaves the success notice briefly visible.
                    handler.sendEmptyMessageDelayed(100, 300);
                } else {
                    showInfoWithStatus(things.getMessage());
                }
            }
        });
    }

    private void uploadImage(File file){
        showProgress("上传中...");
        OrderRequests.getInstance().uploadWorkerImage(this, file, new ResultCallback() {
            @Override
            public void onFailed() {
                // A failed upload rolls back the add by removing the last path, which is the photo
                // just appended.
                if (pictures.size() > 0) {
                    pictures.remove(pictures.size() - 1);
                    pictureAdapter.notifyDataSetChanged();
                }
                showErrorWithStatus("网络请求失败!");
            }

            @Override
            public void onSuccess(String result) {
                CurrencyResponse<ImgResponse> imgResponse = new Gson().fromJson(result,
                        new com.google.gson.reflect.TypeToken<CurrencyResponse<ImgResponse>>(){}.getType());
                if (imgResponse.getCode().equals("1")) {
                    dismiss();
                    // Success with an empty image id is treated like a failure: the photo is
                    // removed and no id is recorded.
                    if (StringUtil.isEmpty(imgResponse.getData().getImgId())){
                        if (pictures.size() > 0) {
                            pictures.remove(pictures.size() - 1);
                            pictureAdapter.notifyDataSetChanged();
                        }
                    }else {
                        appendImageId(imgResponse.getData().getImgId());
                    }
                }else {
                    // Any server code other than "1" also rolls back the last photo and shows the
                    // server's message.
                    if (pictures.size() > 0) {
                        pictures.remove(pictures.size() - 1);
                        pictureAdapter.notifyDataSetChanged();
                    }
                    showInfoWithStatus(imgResponse.getMessage());
                }
            }
        });
    }
    private void showPhotoDialog(){
        new AlertDialogUtils(this, new AlertDialogUtils.OnViewItemClick() {
            @Override
            public void OnItemClick(Object object) {
                addPhoto(object);
            }
        }).ShowPhoto();
    }

    private int maxPictures = 40;
    /**
     * position counts photos only, and +1 skips the placeholder when it sits at index 0. The id at the same
     * position in imageIds is dropped, and the rest are rejoined with trailing commas.
     */
    public void removeImage(int position) {
        pictures.remove("default".equals(pictures.get(0)) ? position + 1 : position);
        // split drops the trailing empty element, so "12,15," yields two ids; removing position 0
        // rebuilds the string as "15,".
        String[] newIdString = imageIds.split(",");
        List<String> newIdList = new ArrayList<>();
        for (int i = 0; i < newIdString.length; i++) {
            if (i == position) {
                continue;
            }
            newIdList.add(newIdString[i]);
        }

        imageIds = "";
        for (String id : newIdList) {
            imageIds = imageIds + id + ",";
        }
        // The placeholder returns to the front once the list is below capacity and lacks one; e.g.
        // removing one of 40 photos leaves 39 and restores the add slot.
        if (pictures.size() < maxPictures && !pictures.get(0).equals("default")) {
            pictures.add(0, "default");
        }
        pictureAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only message 100, sent after a successful save, finishes the screen; returning false
        // lets the handler continue its own handling.
        if(msg.what == 100){
            finish();
        }
        return false;
    }
}
