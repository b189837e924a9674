/*
 * Drives the worker verification flow as fragments stacked in one container and shown or hidden by
 * tag. On create it fetches the worker's verification data. When that data holds an id number, the
 * read-only info fragment is shown with the three editing steps hidden; otherwise the flow starts
 * at the id card step. switchFragment moves between steps, and updateFragmentArgs passes collected
 * values forward by merging them into one shared map. The back key walks the steps in reverse and
 * finishes when there is no earlier step.
 */
package com.talnonia.service.ui.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.VerifyInfo;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.WorkerAuthApi;
import com.talnonia.service.utils.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AuthenticationActivity extends BaseActivity {

    private FragmentManager fragmentManager;
    private Fragment currentFragment;
    /**
     * Values shared across steps. Each updateFragmentArgs call adds to this map and hands the
     * whole map on, so later steps see earlier values. It is seeded with the intent's address when
     * one is present.
     */
    private Map<String, Object> extras = new HashMap<>();
    private boolean hasVerifyInfo;
    /**
     * Set when the verification request fails. No fragments exist in that case, so back then
     * closes the screen.
     */
    private boolean loadFailed = false;


    @Override
    public void OnClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frament_container);
        loadVerifyInfo("1", getSubscriber().getId());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reverses the forward order commit, skills, card, info. With no info on file the
        // card step is the first, so back there finishes. Before the request returns,
        // currentFragment is null and loadFailed is false, so back does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (currentFragment instanceof CertificationInfoFragment || loadFailed) {
                finish();
            } else if (currentFragment instanceof IdCardFragment){
                if (hasVerifyInfo) {
                    switchFragment("card", "info", true);
                } else {
                    finish();
                }
            } else if (currentFragment instanceof MasterCertificationFragment){
                switchFragment("skills", "card", true);
            } else if (currentFragment instanceof SkillsFragment){
                switchFragment("commit", "skills", true);
            }
        }
        // Returns true for every key, so all key events stop here, not only back.
        return true;
    }


    private void loadVerifyInfo(String type, String workerId) {
        WorkerAuthApi.getInstance().selectVerifyData(this, type, workerId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
                loadFailed = true;
            }

            @Override
            public void onSuccess(String response) {
                loadFailed = false;
                CurrencyResponse<VerifyInfo> result = new Gson()
                        .fromJson(response, new TypeToken<CurrencyResponse<VerifyInfo>>() {
                        }.getType());
                // A missing record, or one with an empty id number, is treated as having no
                // verification on file.
                if (result.getData() == null || StringUtil.isEmpty(result.getData().getIdno())) {
                    showFragments(null);
                } else {
                    showFragments(result.getData());
                }
                dismiss();

            }
        });
    }


    /**
     * 根据是否已有认证信息来显示相应的界面
     *
     * @param verifyInfo 认证信息
     */
    private void showFragments(VerifyInfo verifyInfo) {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment cardFragment = new IdCardFragment();
        Fragment certificationFragment = new MasterCertificationFragment();
        Fragment skillsFragment = new SkillsFragment();
        // Each step gets its own argument Bundle, which updateFragmentArgs later clears and
        // refills.
        cardFragment.setArguments(new Bundle());
        certificationFragment.setArguments(new Bundle());
        skillsFragment.setArguments(new Bundle());
        if (verifyInfo != null){
            hasVerifyInfo = true;
            Fragment infoFragment = new CertificationInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("verifyData", verifyInfo);
            infoFragment.setArguments(bundle);
            // Adds all four fragments in one transaction with the three steps hidden.
            // commitAllowingStateLoss lets this commit even if the activity state was already
            // saved when the asynchronous response arrived.
            transaction.add(R.id.container, infoFragment, "info")
                    .add(R.id.container, cardFragment, "card").hide(cardFragment)
                    .add(R.id.container, certificationFragment, "skills").hide(certificationFragment)
                    .add(R.id.container, skillsFragment, "commit").hide(skillsFragment).commitAllowingStateLoss();
            currentFragment = infoFragment;
        } else{
            hasVerifyInfo = false;
            Bundle bundle = new Bundle();
            // Replaces the empty Bundle given above, so isShow is set only for the card step when
            // it is the first screen.
            bundle.putBoolean("isShow", true);
            cardFragment.setArguments(bundle);
            transaction.add(R.id.container, cardFragment,"card")
                    .add(R.id.container, certificationFragment, "skills").hide(certificationFragment)
                    .add(R.id.container,skillsFragment, "commit").hide(skillsFragment).commitAllowingStateLoss();
            currentFragment = cardFragment;
        }
        if (!StringUtil.isEmpty(getIntent().getStringExtra("address"))){
            extras.put("address", getIntent().getStringExtra("address"));
        }

    }


    /**
     * fragment 切换
     *
     * @param hiddenTag 要隐藏的fragment
     * @param showTag   要显示的fragment
     * @param isLeft    是否使用后退方向的切换动画
     */
    public void switchFragment(String hiddenTag, String showTag, boolean isLeft) {
        // Does nothing if the target is already current. A target that is not yet added is added
        // without hiding the other fragment. Otherwise the target is shown with slide animations
        // chosen by isLeft, and the source is hidden. The tags in use are info, card, skills and
        // commit, as added in showFragments.
        Fragment fromFragment = fragmentManager.findFragmentByTag(hiddenTag);
        Fragment toFragment = fragmentManager.findFragmentByTag(showTag);
        if (currentFragment != toFragment) {
            currentFragment = toFragment;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!toFragment.isAdded()) {
                transaction.add(R.id.container, toFragment, showTag).commit();
            } else {
                if (isLeft) {
                    transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out)
                            .show(toFragment).hide(fromFragment).commit();
                } else {
                    transaction.setCustomAnimations(R.anim.slide_left_out, R.anim.slide_right_in)
                            .show(toFragment).hide(fromFragment).commit();
                }
            }
        }
    }


    public FragmentManager getFragmentManagerSafe(){
        return fragmentManager;
    }

    /**
     * 更新fragment参数
     * @param map 要添加的参数
     * @param tag 该fragment标签
     */
    public void updateFragmentArgs(Map<String, Object> map, String tag){
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // Skips the current fragment. For any other fragment it clears the existing arguments and
        // stores the merged extras under "map". The fragment's own Bundle is refilled, which
        // showFragments gives to every step.
        if(currentFragment != fragment){
            Bundle bundle = new Bundle();
            Bundle argument = fragment.getArguments();
            argument.clear();
            extras.putAll(map);
            bundle.putSerializable("map", (Serializable) extras);
            argument.putAll(bundle);
        }

    }
}
