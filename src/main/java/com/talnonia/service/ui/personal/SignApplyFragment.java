/*
 * Lets the user write a remark and attach up to five proof photos, then sends a new sign
 * application or resends a rejected one. The grid and the upload, removal and submit paths all
 * share the pictures list. While fewer than five photos are attached, index 0 of that list holds
 * the "default" add tile. Photos come from the camera or the album through PhotoUtil, are
 * compressed and uploaded, and each returned image id is appended. After a successful submit, what
 * 100 is posted, and handleMessage then finishes the host activity.
 */
package com.talnonia.service.ui.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.PhotoAdapter;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.base.BaseFragment;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.api.WorkerApi;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.ImgResponse;
import com.talnonia.service.model.SignDetail;
import com.talnonia.service.ui.album.slide.SlidePagerDeleteActivity;
import com.talnonia.service.utils.AlertDialogUtils;
import com.talnonia.service.utils.PhotoUtil;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.MyGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SignApplyFragment extends BaseFragment implements Handler.Callback {

    @BindView(R.id.remark_et)
    EditText mRemarkEt;
    @BindView(R.id.pic_gv)
    MyGridView mPicGv;
    @BindView(R.id.commit_tv)
    TextView mCommitTv;
    @BindView(R.id.reject_msg_tv)
    TextView mRejectMsgTv;
    Unbinder unbinder;

    /**
     * Holds uploaded image ids, plus the "default" add tile at index 0 until five photos are
     * present. Examples are ["default","a","b"] or ["a","b","c","d","e"].
     */
    public List<String> pictures;
    private PhotoAdapter picAdapter;

    private Activity activity;
    /**
     * Set in onCreate to the most recently created fragment; it is public and static so other
     * classes can reach it.
     */
    public static SignApplyFragment instance;
    /**
     * Read from the "data" argument in bindDetail; its status chooses between submit and resubmit
     * in onViewClicked.
     */
    private SignDetail detail;
    /**
     * Created in initViews with this fragment as its callback; it delays finishing the activity
     * after a successful submit.
     */
    private Handler handler;

    @Override
    public void onViewClick(View view) {

    }

    /**
     * Stores the detail under "data" in the arguments bundle, where bindDetail reads it back.
     */
    public static SignApplyFragment newInstance(SignDetail rejectDetail) {
        SignApplyFragment fragment = new SignApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", rejectDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so handleMessage can finish the host; the cast requires the fragment to be attached
        // to an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_apply, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initViews must run before bindDetail, because bindDetail appends to pictures, which
        // initViews creates with its add tile.
        initViews();
        bindDetail();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void bindDetail() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            detail = (SignDetail) arguments.getSerializable("data");

            // The form is filled only for a detail with a non-empty waiter id; otherwise it stays
            // blank with just the add tile.
            if (detail != null && !StringUtil.isEmpty(detail.getWaiterid())) {
                if (!StringUtil.isEmpty(detail.getAppremark())) {
                    mRemarkEt.setText(detail.getAppremark());
                    // Puts the cursor after the restored remark so that further typing appends to
                    // it.
                    mRemarkEt.setSelection(detail.getAppremark().length());
                }
                String imgs = detail.getImgs();
                if (!StringUtil.isEmpty(imgs)) {
                    // Stored images are one comma-separated string of ids, appended after the add
                    // tile.
                    String[] split = imgs.split(",");
                    for (String s : split) {
                        pictures.add(s);
                    }
                    // Five stored ids give six entries, so the tile is dropped and only photos
                    // show. For example, "a,b,c,d,e" gives ["default","a",…,"e"] and then
                    // ["a",…,"e"].
                    if (pictures.size() > 5) {
                        pictures.remove("default");
                    }
                }
                if (StringUtil.isEmpty(detail.getRejectremark())) {
                    mRejectMsgTv.setVisibility(View.GONE);
                } else {
                    mRejectMsgTv.setVisibility(View.VISIBLE);
                    mRejectMsgTv.setText("驳回原因：" + detail.getRejectremark());
                }
                // Status "2" relabels the button as resubmit, and onViewClicked then takes the
                // resubmit path.
                if ("2".equals(detail.getStatus())) {
                    mCommitTv.setText("再次提交");
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 100 arrives 1500 ms after a successful submit or resubmit. Returning false lets
        // the Handler run its own handleMessage as well.
        if (msg.what == 100) {
            activity.finish();
        }
        return false;
    }

    private void initViews() {
        handler = new Handler(this);

        pictures = new ArrayList<>();
        pictures.add("default");
        picAdapter = new PhotoAdapter(mContext, pictures, 2131427612);
        mPicGv.setAdapter(picAdapter);
        // Clicks go to onPictureClicked, which tells the add tile apart from a photo.
        mPicGv.setOnItemClickListener((parent, view, position, id) -> onPictureClicked(parent, view, position, id));
    }

    @OnClick(R.id.commit_tv)
    public void onViewClicked() {
        String s = StringUtil.getTextViewString(mRemarkEt);
        // An empty remark blocks the submit; photos are optional.
        if (StringUtil.isEmpty(s)) {
            showErrorWithStatus("请输入申请备注");
        } else {
            // Joins every id except the add tile, each followed by a comma; for example,
            // ["default","a","b"] gives "a,b,".
            String imgs = "";
            for (String temp : pictures) {
                if (!"default".equals(temp)) {
                    imgs = imgs + temp + ",";
                }
            }
            // Status "2" resends under the existing application id; any other status creates a new
            // application.
            if ("2".equals(detail.getStatus())) {
                //再次提交
                resubmit(detail.getId(), imgs, s);
            } else {
                submit(imgs, s);
            }
        }
    }

    private void resubmit(String id, String imgs, String s) {
        showProgress("");
        // Sends the subscriber's id, name and mobile along with the joined image ids and the
        // remark.
        WorkerApi.getInstance().signCommitAgain(getContext(), id, getSubscriber().getId(), getSubscriber().getName(), getSubscriber().getMobile(), imgs, s, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("tag", "onSuccess: ------------" + response);
                Gson jsonHelper = new Gson();
                CurrencyResponse response1 = jsonHelper.fromJson(response, CurrencyResponse.class);
                // Code "1" means success. The 1500 ms delay before message 100 leaves the success
                // notice on screen before the activity closes.
                if ("1".equals(response1.getCode())) {
                    showSuccessWithStatus("申请成功");
                    handler.sendEmptyMessageDelayed(100, 1500);
                } else {
                    showErrorWithStatus(response1.getMsg());
                }
            }

            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }
        });
    }

    private void submit(String imgs, String s) {
        showProgress("");
        WorkerApi.getInstance().signCommit(getContext(), getSubscriber().getId(), getSubscriber().getName(), getSubscriber().getMobile(), imgs, s, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("tag", "onSuccess: ------------" + response);
                Gson jsonHelper = new Gson();
                CurrencyResponse response1 = jsonHelper.fromJson(response, CurrencyResponse.class);
                // Handled the same way as in resubmit; only the request differs.
                if ("1".equals(response1.getCode())) {
                    showSuccessWithStatus("申请成功");
                    handler.sendEmptyMessageDelayed(100, 1500);
                } else {
                    showErrorWithStatus(response1.getMsg());
                }
            }

            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }
        });
    }

    private void showPhotoDialog() {
        // The dialog reports the chosen source as an Integer, which onPhotoSelected unboxes and
        // passes to PhotoUtil.addPhoto.
        AlertDialogUtils utils = new AlertDialogUtils(getContext(), (selection) -> onPhotoSelected(selection));
        utils.ShowPhoto();
    }

    private void onPhotoSelected(Object selection) {
        int option = (Integer) selection;
        PhotoUtil.addPhoto(this, option);
    }

    private void onPictureClicked(AdapterView parent, View view, int position, long id) {
        int row = position;
        // Position 0 is the add tile only while "default" is present; with five photos, position 0
        // is a photo.
        if (row == 0 && "default".equals(picAdapter.getItem(row))) {
            showPhotoDialog();
        } else {
            // Ignores positions beyond the end of the list.
            if (row > pictures.size() - 1) {
                return;
            }
            // With the tile at index 0, grid position p shows photo p-1; for example, position 3
            // opens index 2 of the copied list.
            if ("default".equals(pictures.get(0))) {
                row = position - 1;
            }
            // The viewer gets a copy without the add tile, so its indices follow photo order.
            ArrayList<String> list = new ArrayList<>();
            list.addAll(pictures);
            if ("default".equals(list.get(0))) {
                list.remove(0);
            }
            //查看大图
            Intent intent = new Intent(mContext, SlidePagerDeleteActivity.class);
            intent.putExtra("pictures", list);
            intent.putExtra("currentPosition", row);
            // isEdit is true here, unlike the preview in the detail screen, which passes false.
            intent.putExtra("isEdit", true);
            intent.putExtra("type", 7);
            startActivity(intent);
        }
    }

    /**
     * 删除第index张照片，照片少于5张时在首位补回添加项
     */
    public void removePicture(int index) {
        // index counts photos only. It maps to a list index by adding 1 while the tile sits at 0,
        // and is used directly when five photos fill the list.
        int row = index;
        if (pictures.size() >= 5 && !pictures.contains("default")) {
            //第5张照片之后
        } else {
            row = row + 1;

        }
        // With ["a","b","c","d","e"], removePicture(1) removes "b" and leaves four photos, so the
        // tile is reinserted: ["default","a","c","d","e"]. With ["default","a","b"],
        // removePicture(0) removes "a".
        pictures.remove(row);
        //刷新照片列表
        if (pictures.size() >= 5) {
        } else {
            //如果第一张不是默认添加照片，则在第0个位置去添加
            if (!pictures.get(0).equals("default")) {
                pictures.add(0, "default");
            }
        }
        picAdapter.notifyDataSetChanged();
    }

    private void uploadImage(File photo) {
        // The progress shown here is dismissed on success; the failure paths replace it with an
        // error notice.
        showProgress("上传中...");
        OrderRequests.getInstance().uploadWorkerImage(mContext, photo, new ResultCallback() {

            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败!");
            }

            @Override
            public void onSuccess(String response) {
                Gson helper = new Gson();
                CurrencyResponse<ImgResponse> result = (CurrencyResponse<ImgResponse>) helper
                        .fromJson(response, new TypeToken<CurrencyResponse<ImgResponse>>(
                        ) {
                        }.getType());
                if ("1".equals(result.getCode())) {
                    dismiss();
                    // The new id goes after the existing photos, so the add tile stays at index 0.
                    pictures.add(result.getData().getImgId());
                    // The entry for a fifth photo makes six, so the tile is removed, capping the
                    // grid at five photos.
                    if (pictures.size() > 5) {
                        pictures.remove("default");
                    }
                    picAdapter.notifyDataSetChanged();
                } else {
                    showErrorWithStatus(result.getMessage());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or album leaves nothing to upload.
        if (resultCode != Activity.RESULT_OK)
            return;
        try {
        switch (requestCode) {
            case 10000:
                File photo = null;
                // The camera writes the photo to the file at storageDir/emptyPath.
                photo = new id.zelory.compressor.Compressor(mContext).compressToFile(new File(BaseApplication.storageDir, BaseApplication.emptyPath));
                //上传拍照
                if (photo != null) {
                    uploadImage(photo);
                }
                break;
            case 20000:
                // An album result needs the returned intent to locate the chosen photo.
                if (data == null)
                    return;
                //从相册返回的数据中取出照片路径
                String photoPath = PhotoUtil.getFromAlbum(activity, data);
                // An empty path means no file was resolved, so nothing is uploaded.
                if (!StringUtil.isEmpty(photoPath)) {
                    //上传图片
                    File photo2 = new id.zelory.compressor.Compressor(mContext).compressToFile(new File(photoPath));
                    uploadImage(photo2);
                }
                break;
        }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed on to PhotoUtil together with this fragment.
        PhotoUtil.permissionResult(this, requestCode, grantResults);
    }
}
