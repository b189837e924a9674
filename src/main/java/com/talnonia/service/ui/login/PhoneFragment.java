/*
 * First step of the engineer registration flow: it collects a mobile number and the user's
 * agreement to the terms. A TextWatcher on the number field and a listener on the checkbox keep
 * the agreed flag and the next button style in step. Both require a number that passes
 * StringUtil.isMobile and a checked box. When next is clicked with agreed set, the number goes to
 * codeFragment through the activity and the view switches there. The three agreement links open
 * ServiceAgreementActivity with a type extra.
 */
package com.talnonia.service.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseFragment;
import com.talnonia.service.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class PhoneFragment extends BaseFragment {
    private EngineerRegisterActivity activity;
    private EditText mobileInput;
    private TextView nextButton;
    private CheckBox agreeCheck;
    /**
     * Despite its name, true only while the number is a valid mobile and the box is checked, as
     * last evaluated by the two listeners; onViewClick relies on it to move on.
     */
    private boolean agreed = false;

    private void initViews(View view) {
        initTopBar(view, "维修帮", null, true, -1);
        nextButton = (TextView) view.findViewById(R.id.tv_next);
        mobileInput = (EditText) view.findViewById(R.id.et_va_phone);
        agreeCheck = (CheckBox) view.findViewById(R.id.check_box_notice);
        TextView serviceAgreement = (TextView) view.findViewById(R.id.tv_register_agreement);
        TextView criteria = (TextView) view.findViewById(R.id.tv_work_criterion);
        TextView workLaw = (TextView) view.findViewById(R.id.tv_work_law);

        nextButton.setOnClickListener(this);
        view.findViewById(R.id.ll_back).setOnClickListener(this);
        serviceAgreement.setOnClickListener(this);
        criteria.setOnClickListener(this);
        workLaw.setOnClickListener(this);

        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!agreed) {
                    if (StringUtil.isMobile(s.toString()) && agreeCheck.isChecked()) {
                        nextButton.setBackgroundResource(R.drawable.shape_consult_commit_enable);
                        agreed = true;
                    }
                } else {
                    if (!StringUtil.isMobile(s.toString()) || !agreeCheck.isChecked()) {
                        nextButton.setBackgroundResource(R.drawable.shape_consult_commit_expired);
                        agreed = false;
                    }
                }
            }
        });

        agreeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box enables only if the current text is already a valid mobile;
                // unchecking always disables, whatever the number.
                if (isChecked) {
                    if (StringUtil.isMobile(StringUtil.getTextViewString(mobileInput))) {
                        nextButton.setBackgroundResource(R.drawable.shape_consult_commit_enable);
                        agreed = true;
                    }
                } else {
                    nextButton.setBackgroundResource(R.drawable.shape_consult_commit_expired);
                    agreed = false;
                }
            }
        });
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Back from this first step leaves the registration activity entirely.
                activity.finish();
                break;
            case R.id.tv_next:
                if (agreed) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("mobile", StringUtil.getTextViewString(mobileInput));
                    // The map goes to codeFragment, whose onHiddenChanged reads its mobile entry
                    // and requests the SMS code.
                    activity.passDataToFragment(params, "codeFragment");
                    activity.switchFragment("phoneFragment", "codeFragment", false);
                } else {
                    // When not agreed, the message names the failed condition: a checked box means
                    // the number is wrong, otherwise the agreement is missing.
                    if (agreeCheck.isChecked()) {
                        if (!StringUtil.isMobile(StringUtil.getTextViewString(mobileInput)))
                            showInfoWithStatus("请输入正确的手机号码");
                    } else {
                        showInfoWithStatus("请先同意用户协议后注册");
                    }
                }
                break;
            case R.id.tv_register_agreement:
                // The three links share ServiceAgreementActivity and differ only in the type
                // extra.
                Intent intent = new Intent(context, ServiceAgreementActivity.class);
                intent.putExtra("type", "agreement");
                startActivity(intent);
                break;
            case R.id.tv_work_criterion:
                intent = new Intent(context, ServiceAgreementActivity.class);
                intent.putExtra("type", "criterion");
                startActivity(intent);
                break;
            case R.id.tv_work_law:
                intent = new Intent(context, ServiceAgreementActivity.class);
                intent.putExtra("type", "law");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = (EngineerRegisterActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_phone, container, false);
        initViews(view);
        return view;
    }
}
