/*
 * Lets a worker attach after-service photos to an order. Each photo comes from the camera or the
 * album, is compressed, is shown in a grid and is uploaded at once. The image ids the server
 * returns are collected in order in the comma-terminated imgIds string. pictureList holds the file
 * paths, with a "default" placeholder at index 0 while fewer than the maximum are present; tapping
 * the placeholder opens the photo dialog. The save button sends the joined ids through saveImages
 * and closes the screen after success, and the right-hand top-bar button leaves with a
 * "state"="jump" result. removePicture keeps the path list and the id string aligned by index.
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
import com.talnonia.service.adapter.PhotoAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderRequests;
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
 * 添加服务后图片
 */
public class AfterPicActivity extends BaseActivity implements Handler.Callback{
    /**
     * Source file of the latest capture or album pick. compressedFile below is the compressed copy
     * that is both shown and uploaded.
     */
    private File cameraFile ;
    private File compressedFile;
    /**
     * Real picture paths in the order they were added, preceded by the "default" placeholder while
     * there is room for more.
     */
    public List<String> pictureList;
    //订单id
    private String orderId;
    //照片列表
    private GridView picGrid;
    private PhotoAdapter pictureAdapter;
    //保存
    private TextView saveView;
    /**
     * Any message this handler delivers ends the activity, as handleMessage does not check the
     * message code.
     */
    private Handler handler=new Handler(this);
    /**
     * 图片路径,已上传图片的id(逗号分隔)
     */
    private String imagePath = "",imgIds="";
    //日志
    private static final String TAG = AfterPicActivity.class.getSimpleName();
    //最多上传的图片个数
    private int maxPictures=40;
    /**
     * Set in onCreate to the most recently created instance.
     */
    public static AfterPicActivity currentInstance;

