/*
 * Shows one complaint's details. onResume fetches it by complaint id when one is set, otherwise by
 * order id, and renders it through showComplaintDetail, which also sets the action button's label
 * from the complaint state. Clicks then reuse the loaded complaintDetail: the action button's
 * current label picks revoke or reapply, and other links open the order, the pictures, the history
 * or the replies. When an order has no complaint yet, this screen hands over to the form for
 * starting one and closes. After a successful revoke, a delayed Handler message closes the screen.
 */
package com.talnonia.service.ui.complaint;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.ComplaintProgressAdapter;
import com.talnonia.service.api.ComplaintApi;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.model.ComplaintData;
import com.talnonia.service.model.ComplaintDetail;
import com.talnonia.service.model.ComplaintProgress;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.ui.order.OrderInfoActivity;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.MyListView;
import com.talnonia.service.widget.popupwindow.UniversalInputPop;

public class ComplaintParticularsActivity extends BaseActivity implements Handler.Callback, AdapterView.OnItemClickListener {

    @BindView(R.id.info_sv)
    ScrollView mInfoSv;
    @BindView(R.id.order_number_tv)
    TextView mOrderNumberTv;
    @BindView(R.id.order_info_tv)
    TextView mOrderInfoTv;
    @BindView(R.id.tsf_tv)
    TextView mTsfTv;
    @BindView(R.id.complaint_ob_tv)
    TextView mComplaintObTv;
    @BindView(R.id.be_complaint_tv)
    TextView mBeComplaintTv;
    @BindView(R.id.complaint_status_tv)
    TextView mComplaintStatusTv;
    @BindView(R.id.problem_tv)
    TextView mProblemTv;
    @BindView(R.id.describe_tv)
    TextView mDescribeTv;
    @BindView(R.id.pic_tv)
    TextView mPicTv;
    @BindView(R.id.pic_ll)
    LinearLayout mPicLl;
    @BindView(R.id.progress_lv)
    MyListView mProgressLv;
    @BindView(R.id.msg_tv)
    TextView mMsgTv;
    @BindView(R.id.btn_tv)
    TextView mBtnTv;

    /**
     * complaintId takes precedence in onResume whenever it is non-empty. orderId is used only as
     * the fallback lookup key.
     */
    private String complaintId, orderId;
    /**
     * Null until the first successful load. The click handlers that read it check for null first,
     * so taps made before the data arrives are ignored.
     */
    private ComplaintDetail complaintDetail;
    private ComplaintProgressAdapter progressAdapter;
    /**
     * Created in initViews on the UI thread with this activity as its callback, so the delayed
     * close message from submitRevoke is handled in handleMessage on that thread.
     */
    private Handler handler;

    @Override
    public void OnClick(View view) {
        // msg_tv shows only for a handled complaint and opens its handling replies.
        if (view.getId() == R.id.msg_tv) {
            Intent intent = new Intent(this, ComplaintInfoActivity.class);
            intent.putExtra("id", complaintDetail.getId());
            // Forwards this screen's own isSkip flag unchanged.
            intent.putExtra("isSkip", getIntent().getBooleanExtra("isSkip", false));
            startActivity(intent);
        }
    }

