/*
 * Final step of the authentication flow. When it becomes visible, it takes the map the earlier
 * steps built and shows the chosen skills. In modify mode it also prefills the three certificate
 * ids from verifyData. Each certificate is uploaded through UploadPicActivity with its own request
 * code, and onActivityResult writes the returned ids back. Commit checks that all three ids are
 * present, merges them with the ID-card step's values in buildParams and sends them to the modify
 * or the submit endpoint. On success, the Handler callback closes the host activity after a delay.
 */
package com.talnonia.service.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import com.talnonia.service.R;
import com.talnonia.service.api.WorkerAuthApi;
import com.talnonia.service.base.BaseFragment;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.VerifyInfo;
import com.talnonia.service.user.WorkerApi;
import com.talnonia.service.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 技能资质Fragment ("commit"步骤)
 * 显示上一步选中的技能, 上传工程师头像、上岗证和职位等级证, 连同身份证步骤的资料一起提交认证。
 * 已通过认证后的变更走认证修改接口, 其它情况走认证提交接口。
 */
public class SkillsFragment extends BaseFragment implements Handler.Callback {

    private TextView skillsText;
    private TextView workerPhotoText;
    private TextView licenseText;
    private TextView certificateText;
    private TextView commitButton;

    /**
     * 前面各步骤累积下来的参数(cusername, idno, idimgid, skillids, skills, isModify, verifyData ...)
     */
    private Map<String, Object> stepArgs = new HashMap<>();
    /**
     * Set once from stepArgs' verifyData. Non-null means existing data is present; it then
     * supplies the vehicle fields in buildParams and takes part in choosing the endpoint.
     */
    private VerifyInfo verifyInfo;
    /**
     * Certificate ids as comma-separated strings, "" when nothing is uploaded; the commit check
     * treats "" as missing.
     */
    private String workerImgId = "";
    private String licenseImgId = "";
    private String certImgId = "";

    /**
     * Carries the delayed close message back to handleMessage; created in onCreate with this
     * fragment as its callback.
     */
    private Handler handler;
    private AuthenticationActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        activity = (AuthenticationActivity) getActivity();
        super.onCreate(savedInstanceState);
        handler = new Handler(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_skills, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        initTopBar(view, "技能资质", null, true, -1);
        tvRight.setVisibility(View.GONE);
        skillsText = (TextView) view.findViewById(R.id.skills_selected_tv);
        workerPhotoText = (TextView) view.findViewById(R.id.skills_worker_photo_tv);
        licenseText = (TextView) view.findViewById(R.id.skills_license_tv);
        certificateText = (TextView) view.findViewById(R.id.skills_certificate_tv);
        commitButton = (TextView) view.findViewById(R.id.skills_commit_tv);

        workerPhotoText.setOnClickListener(this);
        licenseText.setOnClickListener(this);
        certificateText.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 技能步骤在切换过来之前把累积的参数放进了 "map"
        if (!hidden && getArguments() != null && getArguments().getSerializable("map") != null) {
            // stepArgs is replaced on every showing, so going back to the skills step and forward
            // again picks up the newest map.
            stepArgs = (Map<String, Object>) getArguments().getSerializable("map");
            skillsText.setText("已选技能：" + stepArgs.get("skillids"));
            // 变更时用已有资料填好已上传的证件
            if (verifyInfo == null && stepArgs.get("verifyData") != null) {
                verifyInfo = (VerifyInfo) stepArgs.get("verifyData");
                workerImgId = joinIds(verifyInfo.getWorkerimgid());
                licenseImgId = joinIds(verifyInfo.getLicenseimgid());
                certImgId = joinIds(verifyInfo.getCastecardimgid());
                showUploadStatus(workerPhotoText, workerImgId);
                showUploadStatus(licenseText, licenseImgId);
                showUploadStatus(certificateText, certImgId);
            }
        }
    }

    /**
     * Joins the ids with commas and skips empty ones: ["x", "", "y"] gives "x,y", and a null list
     * gives "".
     */
    private String joinIds(List<String> ids) {
        String joined = "";
        if (ids != null) {
            for (String id : ids) {
                if (!StringUtil.isEmpty(id)) {
                    joined += StringUtil.isEmpty(joined) ? id : "," + id;
                }
            }
        }
        return joined;
    }

    private void showUploadStatus(TextView view, String imgId) {
        view.setText(StringUtil.isEmpty(imgId) ? "上传" : "已上传");
    }

