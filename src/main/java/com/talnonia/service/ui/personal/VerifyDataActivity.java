/*
 * Shows and submits a worker's identity verification form: name, ID number, vehicle type, a set of
 * skills grouped into tabbed categories, and seven photo slots whose image ids come back from a
 * picker screen. On create it binds the views and fetches the skill categories: a group list for
 * subscriber type "1", a personal list otherwise. Only after those arrive does it fetch the saved
 * verification record, fill the form from it and build the skill tabs, so skillList must be loaded
 * before either step. The record decides whether the form is editable and what the bottom action
 * button says. On a tap, that button's text then decides whether to open the review screen, unlock
 * editing, send a change or send a first verification. A successful change posts a delayed handler
 * message that reloads everything.
 */
package com.talnonia.service.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.StringListAdapter;
import com.talnonia.service.adapter.TabPagerAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.WorkerApi;
import com.talnonia.service.api.WorkerAuthApi;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.SkillInfo;
import com.talnonia.service.model.SkillInfos;
import com.talnonia.service.model.Subscriber;
import com.talnonia.service.model.VerifyInfo;
import com.talnonia.service.utils.SharedUtils;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.UpdateYieldUtils;
import com.talnonia.service.widget.DeletableEditText;
import com.talnonia.service.widget.MyListView;
import com.talnonia.service.widget.NoScrollViewPage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： 个人认证
 */
public class VerifyDataActivity extends BaseActivity implements Handler.Callback {
    /**
     * Used as the log tag for the picker results traced in onActivityResult.
     */
    private static final String TAG = VerifyDataActivity.class.getSimpleName();
    //姓名
    private String nameValue = "";
    //车型下拉框
    private LinearLayout vehicleTypeDropdown;
    //车型列表
    private MyListView vehicleTypeList;
    //车型集合
    private List<String> vehicleTypes;
    //车型adapter
    private StringListAdapter vehicleTypeAdapter;
    //车型下拉框是否开启
    private boolean dropdownOpen = false;
    //身份证照片id
    private String idCardImgId = "";

