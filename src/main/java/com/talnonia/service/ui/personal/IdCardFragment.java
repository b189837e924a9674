/*
 * Collects the name, ID number and front and back ID photo ids for the "card" step of the
 * authentication flow, then forwards them to the "skills" step. Photos are picked in
 * UploadPicActivity through request 1002, and the ids it returns replace idCardImgId. When the
 * fragment is shown with isModify set, it fetches the existing verification data once and fills
 * the form from it. That data then travels forward in the map. The host must be
 * AuthenticationActivity, whose updateFragmentArgs and switchFragment drive the step changes.
 */
package com.talnonia.service.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.api.WorkerAuthApi;
import com.talnonia.service.base.BaseFragment;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.VerifyInfo;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.popupwindow.AuthenticationSuggestPopUpWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 身份证认证Fragment ("card"步骤)
 * 填写姓名、身份证号并上传身份证正反面照片, 下一步把它们交给技能步骤("skills")。
 * 从认证信息页变更("isModify")进入时先用已有的认证资料填好表单。
 */
public class IdCardFragment extends BaseFragment {

    private EditText nameEdit;
    private EditText idNumberEdit;
    private TextView idCardPicText;
    private TextView nextButton;

    /**
     * 身份证照片id, 正面在前, 逗号分隔
     */
    private String idCardImgId = "";
    /**
     * 变更时加载的已有认证资料, 随参数传给后面的步骤
     */
    private VerifyInfo verifyInfo;

    private AuthenticationActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host is not AuthenticationActivity.
        activity = (AuthenticationActivity) getActivity();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_id_card, container, false);
        initViews(view);
        // 第一次认证时提示如何上传身份证; 弹窗要等视图挂到窗口上才能显示
        if (getArguments() != null && getArguments().getBoolean("isShow")) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    new AuthenticationSuggestPopUpWindow(context).showAtLocation(view, Gravity.CENTER, 0, 0);
                }
            });
        }
        return view;
    }

    private void initViews(View view) {
        initTopBar(view, "身份证认证", null, true, -1);
        tvRight.setVisibility(View.GONE);
        nameEdit = (EditText) view.findViewById(R.id.id_card_name_et);
        idNumberEdit = (EditText) view.findViewById(R.id.id_card_number_et);
        idCardPicText = (TextView) view.findViewById(R.id.id_card_pic_tv);
        nextButton = (TextView) view.findViewById(R.id.id_card_next_tv);

        idCardPicText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 认证信息页在切换过来之前把 isModify 放进了参数的 "map"
        if (!hidden && verifyInfo == null && getArguments() != null) {
            Map<String, Object> map = (Map<String, Object>) getArguments().getSerializable("map");
            if (map != null && Boolean.TRUE.equals(map.get("isModify"))) {
                loadVerifyInfo();
            }
        }
    }

    /**
     * 加载已有的认证资料
     */
    private void loadVerifyInfo() {
        showProgress("");
        WorkerAuthApi.getInstance().selectVerifyData(context, "1", getSubscriber().getId(), new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String json) {
                // Fields are filled only when a record with a non-empty idno comes back; otherwise
                // the form is left as it was and verifyInfo stays null.
                dismiss();
                CurrencyResponse<VerifyInfo> response = new Gson().fromJson(json, new TypeToken<CurrencyResponse<VerifyInfo>>() {
                }.getType());
                if (response.getData() != null && !StringUtil.isEmpty(response.getData().getIdno())) {
                    verifyInfo = response.getData();
                    nameEdit.setText(verifyInfo.getCusername());
                    idNumberEdit.setText(verifyInfo.getIdno());
                    // The photo ids arrive as a list but are kept as one comma string, the same
                    // form the upload page returns and the next-step check splits.
                    idCardImgId = joinIds(verifyInfo.getIdimgid());
                    idCardPicText.setText(StringUtil.isEmpty(idCardImgId) ? "上传" : "已上传");
                }
            }
        });
    }

    /**
     * Joins the ids with commas, skipping those StringUtil.isEmpty reports as empty, so no empty
     * segment appears: ["a", "", "b"] gives "a,b", and a null list gives "".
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 上传页总是以RESULT_CANCELED返回, 图片id在"imgId"里
        if (requestCode == 1002 && data != null) {
            idCardImgId = data.getStringExtra("imgId");
            if (StringUtil.isEmpty(idCardImgId)) {
                idCardImgId = "";
                idCardPicText.setText("上传");
            } else {
                idCardPicText.setText("已上传");
            }
        }
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.id_card_pic_tv:
                // type "2" 是身份证, 最多两张(正面、反面)
                Intent intent = new Intent(context, UploadPicActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("isEdit", true);
                if (!StringUtil.isEmpty(idCardImgId)) {
                    intent.putExtra("list", idCardImgId);
                }
                startActivityForResult(intent, 1002);
                break;
            case R.id.id_card_next_tv:
                String name = StringUtil.getTextViewString(nameEdit);
                String idNumber = StringUtil.getTextViewString(idNumberEdit);
                // The checks run in order and stop at the first failure, so only one message
                // shows. The photo check counts comma-separated parts: "" splits into one part and
                // fails, while "a,b" gives two and passes.
                if (StringUtil.isEmpty(name)) {
                    showInfoWithStatus("请输入名字");
                } else if (StringUtil.isEmpty(idNumber)) {
                    showInfoWithStatus("请输入身份账号");
                } else if (!StringUtil.isIdCard(idNumber)) {
                    showInfoWithStatus("请输入正确的身份证号");
                } else if (idCardImgId.split(",").length < 2) {
                    showInfoWithStatus("请上传身份证正反面照片");
                } else {
                    // verifyData is added only when existing data was loaded; SkillsFragment uses
                    // it to prefill its certificates and to choose the modify endpoint.
                    Map<String, Object> map = new HashMap<>();
                    map.put("cusername", name);
                    map.put("idno", idNumber);
                    map.put("idimgid", idCardImgId);
                    if (verifyInfo != null) {
                        map.put("verifyData", verifyInfo);
                    }
                    // The arguments are set before the switch so the "skills" fragment finds them
                    // when it becomes visible.
                    activity.updateFragmentArgs(map, "skills");
                    activity.switchFragment("card", "skills", false);
                }
                break;
            case R.id.iv_back:
                // 与返回键相同: 有认证信息页时回到它, 否则关闭
                if (activity.getFragmentManagerSafe().findFragmentByTag("info") != null) {
                    activity.switchFragment("card", "info", true);
                } else {
                    activity.finish();
                }
                break;
        }
    }
}