    /**
     * type与上传页一致: "1"工程师头像, "3"上岗证, "4"职位等级证
     */
    private void openUpload(String type, String imgId, int requestCode) {
        Intent intent = new Intent(context, UploadPicActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isEdit", true);
        if (!StringUtil.isEmpty(imgId)) {
            intent.putExtra("list", imgId);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 上传页总是以RESULT_CANCELED返回, 图片id在"imgId"里
        if (data == null) {
            return;
        }
        String imgId = data.getStringExtra("imgId") == null ? "" : data.getStringExtra("imgId");
        switch (requestCode) {
            case 1001:
                workerImgId = imgId;
                showUploadStatus(workerPhotoText, workerImgId);
                break;
            case 1003:
                licenseImgId = imgId;
                showUploadStatus(licenseText, licenseImgId);
                break;
            case 1004:
                certImgId = imgId;
                showUploadStatus(certificateText, certImgId);
                break;
        }
    }

    /**
     * 组装认证接口的参数; 车辆相关的证件本页不上传, 变更时沿用已有的
     */
    private Map<String, Object> buildParams() {
        // cuserid comes from the logged-in subscriber. The name, ID number, ID photos and skills
        // come from stepArgs, and the three certificate ids come from this page.
        Map<String, Object> params = new HashMap<>();
        params.put("cuserid", getSubscriber().getId());
        params.put("cusername", stepArgs.get("cusername"));
        params.put("workerimgid", workerImgId);
        params.put("skillids", stepArgs.get("skillids"));
        params.put("skills", stepArgs.get("skills"));
        params.put("idno", stepArgs.get("idno"));
        params.put("idimgid", stepArgs.get("idimgid"));
        params.put("licenseimgid", licenseImgId);
        params.put("castecardimgid", certImgId);
        // With existing data, the vehicle photo ids are re-joined from it, and a cartype of 0
        // becomes "", so cartype 3 is sent as "3". Without existing data, all four are sent as
        // empty strings.
        if (verifyInfo != null) {
            params.put("drivinglicenseimgid", joinIds(verifyInfo.getDrivinglicenseimgid()));
            params.put("insuranceimgid", joinIds(verifyInfo.getInsuranceimgid()));
            params.put("carimgid", joinIds(verifyInfo.getCarimgid()));
            params.put("cartype", verifyInfo.getCartype() == 0 ? "" : String.valueOf(verifyInfo.getCartype()));
        } else {
            params.put("drivinglicenseimgid", "");
            params.put("insuranceimgid", "");
            params.put("carimgid", "");
            params.put("cartype", "");
        }
        return params;
    }

    private void submit() {
        showProgress("提交中");
        // One callback serves both endpoints. Only code "1" counts as success; any other code
        // shows the server's message and leaves the page open.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String json) {
                CurrencyResponse response = new Gson().fromJson(json, CurrencyResponse.class);
                if ("1".equals(response.getCode())) {
                    showSuccessWithStatus("提交成功");
                    // 让提示显示一会再关闭认证页
                    handler.sendEmptyMessageDelayed(100, 1500);
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        };
        // 已通过的认证("2")变更走修改接口; 首次认证和被驳回后重新认证走提交接口
        if (Boolean.TRUE.equals(stepArgs.get("isModify")) && verifyInfo != null
                && "2".equals(verifyInfo.getCertificationstate())) {
            WorkerAuthApi.getInstance().modifyAuthWithMap(context, buildParams(), callback);
        } else {
            WorkerApi.getInstance().auth(context, buildParams(), callback);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 100 is the delayed close sent after a successful submit. Returning false lets
        // Handler also pass the message to its own handleMessage.
        if (msg.what == 100) {
            activity.finish();
        }
        return false;
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.skills_worker_photo_tv:
                openUpload("1", workerImgId, 1001);
                break;
            case R.id.skills_license_tv:
                openUpload("3", licenseImgId, 1003);
                break;
            case R.id.skills_certificate_tv:
                openUpload("4", certImgId, 1004);
                break;
            case R.id.skills_commit_tv:
                // The checks stop at the first missing certificate, in the order photo, licence,
                // grade certificate; submit runs only when all three are present.
                if (StringUtil.isEmpty(workerImgId)) {
                    showInfoWithStatus("请上传工程师头像");
                } else if (StringUtil.isEmpty(licenseImgId)) {
                    showInfoWithStatus("请上传上岗证");
                } else if (StringUtil.isEmpty(certImgId)) {
                    showInfoWithStatus("请上传职位等级证");
                } else {
                    submit();
                }
                break;
            case R.id.iv_back:
                // Back returns to the "skills" step rather than closing the activity.
                activity.switchFragment("commit", "skills", true);
                break;
        }
    }
}
