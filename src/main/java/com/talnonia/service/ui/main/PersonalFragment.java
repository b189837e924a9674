/*
 * Personal center tab. On every resume it fills the header from the cached Subscriber, and it
 * builds the menu list once in initViews, handing it to PersonalMenuAdapter. The adapter calls
 * back onMenuClick with the tapped title. onMenuClick sends a user with no cached member to
 * LoginActivity and otherwise maps the title to the page to open. Most entries start an Activity
 * directly, while the account entry first queries WalletService. Titles serve as both display text
 * and dispatch keys, so renaming one means changing it in initMenus and in the switch.
 */
package com.talnonia.service.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.PersonalMenuAdapter;
import com.talnonia.service.base.BaseFragment;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.model.AccountInfo;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.PersonalMenu;
import com.talnonia.service.model.Subscriber;
import com.talnonia.service.ui.complaint.OrderComplaintActivity;
import com.talnonia.service.ui.login.LoginActivity;
import com.talnonia.service.ui.order.FinishedOrderRecordActivity;
import com.talnonia.service.ui.personal.AccountRecordActivity;
import com.talnonia.service.ui.personal.AuthenticationActivity;
import com.talnonia.service.ui.personal.FeedBackActivity;
import com.talnonia.service.ui.personal.MaterialCostCriterionActivity;
import com.talnonia.service.ui.personal.MessageActivity;
import com.talnonia.service.ui.personal.NetAddressActivity;
import com.talnonia.service.ui.personal.PersonalInfoActivity;
import com.talnonia.service.ui.personal.PersonalRatingActivity;
import com.talnonia.service.ui.personal.SettingActivity;
import com.talnonia.service.ui.personal.SignApplyActivity;
import com.talnonia.service.ui.personal.StockActivity;
import com.talnonia.service.ui.personal.SuggestionFeedbackActivity;
import com.talnonia.service.ui.personal.UrgeSettlementActivity;
import com.talnonia.service.ui.personal.profit.AccountingActivity;
import com.talnonia.service.ui.personal.promotion.EventPromotionActivity;
import com.talnonia.service.ui.personal.wallet.AccountInfoActivity;
import com.talnonia.service.ui.personal.wallet.ChargeMoneyActivity;
import com.talnonia.service.ui.personal.wallet.MyBalanceActivity;
import com.talnonia.service.ui.personal.wallet.MyWalletActivity;
import com.talnonia.service.ui.personal.wallet.RechargeActivity;
import com.talnonia.service.ui.personal.wallet.SmsCorrectingActivity;
import com.talnonia.service.utils.ImageLoad;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.wallet.WalletService;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心 (MainActivity的第三个tab)
 * 头部显示本地缓存的登录会员(TAG_MEMBER)的头像、姓名、手机和评分，下面的菜单按标题打开各个个人页面。
 */
public class PersonalFragment extends BaseFragment implements PersonalMenuAdapter.MenuClickListener {

    /**
     * Views found once in initViews and reused by showMember on every resume; they stay null until
     * onCreateView has run.
     */
    private SimpleDraweeView avatarView;
    private TextView nameText;
    private TextView mobileText;
    private TextView scoreText;
    private ListView menuList;
    private PersonalMenuAdapter menuAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        // initViews must finish before the view is returned, because onResume, which comes after
        // onCreateView, calls showMember on these fields.
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // initTopBar and tvRight come from BaseFragment; the right-hand item of the top bar is
        // hidden here.
        initTopBar(view, "个人中心", null, false, -1);
        tvRight.setVisibility(View.GONE);
        avatarView = (SimpleDraweeView) view.findViewById(R.id.personal_avatar_iv);
        nameText = (TextView) view.findViewById(R.id.personal_name_tv);
        mobileText = (TextView) view.findViewById(R.id.personal_mobile_tv);
        scoreText = (TextView) view.findViewById(R.id.personal_score_tv);
        menuList = (ListView) view.findViewById(R.id.personal_menu_lv);

