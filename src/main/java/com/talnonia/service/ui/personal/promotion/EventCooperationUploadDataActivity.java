/*
 * Collects up to five photos and a text description and submits them as material for one promotion
 * entry, identified by the extendKindId and id extras. imagePaths feeds the photo grid and starts
 * with a "default" placeholder at index 0, which opens the photo dialog. The placeholder is
 * dropped once five photos are present and put back after a removal. Each new photo is compressed,
 * shown at once and then uploaded; the server's image id is stored in uploadedIds, while a failed
 * upload removes the last grid entry. Submitting joins the ids with commas, and a successful
 * submit closes the screen one second later through the handler.
 */
package com.talnonia.service.ui.personal.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.PhotoAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.api.PromotionApi;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.ImgResponse;
import com.talnonia.service.ui.album.slide.SlidePagerDeleteActivity;
import com.talnonia.service.utils.AlertDialogUtils;
import com.talnonia.service.utils.PhotoUtil;
import com.talnonia.service.utils.StringUtil;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动推广
 */

public class EventCooperationUploadDataActivity extends BaseActivity implements
        Handler.Callback {

    private static final String TAG = EventCooperationUploadDataActivity.class.getSimpleName();
    /**
     * Public static reference assigned in onCreate. It points at the most recently created
     * instance and is not cleared here.
     */
    public static EventCooperationUploadDataActivity instance;
    /**
     * Server image ids in the order their uploads succeeded. removeImage relies on them lining up
     * with the photos in imagePaths that follow the placeholder.
     */
    private List<String> uploadedIds;
    private String imageFilePath = "";//图片保存路径
    private GridView imageGrid;
    private TextView submitButton;
    private EditText descriptionEdit;
    private File photoFile; //照片文件
    private File compressedFile; //照片文件
    public List<String> imagePaths;
    /**
     * Photo limit. Counting the placeholder, imagePaths can hold maxImages + 1 entries, which is
     * 6.
     */
    private int maxImages = 5;
    private PhotoAdapter imageAdapter;
    private Handler handler;

    private void addUploadedId(String id) {
        uploadedIds.add(id);
    }

    /**
     * Called before setContentView in onCreate. Without saved state nothing happens, and a saved
     * path whose file no longer exists lets setup continue normally.
     */
    private void restoreState(Bundle bundle) {
        if (bundle != null) {
            imageFilePath = bundle.getString("ImageFilePath", "");
            // 照片已存在时直接返回结果
            if (!new File(imageFilePath).exists()) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("image_path", imageFilePath);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void initAdapter() {
        uploadedIds = new ArrayList<>();
        imagePaths = new ArrayList<>();
        // The "default" placeholder sits at index 0 and becomes the grid's add-photo cell.
        imagePaths.add("default");
        imageAdapter = new PhotoAdapter(this, imagePaths, R.layout.item_photo_layout);
        imageGrid.setAdapter(imageAdapter);
    }

    private void initViews() {
        initTopBar("上传资料", null, true, false);
        imageGrid = findViewById(R.id.gview_photo);
        descriptionEdit = findViewById(R.id.edit_description);
        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        handler = new Handler(this);

        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //显示照片
                if (position == 0 && "default".equals(imageAdapter.getItem(position))) {
                    //选择添加照片
                    showPhotoDialog();
                } else {
                    // Ignores taps beyond the list, for example position 6 when the list has six
                    // entries.
                    if (position > imagePaths.size() - 1) {
                        return;
                    }
                    // 跳过"添加"占位项
                    if ("default".equals(imagePaths.get(0))) {
                        position = position - 1;
                    }
                    // Example: with the placeholder plus three photos, tapping position 2 becomes
                    // index 1 of the three-photo list handed to the viewer.
                    ArrayList<String> strings = new ArrayList<>();
                    strings.addAll(imagePaths);
                    if ("default".equals(strings.get(0))) {
                        strings.remove(0);
                    }
                    Intent intent = new Intent(mContext, SlidePagerDeleteActivity.class);
                    intent.putExtra("pictures", strings);
                    intent.putExtra("currentPosition", position);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("type", 6);
                    startActivity(intent);
                }
            }
        });

        // Limits the description to 500 characters.
        descriptionEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
    }

    private void addPhotoFromChoice(final Object item) {
        // The dialog hands back the chosen option as an Object. The cast expects a boxed Integer,
        // which is then passed on to PhotoUtil.addPhoto.
        int position = (int) item;
        PhotoUtil.addPhoto(this, position);
    }

    private void uploadData(String setExtendKindId, String setId, String username, String setName,
                            String adandonFlag, String imgids, String intro) {
        showProgress("");
        PromotionApi.getInstance().submitPromotionInfo(this, setExtendKindId, setId,
                username, setName, adandonFlag, imgids, intro, new ResultCallback() {
                    @Override
                    public void onFailed() {
                        showErrorWithStatus("网络请求失败");
                    }

                    @Override
                    public void onSuccess(String response) {
                        CurrencyResponse data = new Gson().fromJson(response, CurrencyResponse.class);
                        if ("1".equals(data.getCode())) {
                            // Success does not finish the screen at once. Message 100 is posted
                            // with a one-second delay, and handleMessage finishes the screen when
                            // it arrives.
                            handler.sendEmptyMessageDelayed(100, 1000);
                        } else {
                            showInfoWithStatus(data.getMessage());
                        }
                    }
                });
    }

    private void uploadImage(File file) {
        showProgress("上传中...");
        OrderRequests.getInstance().uploadWorkerImage(this, file, new ResultCallback() {

            @Override
            public void onFailed() {
                // The photo was already added to the grid before its upload, so a failed upload
                // drops the last entry, which is the one just added.
                if (imagePaths.size() > 0) {
                    imagePaths.remove(imagePaths.size() - 1);
                    imageAdapter.notifyDataSetChanged();
                }
                showErrorWithStatus("网络请求失败!");
            }

            @Override
            public void onSuccess(String response) {
                CurrencyResponse<ImgResponse> data = new Gson().fromJson(response, new TypeToken<CurrencyResponse<ImgResponse>>() {
                }.getType());
                if (data.getCode().equals("1")) {
                    dismiss();
                    // A success without an image id is handled like a failure: the photo is taken
                    // off the grid and no id is recorded, so the photos and ids stay the same
                    // length.
                    if (StringUtil.isEmpty(data.getData().getImgId())) {
                        if (imagePaths.size() > 0) {
                            imagePaths.remove(imagePaths.size() - 1);
                            imageAdapter.notifyDataSetChanged();
                        }
                    } else {
                        addUploadedId(data.getData().getImgId());
                    }
                } else {
                    if (imagePaths.size() > 0) {
                        imagePaths.remove(imagePaths.size() - 1);
                        imageAdapter.notifyDataSetChanged();
                    }
                    showInfoWithStatus(data.getMessage());
                }
            }
        });
    }

    private void showPhotoDialog() {
        new AlertDialogUtils(this, data -> addPhotoFromChoice(data)).ShowPhoto();
    }

    public void removeImage(int position) {
        // Removal happens only while both lists hold the same photos, so one index addresses the
        // same photo in each once the placeholder is skipped.
        int offset = "default".equals(imagePaths.get(0)) ? 1 : 0;
        if (uploadedIds.size() == imagePaths.size() - offset) {
            imagePaths.remove(position + offset);
            uploadedIds.remove(position);
        }
        if (imagePaths.size() < maxImages) {
            if (!imagePaths.get(0).equals("default")) {
                imagePaths.add(0, "default");
            }

        }
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnClick(View v) {
        //提交
        if (v.getId() == R.id.btn_submit) {
            String description = StringUtil.getTextViewString(descriptionEdit);
            String setExtendKindId = getIntent().getStringExtra("extendKindId");
            String setId = getIntent().getStringExtra("id");
            // At least one uploaded image and a non-empty description are required before anything
            // is sent.
            if (uploadedIds.size() <= 0) {
                showInfoWithStatus("请上传相关图片");
                return;
            }
            if (StringUtil.isEmpty(description)) {
                showInfoWithStatus("请填写资料说明");
                return;
            }
            // Appends every id with a trailing comma and then trims the last one. For example, ids
            // 12 and 34 give "12,34," and then "12,34".
            String imageIds = "";
            for (String id : uploadedIds) {
                imageIds = imageIds + id + ",";
            }
            if (imageIds.endsWith(",")) {
                imageIds = imageIds.substring(0, imageIds.length() - 1);
            }
            // The subscriber's id and name are sent with the request, and the adandonFlag argument
            // is fixed at "0".
            uploadData(setExtendKindId, setId, getSubscriber().getId(), getSubscriber().getName(),
                    "0", imageIds, description);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 100) {
            finish();
        }
        // Returning false lets the Handler run its own handleMessage as well, which does nothing
        // for a plain Handler.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result changes nothing, and the placeholder check at the end is
        // skipped too.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        try {
        if (requestCode == 10000) {
            // 拍照返回：压缩拍摄的照片
            // The photo is read from BaseApplication.storageDir and emptyPath, then compressed.
            photoFile = new File(BaseApplication.storageDir, BaseApplication.emptyPath);
            // Compression reads the fixed capture location. If it throws an IOException, the catch
            // below skips both adding and uploading the photo.
            compressedFile = new Compressor(this).compressToFile(photoFile);
            if (photoFile != null && photoFile.exists()) {
                // The limit is maxImages + 1 because the placeholder takes one slot while fewer
                // than five photos are present.
                if (imagePaths.size() < maxImages+1) {
                    imagePaths.add(compressedFile.getAbsolutePath());
                    imageAdapter.notifyDataSetChanged();
                } else {
                    showInfoWithStatus("照片已达到最大限度");
                }
            }
            // The upload starts after the path has been put on the grid, so an upload failure can
            // take it off again as the last entry.
            if (compressedFile != null) {
                Log.e(TAG, "onActivityResult: -------------" + compressedFile);
                uploadImage(compressedFile);
            }
        }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Once the placeholder and five photos fill six entries, the placeholder is removed, so
        // the grid shows exactly five photos and no add cell. removeImage puts the placeholder
        // back.
        if (imagePaths.size() == maxImages + 1) {
            imagePaths.remove("default");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreState(savedInstanceState);
        setContentView(R.layout.activity_event_cooperation_upload_data);
        initViews();
        // initAdapter has to follow initViews because it attaches the adapter to the imageGrid
        // found there. The item listener set earlier only reads imageAdapter when a cell is
        // tapped.
        initAdapter();
        instance = this;
        PhotoUtil.initPhotoError();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to PhotoUtil together with this screen.
        PhotoUtil.permissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle persistentState) {
        super.onSaveInstanceState(outState, persistentState);
        // Saves the image path under the key that restoreState reads back.
        outState.putString("ImageFilePath", "" + imageFilePath);
    }
}