    /**
     * The progress indicator shown here is dismissed by showComplaintDetail when the load
     * succeeds. A response code other than "1" shows the server's message, and a network failure
     * shows a fixed error text.
     */
    private void loadDetailById(String id, String subscriberId) {
        showProgress("");
        ComplaintApi.getInstance().getComplaintDetail(this, id, subscriberId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                // The anonymous TypeToken keeps the generic ComplaintData type at runtime, so Gson
                // builds ComplaintData for the data field rather than generic maps.
                CurrencyResponse<ComplaintData> response = gson.fromJson(data, new TypeToken<CurrencyResponse<ComplaintData>>() {

                }.getType());
                if ("1".equals(response.getCode())) {
                    showComplaintDetail(response.getData());
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    /**
     * Same request flow as loadDetailById, except that a successful response with no complaint
     * info is treated as "no complaint for this order" rather than as an error.
     */
    private void loadDetailByOrderId(String orderId, String subscriberId) {
        showProgress("");
        ComplaintApi.getInstance().getComplaintDetailByOrder(this, orderId, subscriberId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                CurrencyResponse<ComplaintData> response = gson.fromJson(data, new TypeToken<CurrencyResponse<ComplaintData>>() {

                }.getType());
                if ("1".equals(response.getCode())) {
                    if (response.getData().getInfo() != null) {
                        showComplaintDetail(response.getData());
                    } else {
                        // No complaint yet for this order: go to the form for starting one
                        Intent intent = new Intent(ComplaintParticularsActivity.this, SponsorComplaintActivity.class);
                        // Uses the orderId field, which holds the same value onResume passed in as
                        // the parameter.
                        intent.putExtra("orderId", ComplaintParticularsActivity.this.orderId);
                        // Forwards the order summary bundle that the caller supplied, so the form
                        // can show the order without loading it again.
                        intent.putExtra("orderInfo", getIntent().getBundleExtra("orderInfo"));
                        startActivity(intent);
                        // Finishing here means Back from the form does not return to this screen,
                        // which would have nothing to show.
                        finish();
                    }
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_particulars);
        ButterKnife.bind(this);
        initTopBar("投诉详情", "历史投诉", true, true);
        initViews();
    }

    private void initViews() {
        complaintId = getIntent().getStringExtra("id");
        orderId = getIntent().getStringExtra("orderId");
        handler = new Handler(this);
        // Starts with no items. showComplaintDetail fills it from the loaded process list.
        progressAdapter = new ComplaintProgressAdapter(this, null, R.layout.item_list_complaint_progress);
        mProgressLv.setAdapter(progressAdapter);
        mProgressLv.setOnItemClickListener(this);
        // Registers this activity as the click listener for msg_tv; the id check in OnClick above
        // picks this view out.
        mMsgTv.setOnClickListener(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 100 is the only message this screen sends, posted by submitRevoke one second after a
            // successful revoke.
            case 100:
                finish();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only progress rows that carry image ids react to a tap. They open the picture grid with
        // that comma-separated id string.
        ComplaintProgress progress = progressAdapter.getItem(position);
        if (!StringUtil.isEmpty(progress.getComplaintprocessimgs())) {
            Intent intent = new Intent(this, ComplaintPicActivity.class);
            intent.putExtra("ImgIds", progress.getComplaintprocessimgs());
            startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Android calls this before onResume when the activity is reused. Storing the new id here
        // makes the reload in onResume fetch the new complaint.
        complaintId = intent.getStringExtra("id");
    }

    @Override
    protected void onResume() {
        // Reloads on every return to the screen, not only the first time, so changes made on
        // screens opened from here (revoke, reapply) appear when the user comes back.
        super.onResume();
        if (!StringUtil.isEmpty(complaintId)) {
            loadDetailById(complaintId, getSubscriber().getId());
        } else {
            loadDetailByOrderId(orderId, getSubscriber().getId());
        }
    }

    @OnClick({R.id.order_info_tv, R.id.pic_tv, R.id.btn_tv, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_info_tv:
                // With isSkip set, the order link opens the order screen for this complaint's
                // orderinfoid. Without it, the link only finishes this screen and shows the
                // previous one again.
                if (getIntent().getBooleanExtra("isSkip", false)) {
                    if (complaintDetail == null) {
                        break;
                    }
                    Intent intent = new Intent(this, OrderInfoActivity.class);
                    intent.putExtra("orderId", complaintDetail.getOrderinfoid());
                    startActivity(intent);
                } else {
                    finish();
                }
                break;
            case R.id.pic_tv:
                if (complaintDetail == null) {
                    break;
                }
                Intent intent = new Intent(this, ComplaintPicActivity.class);
                intent.putExtra("ImgIds", complaintDetail.getPlaintsimg());
                startActivity(intent);
                break;
            case R.id.right_tv:
                if (complaintDetail == null) {
                    break;
                }
                Intent intent1 = new Intent(this, ComplaintHistoryActivity.class);
                // History is looked up by orderid, whereas the order link above uses orderinfoid.
                intent1.putExtra("orderId", complaintDetail.getOrderid());
                startActivity(intent1);
                break;
            case R.id.btn_tv:
                // The action is chosen by the button's visible text, which showComplaintDetail
                // sets from the state. States "0" and "1" show the revoke label, and "2", "3" and
                // "4" show the reapply label. Any other text does nothing.
                if ("撤销".equals(StringUtil.getTextViewString(mBtnTv))) {
                    showRevokeDialog();
                } else if ("重新发起".equals(StringUtil.getTextViewString(mBtnTv))) {
                    reapplyComplaint();
                }
                break;
        }
    }

    /**
     * An empty explanation only shows a prompt and submits nothing. Any other text is sent with
     * the loaded complaint's id.
     */
    private void confirmRevoke(String demand) {
        if (StringUtil.isEmpty(demand)) {
            showInfoWithStatus("请输入撤销说明");
        } else {
            submitRevoke(demand, complaintDetail.getId());
        }
    }

    /**
     * Rebuilds the order summary from the loaded complaint under the same "orderInfo" extra key
     * that loadDetailByOrderId forwards. This screen stays open, so onResume reloads it when the
     * user returns.
     */
    private void reapplyComplaint() {
        Intent intent = new Intent(this, SponsorComplaintActivity.class);
        intent.putExtra("orderId", complaintDetail.getOrderid());
        Bundle bundle = new Bundle();
        bundle.putString("orderInfoId", complaintDetail.getOrderinfoid());
        bundle.putString("userName", complaintDetail.getUsername());
        bundle.putString("userPhone", complaintDetail.getUsertel());
        bundle.putString("serviceInfo", complaintDetail.getProductinfo());
        bundle.putString("orderNumber", complaintDetail.getOrdernumber());
        bundle.putString("demandDate", complaintDetail.getDemanddate());
        bundle.putString("machineModel", complaintDetail.getMachinemodel());
        bundle.putString("createTime", complaintDetail.getOrdercreatetime());
        bundle.putString("orderNum", complaintDetail.getOrdernum());
        bundle.putString("serverName", complaintDetail.getServername());
        bundle.putString("serviceCharge", complaintDetail.getServicecharge());
        intent.putExtra("orderInfo", bundle);
        startActivity(intent);
    }

    private void showComplaintDetail(ComplaintData data) {
        // Closes the progress indicator opened by the load request before the content is shown.
        dismiss();
        complaintDetail = data.getInfo();
        mInfoSv.setVisibility(View.VISIBLE);
        mOrderNumberTv.setText(complaintDetail.getOrdernumber());
        // Html.fromHtml renders the font tag, so only the inner text is drawn in the given colour,
        // between the bracket characters.
        mOrderInfoTv.setText(Html.fromHtml("【<font color='#12b7f5'>查看订单详情</font>】"));
        String tsf;
        // The complainant's line is the name alone when there is no phone. Otherwise the name is
        // followed by the phone in parentheses: name "N" and phone "P" give "N(P)". The
        // complained-about party below uses the same pattern.
        if (StringUtil.isEmpty(complaintDetail.getPhone())) {
            tsf = complaintDetail.getTfname();
        } else {
            tsf = String.format("%1$s(%2$s)", complaintDetail.getTfname(), complaintDetail.getPhone());
        }
        mTsfTv.setText(tsf);
        String complaintOb = "";
        // Maps the complained-about party's type code to a display label. An unrecognised or null
        // code leaves the label empty.
        if ("PT".equals(complaintDetail.getBeicomplaintstype())) {
            complaintOb = "平台";
        } else if ("YH".equals(complaintDetail.getBeicomplaintstype())) {
            complaintOb = "用户";
        } else if ("XSS".equals(complaintDetail.getBeicomplaintstype())) {
            complaintOb = "销售商";
        } else if ("FWS".equals(complaintDetail.getBeicomplaintstype())) {
            complaintOb = "服务商";
        } else if ("GCS".equals(complaintDetail.getBeicomplaintstype())) {
            complaintOb = "工程师";
        } else if ("ZXY".equals(complaintDetail.getBeicomplaintstype())) {
            complaintOb = "直销员";
        }
        mComplaintObTv.setText(complaintOb);
        String beComplaint;
        if (StringUtil.isEmpty(complaintDetail.getBphone())) {
            beComplaint = complaintDetail.getBname();
        } else {
            beComplaint = String.format("%1$s(%2$s)", complaintDetail.getBname(), complaintDetail.getBphone());
        }
        mBeComplaintTv.setText(beComplaint);
        // Each known state sets the status colour, shows or hides the reply link (shown only for
        // "3") and sets the action button's label. For an unknown state only the reply link is
        // hidden, so the button keeps whatever label it had.
        switch (complaintDetail.getComplaintstate()) {
            case "0":
                mComplaintStatusTv.setTextColor(ContextCompat.getColor(this, R.color.red));
                mComplaintStatusTv.setText("待处理");
                mMsgTv.setVisibility(View.GONE);
                mBtnTv.setText("撤销");
                break;
            case "1":
                mComplaintStatusTv.setTextColor(ContextCompat.getColor(this, R.color.red));
                mComplaintStatusTv.setText("处理中");
                mMsgTv.setVisibility(View.GONE);
                mBtnTv.setText("撤销");
                break;
            case "2":
                mComplaintStatusTv.setTextColor(ContextCompat.getColor(this, R.color.gained_deposit));
                mComplaintStatusTv.setText("已撤销");
                mMsgTv.setVisibility(View.GONE);
                mBtnTv.setText("重新发起");
                break;
            case "3":
                mComplaintStatusTv.setTextColor(ContextCompat.getColor(this, R.color.btn_normal));
                mComplaintStatusTv.setText("已处理");
                mMsgTv.setVisibility(View.VISIBLE);
                mBtnTv.setText("重新发起");
                break;
            case "4":
                mComplaintStatusTv.setTextColor(ContextCompat.getColor(this, R.color.gained_deposit));
                mComplaintStatusTv.setText("已删除");
                mMsgTv.setVisibility(View.GONE);
                mBtnTv.setText("重新发起");
                break;
            default:
                mMsgTv.setVisibility(View.GONE);
                break;
        }
        mProblemTv.setText(complaintDetail.getProblemname());
        mDescribeTv.setText(complaintDetail.getConent());
        // The picture row is hidden when the complaint has no image ids, which also hides pic_tv's
        // link to the picture grid.
        if (StringUtil.isEmpty(complaintDetail.getPlaintsimg())) {
            mPicLl.setVisibility(View.GONE);
        } else {
            mPicLl.setVisibility(View.VISIBLE);
        }
        // The adapter's rows are replaced only when the loaded list has entries.
        if (data.getProcessInfoList().size() > 0) {
            progressAdapter.replaceItems(data.getProcessInfoList());
        }
    }

    private void showRevokeDialog() {
        // The text entered in the popup is passed to confirmRevoke, which checks it before
        // anything is sent.
        UniversalInputPop pop = new UniversalInputPop(this, "撤销投诉", "请输入撤销说明");
        pop.setPopClickListener(result -> confirmRevoke(result));
        pop.showAtLocation(mBtnTv, Gravity.NO_GRAVITY, 0, 0);
    }

    private void submitRevoke(String demand, String complaintId) {
        showProgress("");
        ComplaintApi.getInstance().cancelComplaint(this, demand, complaintId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                // Uses the raw CurrencyResponse type because only the code and message are read
                // here.
                CurrencyResponse response = gson.fromJson(data, CurrencyResponse.class);
                if ("1".equals(response.getCode())) {
                    showSuccessWithStatus("撤销成功");
                    // Close the screen shortly after the success notice
                    handler.sendEmptyMessageDelayed(100, 1000);
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }
}
