/*
 * Shows, read-only, the verification data of an account awaiting review. initData picks the skill
 * source by subscriber type, either the facilitator's skill groups for type "1" or the personal
 * skill list. On success it stores the list in skillInfos and only then calls loadVerifyInfo("2",
 * user id), so the skill list is ready before it is used. When the returned data has a non-empty
 * id number, showVerifyInfo fills the name, id, document status labels, stored image ids, skill
 * names and car type, and setupSkillTabs then builds one non-editable grid per category. Each
 * document row opens UploadPicActivity in view mode with that document's comma-joined ids and a
 * type code.
 */
package com.talnonia.service.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.TabPagerAdapter;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.WorkerApi;
import com.talnonia.service.api.WorkerAuthApi;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.SkillInfo;
import com.talnonia.service.model.SkillInfos;
import com.talnonia.service.model.VerifyInfo;
import com.talnonia.service.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ExamineVerifyActivity
 * <p>
 * 审核中账号的认证信息.
 */
public class ExamineVerifyActivity extends BaseActivity implements Handler.Callback {
    private TextView nameView;
    private TextView idNoView;
    private TextView idImgView;                //上传身份证照片
    private TextView workerImgView;            //你的照片
    private TextView licenseImgView;           //执照
    private TextView castCardImgView;          //厂证
    private TextView carImgView;               //车辆照片
    private TextView carTypeView;              //车型
    private TextView drivingLicenseView;       //行驶证
    private TextView insuranceView;            //车险单照片
    private TextView skillsView;               //技能
    private LinearLayout hiddenLayout;
    //技能信息
    private ArrayList<String> categoryNames;
    /**
     * Kept parallel to categoryNames, so entry i of each list belongs to the same category tab.
     */
    private ArrayList<SkillGridFragment> skillFragments;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private List<SkillInfos> skillInfos;
    /**
     * These seven fields hold comma-joined image ids filled by showVerifyInfo. A row tapped before
     * the data loads, or one with no uploaded image, passes "".
     */
    private String idImgIds = "";
    private String workerImgIds = "";
    private String licenseImgIds = "";
    private String castCardImgIds = "";
    private String drivingLicenseImgIds = "";
    private String insuranceImgIds = "";
    private String carImgIds = "";

