/*
 * Shows a worker's real-name verification record, taken from the "verifyData" argument, and reacts
 * to its state. onCreateView binds the views, then showCertificationStatus either asks the server
 * for a pending change (when the auth flag is "1") or fills the fields through fillVerifyInfo and
 * sets the status text and modify button by certification state. In the passed state, the joined
 * skills and an updated subscriber are also written to shared storage. Clicks go back through the
 * hosting AuthenticationActivity to switch to the "card" page or to finish, or they open the full
 * verification data screen or the ID picture viewer.
 */
package com.talnonia.service.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnonia.service.R;
import com.talnonia.service.base.BaseFragment;
import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.WorkerAuthApi;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.Subscriber;
import com.talnonia.service.model.VerifyInfo;
import com.talnonia.service.ui.album.slide.SlidePagerActivity;
import com.talnonia.service.utils.ImageLoad;
import com.talnonia.service.utils.SharedUtils;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.UpdateYieldUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实名认证信息Fragment
 * Package: com.talnonia.service.ui.personal;
 * ClassName: CertificationInfoFragment
 */

public class CertificationInfoFragment extends BaseFragment {

    private TextView modifyText;
    private TextView nameText;
    private TextView idNumberText;
    /**
     * Record area; fillVerifyInfo makes it visible, and tapping it opens VerifyDataActivity.
     */
    private RelativeLayout statusLayout;
    private SimpleDraweeView frontIdImage;
    private SimpleDraweeView backIdImage;
    private TextView skillsText;
    private TextView statusText;
    /**
     * Made visible only when the change-status query fails.
     */
    private TextView changeHintText;
    /**
     * 身份证正反面的图片地址, 点图片时在看图页打开
     */
    private ArrayList<String> idCardPictures = new ArrayList<>();