    /**
     * 配置变化
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed to PhotoUtil, which handles the request codes it asked
        // for.
        PhotoUtil.permissionResult(this,requestCode,grantResults);
    }
    /**
     * 添加图片的id
     */
    private void appendImgId(String  id){
        // Ids are appended in the order uploads succeed. removePicture relies on this order
        // matching the picture order.
        imgIds+=id+",";
    }
    /**
     * onCreate.恢复图片路径
     * @param savedInstanceState 参数
     */
    private void restoreImagePath(Bundle savedInstanceState){
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("ImageFilePath", "");
            if (!new File(imagePath).exists()) return;
            Intent intent = new Intent();
            intent.putExtra("image_path", imagePath);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
    // 保存数据时调用
    @Override
    public void onSaveInstanceState( Bundle outState, PersistableBundle persistentState) {
        super.onSaveInstanceState(outState, persistentState);
        // 缓存图片路径
        outState.putString("ImageFilePath", imagePath + "");
    }
    @Override
    protected void onRestoreInstanceState( Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
    /**
     * 初始化订单ID
     */
    private void initOrderId(){
        Intent intent=getIntent();
        orderId=intent.getStringExtra("orderId");
    }
    private void initViews() {
        // The second label, "跳过", becomes the right-hand top-bar text, which the tv_right case
        // handles as skip.
        initTopBar("服务图片","跳过",true,true);
        picGrid=findViewById(R.id.afterPicGV_picture);
        saveView=findViewById(R.id.afterPicBV_done);
        saveView.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        //查看大图
        picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent,  View view, int position, long id) {
                // The placeholder is always at index 0, so a tap there with "default" asks for a
                // new photo.
                if (position==0&&"default".equals(pictureAdapter.getItem(position))){
                    showPhotoDialog();
                }else {
                    //当前是查看大图,不加载默认图
                    if (position>pictureList.size()-1){return;}
                    // Shifts the position so it indexes the list without the placeholder, which is
                    // the list the viewer receives. For example, [default,a,b] tapped at index 2
                    // gives position 1, which is b in [a,b].
                    if ("default".equals(pictureList.get(0))){position=position-1;}
                    ArrayList<String> pictures=new ArrayList<>();
                    pictures.addAll(pictureList);
                    if ("default".equals(pictures.get(0))){
                        pictures.remove(0);
                    }
                    Intent intent=new Intent(mContext, SlidePagerDeleteActivity.class);
                    intent.putExtra("pictures",pictures);
                    intent.putExtra("currentPosition",position);
                    intent.putExtra("isEdit",true);
                    intent.putExtra("type",2);
                    startActivity(intent);
                }
            }
        });
        //初始化默认图片
        pictureList=new ArrayList<>();
        pictureList.add("default");
        pictureAdapter=new PhotoAdapter(this,pictureList,R.layout.adapter_photo);
        picGrid.setAdapter(pictureAdapter);
    }
    /**
     * 选择了相机,拍照,获取相册图片
     * @param object Object
     */
    private void onPhotoPicked(Object object){
        // The picked value must be an int, which PhotoUtil uses to start the camera or the album.
        int type=(int)object;
        PhotoUtil.addPhoto(this,type);
    }

    /**
     * 订单上传服务图片(结束维修)
     */
    private void saveImages(String ids,String orderId){
        showProgress("保存中...");
        // The third argument is sent as an empty string.
        OrderRequests.getInstance().saveImages(this, ids, orderId, "", new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败!");
            }

            @Override
            public void onSuccess(String data) {
                Gson helper=new Gson();
                CurrencyResponse response=helper.fromJson(data,CurrencyResponse.class);
                if (response.getCode().equals("1")){
                    showSuccessWithStatus("保存成功!");
                    // After 500 ms handleMessage finishes without setting a result.
                    handler.sendEmptyMessageDelayed(100,500);
                }else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }
    /**
     * 上传图片
     */
    private void uploadImage(File file){
        // On network failure, on a code other than "1", or on success with an empty imgId, the
        // last entry of pictureList is removed. That entry is taken to be the picture just added
        // for this upload. Only a non-empty imgId is kept.
        showProgress("上传中...");
        OrderRequests.getInstance().uploadWorkerImage(this, file, new ResultCallback() {
            @Override
            public void onFailed() {
                //移除上传失败的图片
                if (pictureList.size()>0){
                    pictureList.remove(pictureList.size()-1);
                    pictureAdapter.notifyDataSetChanged();
                }
                showErrorWithStatus("网络请求失败!");
            }

            @Override
            public void onSuccess(String data) {
                Gson helper=new Gson();
                CurrencyResponse<ImgResponse> response=helper.fromJson(data,new TypeToken<CurrencyResponse<ImgResponse>>(){}.getType());
                if (response.getCode().equals("1")){
                    // Closes the progress indicator without a status message, including the case
                    // where the empty imgId removes the picture without telling the user.
                    dismiss();
                    if (StringUtil.isEmpty(response.getData().getImgId())){
                        //移除上传失败的图片
                        if (pictureList.size()>0){
                            pictureList.remove(pictureList.size()-1);
                            pictureAdapter.notifyDataSetChanged();
                        }
                    }else {
                        appendImgId(response.getData().getImgId());
                    }
                }else {
                    //移除上传失败的图片
                    if (pictureList.size()>0){
                        pictureList.remove(pictureList.size()-1);
                        pictureAdapter.notifyDataSetChanged();
                    }
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    /**
     * 点击了加号图片
     */
    private void showPhotoDialog(){
        // The dialog passes the chosen source back, and the lambda forwards it to onPhotoPicked.
        AlertDialogUtils photoDialogUtil=new AlertDialogUtils(this, picked -> onPhotoPicked(picked));
        photoDialogUtil.ShowPhoto();
    }
    /**
     * position is the index among real pictures, as sent to the viewer; +1 skips the placeholder while it is at index 0.
     * The id at the same index is dropped, e.g. "11,22,33," at position 1 becomes "11,33,".
     */
    public void removePicture(int position){
        pictureList.remove("default".equals(pictureList.get(0)) ? position+1 : position);
        // Removes the id at the same real-picture index. split drops the trailing empty piece, so
        // "11,22,33," splits into three ids.
        String[] ids=imgIds.split(",");
        List<String> list=new ArrayList<>();
        for (int i=0;i<ids.length;i++){
            if (i!=position){
                list.add(ids[i]);
            }
        }
        //重新覆盖
        imgIds="";
        for (String string:list){
            imgIds+=string+",";
        }
        // Puts the placeholder back once the list drops below the limit without one, for example
        // after deleting from a full set of 40 pictures.
        if (pictureList.size()<maxPictures&&!pictureList.get(0).equals("default")) {
            pictureList.add(0, "default");
        }
        pictureAdapter.notifyDataSetChanged();
    }
    @Override
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.afterPicBV_done:
                //保存订单的服务图片
                //先移除最后一个逗号
                String ids=imgIds.endsWith(",")?imgIds.substring(0,imgIds.length()-1):imgIds;
                if (!StringUtil.isEmpty(ids)){
                    saveImages(ids,orderId);
                }else {
                    showInfoWithStatus("请上传图片后进行保存!");
                }
                break;
            case R.id.tv_right:
                //跳过
                Intent intent=new Intent();
                // Skipping returns RESULT_OK with state "jump" and uploads no ids.
                intent.putExtra("state","jump");
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
    @Override
    public boolean handleMessage(Message msg) {
        finish();
        return false;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or album result changes nothing, and the placeholder trim at the end
        // is not reached.
        if (RESULT_OK!=resultCode) {return;}
        try {
        // Both files are reset so that an album result without a usable path adds and uploads
        // nothing.
        cameraFile = null;
        compressedFile = null;
        switch (requestCode) {
            case 10000:// 拍照
                // The photo is read from the fixed storageDir/emptyPath file.
                cameraFile= new File(BaseApplication.storageDir,BaseApplication.emptyPath);
                // Compressed once: the compressor writes back to the file it would read on a second pass.
                compressedFile = new Compressor(this).compressToFile(cameraFile);
                if (cameraFile != null && cameraFile.exists()) {
                    // The bound is checked against size, which counts the placeholder, so with it
                    // present at most 40 real paths are added.
                    if (pictureList.size()<maxPictures+1){
                        pictureList.add(compressedFile.getAbsolutePath());
                        pictureAdapter.notifyDataSetChanged();
                    }else {
                        showInfoWithStatus("照片已达到最大限度");
                    }
                }
                if (compressedFile!=null) {
                    Log.e(TAG, "onActivityResult: -------------" + compressedFile);
                    uploadImage(compressedFile);
                }
                break;
            case 20000:// 从相册选取
                // An album result with no data returns early, before the placeholder trim.
                if (data == null) {
                    return;
                }
                String recorderPic = PhotoUtil.getFromAlbum(this, data);
                if (!StringUtil.isEmpty(recorderPic)) {
                    cameraFile =  new File(recorderPic);
                    compressedFile = new Compressor(this).compressToFile(cameraFile);
                }
                if (cameraFile != null && cameraFile.exists()) {
                    if (pictureList.size()<maxPictures+1){
                        pictureList.add(compressedFile.getAbsolutePath());
                        pictureAdapter.notifyDataSetChanged();
                    }else {
                        showInfoWithStatus("照片已达到最大限度");
                    }
                }
                if (compressedFile!=null) {
                    Log.e(TAG, "onActivityResult: -------------" + compressedFile);
                    uploadImage(compressedFile);
                }
                break;
        }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Once the placeholder plus 40 pictures fill the list, the placeholder is dropped so the
        // grid stops offering to add more: 41 entries become 40.
        if (pictureList.size()==maxPictures+1){
            pictureList.remove("default");
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //onCreate.恢复图片路径
        restoreImagePath(savedInstanceState);
        setContentView(R.layout.activity_after_pic);
        currentInstance=this;
        initViews();
        initOrderId();
        //初始化
        PhotoUtil.initPhotoError();
    }
}