        // context is the BaseFragment field. The adapter gets the full menu list once, and
        // setMenuClickListener(this) routes taps back to onMenuClick.
        menuAdapter = new PersonalMenuAdapter(context, initMenus(), R.layout.item_personal_menu);
        menuAdapter.setMenuClickListener(this);
        menuList.setAdapter(menuAdapter);
    }

    /**
     * 菜单标题即点击时的分支, 必须互不相同且与onMenuClick中的一致
     */
    private List<PersonalMenu> initMenus() {
        List<PersonalMenu> menus = new ArrayList<>();
        // The array order is the display order. Every title also needs an identical case in
        // onMenuClick, since the switch has no default and an unmatched title does nothing.
        String[] titles = {"个人资料", "实名认证", "我的钱包", "我的余额", "支付宝账户", "充值", "充值牛币", "短信校验",
                "结算记录", "核算明细", "师傅评分", "服务网点地址", "签约申请", "订单投诉记录", "催结算记录", "平台成单记录",
                "库存", "活动推广", "辅材收费标准", "消息中心", "意见反馈", "问题反馈", "系统设置"};
        for (String title : titles) {
            PersonalMenu menu = new PersonalMenu();
            // Every entry shows the same placeholder icon, default_image.
            menu.setImgId(R.drawable.default_image);
            menu.setMenuTitle(title);
            menus.add(menu);
        }
        return menus;
    }

    /**
     * 显示本地缓存的会员信息; 个人资料页修改后返回时重新读取
     */
    private void showMember() {
        Subscriber subscriber = getSubscriber();
        // With no cached member, for example after logging out, the header keeps what it showed
        // before rather than being cleared.
        if (subscriber == null) {
            return;
        }
        // The avatar loads from getWorkerimgid when that is non-empty; otherwise the bundled
        // default_head image is shown.
        if (!StringUtil.isEmpty(subscriber.getWorkerimgid())) {
            ImageLoad.loadURL(avatarView, subscriber.getWorkerimgid());
        } else {
            ImageLoad.loadRes(avatarView, R.drawable.default_head);
        }
        nameText.setText(subscriber.getName());
        mobileText.setText(subscriber.getMobile());
        // An empty score shows nothing rather than a bare label; a score of "4.8" shows as 评分：4.8.
        scoreText.setText(StringUtil.isEmpty(subscriber.getScore()) ? "" : "评分：" + subscriber.getScore());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running here rather than only in onCreateView repaints the header each time the tab
        // comes back into view.
        showMember();
    }

    @Override
    public void onMenuClick(String menuTitle) {
        // 退出登录后(设置页)缓存的会员被清除, 此时任何菜单都先去登录
        if (getSubscriber() == null) {
            // The early return skips the switch, so no personal page opens without a cached
            // member.
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        // A switch on a String compares titles with equals; a title with no case falls through
        // with no action.
        switch (menuTitle) {
            case "个人资料":
                startActivity(new Intent(context, PersonalInfoActivity.class));
                break;
            case "实名认证":
                startActivity(new Intent(context, AuthenticationActivity.class));
                break;
            case "我的钱包":
                startActivity(new Intent(context, MyWalletActivity.class));
                break;
            case "我的余额":
                startActivity(new Intent(context, MyBalanceActivity.class));
                break;
            case "支付宝账户":
                // This is the only entry that makes a network call before navigating; see
                // openAccountInfo.
                openAccountInfo();
                break;
            case "充值":
                startActivity(new Intent(context, ChargeMoneyActivity.class));
                break;
            case "充值牛币":
                startActivity(new Intent(context, RechargeActivity.class));
                break;
            case "短信校验":
                startActivity(new Intent(context, SmsCorrectingActivity.class));
                break;
            case "结算记录":
                startActivity(new Intent(context, AccountRecordActivity.class));
                break;
            case "核算明细":
                startActivity(new Intent(context, AccountingActivity.class));
                break;
            case "师傅评分":
                startActivity(new Intent(context, PersonalRatingActivity.class));
                break;
            case "服务网点地址":
                startActivity(new Intent(context, NetAddressActivity.class));
                break;
            case "签约申请":
                startActivity(new Intent(context, SignApplyActivity.class));
                break;
            case "订单投诉记录":
                startActivity(new Intent(context, OrderComplaintActivity.class));
                break;
            case "催结算记录":
                startActivity(new Intent(context, UrgeSettlementActivity.class));
                break;
            case "平台成单记录":
                startActivity(new Intent(context, FinishedOrderRecordActivity.class));
                break;
            case "库存":
                startActivity(new Intent(context, StockActivity.class));
                break;
            case "活动推广":
                startActivity(new Intent(context, EventPromotionActivity.class));
                break;
            case "辅材收费标准":
                startActivity(new Intent(context, MaterialCostCriterionActivity.class));
                break;
            case "消息中心":
                startActivity(new Intent(context, MessageActivity.class));
                break;
            case "意见反馈":
                startActivity(new Intent(context, SuggestionFeedbackActivity.class));
                break;
            case "问题反馈":
                startActivity(new Intent(context, FeedBackActivity.class));
                break;
            case "系统设置":
                startActivity(new Intent(context, SettingActivity.class));
                break;
        }
    }

    /**
     * 支付宝信息页把启动它的"cardId"转给重新绑定/解绑页, 所以先查询账户拿到cardId再打开
     */
    private void openAccountInfo() {
        // The progress indicator is shown before the request. The success branch dismisses it,
        // while the failure and error branches show a status message instead.
        showProgress("");
        // This is reached only from onMenuClick after its null check, so getSubscriber() holds a
        // member here. The answer arrives through the ResultCallback.
        WalletService.getInstance().queryAccount(context, "2", getSubscriber().getId(), new ResultCallback() {
            @Override
            public void onFailed() {
                // A failed request only shows an error; no page opens.
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String result) {
                // Parsing with a TypeToken makes Gson fill the generic data field as an
                // AccountInfo rather than a map.
                CurrencyResponse<AccountInfo> response = new Gson().fromJson(result, new TypeToken<CurrencyResponse<AccountInfo>>() {
                }.getType());
                // 钱包接口以"0"为成功
                if ("0".equals(response.getCode())) {
                    // The progress is dismissed before the next page starts, so it is no longer
                    // shown when the user returns.
                    dismiss();
                    Intent intent = new Intent(context, AccountInfoActivity.class);
                    // The extra key must stay "cardId", the name AccountInfoActivity reads.
                    intent.putExtra("cardId", response.getData().getCardId());
                    startActivity(intent);
                } else {
                    // Any code other than "0" shows the reply's message and opens nothing.
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    /**
     * Overrides the base click hook with no action; taps on this page come through onMenuClick
     * instead.
     */
    @Override
    public void onViewClick(View v) {

    }
}