    /**
     * Host activity stored in onCreate; onViewClick uses it to hand arguments to another page,
     * switch pages and finish.
     */
    private AuthenticationActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host is not an AuthenticationActivity.
        activity = (AuthenticationActivity) getActivity();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.certification_info_layout, container, false);
        // Views must be bound before showCertificationStatus, which writes to them straight away.
        initViews(view);
        showCertificationStatus();
        return view;
    }

    /**
     * 显示实名认证状态
     */
    private void showCertificationStatus() {
        // The argument is read on every view creation; if it is null, the fields stay as inflated.
        VerifyInfo verifyInfo = (VerifyInfo) getArguments().getSerializable("verifyData");
        if (verifyInfo != null){
            // When the auth flag is "1", the record passed in is not shown; the page is filled
            // only if the server query with state "2" returns a record with an ID number.
            if ("1".equals(verifyInfo.getIsAuthFlag())) {
                requestChangeStatus("2", getSubscriber().getId());
            }else {
                // A state other than the three cases below still shows the filled record, but the
                // status text and modify button stay as inflated.
                statusLayout.setVisibility(View.VISIBLE);
                fillVerifyInfo(verifyInfo);
                switch (verifyInfo.getCertificationstate()) {
                    case "0":
                        statusText.setTextColor(ContextCompat.getColor(context, R.color.red));
                        statusText.setText("实名认证审核中,请稍后!");
                        modifyText.setVisibility(View.GONE);
                        break;
                    case "2":
                        // Joins the skill entries with commas, e.g. ["A","B","C"] gives "A,B,C"; a
                        // null list leaves the string empty, and the storage update below is then
                        // skipped.
                        String skillStr = "";
                        for (int i = 0; verifyInfo.getSkills() != null && i < verifyInfo.getSkills().size(); i++) {
                            if (i == 0) {
                                skillStr += verifyInfo.getSkills().get(i);
                            } else {
                                skillStr += "," + verifyInfo.getSkills().get(i);
                            }
                        }

                        if (!StringUtil.isEmpty(skillStr)) {
                            // The joined skills and the subscriber (updated, then serialized with
                            // Gson) are saved under fixed SharedUtils tags, and updateYield
                            // receives the same skill string and the user id.
                            SharedUtils.getInstance().saveJsonByTag("TAG_SKILL_STR", skillStr);
                            Subscriber member = getSubscriber();
                            member.setSkillId(skillStr);
                            member.setCusername(verifyInfo.getCusername());
                            // Only the first worker image id is copied onto the subscriber.
                            if (verifyInfo.getWorkerimgid().size() > 0)
                                member.setWorkerimgid(verifyInfo.getWorkerimgid().get(0));

                            SharedUtils.getInstance().saveJsonByTag("TAG_MEMBER", new Gson().toJson(member));
                            UpdateYieldUtils.updateYield(context,skillStr,getSubscriber().getId());
                        }

                        statusText.setTextColor(ContextCompat.getColor(context, R.color.bg_tab_selected));
                        statusText.setText("实名认证已通过");
                        // The passed and rejected states both show the modify button with
                        // different labels (information change or re-verify), and onViewClick
                        // handles both labels the same way.
                        modifyText.setText("信息变更");
                        modifyText.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        statusText.setTextColor(ContextCompat.getColor(context, R.color.red));
                        statusText.setText("实名认证被驳回,请重新认证");
                        modifyText.setText("重新认证");
                        modifyText.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    private void initViews(View view) {
        initTopBar(view, "认证信息", null, true, -1);
        modifyText = (TextView) view.findViewById(R.id.verify_success_modify_id);
        nameText = (TextView) view.findViewById(R.id.verify_success_name_id);
        idNumberText = (TextView) view.findViewById(R.id.verify_success_id_number_id);
        frontIdImage = (SimpleDraweeView) view.findViewById(R.id.verify_success_id_card_top_id);
        backIdImage = (SimpleDraweeView) view.findViewById(R.id.verify_success_id_card_bottom_id);
        skillsText = (TextView) view.findViewById(R.id.verify_success_skill_id);
        statusText = (TextView) view.findViewById(R.id.verify_certification_status_id);
        changeHintText = (TextView) view.findViewById(R.id.verify_failed_des_id);
        statusLayout = (RelativeLayout) view.findViewById(R.id.verify_success_layout_id);
        modifyText.setOnClickListener(this);
        // The back arrow closes the host activity instead of switching pages.
        view.findViewById(R.id.head_left_id).setOnClickListener(this);
        statusLayout.setOnClickListener(this);
        frontIdImage.setOnClickListener(this);
        backIdImage.setOnClickListener(this);
    }

    /**
     * 请求变更状态
     */
    private void requestChangeStatus(String certState, String userId) {
        // On failure only the hint text is shown, and the record fields stay empty.
        WorkerAuthApi.getInstance().selectVerifyData(context, certState, userId, new ResultCallback() {
            @Override
            public void onFailed() {
                changeHintText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String json) {
                Gson jsonHelper = new Gson();
                // Parsed as a generic CurrencyResponse of VerifyInfo, so getData has to be cast
                // back to VerifyInfo below.
                CurrencyResponse response = jsonHelper.fromJson(json, new TypeToken<CurrencyResponse<VerifyInfo>>() {
                }.getType());

                // A missing record or an empty ID number counts as no pending change, and the
                // screen is left as it is.
                if (response.getData() != null && !StringUtil.isEmpty(((VerifyInfo) response.getData()).getIdno())) {
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.red));
                    // Marks the returned record as a change under review and hides the modify
                    // button, so no second change can start from this page.
                    statusText.setText("变更审核中");
                    modifyText.setVisibility(View.GONE);
                    fillVerifyInfo((VerifyInfo) response.getData());
                }
            }
        });
    }

    /**
     * 填充已认证信息界面
     *
     * @param verifyInfo
     */
    private void fillVerifyInfo(VerifyInfo verifyInfo) {
        // Also set here because the requestChangeStatus path reaches this method without passing
        // through the else branch in showCertificationStatus.
        statusLayout.setVisibility(View.VISIBLE);
        nameText.setText(verifyInfo.getCusername());
        idNumberText.setText(verifyInfo.getIdno());
        List<String> idImgId = verifyInfo.getIdimgid();
        // With fewer than two ID image ids, no images are loaded and idCardPictures keeps its
        // earlier contents.
        if (idImgId.size() >= 2) {
            // The image views get the raw ids, while the viewer list gets each id prefixed with
            // ApiConfig.IMAGE_URL, e.g. id "a.jpg" becomes IMAGE_URL + "a.jpg".
            ImageLoad.loadURL(frontIdImage, idImgId.get(0));
            ImageLoad.loadURL(backIdImage, idImgId.get(1));
            // Cleared first, so after a refill the list holds only the front picture and then the
            // back one, matching positions 0 and 1 in onViewClick.
            idCardPictures.clear();
            idCardPictures.add(ApiConfig.IMAGE_URL + idImgId.get(0));
            idCardPictures.add(ApiConfig.IMAGE_URL + idImgId.get(1));
        }

        // Skill names are joined with commas in the same way as in showCertificationStatus; a null
        // list leaves the skills text unchanged.
        if (verifyInfo.getSkillsName() != null) {
            String skillStr = "";
            for (int i = 0; i < verifyInfo.getSkillsName().size(); i++) {
                if (i == 0) {
                    skillStr += verifyInfo.getSkillsName().get(i);
                } else {
                    skillStr += "," + verifyInfo.getSkillsName().get(i);
                }
            }
            skillsText.setText(skillStr);
        }

    }

    @Override
    public void onViewClick(View v) {
        Map<String, Object> map;
        switch (v.getId()) {
            case R.id.verify_success_modify_id:
                map = new HashMap<>();
                // The arguments go to the "card" page before the host switches from "info" to it.
                map.put("isModify", true);
                activity.updateFragmentArgs(map, "card");
                activity.switchFragment("info", "card", false);
                break;
            case R.id.head_left_id:
                activity.finish();
                break;
            case R.id.verify_success_layout_id:
                // 全部认证资料(含车辆证件)
                startActivity(new Intent(context, VerifyDataActivity.class));
                break;
            case R.id.verify_success_id_card_top_id:
            case R.id.verify_success_id_card_bottom_id:
                // An empty list means fillVerifyInfo never received two ID images, so a tap does
                // nothing.
                if (!idCardPictures.isEmpty()) {
                    Intent intent = new Intent(context, SlidePagerActivity.class);
                    intent.putExtra("pictures", idCardPictures);
                    // The viewer opens on the tapped side: the front image gives position 0 and
                    // the back gives 1.
                    intent.putExtra("currentPosition", v.getId() == R.id.verify_success_id_card_top_id ? 0 : 1);
                    startActivity(intent);
                }
                break;
        }
    }
}
