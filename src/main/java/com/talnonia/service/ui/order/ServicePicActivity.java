/*
 * Lets a worker view repair photos for an order and, depending on the order status in the intent,
 * add photos to the before stage (status "4") or the after stage ("5", "6" or "15"). onCreate
 * builds two grids, then loadIntentData splits the comma-separated id strings into beforePicList
 * and afterPicList and puts a "default" tile at index 0 of an editable list that has room. Tapping
 * the tile opens a camera or album choice, and onActivityResult compresses the picked image and
 * uploads it; the returned image id is appended by addPicture. Tapping any other tile opens
 * SlidePagerDeleteActivity on a copy of the list without the tile. Submit joins the ids, skipping
 * the tile, and saves them, and a delayed handler message then closes the screen.
 */
package com.talnonia.service.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.AvatarAdapter;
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
import com.talnonia.service.widget.MyGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 维修前照片、维修后照片
 */

public class ServicePicActivity extends BaseActivity implements Handler.Callback {
    /**
     * Assigned in onCreate so other code can reach the running screen, for example to call the
     * public removeBeforePic or removeAfterPic.
     */
    public static ServicePicActivity instance;
    private static final String TAG = ServicePicActivity.class.getSimpleName();
    private MyGridView beforePicGrid, afterPicGrid;
    private AvatarAdapter beforePicAdapter, afterPicAdapter;
    private LinearLayout beforePicContainer, afterPicContainer;
    private File photoFile, compressedFile;
    private List<String> beforePicList, afterPicList;
    private TextView submitView;
    private String orderId, orderStatus;
    /**
     * Upper bound on list entries, the "default" tile included; addPicture trims to it and the
     * tile is only re-added while the list is below it.
     */
    private int maxPicCount = 40;
    /**
     * These flags are set from orderStatus in loadIntentData and are passed to the viewer as
     * "isEdit".
     */
    private boolean isBeforeEditable = false;
    private boolean isAfterEditable = false;
    /**
     * Built with this activity as the callback, so delayed messages end up in handleMessage on the
     * thread that created the activity.
     */
    private Handler handler = new Handler(ServicePicActivity.this);


    private void showPhotoDialog() {
        new AlertDialogUtils(this, new AlertDialogUtils.OnAlertSelectId() {
            @Override
            public void onClick(Object id) {
                onPhotoTypeSelected(id);
            }
        }).ShowPhoto();
    }

    /**
     * Picks the list by orderStatus, so any other status adds nothing. When the list grows past
     * maxPicCount, index 0 is dropped: with 40 entries, adding one gives 41 and removing the first
     * gives 40 again. If index 0 holds the "default" tile, the tile is the entry dropped.
     */
    private void addPicture(String imgId) {
        switch (orderStatus) {
            case "4":
                beforePicList.add(imgId);
                if (beforePicList.size() > maxPicCount) {
                    beforePicList.remove(0);
                }
                beforePicAdapter.replaceItems(beforePicList);
                break;
            case "5":
            case "6":
            case "15":
                afterPicList.add(imgId);
                if (afterPicList.size() > maxPicCount) {
                    afterPicList.remove(0);
                }
                afterPicAdapter.replaceItems(afterPicList);
                break;
        }
    }

    /**
     * Skips the tile and trims the trailing comma, so ["default","a","b"] becomes "a,b", and a
     * list holding only the tile gives "".
     */
    private String joinPictures(List<String> pics) {
        String pictures = "";
        for (String item : pics) {
            if (!"default".equals(item)) {
                pictures += item + ",";
            }
        }
        if (pictures.endsWith(",")) {
            pictures = pictures.substring(0, pictures.length() - 1);
        }
        return pictures;
    }

