/*
 * Lets a worker pick service skills, grouped by category, before moving on to the commit page.
 * initData creates the selection lists and loads groups either for the subscriber's facilitator
 * (organization accounts) or from the personal catalogue. A successful response sizes the pager
 * and background views, then builds one SkillGridFragment tab per category. Each grid reports taps
 * to a listener that adds or removes the skill's id and name together, then refreshes the joined
 * names text and the submit button background. Submitting joins the selections into a map that
 * AuthenticationActivity passes to the "commit" page, and the back arrow returns to "card".
 */
package com.talnonia.service.ui.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.TabPagerAdapter;
import com.talnonia.service.base.BaseFragment;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.WorkerApi;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.SkillInfos;
import com.talnonia.service.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 师傅认证Fragment
 * Package: com.talnonia.service.ui.personal;
 * ClassName: MasterCertificationFragment
 */

public class MasterCertificationFragment extends BaseFragment {

    private TextView submitButton;
    private TextView selectedSkillsText;
    private TextView expandButton;
    private TabLayout skillTabLayout;
    private ViewPager skillViewPager;
    private TabPagerAdapter pagerAdapter;
    /**
     * Tab titles and pages, appended in the same order as skillGroups, so tab i shows group i.
     */
    private ArrayList<String> categoryTitles;
    private ArrayList<SkillGridFragment> pageFragments;
    /**
     * Server groups; the grid listeners look up the tapped skill here by group index and position,
     * so the order of this list has to match the tabs.
     */
    private List<SkillInfos> skillGroups;
    /**
     * Chosen skill ids and names; the grid listener changes them together, one id and one name per
     * tap.
     */
    private List<String> selectedSkillIds;
    private List<String> selectedSkillNames;
    /**
     * Background views whose heights adjustPagerHeights sets along with the pager.
     */
    private View firstBackground;
    private View secondBackground;
    private AuthenticationActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The host must be an AuthenticationActivity; setupSkillTabs uses its fragment manager and
        // onViewClick uses it to switch pages.
        activity = (AuthenticationActivity) getActivity();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.master_certification_layout, container, false);
        // Views are bound before initData, because the load callbacks resize and fill them.
        initViews(view);
        initData();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Converts dp to pixels by densityDpi over the 160 dpi baseline with integer division, e.g. 40
     * dp at 480 dpi gives 40 * 480 / 160 = 120 px; fractions are dropped.
     */
    private int dpToPx(int dpValue) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return dpValue * metrics.densityDpi / 160;
    }

    /**
     * 组装提交的数据
     *
     * @return
     */
    private Map<String, Object> buildSubmitParams() {
        // Joins the chosen names and the chosen ids into two comma-separated strings, e.g. names
        // ["A","B"] give "A,B"; onViewClick calls this only after at least one selection.
        Map<String, Object> arguments = new HashMap<>();
        String skillName = "";
        String skillId = "";
        for (int i = 0; i < selectedSkillNames.size(); i++) {
            if (i == 0) {
                skillName += selectedSkillNames.get(i);
            } else {
                skillName += "," + selectedSkillNames.get(i);
            }
        }

        for (int j = 0; j < selectedSkillIds.size(); j++) {
            if (j == 0) {
                skillId += selectedSkillIds.get(j);
            } else {
                skillId += "," + selectedSkillIds.get(j);
            }
        }

        arguments.put("skillids", skillName);
        arguments.put("skills", skillId);
        return arguments;
    }

    /**
     * 获取服务商技能
     */
    private void loadFacilitatorSkills() {
        // dismiss runs only when the response code is "1"; otherwise showErrorWithStatus or
        // showInfoWithStatus is called instead.
        showProgress("");
        // Organization accounts get only the skills of the subscriber's facilitator, looked up by
        // facilitator id.
        WorkerApi.getInstance().getSkillsGroup(context, getSubscriber().getFacilitatorid(), new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String json) {
                Gson jsonHelper = new Gson();
                CurrencyDataArray<SkillInfos> response = jsonHelper.fromJson(json, new TypeToken<CurrencyDataArray<SkillInfos>>() {
                }.getType());
                if ("1".equals(response.getCode())) {
                    dismiss();
                    // The data is stored in skillGroups before setupSkillTabs, because the grid
                    // listeners read skillGroups when a tap happens.
                    skillGroups = response.getData();
                    adjustPagerHeights(response);
                    setupSkillTabs(skillGroups);
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    /**
     * 获取所有技能
     */
    private void loadAllSkills() {
        showProgress("");
        // Non-organization accounts get the full personal skill list, and the success handling
        // matches loadFacilitatorSkills.
        WorkerApi.getInstance().getSkillsPersonal(context, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String json) {
                Gson jsonHelper = new Gson();
                CurrencyDataArray<SkillInfos> response = jsonHelper.fromJson(json, new TypeToken<CurrencyDataArray<SkillInfos>>() {
                }.getType());
                if ("1".equals(response.getCode())) {
                    dismiss();
                    skillGroups = response.getData();
                    adjustPagerHeights(response);
                    setupSkillTabs(skillGroups);

                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    private void initData() {
        // Created here, before any request; setupSkillTabs and the listeners only append to or
        // remove from these lists and never clear them.
        categoryTitles = new ArrayList<>();
        pageFragments = new ArrayList<>();
        selectedSkillIds = new ArrayList<>();
        selectedSkillNames = new ArrayList<>();
        if (isOrganization()) {
            loadFacilitatorSkills();
        } else {
            loadAllSkills();
        }
    }

    private void setupSkillTabs(List<SkillInfos> groups) {
        for (int i = 0; i < groups.size(); i++) {
            // Copied to a final local so each listener keeps the index of its own group.
            final int index = i;
            SkillInfos info = groups.get(i);
            categoryTitles.add(info.getCategoryname());
            SkillGridFragment gridFragment = new SkillGridFragment();
            Bundle bundle = new Bundle();
            // Each page receives its group's product list under "skills", and SkillGridFragment
            // uses it as its grid data.
            bundle.putSerializable("skills", (Serializable) info.getProductList());
            gridFragment.setArguments(bundle);

            /**
             * 设置Item的选择监听
             */
            gridFragment.setOnItemCheckListener(new SkillGridFragment.OnItemCheckListener() {
                // isChecked is the item's state before the tap, since SkillGridFragment calls this
                // before flipping it: true means the item is being unchecked, false means it is
                // being checked.
                @Override
                public void onItemChecked(boolean isChecked, int position) {
                    String selectedSkills = "";
                    if (isChecked) {
                        // A removal happens only when both the id and the name are present, and an
                        // addition below only when both are absent, so a tap never changes just
                        // one of the lists.
                        if (selectedSkillIds.contains(skillGroups.get(index).getProductList().get(position).getProductid())
                                && selectedSkillNames.contains(skillGroups.get(index).getProductList().get(position).getProductname())) {
                            selectedSkillIds.remove(skillGroups.get(index).getProductList().get(position).getProductid());
                            selectedSkillNames.remove(skillGroups.get(index).getProductList().get(position).getProductname());
                        }
                        // Rebuilds the display text from all names and trims the last comma, e.g.
                        // ["A","B"] gives "A,B," and then "A,B"; with no selections the text is
                        // empty.
                        for (String key : selectedSkillNames) {
                            selectedSkills += key + ",";
                        }

                        if (selectedSkills.endsWith(",")) {
                            selectedSkills = selectedSkills.substring(0, selectedSkills.length() - 1);
                        }
                        showSelectedSkills(selectedSkills);
                        updateSubmitBackground();


                    } else {
                        if (!selectedSkillIds.contains(skillGroups.get(index).getProductList().get(position).getProductid())
                                && !selectedSkillNames.contains(skillGroups.get(index).getProductList().get(position).getProductname())) {
                            selectedSkillIds.add(skillGroups.get(index).getProductList().get(position).getProductid());
                            selectedSkillNames.add(skillGroups.get(index).getProductList().get(position).getProductname());
                        }

                        for (String key : selectedSkillNames) {
                            selectedSkills += key + ",";
                        }

                        if (selectedSkills.endsWith(",")) {
                            selectedSkills = selectedSkills.substring(0, selectedSkills.length() - 1);
                        }
                        showSelectedSkills(selectedSkills);
                        updateSubmitBackground();
                    }
                }
            });

            // Without this, the grid ignores taps, because SkillGridFragment reports clicks only
            // when checkable.
            gridFragment.setCheckable(true);
            pageFragments.add(gridFragment);
        }

        // Built after every page exists, using the activity's fragment manager; scrollable mode
        // lets the tab strip scroll when the categories do not fit.
        pagerAdapter = new TabPagerAdapter(activity.getSupportFragmentManager(), categoryTitles, pageFragments);
        skillViewPager.setAdapter(pagerAdapter);
        skillTabLayout.setupWithViewPager(skillViewPager);
        skillTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    private void initViews(View view) {
        initTopBar(view, "师傅实名认证", null, true, -1);
        submitButton = (TextView) view.findViewById(R.id.master_certification_commit_id);
        selectedSkillsText = (TextView) view.findViewById(R.id.selected_skill_des_id);
        expandButton = (TextView) view.findViewById(R.id.selected_skill_expand_id);
        skillTabLayout = (TabLayout) view.findViewById(R.id.skill_tab_layout_id);
        skillViewPager = (ViewPager) view.findViewById(R.id.skill_view_pager_id);
        firstBackground = view.findViewById(R.id.skill_background_view_id);
        secondBackground = view.findViewById(R.id.skill_background_bottom_view_id);

        expandButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        view.findViewById(R.id.head_left_id).setOnClickListener(this);
    }

    /**
     * 调整ViewPager的高度
     *
     * @param response
     */
    private void adjustPagerHeights(CurrencyDataArray<SkillInfos> response) {
        // Finds the largest product count across the groups, so one pager height fits every tab.
        int maxProductCount = 0;
        for (SkillInfos infos : response.getData()) {
            if (maxProductCount < infos.getProductList().size()) {
                maxProductCount = infos.getProductList().size();
            }
        }

        // These casts expect the pager to sit in a LinearLayout and the backgrounds in a
        // RelativeLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) skillViewPager.getLayoutParams();
        RelativeLayout.LayoutParams firstBackgroundParams = (RelativeLayout.LayoutParams) firstBackground.getLayoutParams();
        RelativeLayout.LayoutParams secondBackgroundParams = (RelativeLayout.LayoutParams) secondBackground.getLayoutParams();
        // Each three items count as one 40 dp row, plus one extra row for the pager and two for
        // the backgrounds; e.g. 7 products give 7 / 3 = 2, so the pager gets 3 rows (120 dp) and
        // the backgrounds get 4 rows (160 dp).
        layoutParams.height = dpToPx(40) * ((maxProductCount / 3) + 1);
        firstBackgroundParams.height = dpToPx(40) * ((maxProductCount / 3) + 2);
        secondBackgroundParams.height = dpToPx(40) * ((maxProductCount / 3) + 2);
        skillViewPager.setLayoutParams(layoutParams);
        firstBackground.setLayoutParams(firstBackgroundParams);
        secondBackground.setLayoutParams(secondBackgroundParams);
    }

    /**
     * 更新提交按钮的背景
     */
    private void updateSubmitBackground() {
        // Only two cases change the background: no selection sets finish_button_background, and
        // exactly one sets the enabled variant; with two or more, the background stays as it was
        // set when the count reached one.
        if (selectedSkillIds.size() <= 0 || selectedSkillNames.size() <= 0) {
            submitButton.setBackgroundResource(R.drawable.finish_button_background);
        } else if (selectedSkillIds.size() == 1 && selectedSkillNames.size() == 1) {
            submitButton.setBackgroundResource(R.drawable.enable_finish_button_background);
        }
    }

    /**
     * 显示用户选中的技能
     *
     * @param selectedSkills
     */
    private void showSelectedSkills(String selectedSkills) {
        // After the text is set, the ellipsis count of its last line shows whether the text is cut
        // off, and only then is the expand button shown.
        selectedSkillsText.setText(selectedSkills);
        if (selectedSkillsText.getLayout().getEllipsisCount(selectedSkillsText.getLineCount() - 1) <= 0) {
            expandButton.setVisibility(View.GONE);
        } else {
            expandButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.master_certification_commit_id:
                // Submission needs at least one chosen skill; otherwise a hint asks the user to
                // pick skills and nothing is passed on.
                if (selectedSkillIds.size() > 0 && selectedSkillNames.size() > 0) {
                    Map<String, Object> arguments = buildSubmitParams();
                    activity.updateFragmentArgs(arguments, "commit");
                    activity.switchFragment("skills", "commit", false);
                } else {
                    showInfoWithStatus("请选择相关技能");
                }

                break;
            case R.id.selected_skill_expand_id:
                // Toggles on the button's current text: "展开" (expand) removes the line limit and
                // relabels the button, and any other text returns the view to two lines.
                if ("展开".equals(StringUtil.getTextViewString(expandButton))) {
                    expandButton.setText("收起");
                    selectedSkillsText.setMaxLines(Integer.MAX_VALUE);
                } else {
                    expandButton.setText("展开");
                    selectedSkillsText.setMaxLines(2);
                }
                break;
            case R.id.head_left_id:
                // Goes back to the "card" page with true as the third argument, while the forward
                // switch to "commit" passes false.
                activity.switchFragment("skills", "card", true);
                break;
        }
    }
}
