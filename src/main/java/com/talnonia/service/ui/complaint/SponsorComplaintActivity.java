/*
 * Lets a user file a complaint about an order. Order details arrive in the launching intent, and
 * the user picks a complaint object and then a problem type in chooser screens. Photos can be
 * attached: each one is compressed, inserted before a "default" placeholder cell in the pictures
 * list and uploaded, and its returned image id is added to the comma-separated imageIds.
 * Submitting sends either a full complaint with the order fields or, for the "催结算" problem, a
 * settlement supervision request. On success the screen finishes through a delayed handler
 * message.
 */
package com.talnonia.service.ui.complaint;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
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
import com.talnonia.service.ui.order.OrderInfoActivity;
import com.talnonia.service.utils.AlertDialogUtils;
import com.talnonia.service.utils.PhotoUtil;
import com.talnonia.service.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发起投诉
 */

public class SponsorComplaintActivity extends BaseActivity implements AdapterView.OnItemClickListener, Handler.Callback {

    private static final String TAG = SponsorComplaintActivity.class.getSimpleName();

    private TextView nameText;
    private TextView phoneText;
    private TextView serviceText;
    private TextView orderNumText;
    private TextView demandDateText;
    private TextView orderInfoText;
    private RelativeLayout chooseObjectLayout;
    private TextView objectNameText;
    private RelativeLayout chooseProblemLayout;
    private TextView problemNameText;
    private GridView pictureGrid;
    private EditText descriptionEdit;
    private TextView submitText;

    /**
     * orderId goes out with both kinds of submission, while orderInfoId is only used to open the
     * order detail screen.
     */
    private String orderId;
    private String orderInfoId;
    /**
     * These stay null until the chooser screens return through onActivityResult; the problem
     * chooser and submit both check objectId.
     */
    private String objectId;
    private String problemId;
    private String userName;
    private String userPhone;
    private String serviceInfo;
    private String orderNumber;
    private String demandDate;
    private String machineModel;
    private String createTime;
    private String orderNum;
    private String serverName;
    private String problemName;
    private String objectName;
    private String serviceCharge;
    private String objectCode;

    // 投诉照片相关
    private String imageFilePath = "";
    /**
     * Ids of uploaded images joined by commas; it can hold a trailing comma between uploads, which
     * submit strips before sending.
     */
    private String imageIds = "";
    private File compressedFile;
    /**
     * Paths of attached photos followed by the "default" placeholder; initOrderInfo sets it to
     * hold just the placeholder.
     */
    public List<String> pictures;
    private ThumbnailAdapter pictureAdapter;
    /**
     * Grid position where the next photo is inserted; the upload callbacks read it again to remove
     * that same entry on failure.
     */
    private int pictureIndex; // 当前选择是哪一个图片位置
    private File photoFile;

    /**
     * Created with this activity as its Handler.Callback, so message 100 reaches handleMessage.
     */
    private Handler handler;

    private void showPhotoDialog() {
        // The dialog hands back the chosen source as an Object holding an int, and onPhotoSelected
        // casts it for PhotoUtil.addPhoto; the picture then arrives in onActivityResult.
        AlertDialogUtils alertDialogUtils = new AlertDialogUtils(this, o -> onPhotoSelected(o));
        alertDialogUtils.ShowPhoto();
    }

    private void onPhotoSelected(Object o) {
        int type = (int) o;
        PhotoUtil.addPhoto(this, type);
    }

    private void appendImageId(String imageId) {
        // A separator is added only when the string is non-empty and lacks a trailing comma, and
        // the result always ends with a comma. Example: "" becomes "a,", then "a,b,"; if submit
        // had already trimmed it to "a", the next id still gives "a,b,".
        imageIds = imageIds + (imageIds.isEmpty() || imageIds.endsWith(",") ? "" : ",") + imageId + ",";
    }