    private void initViews() {
        initTopBar(getString(R.string.servicepic_txt), null, true, false);
        beforePicGrid = (MyGridView) findViewById(R.id.before_picture_grid);
        afterPicGrid = (MyGridView) findViewById(R.id.after_picture_grid);
        beforePicContainer = (LinearLayout) findViewById(R.id.before_picture);
        afterPicContainer = (LinearLayout) findViewById(R.id.after_picture);
        submitView = (TextView) findViewById(R.id.submit_btn);
        submitView.setOnClickListener(this);
        beforePicList = new ArrayList<>();
        afterPicList = new ArrayList<>();
        // The adapters start empty and are filled by loadIntentData; the grid click positions are
        // read back as indexes into the matching lists.
        beforePicAdapter = new AvatarAdapter(this, null, R.layout.itme_avatar);
        afterPicAdapter = new AvatarAdapter(this, null, R.layout.itme_avatar);
        beforePicGrid.setAdapter(beforePicAdapter);
        afterPicGrid.setAdapter(afterPicAdapter);
        beforePicGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tile only ever sits at index 0. Tapping it opens the photo dialog only while
                // the before stage is the active one.
                if (beforePicList.get(i).equals("default") && i == 0) {
                    if ("4".equals(orderStatus)) {
                        showPhotoDialog();
                    }
                } else {
                    // Maps the grid index to the index in the tile-free copy: with [default,a,b],
                    // tapping i=2 gives position 1, which is "b" in [a,b].
                    int position = i;
                    if ("default".equals(beforePicList.get(0))) {
                        position--;
                    }
                    ArrayList<String> targetList = new ArrayList<>();
                    targetList.addAll(beforePicList);
                    if ("default".equals(targetList.get(0))) {
                        targetList.remove(0);
                    }
                    Intent intent = new Intent(mContext, SlidePagerDeleteActivity.class);
                    intent.putExtra("pictures", targetList);
                    intent.putExtra("currentPosition", position);
                    intent.putExtra("isEdit", isBeforeEditable);
                    // The viewer receives type 3 for the before list here and type 4 for the after
                    // list below.
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
            }
        });
        afterPicGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (afterPicList.get(i).equals("default") && i == 0) {
                    // Same rule for the after list: the tile adds photos only in statuses "5", "6"
                    // or "15".
                    if (orderStatus.equals("5") || orderStatus.equals("6") || orderStatus.equals("15")) {
                        showPhotoDialog();
                    }
                } else {
                    int position = i;
                    if ("default".equals(afterPicList.get(0))) {
                        position--;
                    }
                    ArrayList<String> targetList = new ArrayList<>();
                    targetList.addAll(afterPicList);
                    if (targetList.get(0).equals("default")) {
                        targetList.remove(0);
                    }
                    Intent intent = new Intent(mContext, SlidePagerDeleteActivity.class);
                    intent.putExtra("pictures", targetList);
                    intent.putExtra("currentPosition", position);
                    intent.putExtra("isEdit", isAfterEditable);
                    intent.putExtra("type", 4);
                    startActivity(intent);
                }
            }
        });
    }

    private void onPhotoTypeSelected(Object id) {
        // The dialog must pass an Integer id; anything else throws ClassCastException on this
        // cast.
        PhotoUtil.addPhoto(this, ((Integer) id).intValue());
    }

    /**
     * beginImgType is "begin" for before photos and "" for after photos, as chosen in OnClick.
     */
    private void submitPictures(String imgs, String orderId, String beginImgType) {
        showProgress("保存中...");
        OrderRequests.getInstance().saveImages(ServicePicActivity.this, imgs, orderId, beginImgType, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败!");
            }

            @Override
            public void onSuccess(String result) {
                CurrencyResponse response = new Gson().fromJson(result, CurrencyResponse.class);
                if (response.getCode().equals("1")) {
                    showSuccessWithStatus("保存成功!");
                    // Code "1" shows the message, then message 100 after 300 ms finishes the
                    // screen. Any other code shows the server message and leaves the screen open.
                    handler.sendEmptyMessageDelayed(100, 300);
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    private void uploadPicture(File file) {
        showProgress("上传中...");
        OrderRequests.getInstance().uploadWorkerImage(ServicePicActivity.this, file, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败!");
            }

            @Override
            public void onSuccess(String result) {
                CurrencyResponse<ImgResponse> response = new Gson().fromJson(result, new TypeToken<CurrencyResponse<ImgResponse>>() {
                }.getType());
                if (response.getCode().equals("1")) {
                    // Only a non-empty image id is added. Any other result code leaves the lists
                    // unchanged.
                    dismiss();
                    if (!StringUtil.isEmpty(response.getData().getImgId())) {
                        addPicture(response.getData().getImgId());
                    }
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }


    /**
     * Must run after initViews, because it fills the lists, adapters and containers created there.
     */
    public void loadIntentData() {
        orderId = getIntent().getStringExtra("orderId");
        String beginImg = getIntent().getStringExtra("beginImg");
        String endImg = getIntent().getStringExtra("endImg");
        orderStatus = getIntent().getStringExtra("orderStatus");
        if ("4".equals(orderStatus)) {
            isBeforeEditable = true;
        }
        if ("5".equals(orderStatus) || orderStatus.equals("6") || orderStatus.equals("15")) {
            isAfterEditable = true;
        }
        // With no saved ids, a read-only section is hidden and an editable one gets just the tile.
        // With ids "a,b" and editing allowed, the list becomes [default,a,b].
        if (StringUtil.isEmpty(beginImg)) {
            if (!isBeforeEditable) {
                beforePicContainer.setVisibility(View.GONE);
            } else {
                beforePicList.add(0, "default");
            }
        } else {
            String[] beforePicHit = beginImg.split(",");
            for (int i = 0; i < beforePicHit.length; i++) {
                beforePicList.add(beforePicHit[i]);
            }
            if (isBeforeEditable && beforePicList.size() < maxPicCount) {
                beforePicList.add(0, "default");
            }
        }
        if (StringUtil.isEmpty(endImg)) {
            if (!isAfterEditable) {
                afterPicContainer.setVisibility(View.GONE);
            } else {
                afterPicList.add(0, "default");
            }
        } else {
            String[] afterPicHit = endImg.split(",");
            for (int i = 0; i < afterPicHit.length; i++) {
                // Inserting at i into a list that starts empty has the same effect as appending,
                // so the saved order is kept.
                afterPicList.add(i, afterPicHit[i]);
            }
            if (isAfterEditable && afterPicList.size() < maxPicCount) {
                afterPicList.add(0, "default");
            }
        }
        beforePicAdapter.addItems(beforePicList);
        afterPicAdapter.addItems(afterPicList);
        // The submit button shows only when one of the two sections can be edited.
        if (isBeforeEditable || isAfterEditable) {
            submitView.setVisibility(View.VISIBLE);
        } else {
            submitView.setVisibility(View.GONE);
        }
    }

    /**
     * The position is an index in the tile-free list the viewer shows. Adding one maps it back
     * past the "default" tile when it sits at index 0. The tile comes back once the count drops below
     * maxPicCount.
     */
    public void removeAfterPic(int position) {
        afterPicList.remove("default".equals(afterPicList.get(0)) ? position + 1 : position);
        if (!(afterPicList.size() >= maxPicCount) && !afterPicList.contains("default")) {
            afterPicList.add(0, "default");
        }
        afterPicAdapter.replaceItems(afterPicList);
    }

    /**
     * Same steps as removeAfterPic, applied to the before list and its adapter.
     */
    public void removeBeforePic(int position) {
        beforePicList.remove("default".equals(beforePicList.get(0)) ? position + 1 : position);
        if (!(beforePicList.size() >= maxPicCount) && !beforePicList.contains("default")) {
            beforePicList.add(0, "default");
        }
        beforePicAdapter.replaceItems(beforePicList);
    }

    @Override
    public void OnClick(View view) {
        if (view.getId() == R.id.submit_btn) {
            // The status decides which list is saved. Any other status does nothing on submit.
            if ("4".equals(orderStatus)) {
                submitPictures(joinPictures(beforePicList), orderId, "begin");
            } else if ("5".equals(orderStatus) || orderStatus.equals("6") || orderStatus.equals("15")) {
                submitPictures(joinPictures(afterPicList), orderId, "");
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 100) {
            finish();
        }
        // Returning false lets the Handler also pass the message on to its own handleMessage.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture ends here without uploading.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        try {
        // An IOException from compression is caught below and logged, so the photo is not
        // uploaded.
        switch (requestCode) {
            // The camera photo is read from the fixed file under BaseApplication.storageDir.
            case 10000://相机返回
                photoFile = new File(BaseApplication.storageDir, BaseApplication.emptyPath);
                // Compressed once: the compressor writes back to the file it would read on
                // a second pass, and the same original gives the same output.
                compressedFile = new id.zelory.compressor.Compressor(this).compressToFile(photoFile);
                Log.e(TAG, "onActivityResult: xj-------------" + compressedFile.length());
                uploadPicture(compressedFile);
                break;
            case 20000://相册返回
                // The album path is uploaded only when PhotoUtil resolves a non-empty path from
                // the returned intent.
                if (data == null) {
                    return;
                }
                String path = PhotoUtil.getFromAlbum(this, data);
                if (!StringUtil.isEmpty(path)) {
                    photoFile = new File(path);
                    compressedFile = new id.zelory.compressor.Compressor(this).compressToFile(photoFile);
                    Log.e(TAG, "onActivityResult: -------------" + compressedFile.length());
                    uploadPicture(compressedFile);
                }
                break;
        }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servicepic);
        instance = this;
        // setContentView has to come first so findViewById in initViews finds the views, and
        // initViews before loadIntentData.
        initViews();
        loadIntentData();
        PhotoUtil.initPhotoError();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results to PhotoUtil, which handles the camera and album permission
        // requests.
        PhotoUtil.permissionResult(this, requestCode, grantResults);
    }
}
