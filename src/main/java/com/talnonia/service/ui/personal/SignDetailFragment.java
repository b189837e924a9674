/*
 * Shows one sign application read-only: applicant, type, date, remark, result, sign date and proof
 * photos, and lets a pending application be cancelled. The SignDetail comes from the "data"
 * argument. loadArguments reads it, then bindDetail fills the views and hides sections whose
 * values are empty. Tapping a photo opens the slide viewer without editing. Cancel sends a request
 * and, on success, posts what 100, which handleMessage uses to finish the host activity 1500 ms
 * later.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import com.talnonia.service.R;
import com.talnonia.service.adapter.PhotoAdapter;
import com.talnonia.service.base.BaseFragment;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.WorkerApi;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.SignDetail;
import com.talnonia.service.ui.album.slide.SlidePagerDeleteActivity;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.MyGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SignDetailFragment extends BaseFragment implements Handler.Callback {
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.person_type_tv)
    TextView mPersonTypeTv;
    @BindView(R.id.apply_time_tv)
    TextView mApplyTimeTv;
    @BindView(R.id.apply_type_tv)
    TextView mApplyTypeTv;
    @BindView(R.id.prove_pic_gv)
    MyGridView mProvePicGv;
    @BindView(R.id.prove_msg_tv)
    TextView mProveMsgTv;
    @BindView(R.id.remark_tv)
    TextView mRemarkTv;
    @BindView(R.id.result_tv)
    TextView mResultTv;
    @BindView(R.id.sign_time_tv)
    TextView mSignTimeTv;
    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    Unbinder unbinder;
    @BindView(R.id.result_container)
    LinearLayout mResultContainer;
    @BindView(R.id.sign_date_container)
    LinearLayout mSignDateContainer;

    private PhotoAdapter picAdapter;

    /**
     * Kept from onAttach so handleMessage can finish the host; the cast requires an Activity host.
     */
    private Activity activity;
    private SignDetail detail;

    public static SignDetailFragment newInstance(SignDetail detail) {
        SignDetailFragment fragment = new SignDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", detail);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Created in bindDetail; cancelSign uses it to post the delayed finish.
     */
    private Handler handler;

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // loadArguments must come first, because bindDetail returns early while detail is still
        // null.
        loadArguments();
        bindDetail();
        return view;
    }

    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            detail = (SignDetail) arguments.getSerializable("data");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void bindDetail() {
        // Created before the null check, so a handler exists whenever the view has been built.
        handler = new Handler(this);
        if (detail == null) {
            return;
        }
        mNameTv.setText(detail.getWaitername());
        mPersonTypeTv.setText(detail.getWaiterTypeStr());
        mApplyTimeTv.setText(detail.getCreatedate());
        mRemarkTv.setText(detail.getAppremark());
        // An empty result hides its whole container, label included, rather than showing a blank
        // value.
        if (StringUtil.isEmpty(detail.getCashresult())) {
            mResultContainer.setVisibility(View.GONE);
        } else {
            mResultContainer.setVisibility(View.VISIBLE);
            mResultTv.setText(detail.getCashresult());
        }
        // The sign date row follows the same rule: it shows only when a date is present.
        if (StringUtil.isEmpty(detail.getCashdate())) {
            mSignDateContainer.setVisibility(View.GONE);
        } else {
            mSignDateContainer.setVisibility(View.VISIBLE);
            mSignTimeTv.setText(detail.getCashdate());
        }
        // With no images, the grid is swapped for the message view.
        if (StringUtil.isEmpty(detail.getImgs())) {
            mProvePicGv.setVisibility(View.GONE);
            mProveMsgTv.setVisibility(View.VISIBLE);
        } else {
            mProvePicGv.setVisibility(View.VISIBLE);
            mProveMsgTv.setVisibility(View.GONE);
            List<String> imgs = new ArrayList<>();
            // The ids are comma-separated; "a,b," gives ["a","b"], because split drops trailing
            // empty strings.
            String[] split = detail.getImgs().split(",");
            for (String s : split) {
                imgs.add(s);
            }

            picAdapter = new PhotoAdapter(mContext, imgs, 2131427612);
            mProvePicGv.setAdapter(picAdapter);
            mProvePicGv.setOnItemClickListener((parent, view, position, id) ->
                    previewPicture(imgs, parent, view, position, id));
        }
        // Only status "0" shows the cancel button; every other status hides it.
        if ("0".equals(detail.getStatus())) {
            mCancelTv.setVisibility(View.VISIBLE);
        } else {
            mCancelTv.setVisibility(View.GONE);
        }
    }

    private void previewPicture(List<String> imgs, AdapterView parent, View view, int position, long id) {
        // Ignores taps on positions past the last image.
        if (position > imgs.size() - 1) {
            return;
        }
        //查看大图
        Intent intent = new Intent(mContext, SlidePagerDeleteActivity.class);
        // The cast selects putExtra's Serializable overload; imgs is an ArrayList, which is
        // serializable.
        intent.putExtra("pictures", (Serializable) imgs);
        intent.putExtra("currentPosition", position);
        // isEdit is false, so the viewer is opened for looking only; the apply screen passes true.
        intent.putExtra("isEdit", false);
        startActivity(intent);
    }

    @OnClick(R.id.cancel_tv)
    public void onViewClicked() {
        // The detail's id identifies the application to cancel.
        cancelSign(detail.getId());
    }

    private void cancelSign(String id) {
        showProgress("");
        WorkerApi.getInstance().cancelSign(mContext, id, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String response) {
                Gson helper = new Gson();
                CurrencyResponse result = helper.fromJson(response
                        , CurrencyResponse.class);
                // Code "1" means success; the 1500 ms delay keeps the success notice visible
                // before the activity finishes.
                if ("1".equals(result.getCode())) {
                    showSuccessWithStatus("取消成功");
                    handler.sendEmptyMessageDelayed(100,1500);
                } else {
                    showErrorWithStatus(result.getMsg());
                }
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Finishes the host only for message 100, which cancelSign posts; returning false lets the
        // Handler process the message further.
        if(msg.what==100){
            activity.finish();
        }
        return false;
    }
}