    /**
     * Messages sent to this handler reach handleMessage below as its callback.
     */
    private Handler handler = new Handler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_verify);
        initViews();
        initData();
    }


    @Override
    public void OnClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Every row opens the viewer with isEdit false. The type codes are id photo "2",
            // worker photo "1", license "3", cast card "4", driving license "5", insurance "6" and
            // car "7".
            case R.id.nlx_newcitizen:
                intent = new Intent(this, UploadPicActivity.class);
                intent.putExtra("isEdit", false);
                intent.putExtra("list", idImgIds);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.nlx_yourphoto:
                intent = new Intent(this, UploadPicActivity.class);
                intent.putExtra("isEdit", false);
                intent.putExtra("list", workerImgIds);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.nlx_licensephoto:
                intent = new Intent(this, UploadPicActivity.class);
                intent.putExtra("isEdit", false);
                intent.putExtra("list", licenseImgIds);
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
            case R.id.nlx_castcardphoto:
                intent = new Intent(this, UploadPicActivity.class);
                intent.putExtra("isEdit", false);
                intent.putExtra("list", castCardImgIds);
                intent.putExtra("type", "4");
                startActivity(intent);
                break;
            case R.id.nlx_drivingphoto:
                intent = new Intent(this, UploadPicActivity.class);
                intent.putExtra("isEdit", false);
                intent.putExtra("list", drivingLicenseImgIds);
                intent.putExtra("type", "5");
                startActivity(intent);
                break;
            case R.id.nlx_insurancephoto:
                intent = new Intent(this, UploadPicActivity.class);
                intent.putExtra("isEdit", false);
                intent.putExtra("list", insuranceImgIds);
                intent.putExtra("type", "6");
                startActivity(intent);
                break;
            case R.id.nlx_carphoto:
                intent = new Intent(this, UploadPicActivity.class);
                intent.putExtra("isEdit", false);
                intent.putExtra("list", carImgIds);
                intent.putExtra("type", "7");
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Only what == 100 closes the screen. Returning false lets the Handler's own handleMessage
        // run as well.
        if (message.what == 100) {
            finish();
        }
        return false;
    }

    /**
     * loadFacilitatorSkills
     * <p>
     * 加载服务商技能.
     */
    private void loadFacilitatorSkills() {
        // The progress stays up through the chained loadVerifyInfo call, which dismisses it.
        showProgress("");
        WorkerApi.getInstance().getSkillsGroup(this, getSubscriber().getFacilitatorid(), new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                CurrencyDataArray<SkillInfos> response = (CurrencyDataArray) new Gson().fromJson(json, new TypeToken<CurrencyDataArray<SkillInfos>>
                        () {}.getType());
                // Comparing from the literal side means a missing code simply counts as failure.
                if ("1".equals(response.getCode())) {
                    skillInfos = response.getData();
                    // Chaining here guarantees skillInfos is set before showVerifyInfo walks it.
                    loadVerifyInfo("2", getSubscriber().getId());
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

    /**
     * loadAllSkills
     * <p>
     * 加载个人技能.
     */
    private void loadAllSkills() {
        showProgress("");
        WorkerApi.getInstance().getSkillsPersonal(this, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                CurrencyDataArray<SkillInfos> response = (CurrencyDataArray) new Gson().fromJson(json, new TypeToken<CurrencyDataArray<SkillInfos>>
                        () {}.getType());
                // Same chaining as the facilitator path, only with the personal skill list.
                if ("1".equals(response.getCode())) {
                    skillInfos = response.getData();
                    loadVerifyInfo("2", getSubscriber().getId());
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

    private void initData() {
        categoryNames = new ArrayList<>();
        skillFragments = new ArrayList<>();
        // Type "1" takes the facilitator's skill groups; every other type takes personal skills.
        if (getSubscriber().getType().equals("1")) { //服务商
            loadFacilitatorSkills();
        } else { //个人
            loadAllSkills();
        }
    }

    /**
     * setupSkillTabs
     * <p>
     * 填充技能tab.
     */
    private void setupSkillTabs(List<SkillInfos> skillInfos) {
        // One tab per category, in server order, titled with the category name.
        for (int i = 0; i < skillInfos.size(); i++) {
            SkillInfos skillInfo = skillInfos.get(i);
            categoryNames.add(skillInfo.getCategoryname());
            SkillGridFragment grid = new SkillGridFragment();
            Bundle bundle = new Bundle();
            // The grid receives this category's product list with isEdit false. Because
            // showVerifyInfo has already set the check flags, the grid shows the account's skills
            // as checked.
            bundle.putSerializable("skills", (Serializable) skillInfo.getProductList());
            bundle.putBoolean("isEdit", false);
            grid.setArguments(bundle);
            skillFragments.add(grid);
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), categoryNames, skillFragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Scrollable mode keeps tabs at their natural width when there are many categories.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }


    private void initViews() {
        initTopBar("待审核信息", null, true, false);
        nameView = (TextView) findViewById(R.id.nlx_name);
        idNoView = (TextView) findViewById(R.id.nlx_identity);
        idImgView = (TextView) findViewById(R.id.nlx_newcitizen);
        workerImgView = (TextView) findViewById(R.id.nlx_yourphoto);
        licenseImgView = (TextView) findViewById(R.id.nlx_licensephoto);
        castCardImgView = (TextView) findViewById(R.id.nlx_castcardphoto);
        drivingLicenseView = (TextView) findViewById(R.id.nlx_drivingphoto);
        insuranceView = (TextView) findViewById(R.id.nlx_insurancephoto);
        carImgView = (TextView) findViewById(R.id.nlx_carphoto);
        carTypeView = (TextView) findViewById(R.id.nlx_cartypeentry);
        hiddenLayout = (LinearLayout) findViewById(R.id.nlx_hiddeninfo);
        skillsView = (TextView) findViewById(R.id.nlx_certificateentry);
        tabLayout = (TabLayout) findViewById(R.id.nlx_skilllable);
        viewPager = (ViewPager) findViewById(R.id.nlx_skillpager);

        // The hidden section is collapsed here and nothing in this screen shows it again.
        hiddenLayout.setVisibility(View.GONE);

        idImgView.setOnClickListener(this);
        workerImgView.setOnClickListener(this);
        licenseImgView.setOnClickListener(this);
        castCardImgView.setOnClickListener(this);
        drivingLicenseView.setOnClickListener(this);
        insuranceView.setOnClickListener(this);
        carImgView.setOnClickListener(this);
    }

    /**
     * Fetches the verification record for the given status and user id. Only a record with an id
     * number is rendered, and the progress is dismissed either way on success.
     */
    private void loadVerifyInfo(String status, String llid) {
        showProgress("");
        WorkerAuthApi.getInstance().selectVerifyData(this, status, llid, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                CurrencyResponse<VerifyInfo> response = (CurrencyResponse<VerifyInfo>) new Gson().fromJson(json, new TypeToken<CurrencyResponse<VerifyInfo>>
                        () {}.getType());
                // Data without an id number is treated as nothing to show: no labels change and no
                // tabs are built.
                if (response.getData() != null && !StringUtil.isEmpty(response.getData().getIdno())) {
                    showVerifyInfo(response.getData());
                    // Tabs are built after showVerifyInfo because that call marks the matching
                    // skill items as checked.
                    setupSkillTabs(skillInfos);
                }
                dismiss();
            }

            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }
        });
    }

    private void showVerifyInfo(VerifyInfo verifyInfo) {
        //姓名与身份证
        if (!StringUtil.isEmpty(verifyInfo.getCusername())) {
            nameView.setText(verifyInfo.getCusername());
        }
        if (!StringUtil.isEmpty(verifyInfo.getIdno())) {
            idNoView.setText(verifyInfo.getIdno());
        }
        //change view ui
        if (verifyInfo.getIdimgid() != null && verifyInfo.getIdimgid().size() > 0) {
            if (!StringUtil.isEmpty(verifyInfo.getIdimgid().get(0))) {
                idImgView.setText("已上传");
                idImgIds = joinIds(verifyInfo.getIdimgid());
            } else {
                idImgView.setText("未上传");
            }
        } else {
            idImgView.setText("上传");
        }

        if (verifyInfo.getWorkerimgid() != null && verifyInfo.getWorkerimgid().size() > 0) {
            if (!StringUtil.isEmpty(verifyInfo.getWorkerimgid().get(0))) {
                workerImgView.setText("已上传");
                workerImgIds = joinIds(verifyInfo.getWorkerimgid());
            } else {
                workerImgView.setText("未上传");
            }
        } else {
            workerImgView.setText("上传");
        }

        if (verifyInfo.getLicenseimgid() != null && verifyInfo.getLicenseimgid().size() > 0) {
            if (!StringUtil.isEmpty(verifyInfo.getLicenseimgid().get(0))) {
                licenseImgView.setText("已上传");
                licenseImgIds = joinIds(verifyInfo.getLicenseimgid());
            } else {
                licenseImgView.setText("未上传");
            }
        } else {
            licenseImgView.setText("上传");
        }

        if (verifyInfo.getCastecardimgid() != null && verifyInfo.getCastecardimgid().size() > 0) {
            if (!StringUtil.isEmpty(verifyInfo.getCastecardimgid().get(0))) {
                castCardImgView.setText("已上传");
                castCardImgIds = joinIds(verifyInfo.getCastecardimgid());
            } else {
                castCardImgView.setText("未上传");
            }
        } else {
            castCardImgView.setText("上传");
        }

        if (verifyInfo.getDrivinglicenseimgid() != null && verifyInfo.getDrivinglicenseimgid().size() > 0) {
            if (!StringUtil.isEmpty(verifyInfo.getDrivinglicenseimgid().get(0))) {
                drivingLicenseView.setText("已上传");
                drivingLicenseImgIds = joinIds(verifyInfo.getDrivinglicenseimgid());
            } else {
                drivingLicenseView.setText("未上传");
            }
        } else {
            drivingLicenseView.setText("上传");
        }

        if (verifyInfo.getInsuranceimgid() != null && verifyInfo.getInsuranceimgid().size() > 0) {
            if (!StringUtil.isEmpty(verifyInfo.getInsuranceimgid().get(0))) {
                insuranceView.setText("已上传");
                insuranceImgIds = joinIds(verifyInfo.getInsuranceimgid());
            } else {
                insuranceView.setText("未上传");
            }
        } else {
            insuranceView.setText("上传");
        }

        if (verifyInfo.getCarimgid() != null && verifyInfo.getCarimgid().size() > 0) {
            if (!StringUtil.isEmpty(verifyInfo.getCarimgid().get(0))) {
                carImgView.setText("已上传");
                carImgIds = joinIds(verifyInfo.getCarimgid());
            } else {
                carImgView.setText("未上传");
            }
        } else {
            carImgView.setText("上传");
        }
        //技能
        List<String> skills = verifyInfo.getSkills();
        String skillNames = "";
        if (skills != null && skills.size() > 0) {
            for (SkillInfos skillInfo : skillInfos) {
                List<SkillInfo> productList = skillInfo.getProductList();
                for (SkillInfo item : productList) {
                    for (int i = 0; i < skills.size(); i++) {
                        String id = skills.get(i);
                        if (id.equals(item.getProductid())) {
                            item.setCheck(true);
                            skillNames = skillNames + item.getProductname() + ",";
                        }
                    }
                }
            }
        }
        // Drops the single trailing comma: "X,Z," becomes "X,Z", while an empty string stays
        // empty.
        if (skillNames.endsWith(",")) {
            skillNames = skillNames.substring(0, skillNames.length() - 1);
        }
        skillsView.setText(skillNames);
        // String.valueOf lets the switch work on any car type value, a null one becoming "null". A
        // value outside "1" to "6" leaves the car type text unchanged.
        switch (String.valueOf(verifyInfo.getCartype())) {
            case "1":
                carTypeView.setText("小轿车");
                break;
            case "2":
                carTypeView.setText("小型面包车");
                break;
            case "3":
                carTypeView.setText("中型面包车");
                break;
            case "4":
                carTypeView.setText("小型货车");
                break;
            case "5":
                carTypeView.setText("中型货车");
                break;
            case "6":
                carTypeView.setText("大型货车");
                break;
        }
    }

    /**
     * Joins ids with commas, e.g. ["a","b"] builds "a,b," and returns "a,b". An empty list returns
     * "", and a null element appears as "null".
     */
    private String joinIds(List<String> ids) {
        String ops = "";
        for (String id : ids) {
            ops = ops + id + ",";
        }
        if (ops.contains(",")) {
            ops = ops.substring(0, ops.length() - 1);
        }
        return ops;
    }

}