    private void restoreImageFilePath(Bundle savedInstanceState) {
        // When the activity is recreated with a saved path to an existing file, it returns that
        // path as image_path with RESULT_OK and calls finish, though onCreate continues
        // afterwards.
        if (savedInstanceState != null) {
            imageFilePath = savedInstanceState.getString("ImageFilePath", "");
            File f = new File(imageFilePath);
            if (f.exists()) {
                Intent intent = new Intent();
                intent.putExtra("image_path", imageFilePath);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    private void initOrderInfo() {
        orderId = getIntent().getStringExtra("orderId");
        // getBundleExtra returns null when "orderInfo" is missing, and the getString call below
        // would then throw, so callers must supply it.
        Bundle bundle = getIntent().getBundleExtra("orderInfo");
        orderInfoId = bundle.getString("orderInfoId");
        userName = bundle.getString("userName");
        userPhone = bundle.getString("userPhone");
        serviceInfo = bundle.getString("serviceInfo");
        orderNumber = bundle.getString("orderNumber");
        demandDate = bundle.getString("demandDate");
        machineModel = bundle.getString("machineModel");
        createTime = bundle.getString("createTime");
        orderNum = bundle.getString("orderNum");
        serverName = bundle.getString("serverName");
        serviceCharge = bundle.getString("serviceCharge");


        // Writes into views found by initViews, so onCreate calls initViews first.
        nameText.setText(userName);
        phoneText.setText(userPhone);
        // Example: serviceInfo "A", serverName "B" and orderNum "2" show as "A B x2".
        serviceText.setText(serviceInfo + " " + serverName + " x" + orderNum);
        orderNumText.setText(orderNumber);
        demandDateText.setText(demandDate);
        pictures = new ArrayList<>();
        // This entry is the add-photo cell; onItemClick recognises it by the literal "default".
        pictures.add("default");
        pictureAdapter = new ThumbnailAdapter(this, pictures);
        pictureGrid.setAdapter(pictureAdapter);
    }

    private void initViews() {
        initTopBar("订单投诉", null, true, false);
        nameText = (TextView) findViewById(R.id.name_text);
        phoneText = (TextView) findViewById(R.id.phone_text);
        serviceText = (TextView) findViewById(R.id.service_text);
        orderNumText = (TextView) findViewById(R.id.order_num_text);
        demandDateText = (TextView) findViewById(R.id.demand_date_text);
        orderInfoText = (TextView) findViewById(R.id.order_info_text);
        chooseObjectLayout = (RelativeLayout) findViewById(R.id.choose_object_layout);
        objectNameText = (TextView) findViewById(R.id.object_name_text);
        chooseProblemLayout = (RelativeLayout) findViewById(R.id.choose_problem_layout);
        problemNameText = (TextView) findViewById(R.id.problem_name_text);
        pictureGrid = (GridView) findViewById(R.id.picture_grid);
        descriptionEdit = (EditText) findViewById(R.id.description_edit);
        submitText = (TextView) findViewById(R.id.submit_text);

        orderInfoText.setOnClickListener(this);
        chooseObjectLayout.setOnClickListener(this);
        chooseProblemLayout.setOnClickListener(this);
        submitText.setOnClickListener(this);
        pictureGrid.setOnItemClickListener(this);
        handler = new Handler(this);
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.choose_object_layout:
                startActivityForResult(new Intent(this, ComplaintChooseObjectActivity.class), 1000);
                break;
            case R.id.choose_problem_layout:
                // Problem types are looked up per object, so an object must be chosen first, and
                // its id is passed to the chooser.
                if (StringUtil.isEmpty(objectId)) {
                    showInfoWithStatus("请选择投诉对象");
                    return;
                }
                Intent intent = new Intent(this, ComplaintChooseProblemActivity.class);
                intent.putExtra("objectId", objectId);
                startActivityForResult(intent, 1001);
                break;
            case R.id.submit_text:
                if (StringUtil.isEmpty(objectId)) {
                    showInfoWithStatus("请选择投诉对象");
                    return;
                }
                if (StringUtil.isEmpty(problemId)) {
                    showInfoWithStatus("请选择投诉类型");
                    return;
                }

                // The trailing comma is trimmed before validation, so it stays trimmed even if the
                // submit stops below; appendImageId copes with either form.
                if (imageIds.endsWith(",")) {
                    imageIds = imageIds.substring(0, imageIds.length() - 1);
                }
                String description = StringUtil.getTextViewString(descriptionEdit);
                // The "催结算" problem needs no message text, while every other problem requires one.
                if (StringUtil.isEmpty(description) && !"催结算".equals(problemName)) {
                    showInfoWithStatus("请输入投诉留言");
                    return;
                }

                if ("催结算".equals(problemName)) {
                    urgeSettlement();
                } else {
                    // Arguments must follow submitComplaint's parameter order. The subscriber's
                    // facilitator id and the current user's name, mobile and id travel with the
                    // order fields.
                    submitComplaint(objectCode, description, getSubscriber().getFacilitatorid(), demandDate, machineModel, objectId, createTime, orderId, orderNum, orderNumber, imageIds, problemId, serviceInfo, serverName, serviceCharge, getCurrentUser().getName(), getCurrentUser().getMobile(), getCurrentUser().getId(), userName, userPhone, "GCS");
                }
                break;
            case R.id.order_info_text:
                intent = new Intent(this, OrderInfoActivity.class);
                intent.putExtra("orderId", orderInfoId);
                startActivity(intent);
                break;
        }
    }

    private void submitComplaint(String objectCode, String description, String workId, String demandDate,
                                 String machineModel, String objectId, String createTime, String orderuuid, String orderNum,
                                 String ordercode, String imageIds, String problemId, String channelString, String productName,
                                 String productPrice, String createName, String phone, String createId, String userName,
                                 String userPhone, String sourceType) {
        showProgress("");
        ComplaintApi.getInstance().addComplaint(this, objectCode, description, workId, demandDate, machineModel, objectId, createTime, orderuuid, orderNum, ordercode, imageIds, problemId, channelString, productName, productPrice, createName, phone, createId, userName, userPhone, sourceType, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                CurrencyResponse response = new Gson().fromJson(result, CurrencyResponse.class);
                // Only code "1" counts as success. The screen then finishes 1000 ms later through
                // message 100; any other code shows the server's message and the form stays open.
                if ("1".equals(response.getCode())) {
                    showSuccessWithStatus("投诉成功");
                    handler.sendEmptyMessageDelayed(100, 1000);
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }

            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }
        });
    }