    //工程节头像id
    private String workerImgId = "";
    //上岗证照id
    private String licenseImgId = "";
    //职位证书id
    private String certImgId = "";
    /**
     * Mirrors the last setEditable call: OnClick ignores vehicle-type taps while it is false, and
     * every photo picker receives it as the isEdit extra so the picker knows the mode.
     */
    private boolean editable = true;
    /**
     * Created with the activity as its callback, so delayed messages such as the reload after a
     * successful change are delivered to handleMessage on the thread that built the activity.
     */
    private Handler handler = new Handler(this);
    private ImageView editIcon;
    private TextView drivingStatus;//驾驶证照片
    private TextView insuranceStatus;//机动车保险照
    private TextView carStatus;//车照
    /**
     * Comma-joined image ids for the driving licence, insurance and car photos, filled either from
     * the server record through joinIds or from the picker result; an empty string means nothing
     * is stored for that slot.
     */
    private String drivingImgId = "";
    private String insuranceImgId = "";
    private String carImgId = "";
    private TextView skillSummary;
    /**
     * Comma-joined skill ids and names sent on submit; validateInputs rebuilds both before each
     * submit, and fillVerifyInfo also sets the id text from the server record, which
     * loadVerifyInfo then saves.
     */
    private String skillIdsText = "";
    private String skillNamesText = "";
    /**
     * Parallel selection lists: the tab listener adds or removes a product's id and name together,
     * while fillVerifyInfo replaces the ids with the record's list and rebuilds the names from the
     * matching products.
     */
    private List<String> skillIds;
    private List<String> skillNames;
    private NoScrollViewPage viewPager;
    private TabLayout skillTabs;
    private TabPagerAdapter skillPagerAdapter;
    /**
     * Skill categories from the last skill request; fillVerifyInfo, buildSkillTabs and the tab
     * listeners all read it, so it must be assigned before the verification record is requested.
     */
    private List<SkillInfos> skillList;
    private LinearLayout skillLayout;
    //认证状态值
    private LinearLayout statusLayout;
    //底部布局
    private TextView submitButton, statusText, actionButton;//驳回的话,显示重新认证,审核中,显示查看
    private TextView certStatus;//职位等级证
    private TextView workerPhotoStatus;
    private TextView idCardStatus;
    private View tabContainer, pagerFooter;
    private RelativeLayout formContainer;
    /**
     * vehicleTypeCode stays an empty string until validateInputs maps the shown label to a code
     * from 1 to 6; when the label matches none of them it keeps whatever value it had before.
     */
    private String vehicleType, vehicleTypeCode = "";
    private TextView licenseStatus;//上岗证照
    private DeletableEditText nameInput, idNumberInput;
    private String idNumber;
    private LinearLayout idCardLayout;
    /**
     * Tab titles and fragments built in the same order by buildSkillTabs, one pair per category;
     * loadData replaces both lists, so a reload starts a fresh set of tabs instead of appending to
     * the old ones.
     */
    private ArrayList<String> categoryTitles;
    private ArrayList<SkillGridFragment> skillFragments;
    private TextView vehicleTypeText;
    private LinearLayout vehicleTypeLayout;
    private ScrollView scrollView;//滚动视图
    /**
     * 提交实名认证
     * @param facilitatorid  服务商
     * @param name
     * @param logopath  头像
     * @param skillName
     * @param productid 技能id
     * @param idno
     * @param idimgid
     * @param licenseimgid
     * @param castecardimgid
     * @param drivinglicenseimgid
     * @param insuranceimgid
     * @param carimgid
     * @param vFleettype
     */
    private void submitVerify(String facilitatorid, String name, String logopath, String skillName, String productid, String idno,
                              String idimgid, String licenseimgid, String castecardimgid, String drivinglicenseimgid,
                              String insuranceimgid, String carimgid, String vFleettype) {
        // The arguments are positional strings, so their order must match the auth call exactly;
        // OnClick supplies the worker photo id in the logopath slot and the joined skill ids in
        // the productid slot.
        com.talnonia.service.user.WorkerApi.getInstance().auth(this, facilitatorid, name, logopath, skillName, productid, idno, idimgid, licenseimgid, castecardimgid,
                drivinglicenseimgid, insuranceimgid, carimgid, vFleettype, new ResultCallback() {
                    @Override
                    public void onFailed() {
                        showErrorWithStatus("网络请求失败");
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The progress indicator is closed before parsing, so it is gone whether
                        // the server accepts or rejects the request.
                        dismiss();
                        Gson jsonHelper = new Gson();
                        CurrencyResponse<Subscriber> response = jsonHelper.fromJson(result, new TypeToken<CurrencyResponse<Subscriber>>() {
                        }.getType());
                        // A code of "1" means accepted: the form locks and shows the same
                        // under-review message that loadVerifyInfo shows for certification state
                        // "0", hiding the skill picker and the submit view. Any other code shows
                        // the server's message and leaves the form editable for another try.
                        if (response.getCode().equals("1")) {
                            showSuccessWithStatus("提交成功");
                            setEditable(false);
                            statusLayout.setVisibility(View.VISIBLE);
                            statusText.setText("实名认证审核中,请稍后!");
                            skillLayout.setVisibility(View.GONE);
                            submitButton.setVisibility(View.GONE);
                        } else {
                            showInfoWithStatus(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 拼接id
     *
     * @param lists
     * @return
     */
    private String joinIds(List<String> lists) {
        // Appends each id with a trailing comma and then strips the last one: ["a","b"] becomes
        // "a,b," and then "a,b". An empty list never adds a comma, so the result stays an empty
        // string.
        String ids = "";
        for (String i : lists) {
            ids += i + ",";
        }
        if (ids.contains(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    /**
     * DPI转化
     *
     * @param dp
     * @return
     */
    private int dpToPx(int dp) {
        // Scales by the display's dpi over the 160 dpi baseline using integer arithmetic, so any
        // fraction is dropped: 40 dp at 420 dpi gives 40*420/160 = 105 px.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int px = dp * displayMetrics.densityDpi / 160;
        return px;
    }

    private void loadDriverSkills() {
        // The progress indicator stays up through the chained verification request; loadVerifyInfo
        // dismisses it once the tabs are built.
        showProgress("");
        // Fetches the skill group for the subscriber's facilitator id; loadData uses this path
        // only when the subscriber type is "1".
        WorkerApi.getInstance().getSkillsGroup(this, getSubscriber().getFacilitatorid(), new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String result) {
                Gson jsonHelper = new Gson();
                CurrencyDataArray<SkillInfos> response = jsonHelper.fromJson(result, new TypeToken<CurrencyDataArray<SkillInfos>>() {
                }.getType());
                // On success the categories are stored, the pager is sized for the largest
                // category, and only then is the verification record requested, because filling
                // the form walks skillList and building the tabs reads it.
                if ("1".equals(response.getCode())) {
                    skillList = response.getData();
                    adjustPagerHeight(response);
                    loadVerifyInfo("1", getSubscriber().getId());
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    private void loadAllSkills() {
        showProgress("");
        // 技能组
        WorkerApi.getInstance().getSkillsPersonal(this, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String result) {
                Gson jsonHelper = new Gson();
                CurrencyDataArray<SkillInfos> response = jsonHelper.fromJson(result, new TypeToken<CurrencyDataArray<SkillInfos>>() {
                }.getType());
                if ("1".equals(response.getCode())) {
                    skillList = response.getData();
                    adjustPagerHeight(response);
                    loadVerifyInfo("1", getSubscriber().getId());
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    /**
     * Refills the six vehicle labels in the same order as codes 1 to 6 used by validateInputs and
     * fillVerifyInfo; clearing an existing list keeps a reload from doubling the entries.
     */
    private void setupVehicleTypes() {
        vehicleTypeText.setHint("请选择车型");
        if (vehicleTypes == null) {
            vehicleTypes = new ArrayList<>();
        } else {
            vehicleTypes.clear();
        }
        vehicleTypes.add("小轿车");
        vehicleTypes.add("小型面包车");
        vehicleTypes.add("中型面包车");
        vehicleTypes.add("小型货车");
        vehicleTypes.add("中型货车");
        vehicleTypes.add("大型货车");
        vehicleTypeAdapter = new StringListAdapter(mContext, vehicleTypes);
        vehicleTypeList.setAdapter(vehicleTypeAdapter);
        // A pick stores the label, hides the list and writes the label into vehicleTypeText;
        // validateInputs later reads the label back from that view rather than from the
        // vehicleType field.
        vehicleTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                vehicleType = vehicleTypeAdapter.getItem(i);
                //  收起下拉框
                vehicleTypeDropdown.setVisibility(View.GONE);
                //  更新车型显示
                vehicleTypeText.setText(vehicleTypeAdapter.getItem(i));
            }
        });
    }

    /**
     * Runs on create and again after a successful change; the fresh lists for tab titles,
     * fragments and the selected skills drop all state from the previous load before the skill
     * request starts.
     */
    private void loadData() {
        // 车型
        setupVehicleTypes();
        categoryTitles = new ArrayList<>();
        skillFragments = new ArrayList<>();
        skillIds = new ArrayList<>();
        skillNames = new ArrayList<>();
        //加载技能
        if (getSubscriber().getType().equals("1")) {
            loadDriverSkills();
        } else {
            loadAllSkills();
        }
    }

    /**
     * 准备类别tab页,fragment
     *
     * @param skillList
     */
    private void buildSkillTabs(List<SkillInfos> skillList) {
        // Each category becomes one tab title and one fragment whose arguments carry the
        // category's product list, including the check flags that fillVerifyInfo has already set
        // on those same product objects.
        for (int i = 0; i < skillList.size(); i++) {
            SkillInfos category = skillList.get(i);
            categoryTitles.add(category.getCategoryname());
            SkillGridFragment fragment = new SkillGridFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("skills", (Serializable) category.getProductList());
            fragment.setArguments(bundle);
            // The category index is captured so the listener can look up the tapped product in
            // skillList by category and position.
            final int index = i;
            fragment.setOnItemCheckListener(new SkillGridFragment.OnItemCheckListener() {
                @Override
                public void onItemChecked(boolean checked, int position) {
                    String skillNameIds = "";
                    // When the fragment reports checked as true, the product's name and id are
                    // removed; otherwise they are added. Removal needs both lists to hold the
                    // values and addition needs both to lack them, so a name present without its
                    // id is left untouched either way.
                    if (checked) {
                        // 删除
                        if (skillNames.contains(VerifyDataActivity.this.skillList.get(index).getProductList().get(position).getProductname()) &&
                                skillIds.contains(VerifyDataActivity.this.skillList.get(index).getProductList().get(position).getProductid())) {
                            skillNames.remove(VerifyDataActivity.this.skillList.get(index).getProductList().get(position).getProductname());
                            skillIds.remove(VerifyDataActivity.this.skillList.get(index).getProductList().get(position).getProductid());
                        }
                        // After either change the summary is rebuilt from all selected names, for
                        // example ["A","B"] becomes "A," then "A,B"; an empty selection leaves the
                        // summary blank.
                        for (String skillName : skillNames) {
                            skillNameIds += skillName + ",";
                        }
                        if (skillNameIds.endsWith(",")) {
                            skillNameIds = skillNameIds.substring(0, skillNameIds.length() - 1);
                        }
                        skillSummary.setText(skillNameIds);
                    } else {
                        // 添加
                        if (!skillNames.contains(VerifyDataActivity.this.skillList.get(index).getProductList().get(position).getProductname()) &&
                                !skillIds.contains(VerifyDataActivity.this.skillList.get(index).getProductList().get(position).getProductid())) {
                            skillNames.add(VerifyDataActivity.this.skillList.get(index).getProductList().get(position).getProductname());
                            skillIds.add(VerifyDataActivity.this.skillList.get(index).getProductList().get(position).getProductid());
                        }
                        for (String skillName : skillNames) {
                            skillNameIds += skillName + ",";
                        }
                        if (skillNameIds.endsWith(",")) {
                            skillNameIds = skillNameIds.substring(0, skillNameIds.length() - 1);
                        }
                        skillSummary.setText(skillNameIds);
                    }
                }
            });

            // 添加到集合
            skillFragments.add(fragment);
        }
        // The adapter receives titles and fragments in matching order; linking the tab strip to
        // the pager keeps the selected tab and the visible page in step, and scrollable mode lets
        // many categories share one row.
        skillPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), categoryTitles, skillFragments);
        viewPager.setAdapter(skillPagerAdapter);
        // 关联上
        skillTabs.setupWithViewPager(viewPager);
        // 设置样式
        skillTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    /**
     * Binds every view the rest of the class uses, so it must run before loadData. The activity
     * itself handles clicks for the submit view, the action button, the vehicle row and all seven
     * photo status views.
     */
    private void initViews() {
        initTopBar("认证资料", null, true, false);
        nameInput = (DeletableEditText) findViewById(R.id.auth_name);
        submitButton = (TextView) findViewById(R.id.auth_submit);
        actionButton = (TextView) findViewById(R.id.auth_next);
        statusText = (TextView) findViewById(R.id.auth_status_text);
        //车型选择布局
        vehicleTypeDropdown = (LinearLayout) findViewById(R.id.auth_vehicle_type_dropdown);
        vehicleTypeList = (MyListView) findViewById(R.id.charge_vehicle_type_list);
        vehicleTypeLayout = (LinearLayout) findViewById(R.id.auth_vehicle_type_view);
        editIcon = (ImageView) findViewById(R.id.auth_name_icon);
        vehicleTypeText = (TextView) findViewById(R.id.auth_vehicle_type_text);
        carStatus = (TextView) findViewById(R.id.auth_car_photo_status);
        insuranceStatus = (TextView) findViewById(R.id.auth_insurance_status);
        drivingStatus = (TextView) findViewById(R.id.auth_driving_photo_status);
        certStatus = (TextView) findViewById(R.id.auth_level_certificate_status);
        workerPhotoStatus = (TextView) findViewById(R.id.auth_worker_photo_status);
        idCardLayout = (LinearLayout) findViewById(R.id.auth_id_card_container);
        idCardStatus = (TextView) findViewById(R.id.auth_id_card_status);
        scrollView = (ScrollView) findViewById(R.id.auth_verify_data_main);
        skillLayout = (LinearLayout) findViewById(R.id.auth_skill_layout);
        skillSummary = (TextView) findViewById(R.id.auth_skill_text);
        skillTabs = (TabLayout) findViewById(R.id.auth_skill_category_tab);
        viewPager = (NoScrollViewPage) findViewById(R.id.auth_skill_view_pager);
        tabContainer = findViewById(R.id.auth_tab_container);
        pagerFooter = findViewById(R.id.auth_pager_footer);
        formContainer = (RelativeLayout) findViewById(R.id.auth_form_container);
        idNumberInput = (DeletableEditText) findViewById(R.id.auth_id_card_number);
        licenseStatus = (TextView) findViewById(R.id.auth_license_photo_status);
        statusLayout = (LinearLayout) findViewById(R.id.auth_status_container);
        submitButton.setOnClickListener(this);
        // The status bar starts hidden while its text is empty; loadVerifyInfo and submitVerify
        // show it again whenever they set a status message.
        if (StringUtil.isEmpty(statusText.getText().toString()))
            statusLayout.setVisibility(View.GONE);
        //上传照片的点击事件
        licenseStatus.setOnClickListener(this);
        idCardStatus.setOnClickListener(this);
        workerPhotoStatus.setOnClickListener(this);
        certStatus.setOnClickListener(this);
        drivingStatus.setOnClickListener(this);
        insuranceStatus.setOnClickListener(this);
        carStatus.setOnClickListener(this);
        //下一步
        actionButton.setOnClickListener(this);

        //车型
        vehicleTypeLayout.setOnClickListener(this);
    }

    /**
     * Reads the form into the fields the submit calls use and returns false at the first missing
     * or invalid value after showing a message. The checks run in order: name, ID number present,
     * ID number format, then the vehicle code, the skill selection and the four required photos.
     */
    private boolean validateInputs() {
        showProgress("提交中");
        nameValue = StringUtil.getTextViewString(nameInput);
        idNumber = StringUtil.getTextViewString(idNumberInput);
        if (StringUtil.isEmpty(nameValue)) {
            showInfoWithStatus("请输入名字");
            return false;
        }
        if (StringUtil.isEmpty(idNumber)) {
            showInfoWithStatus("请输入身份账号");
            return false;
        }
        if (!StringUtil.isIdCard(idNumber)) {
            showInfoWithStatus("请输入正确的身份证号");
            return false;
        }
        // The label shown, not the vehicleType field, decides the code: "中型面包车" gives "3". An
        // unlisted or empty label leaves vehicleTypeCode unchanged.
        vehicleType = StringUtil.getTextViewString(vehicleTypeText);
        if (vehicleType != null) {
            switch (vehicleType) {
                case "小轿车":
                    vehicleTypeCode = "1";
                    break;
                case "小型面包车":
                    vehicleTypeCode = "2";
                    break;
                case "中型面包车":
                    vehicleTypeCode = "3";
                    break;
                case "小型货车":
                    vehicleTypeCode = "4";
                    break;
                case "中型货车":
                    vehicleTypeCode = "5";
                    break;
                case "大型货车":
                    vehicleTypeCode = "6";
                    break;
            }
        }
        // The names come from the summary text while the ids are joined from skillIds, so both
        // must be non-empty to pass the skill check below.
        skillNamesText = StringUtil.getTextViewString(skillSummary);
        skillIdsText = "";
        for (String skillId : skillIds) {
            skillIdsText += skillId + ",";
        }
        if (skillIdsText.endsWith(",")) {
            skillIdsText = skillIdsText.substring(0, skillIdsText.length() - 1);
        }
        // Only the worker photo, ID card, license and level certificate are required, checked in
        // that order. Each slot fails with an upload prompt while its status still reads "上传", and
        // with a re-upload prompt when the status differs but no id is stored. The driving
        // licence, insurance and car photos are not checked here.
        if (skillIdsText.length() > 0 && skillNamesText.length() > 0) {
            if ("上传".equals(StringUtil.getTextViewString(workerPhotoStatus))) {
                showInfoWithStatus("请上传工程师头像");
                return false;
            } else if (StringUtil.isEmpty(workerImgId)) {
                showInfoWithStatus("头像上传有误,请重新上传");
                return false;
            } else if ("上传".equals(StringUtil.getTextViewString(idCardStatus))) {
                showInfoWithStatus("请上传身份证");
                return false;
            } else if (StringUtil.isEmpty(idCardImgId)) {
                showInfoWithStatus("身份证上传有误,请重新上传");
                return false;
            } else if ("上传".equals(StringUtil.getTextViewString(licenseStatus))) {
                showInfoWithStatus("请上传上岗证");
                return false;
            } else if (StringUtil.isEmpty(licenseImgId)) {
                showInfoWithStatus("上岗证上传有误,请重新上传");
                return false;
            } else if ("上传".equals(StringUtil.getTextViewString(certStatus))) {
                showInfoWithStatus("请上传职位等级证");
                return false;
            } else if (StringUtil.isEmpty(certImgId)) {
                showInfoWithStatus("职位等级证上传有误,请重新上传");
                return false;
            }
        } else {
            showInfoWithStatus("请选择安装技能!");
            return false;
        }
        return true;
    }

    /**
     * 变更资料
     */
    private void submitChange(String carimgid, String cartype, String level, String facilitatorid, String name, String drivinglicenseimgid
            , String idimgid, String idno, String insuranceimgid, String licenseimgid,
                              String logopath, String productchoosename, String productid, String workerimgid) {
        // Sends a change request for a worker who already has a record; the arguments are
        // positional, and OnClick passes the certificate image id in the level slot and an empty
        // logo path.
        showProgress("");
        WorkerAuthApi.getInstance().modifyAuth(this, carimgid, cartype, level, facilitatorid, name, drivinglicenseimgid, idimgid,
                idno, insuranceimgid, licenseimgid, logopath, productchoosename, productid, workerimgid,
                new ResultCallback() {
                    @Override
                    public void onFailed() {
                        showErrorWithStatus("网络请求失败");
                    }

                    @Override
                    public void onSuccess(String result) {
                        Gson jsonHelper = new Gson();
                        // Parsed as a plain CurrencyResponse because only the code and the message
                        // are read.
                        CurrencyResponse response = jsonHelper.fromJson(result, CurrencyResponse.class);
                        // On success, message 100 is posted 500 ms later, so the success notice is
                        // visible before handleMessage dismisses it and reloads the whole form.
                        if (response.getCode().equals("1")) {
                            showSuccessWithStatus("变更成功!");
                            handler.sendEmptyMessageDelayed(100, 500);
                        } else {
                            showInfoWithStatus(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 加载实名信息
     *
     * @param certificationstate
     * @param facilitatorid
     */
    private void loadVerifyInfo(String certificationstate, String facilitatorid) {
        // Requests the record with state "1" and the subscriber id. Whatever branch the record
        // selects, the callback always ends by building the skill tabs and dismissing the progress
        // indicator.
        WorkerAuthApi.getInstance().selectVerifyData(this, certificationstate, facilitatorid, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String result) {
                Gson jsonHelper = new Gson();
                CurrencyResponse<VerifyInfo> response = jsonHelper.fromJson(result, new TypeToken<CurrencyResponse<VerifyInfo>>() {
                }.getType());
                // A record counts as existing only when it has a non-empty ID number; otherwise
                // the form is opened for a first submission.
                if (response.getData() != null && !StringUtil.isEmpty(response.getData().getIdno())) {
                    // A pending change request takes priority over the certification state: the
                    // form locks and the action button becomes "查看", which OnClick turns into
                    // opening the review screen.
                    if (response.getData().getIsAuthFlag().equals("1")) { //实名变更审核中
                        setEditable(false);
                        statusLayout.setVisibility(View.VISIBLE);
                        statusText.setText("变更审核中,点击查看变更信息");
                        actionButton.setVisibility(View.VISIBLE);
                        actionButton.setText("查看");
                        submitButton.setVisibility(View.GONE);
                        fillVerifyInfo(response.getData());
                    } else { //实名状态
                        // State "2" hides the status bar and offers "信息变更"; "0" shows the
                        // under-review message and hides both buttons and the skill picker; "3"
                        // shows the rejection message and the submit view again. Any other state
                        // changes nothing here except the tab build below.
                        switch (response.getData().getCertificationstate()) {
                            case "2":
                                setEditable(false);
                                statusLayout.setVisibility(View.GONE);
                                actionButton.setVisibility(View.VISIBLE);
                                actionButton.setText("信息变更");
                                submitButton.setVisibility(View.GONE);
                                fillVerifyInfo(response.getData());
                                // skillIdsText here is what fillVerifyInfo joined from the record
                                // before pruning unknown ids. When it is non-empty, the ids, the
                                // name from the record and the worker photo id go into the stored
                                // subscriber JSON, the ids are saved on their own tag, and
                                // updateYield receives them.
                                if (!StringUtil.isEmpty(skillIdsText)) {
                                    SharedUtils.getInstance().saveJsonByTag("TAG_SKILL_STR", skillIdsText);
                                    Subscriber subscriber = getSubscriber();
                                    subscriber.setSkillId(skillIdsText);
                                    subscriber.setCusername(response.getData().getCusername());
                                    subscriber.setWorkerimgid(workerImgId);
                                    SharedUtils.getInstance().saveJsonByTag("TAG_MEMBER", new Gson().toJson(subscriber));
                                    UpdateYieldUtils.updateYield(VerifyDataActivity.this, skillIdsText, getSubscriber().getId());
                                }
                                break;
                            case "0":
                                setEditable(false);
                                statusLayout.setVisibility(View.VISIBLE);
                                statusText.setText("实名认证审核中,请稍后!");
                                skillLayout.setVisibility(View.GONE);
                                actionButton.setVisibility(View.GONE);
                                submitButton.setVisibility(View.GONE);
                                fillVerifyInfo(response.getData());
                                break;
                            case "3":
                                setEditable(false);
                                statusLayout.setVisibility(View.VISIBLE);
                                statusText.setText("实名认证被驳回,请重新认证");
                                actionButton.setVisibility(View.GONE);
                                submitButton.setVisibility(View.VISIBLE);
                                fillVerifyInfo(response.getData());
                                break;
                        }
                    }
                } else {
                    // No record: unlock the form; the skill tabs are still built below.
                    setEditable(true);
                }
                // Built only after fillVerifyInfo has marked the saved skills as checked on the
                // product objects, so the fragments receive those flags in their arguments.
                // setEditable above only reaches fragments already in skillFragments, which
                // loadData recreates empty before each load.
                buildSkillTabs(skillList);
                dismiss();
            }
        });
    }

    /**
     * 设置按钮
     *
     * @param enable
     */
    private void applyButtonStyle(boolean enable) {
        // Styles all seven photo status views together: the active stroke and main colour when
        // editable, the disabled stroke and hint colour otherwise. Only the look changes; clicks
        // still open the picker, with isEdit carrying the mode.
        if (enable) {
            idCardStatus.setBackgroundResource(R.drawable.bg_stroke_auth_btn);
            idCardStatus.setTextColor(ContextCompat.getColor(this, R.color.main_values));
            licenseStatus.setBackgroundResource(R.drawable.bg_stroke_auth_btn);
            licenseStatus.setTextColor(ContextCompat.getColor(this, R.color.main_values));
            workerPhotoStatus.setBackgroundResource(R.drawable.bg_stroke_auth_btn);
            workerPhotoStatus.setTextColor(ContextCompat.getColor(this, R.color.main_values));
            certStatus.setBackgroundResource(R.drawable.bg_stroke_auth_btn);
            certStatus.setTextColor(ContextCompat.getColor(this, R.color.main_values));
            drivingStatus.setBackgroundResource(R.drawable.bg_stroke_auth_btn);
            drivingStatus.setTextColor(ContextCompat.getColor(this, R.color.main_values));
            insuranceStatus.setBackgroundResource(R.drawable.bg_stroke_auth_btn);
            insuranceStatus.setTextColor(ContextCompat.getColor(this, R.color.main_values));
            carStatus.setBackgroundResource(R.drawable.bg_stroke_auth_btn);
            carStatus.setTextColor(ContextCompat.getColor(this, R.color.main_values));
        } else {
            idCardStatus.setBackgroundResource(R.drawable.bg_stroke_auth_btn_disabled);
            idCardStatus.setTextColor(ContextCompat.getColor(this, R.color.password_hint));
            licenseStatus.setBackgroundResource(R.drawable.bg_stroke_auth_btn_disabled);
            licenseStatus.setTextColor(ContextCompat.getColor(this, R.color.password_hint));
            workerPhotoStatus.setBackgroundResource(R.drawable.bg_stroke_auth_btn_disabled);
            workerPhotoStatus.setTextColor(ContextCompat.getColor(this, R.color.password_hint));
            certStatus.setBackgroundResource(R.drawable.bg_stroke_auth_btn_disabled);
            certStatus.setTextColor(ContextCompat.getColor(this, R.color.password_hint));
            drivingStatus.setBackgroundResource(R.drawable.bg_stroke_auth_btn_disabled);
            drivingStatus.setTextColor(ContextCompat.getColor(this, R.color.password_hint));
            insuranceStatus.setBackgroundResource(R.drawable.bg_stroke_auth_btn_disabled);
            insuranceStatus.setTextColor(ContextCompat.getColor(this, R.color.password_hint));
            carStatus.setBackgroundResource(R.drawable.bg_stroke_auth_btn_disabled);
            carStatus.setTextColor(ContextCompat.getColor(this, R.color.password_hint));
        }
    }

    /**
     * 填充数据
     *
     * @param verifyInfo
     */
    private void fillVerifyInfo(VerifyInfo verifyInfo) {
        //个人信息
        if (!StringUtil.isEmpty(verifyInfo.getCusername())) {
            // An empty name or ID number in the record leaves the current input text as it is.
            nameInput.setText(verifyInfo.getCusername());
        }
        if (!StringUtil.isEmpty(verifyInfo.getIdno())) {
            idNumberInput.setText(verifyInfo.getIdno());
        }
        //照片
        if (verifyInfo.getIdimgid() != null && verifyInfo.getIdimgid().size() > 0) {
            if (!StringUtil.isEmpty(verifyInfo.getIdimgid().get(0))) {
                idCardStatus.setText("已上传");
                idCardImgId = joinIds(verifyInfo.getIdimgid());
            } else {
                idCardStatus.setText("未上传");
            }
        } else idCardStatus.setText("上传");
        if (verifyInfo.getWorkerimgid() != null && verifyInfo.getWorkerimgid().size() > 0) {
            if (!StringUtil.isEmpty(verifyInfo.getWorkerimgid().get(0))) {
                workerPhotoStatus.setText("已上传");
                workerImgId = joinIds(verifyInfo.getWorkerimgid());
            } else {
                workerPhotoStatus.setText("未上传");
            }
        } else workerPhotoStatus.setText("上传");
        if (verifyInfo.getLicenseimgid() != null && verifyInfo.getLicenseimgid().size() > 0) {
            if (!StringUtil.isEmpty(verifyInfo.getLicenseimgid().get(0))) {
                licenseStatus.setText("已上传");
                licenseImgId = joinIds(verifyInfo.getLicenseimgid());
            } else {
                licenseStatus.setText("未上传");
            }
        } else licenseStatus.setText("上传");
        if (verifyInfo.getCastecardimgid() != null && verifyInfo.getCastecardimgid().size() > 0) {
            if (!StringUtil.isEmpty(verifyInfo.getCastecardimgid().get(0))) {
                certStatus.setText("已上传");
                certImgId = joinIds(verifyInfo.getCastecardimgid());
            } else {
                certStatus.setText("未上传");
            }
        } else certStatus.setText("上传");
        if (verifyInfo.getDrivinglicenseimgid() != null && verifyInfo.getDrivinglicenseimgid().size() > 0) {
            if (!StringUtil.isEmpty(verifyInfo.getDrivinglicenseimgid().get(0))) {
                drivingStatus.setText("已上传");
                drivingImgId = joinIds(verifyInfo.getDrivinglicenseimgid());
            } else {
                drivingStatus.setText("未上传");
            }
        } else drivingStatus.setText("上传");
        if (verifyInfo.getInsuranceimgid() != null && verifyInfo.getInsuranceimgid().size() > 0) {
            if (!StringUtil.isEmpty(verifyInfo.getInsuranceimgid().get(0))) {
                insuranceStatus.setText("已上传");
                insuranceImgId = joinIds(verifyInfo.getInsuranceimgid());
            } else {
                insuranceStatus.setText("未上传");
            }
        } else insuranceStatus.setText("上传");
        if (verifyInfo.getCarimgid() != null && verifyInfo.getCarimgid().size() > 0) {
            if (!StringUtil.isEmpty(verifyInfo.getCarimgid().get(0))) {
                carStatus.setText("已上传");
                carImgId = joinIds(verifyInfo.getCarimgid());
            } else {
                carStatus.setText("未上传");
            }
        } else carStatus.setText("上传");
        //技能
        skillNames.clear();
        // The names are cleared just above and rebuilt here, while skillIds is replaced by the
        // record's list only when the record has one; otherwise the earlier selection stays.
        if (verifyInfo.getSkills() != null)
            skillIds = verifyInfo.getSkills();
        String skillName = "";
        // skillIdsText is joined from every id the record holds before any pruning, so it can
        // include ids missing from the current categories.
        skillIdsText = "";
        List<String> skillsId = new ArrayList<>();
        if (skillIds.size() > 0) {
            for (int i = 0; i < skillIds.size(); i++) {
                skillIdsText += skillIds.get(i) + ",";
            }
            if (skillIdsText.endsWith(",")) {
                skillIdsText = skillIdsText.substring(0, skillIdsText.length() - 1);
            }
            // For each product in every category, each matching saved id marks the product checked
            // and adds its name, so a product listed under two categories is named twice. skillsId
            // collects every product id seen, for the pruning step below.
            for (SkillInfos info : skillList) {
                for (SkillInfo ski : info.getProductList()) {
                    skillsId.add(ski.getProductid());
                    for (int i = 0; i < skillIds.size(); i++) {
                        if (skillIds.get(i).equals(ski.getProductid())) {
                            ski.setCheck(true);
                            skillName += ski.getProductname() + ",";
                            skillNames.add(ski.getProductname());
                        }
                    }
                }
            }
        }
        // 去掉当前技能列表中不存在的技能id
        for (int i = 0; i < skillIds.size(); i++) {
            // Ids no longer offered are removed in place, and stepping i back keeps the next id
            // from being skipped. With [a, x, b] and x unknown, x is removed at index 1, i goes
            // back to 0, and b is then checked at index 1.
            if (!skillsId.contains(skillIds.get(i))) {
                skillIds.remove(i);
                i--;
            }
        }
        if (skillName.endsWith(",")) {
            skillName = skillName.substring(0, skillName.length() - 1);
        }
        skillSummary.setText(skillName);
        //车型
        switch (String.valueOf(verifyInfo.getCartype())) {
            // Codes 1 to 6 map back to the same labels that validateInputs turns into codes; any
            // other value leaves the vehicle text as it was.
            case "1":
                vehicleTypeText.setText("小轿车");
                break;
            case "2":
                vehicleTypeText.setText("小型面包车");
                break;
            case "3":
                vehicleTypeText.setText("中型面包车");
                break;
            case "4":
                vehicleTypeText.setText("小型货车");
                break;
            case "5":
                vehicleTypeText.setText("中型货车");
                break;
            case "6":
                vehicleTypeText.setText("大型货车");
                break;
        }
    }

    /**
     * 设置可编辑状态
     *
     * @param editable
     */
    private void setEditable(boolean editable) {
        // The flag is also stored for OnClick. Unlocking requests focus on the name field and then
        // the ID field, so the ID field ends up focused; locking also hides the edit icon and
        // formContainer.
        this.editable = editable;
        if (editable) {
            nameInput.setFocusableInTouchMode(true);
            nameInput.setFocusable(true);
            nameInput.requestFocus();
            idNumberInput.setFocusableInTouchMode(true);
            idNumberInput.setFocusable(true);
            idNumberInput.requestFocus();
            formContainer.setVisibility(View.VISIBLE);
            setSkillFragmentsEditable(editable);
        } else {
            nameInput.setFocusable(false);
            nameInput.setFocusableInTouchMode(false);
            idNumberInput.setFocusable(false);
            idNumberInput.setFocusableInTouchMode(false);
            editIcon.setVisibility(View.GONE);
            formContainer.setVisibility(View.GONE);
            setSkillFragmentsEditable(editable);
        }
        applyButtonStyle(editable);
    }

    /**
     * Applies the mode to every fragment currently held in skillFragments.
     */
    private void setSkillFragmentsEditable(boolean editable) {
        for (SkillGridFragment fragment : skillFragments) {
            fragment.setCheckable(editable);
        }
    }

    /**
     * 动态调节pager的高度
     *
     * @param data
     */
    private void adjustPagerHeight(CurrencyDataArray<SkillInfos> data) {
        // Sizes the pager for the category with the most products at three per row plus one: 7
        // products give 7/3+1 = 3 rows, so the pager is 3 × 40 dp, and the tab container and
        // footer get one 40 dp row more. 6 products also give 3 rows. The casts need the pager
        // inside a LinearLayout and the container and footer inside RelativeLayouts, or they throw
        // ClassCastException.
        int maxCount = 0;
        for (SkillInfos info : data.getData()) {
            if (maxCount < info.getProductList().size())
                maxCount = info.getProductList().size();
        }
        LinearLayout.LayoutParams pagerParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) tabContainer.getLayoutParams();
        RelativeLayout.LayoutParams footerParams = (RelativeLayout.LayoutParams) pagerFooter.getLayoutParams();
        int line = maxCount / 3 + 1;
        pagerParams.height = dpToPx(40) * line;// 3个item
        containerParams.height = dpToPx(40) * line + dpToPx(40);
        footerParams.height = dpToPx(40) * line + dpToPx(40);
        viewPager.setLayoutParams(pagerParams);
        tabContainer.setLayoutParams(containerParams);
        pagerFooter.setLayoutParams(footerParams);
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.auth_vehicle_type_view://车型选择
                // A locked form ignores vehicle taps. Otherwise the flag toggles the list, and
                // opening it scrolls to the bottom so the list comes into view.
                if (!editable) {
                    return;
                } else {
                    if (dropdownOpen) {
                        // 点击收起下拉框
                        dropdownOpen = false;
                        vehicleTypeDropdown.setVisibility(View.GONE);
                        scrollView.fullScroll(0);
                    } else {
                        dropdownOpen = true;
                        vehicleTypeDropdown.setVisibility(View.VISIBLE);
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }
                break;
            case R.id.auth_next://下一步
                // The button's own text selects the action, so the strings set in loadVerifyInfo
                // and here must match these checks exactly. "信息变更" unlocks the form and relabels
                // the button "提交变更"; the next tap on that label validates and sends a change. "提交"
                // validates and sends a first verification.
                if ("查看".equals(StringUtil.getTextViewString(actionButton))) {
                    startActivity(new Intent(this, ExamineVerifyActivity.class));
                } else if ("信息变更".equals(StringUtil.getTextViewString(actionButton))) {
                    setEditable(true);
                    actionButton.setText("提交变更");
                } else if ("提交变更".equals(StringUtil.getTextViewString(actionButton))) {
                    if (validateInputs()) {
                        // The subscriber id fills the facilitator slot, the logo path is empty and
                        // the certificate id goes in as level, following submitChange's parameter
                        // order.
                        submitChange(carImgId, vehicleTypeCode, certImgId, getSubscriber().getId(), nameValue, drivingImgId,
                                idCardImgId, idNumber, insuranceImgId, licenseImgId, "", skillNamesText, skillIdsText, workerImgId);
                    }
                } else if ("提交".equals(StringUtil.getTextViewString(actionButton))) {
                    if (validateInputs()) {
                        submitVerify(getSubscriber().getId(), nameValue, workerImgId, skillNamesText, skillIdsText, idNumber
                                , idCardImgId, licenseImgId, certImgId, drivingImgId, insuranceImgId, carImgId,
                                vehicleTypeCode);
                    }
                }
                break;
            // Each photo view opens the picker with its own type value and request code, for
            // example "2" and 1002 for the ID card, plus the edit mode. Stored ids go along as
            // "list" only when the slot isn't showing "上传" and an id is stored; otherwise the
            // picker opens with none.
            case R.id.auth_id_card_status://身份证
                String idCardString = StringUtil.getTextViewString(idCardStatus);
                Intent idCardIntent = new Intent(mContext, UploadPicActivity.class);
                idCardIntent.putExtra("type", "2");
                idCardIntent.putExtra("isEdit", editable);
                if (!("上传".equals(idCardString)) && !(StringUtil.isEmpty(idCardImgId))) {
                    idCardIntent.putExtra("list", idCardImgId);
                }
                startActivityForResult(idCardIntent, 1002);
                break;
            case R.id.auth_worker_photo_status://工程师头像
                String workPhotoStr = StringUtil.getTextViewString(workerPhotoStatus);
                Intent workPhotoIntent = new Intent(mContext, UploadPicActivity.class);
                workPhotoIntent.putExtra("type", "1");
                workPhotoIntent.putExtra("isEdit", editable);
                if (!("上传".equals(workPhotoStr)) && !(StringUtil.isEmpty(workerImgId))) {
                    workPhotoIntent.putExtra("list", workerImgId);
                }
                startActivityForResult(workPhotoIntent, 1001);
                break;
            case R.id.auth_license_photo_status://上岗证
                String licensePhotoStr = StringUtil.getTextViewString(licenseStatus);
                Intent licensePhotoIntent = new Intent(mContext, UploadPicActivity.class);
                licensePhotoIntent.putExtra("type", "3");
                licensePhotoIntent.putExtra("isEdit", editable);
                if (!("上传".equals(licensePhotoStr)) && !(StringUtil.isEmpty(licenseImgId))) {
                    licensePhotoIntent.putExtra("list", licenseImgId);
                }
                startActivityForResult(licensePhotoIntent, 1003);
                break;
            case R.id.auth_level_certificate_status://职位等级证书
                String levelCertifiPhotoStr = StringUtil.getTextViewString(certStatus);
                Intent levelCertifiPhotoIntent = new Intent(mContext, UploadPicActivity.class);
                levelCertifiPhotoIntent.putExtra("type", "4");
                levelCertifiPhotoIntent.putExtra("isEdit", editable);
                if (!("上传".equals(levelCertifiPhotoStr)) && !(StringUtil.isEmpty(certImgId))) {
                    levelCertifiPhotoIntent.putExtra("list", certImgId);
                }
                startActivityForResult(levelCertifiPhotoIntent, 1004);
                break;
            case R.id.auth_driving_photo_status://驾驶证
                String drivingPhotoStr = StringUtil.getTextViewString(drivingStatus);
                Intent drivingPhoto = new Intent(mContext, UploadPicActivity.class);
                drivingPhoto.putExtra("type", "5");
                drivingPhoto.putExtra("isEdit", editable);
                if (!("上传".equals(drivingPhotoStr)) && !(StringUtil.isEmpty(drivingImgId))) {
                    drivingPhoto.putExtra("list", drivingImgId);
                }
                startActivityForResult(drivingPhoto, 1005);
                break;
            case R.id.auth_insurance_status://机动车保险
                String insurancePhotoStr = StringUtil.getTextViewString(insuranceStatus);
                Intent insurancePhoto = new Intent(mContext, UploadPicActivity.class);
                insurancePhoto.putExtra("type", "6");
                insurancePhoto.putExtra("isEdit", editable);
                if (!("上传".equals(insurancePhotoStr)) && !(StringUtil.isEmpty(insuranceImgId))) {
                    insurancePhoto.putExtra("list", insuranceImgId);
                }
                startActivityForResult(insurancePhoto, 1006);
                break;
            case R.id.auth_car_photo_status://车照
                String carPhotoStr = StringUtil.getTextViewString(carStatus);
                Intent carPhoto = new Intent(mContext, UploadPicActivity.class);
                carPhoto.putExtra("type", "7");
                carPhoto.putExtra("isEdit", editable);
                if (!("上传".equals(carPhotoStr)) && !(StringUtil.isEmpty(carImgId))) {
                    carPhoto.putExtra("list", carImgId);
                }
                startActivityForResult(carPhoto, 1007);
                break;
            default:
                break;
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Only message 100, posted after a successful change, is acted on: it closes the notice
        // and reruns loadData, which reloads the skills and the record and rebuilds the tabs.
        // Returning false lets the Handler's own handleMessage run as well.
        if (msg.what == 100) {
            dismiss();
            loadData();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_CANCELED is handled, and the picker's ids are read from its result data in
        // that branch; any other result code changes nothing. Request codes 1001 to 1007 match the
        // ones OnClick uses for each slot.
        switch (resultCode) {
            case RESULT_CANCELED:
                switch (requestCode) {
                    //工程师头像
                    case 1001:
                        // A null intent keeps the previous id. An intent whose "imgId" is empty
                        // clears the id and resets the status to "上传", which makes validateInputs
                        // report the slot as not uploaded.
                        if (data != null) {
                            workerImgId = data.getStringExtra("imgId");
                            if (!StringUtil.isEmpty(workerImgId)) {
                                workerPhotoStatus.setText("已上传");
                            } else {
                                workerPhotoStatus.setText("上传");
                            }
                        }
                        break;
                    //身份证
                    case 1002:
                        if (data != null) {
                            idCardImgId = data.getStringExtra("imgId");
                            Log.e(TAG, "onActivityResult: idCard---" + idCardImgId);
                            if (!StringUtil.isEmpty(idCardImgId)) {
                                idCardStatus.setText("已上传");
                            } else {
                                idCardStatus.setText("上传");
                            }
                        }
                        break;
                    //上岗证
                    case 1003:
                        if (data != null) {
                            licenseImgId = data.getStringExtra("imgId");
                            Log.e(TAG, "onActivityResult: workLicense---" + licenseImgId);
                            if (!StringUtil.isEmpty(licenseImgId)) {
                                licenseStatus.setText("已上传");
                            } else {
                                licenseStatus.setText("上传");
                            }
                        }
                        break;
                    //职位等级证
                    case 1004:
                        if (data != null) {
                            certImgId = data.getStringExtra("imgId");
                            Log.e(TAG, "onActivityResult:level---" + certImgId);
                            if (!StringUtil.isEmpty(certImgId)) {
                                certStatus.setText("已上传");
                            } else {
                                certStatus.setText("上传");
                            }
                        }
                        break;
                    case 1005:
                        //驾驶证
                        if (data != null) {
                            drivingImgId = data.getStringExtra("imgId");
                            Log.e(TAG, "onActivityResult:drivingLicense---" + drivingImgId);
                            if (!StringUtil.isEmpty(drivingImgId)) {
                                drivingStatus.setText("已上传");
                            } else {
                                drivingStatus.setText("上传");
                            }
                        }
                        break;
                    case 1006:
                        //保险
                        if (data != null) {
                            insuranceImgId = data.getStringExtra("imgId");
                            Log.e(TAG, "onActivityResult:insurance---" + insuranceImgId);
                            if (!StringUtil.isEmpty(insuranceImgId)) {
                                insuranceStatus.setText("已上传");
                            } else {
                                insuranceStatus.setText("上传");
                            }
                        }
                        break;
                    case 1007:
                        //车辆
                        if (data != null) {
                            carImgId = data.getStringExtra("imgId");
                            Log.e(TAG, "onActivityResult:insurance---" + carImgId);
                            if (!StringUtil.isEmpty(carImgId)) {
                                carStatus.setText("已上传");
                            } else {
                                carStatus.setText("上传");
                            }
                        }
                    default:
                        break;
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must be bound before loadData, because the vehicle list setup and the request
        // callbacks write to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_data);
        initViews();
        loadData();
    }

    @Override
    protected void onResume() {
        // Adds nothing beyond the base class; data is loaded once in onCreate and reloaded only
        // through handleMessage.
        super.onResume();
    }
}