    private void urgeSettlement() {
        showProgress("");
        // Records a supervision entry for orderId under the subscriber's id and name, with fixed
        // "4" and "2" arguments; no description or images are sent.
        OrderRequests.getInstance().insertSupervise(this, orderId, "", getSubscriber().getId(), getSubscriber().getName(), "4", "2", "", new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                CurrencyResponse response = new Gson().fromJson(result, CurrencyResponse.class);
                if ("1".equals(response.getCode())) {
                    showSuccessWithStatus(response.getMessage());
                    handler.sendEmptyMessageDelayed(100, 1000);
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }

            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreImageFilePath(savedInstanceState);
        setContentView(R.layout.activity_sponsor_complaint);
        initViews();
        initOrderInfo();
        PhotoUtil.initPhotoError();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                finish();
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well; 100 is the only
        // message this code acts on.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled choosers leave all earlier selections and photos as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
        switch (requestCode) {
            // Result of the object chooser started with request 1000; it also supplies objectCode,
            // which is sent with the complaint.
            case 1000:
                objectId = intent.getStringExtra("objectId");
                objectName = intent.getStringExtra("objectName");
                objectCode = intent.getStringExtra("objectCode");
                objectNameText.setText(objectName);
                break;
            case 1001:
                problemId = intent.getStringExtra("problemId");
                problemName = intent.getStringExtra("problemName");
                problemNameText.setText(problemName);
                break;
            case 20000:
                // Image picked through PhotoUtil.getFromAlbum; a null intent or an empty resolved
                // path ends handling with nothing added.
                if (intent == null) return;
                String realPathFromUri = PhotoUtil.getFromAlbum(this, intent);
                if (StringUtil.isEmpty(realPathFromUri)) return;
                if (!StringUtil.isEmpty(realPathFromUri)) {
                    photoFile = new File(realPathFromUri);
                    // The compressed copy, not the picked file, is what the grid shows and what
                    // gets uploaded; a compression IOException jumps to the catch below.
                    compressedFile = new id.zelory.compressor.Compressor(this).compressToFile(photoFile);
                }
                if (photoFile != null && photoFile.exists()) {
                    // The size count includes the placeholder, so adds are allowed at sizes 1
                    // through 6. That allows at most six photos; at size 7 the limit message is
                    // shown instead.
                    if (pictures.size() <= 6) {
                        // Inserting at the placeholder's old index pushes the placeholder one step
                        // right, so it stays the last cell.
                        pictures.add(pictureIndex, compressedFile.getAbsolutePath());
                        pictureAdapter.notifyDataSetChanged();
                    } else {
                        showInfoWithStatus("照片已达到最大限度");
                        return;
                    }
                }
                if (compressedFile != null) {
                    uploadImage(compressedFile);
                }
                break;
            case 10000:
                // The photo is read from the fixed file under BaseApplication.storageDir named
                // by emptyPath.
                photoFile = new File(BaseApplication.storageDir, BaseApplication.emptyPath);
                compressedFile = new id.zelory.compressor.Compressor(this).compressToFile(photoFile);

                if (photoFile != null && photoFile.exists()) {
                    if (pictures.size() <= 6) {
                        // Same limit and insertion rule as the picked-image case above.
                        pictures.add(pictureIndex, this.compressedFile.getAbsolutePath());
                        pictureAdapter.notifyDataSetChanged();
                    } else {
                        showInfoWithStatus("照片已达到最大限度");
                        return;
                    }
                }
                if (compressedFile != null) {
                    uploadImage(compressedFile);
                }
                break;
        }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void uploadImage(File compressedFile) {
        showProgress("上传中...");
        ComplaintApi.getInstance().saveComplaintImage(this, compressedFile, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                // The TypeToken makes data deserialize as ImgResponse, which the casts below rely
                // on.
                CurrencyResponse response = new Gson().fromJson(result, new TypeToken<CurrencyResponse<ImgResponse>>() {
                }.getType());
                if (response.getCode().equals("1")) {
                    dismiss();
                    // A success reply without an image id is treated like a failure: the photo
                    // just inserted at pictureIndex is dropped from the grid.
                    if (StringUtil.isEmpty(((ImgResponse) response.getData()).getImgId())) {
                        pictures.remove(pictureIndex);
                        pictureAdapter.notifyDataSetChanged();
                    } else {
                        appendImageId(((ImgResponse) response.getData()).getImgId());
                    }
                } else {
                    // This removal relies on pictureIndex still pointing at the inserted photo
                    // when the callback runs.
                    pictures.remove(pictureIndex);
                    pictureAdapter.notifyDataSetChanged();
                    showInfoWithStatus(response.getMessage());
                }
            }

            @Override
            public void onFailed() {
                pictures.remove(pictureIndex);
                pictureAdapter.notifyDataSetChanged();
                showErrorWithStatus("网络请求失败!");
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap on the last cell opens the source dialog only when that cell is the placeholder,
        // and it records that position as the insertion point.
        if (position == pictures.size() - 1) {
            if ("default".equals(pictures.get(position))) {
                pictureIndex = position;
                showPhotoDialog();
            }
        } else {
            // Positions past the end of the list are ignored.
            if (position > pictures.size() - 1) {
                return;
            }

            Intent intent = new Intent(mContext, SlidePagerDeleteActivity.class);
            // The viewer gets a copy without the trailing placeholder, so currentPosition still
            // indexes the same photo there.
            List list = new ArrayList();

            list.addAll(pictures);
            if (((String) list.get(list.size() - 1)).equals("default")) {
                list.remove(list.size() - 1);
            }

            intent.putExtra("pictures", (ArrayList) list);
            intent.putExtra("currentPosition", position);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results are forwarded to PhotoUtil after the base class has handled them.
        PhotoUtil.permissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Stored under the key restoreImageFilePath reads back; the "" + concatenation stores a
        // null path as the text "null".
        outState.putString("ImageFilePath", "" + imageFilePath);
    }
}
