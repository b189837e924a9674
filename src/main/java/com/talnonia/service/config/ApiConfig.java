/*
 * Keeps every backend address as a public, non-final static String that other classes read when
 * they send a request, so they get whatever value the field holds at that moment. The fields are
 * initialised in declaration order from HOST. setHost later uses reflection to rewrite each public
 * static String that still begins with the current HOST. A caller that copied one of these strings
 * before setHost keeps the old address. A new endpoint added here moves with setHost only if it is
 * public, static, of type String and built on HOST.
 */
package com.talnonia.service.config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Addresses of the backend. Every URL is built on HOST, which comes from the system property
 * "api.host" and points at this machine by default; setHost moves them all to another server.
 * The order chat websocket address comes from "api.ws" the same way.
 */
public class ApiConfig {

    /**
     * Must stay the first field declared, because every initializer below reads it. It is read
     * from the property once, when the class loads, falling back to the second argument when the
     * property is missing; after that it changes only through setHost.
     */
    public static String HOST = System.getProperty("api.host", "http://127.0.0.1:8080");

    /** Order chat websocket (OrderChatActivity). */
    public static String WS_URL = System.getProperty("api.ws", "ws://127.0.0.1:8088/ws");

    // Bases: literal paths such as "/user/save" and relative file paths are appended to these.
    public static String BASE_URL = HOST;
    /**
     * baseUrl and BASE_URL hold the same value. Each base is its own field, so assigning one
     * directly changes only that base, and setHost moves a base only while it still starts with
     * HOST.
     */
    public static String baseUrl = HOST;
    public static String ORDER_BASE_URL = HOST;
    public static String USER_BASE_URL = HOST;
    public static String WORKER_BASE_URL = HOST;
    // Prefixes: an id, path or account type is appended.
    public static String IMAGE_URL = HOST + "/image/";
    /**
     * These prefixes end with a slash, so the appended part should not start with one: FILE_URL +
     * "/a.pdf" gives a doubled slash.
     */
    public static String FILE_URL = HOST + "/file/";
    public static String VIDEO_BASE_URL = HOST + "/video/";
    public static String APK_DOWNLOAD_URL = HOST + "/apk/";
    /**
     * Already carries the query ?app=service, so any further parameter must be joined with &
     * rather than ?.
     */
    public static String UPDATE_PAGE_URL = HOST + "/update?app=service";
    /**
     * The wallet prefixes take an appended segment. The wallet endpoints further down, such as
     * APPLY_WITHDRAWALS_URL, use different paths and end without a slash.
     */
    public static String WITHDRAWALS_URL = HOST + "/api/wallet/withdrawals/";
    public static String BALANCE_URL = HOST + "/api/wallet/balance/";
    public static String ACCOUNT_LIST_URL = HOST + "/api/wallet/bills/";
    public static String CANCEL_WITHDRAWALS_URL = HOST + "/api/wallet/withdrawals/cancel/";

    // Account, login, registration
    public static String WORKER_LOGIN_URL = HOST + "/api/worker/login";
    /**
     * From here on the fields are whole endpoints ending without a slash. Path roots differ within
     * a group; here, for example, the SMS code fields sit under /api/sms and the rest under
     * /api/worker.
     */
    public static String QUICK_LOGIN_URL = HOST + "/api/worker/quickLogin";
    public static String GET_LOGIN_CODE_URL = HOST + "/api/sms/loginCode";
    public static String SMS_VALIDATE_URL = HOST + "/api/sms/registerCode";
    public static String WORKER_REGISTER_URL = HOST + "/api/worker/register";
    public static String CHANGE_SMS_CODE_URL = HOST + "/api/sms/passwordCode";
    public static String MISS_PSW_URL = HOST + "/api/worker/forgetPassword";
    /**
     * Distinct from MODIFY_PAY_PASSWORD_URL, which ends in the same modifyPassword segment but
     * under /api/wallet.
     */
    public static String MODIFY_PASSWORD_URL = HOST + "/api/worker/modifyPassword";
    public static String MODIFY_SMS_CODE_URL = HOST + "/api/sms/mobileCode";
    public static String CHANGE_MOBILE_URL = HOST + "/api/worker/changeMobile";
    public static String SEARCH_VERSION_URL = HOST + "/api/version/search";
    public static String GET_SHARE_CODE_URL = HOST + "/api/worker/shareCode";
    public static String GO_OUT_URL = HOST + "/api/worker/goOut";
    public static String CAN_RECEIVE_ORDER_URL = HOST + "/api/worker/canReceiveOrder";
    public static String MODIFY_WORKER_INFO_URL = HOST + "/api/worker/modifyInfo";
    public static String UPDATE_WORKER_INFO_URL = HOST + "/api/worker/info";
    public static String QUERY_YIELD_URL = HOST + "/api/worker/yield";
    public static String UPLOAD_LOCATION_URL = HOST + "/api/worker/location";
    public static String GRADE_URL = HOST + "/api/rating/grade";
    public static String RATING_LIST_URL = HOST + "/api/rating/records";

    // Certification, skills, career, sign-up
    public static String AUTH_URL = HOST + "/api/auth/submit";
    public static String MODIFY_AUTH_URL = HOST + "/api/auth/modify";
    public static String SELECT_VERIFY_DATA_URL = HOST + "/api/auth/verifyData";
    public static String SKILLS_PERSONAL_URL = HOST + "/api/skill/personal";
    public static String SKILLS_GROUP_URL = HOST + "/api/skill/group";
    public static String SKILL_TAGS_URL = HOST + "/api/skill/tags";
    public static String SKILLS_BY_USER_ID_URL = HOST + "/api/skill/byUser";
    /**
     * WORKER_IMG_SAVE_URL and COMPLAINT_IMAGE_URL are endpoints under /api/image. This is unlike
     * the IMAGE_URL prefix, which ends in /image/ and takes an appended part.
     */
    public static String WORKER_IMG_SAVE_URL = HOST + "/api/image/worker";
    public static String FIND_CAREER_CHANGED_URL = HOST + "/api/career/changed";
    public static String CAREER_ENTRY_URL = HOST + "/api/career/entry";
    public static String CAREER_PERSONAL_URL = HOST + "/api/career/personal";
    public static String SIGN_COMMIT_URL = HOST + "/api/sign/commit";
    /**
     * The first and the repeated sign-up commit use separate paths, as do the first and the
     * repeated settlement application further down.
     */
    public static String SIGN_COMMIT_AGAIN_URL = HOST + "/api/sign/commitAgain";
    public static String SIGN_DETAIL_URL = HOST + "/api/sign/detail";
    public static String SIGN_CANCEL_URL = HOST + "/api/sign/cancel";

    // Locations, sites
    public static String GET_PROVINCE_URL = HOST + "/api/area/provinces";
    public static String GET_CITY_URL = HOST + "/api/area/cities";
    public static String GET_AREA_URL = HOST + "/api/area/areas";
    public static String QUERY_SITE_URL = HOST + "/api/site/query";
    public static String SET_WORKER_SITE_URL = HOST + "/api/site/add";
    public static String MODIFY_SITE_URL = HOST + "/api/site/modify";
    public static String DELETE_SITE_URL = HOST + "/api/site/delete";

    // Home, notices, rewards
    public static String HOME_IMAGES_URL = HOST + "/api/home/images";
    public static String NOTICE_LIST_URL = HOST + "/api/notice/list";
    public static String NOTICE_DETAIL_URL = HOST + "/api/notice/detail";
    public static String LOGIN_NOTICE_URL = HOST + "/api/notice/popup";
    public static String GET_ORDER_COUNT_URL = HOST + "/api/order/count";
    public static String IS_COMPENSATION_URL = HOST + "/api/compensation/is";
    public static String GET_COMPENSATION_URL = HOST + "/api/compensation/get";

    // Order pool, grabbing, lists
    public static String GET_ENTITY_ORDERS_URL = HOST + "/api/pool/entityOrders";
    public static String GET_ORDER_LIST_URL = HOST + "/api/pool/orderList";
    public static String ROB_ORDER_URL = HOST + "/api/pool/rob";
    public static String MERCHANT_ROB_ORDER_URL = HOST + "/api/pool/merchantRob";
    public static String GREAT_BIDDING_URL = HOST + "/api/pool/bidding";
    public static String SEARCH_ORDER_URL = HOST + "/api/order/search";
    public static String GET_ORDERS_BY_TYPE_URL = HOST + "/api/order/byType";
    public static String GET_FINISHED_ORDER_URL = HOST + "/api/order/finished";

    // Order detail and workflow
    public static String ORDER_DETAIL_URL = HOST + "/api/order/detail";
    /**
     * UPDATE_STATUS_URL further down points at /api/order/unpaid; the updateStatus path belongs to
     * this field only.
     */
    public static String UPDATE_ORDER_STATUS_URL = HOST + "/api/order/updateStatus";
    public static String CONFIRM_ORDER_URL = HOST + "/api/order/confirm";
    public static String ORDER_UNDETERMINED_URL = HOST + "/api/order/undetermined";
    public static String GET_VERIFY_INFO_LIST_URL = HOST + "/api/order/verifyInfos";
    public static String ENTITY_CANCEL_ORDER_URL = HOST + "/api/order/reject";
    public static String GET_CANCEL_REASON_URL = HOST + "/api/order/cancelReasons";
    public static String UPDATE_INSTRUCTIONS_URL = HOST + "/api/order/instructions";
    public static String UPLOAD_REPAIR_URL = HOST + "/api/order/repair";
    public static String UPDATE_MACHINE_CODE_URL = HOST + "/api/order/machineCode";
    public static String UPDATE_SERVICE_URL = HOST + "/api/order/updateService";
    public static String PRODUCT_SERVICE_URL = HOST + "/api/order/productServices";
    public static String QUERY_ONLY_SERVICE_URL = HOST + "/api/order/onlyServices";
    public static String ONLY_SERVICE_URL = HOST + "/api/order/onlyService";
    public static String UPDATE_STATUS_URL = HOST + "/api/order/unpaid";
    public static String GET_STATEMENT_URL = HOST + "/api/order/statements";
    public static String INSERT_SUPERVISE_URL = HOST + "/api/supervise/insert";
    public static String GET_ORDER_SUPERVISE_URL = HOST + "/api/supervise/list";
    public static String PREPARE_PICK_UP_URL = HOST + "/api/order/pickUp";
    public static String IMG_SAVE_URL = HOST + "/api/order/images";
    public static String UPDATE_AFFIRM_URL = HOST + "/api/order/affirm";
    public static String MATERIAL_ACCOUNTS_URL = HOST + "/api/order/accounts";
    public static String GET_MATERIAL_LIST_URL = HOST + "/api/order/materials";
    public static String GET_FEE_LIST_URL = HOST + "/api/order/fees";
    public static String SETTLEMENT_URL = HOST + "/api/order/settlement";
    public static String ENTITY_SETTLEMENT_URL = HOST + "/api/order/entitySettlement";
    public static String GET_COMMENT_URL = HOST + "/api/order/comments";
    public static String SEND_MESSAGE_URL = HOST + "/api/message/send";
    public static String GET_MESSAGE_LIST_URL = HOST + "/api/message/list";
    public static String DELETE_MESSAGE_URL = HOST + "/api/message/delete";

    // Waste recycling, service guides
    public static String CREATE_WASTE_URL = HOST + "/api/waste/create";
    public static String GET_BRAND_LIST_URL = HOST + "/api/waste/brands";
    public static String GET_STANDARD_LIST_URL = HOST + "/api/waste/standards";
    public static String GET_MODEL_LIST_URL = HOST + "/api/waste/models";
    public static String GET_WASTE_DETAIL_URL = HOST + "/api/waste/detail";
    public static String GET_SERVICE_GUIDE_URL = HOST + "/api/guide/list";
    public static String GET_GUIDE_INFO_URL = HOST + "/api/guide/info";

    // Complaints, suggestions
    public static String COMPLAINT_IMAGE_URL = HOST + "/api/image/complaint";
    public static String ADD_COMPLAINT_URL = HOST + "/api/complaint/add";
    public static String CANCEL_COMPLAINT_URL = HOST + "/api/complaint/cancel";
    public static String DELETE_COMPLAINT_URL = HOST + "/api/complaint/delete";
    public static String DEAL_COMPLAINT_URL = HOST + "/api/complaint/deal";
    public static String COMPLAINT_DETAIL_URL = HOST + "/api/complaint/detail";
    public static String COMPLAINT_BY_ORDER_URL = HOST + "/api/complaint/byOrder";
    public static String ORDER_COMPLAINTS_URL = HOST + "/api/complaint/orderList";
    public static String COMPLAINT_OBJECTS_URL = HOST + "/api/complaint/objects";
    public static String COMPLAINT_PROBLEMS_URL = HOST + "/api/complaint/problems";
    public static String SERVICE_COMPLAINT_URL = HOST + "/api/complaint/service";
    public static String ADD_SUGGESTION_URL = HOST + "/api/suggestion/add";
    public static String MY_COMPLAINTS_URL = HOST + "/api/complaint/mine";
    public static String COMPLAINT_BY_ID_URL = HOST + "/api/complaint/byId";

    // Settlement, income reports, promotion
    public static String SETTLEMENT_LIST_URL = HOST + "/api/settlement/list";
    public static String APPLY_SETTLEMENT_URL = HOST + "/api/settlement/apply";
    public static String AFFIRM_SETTLEMENT_URL = HOST + "/api/settlement/affirm";
    public static String APPLY_SETTLEMENT_AGAIN_URL = HOST + "/api/settlement/applyAgain";
    /**
     * The report fields use /api/report, while the settlement fields above them in the same group
     * use /api/settlement.
     */
    public static String ORDER_SUM_URL = HOST + "/api/report/orderSum";
    public static String MATERIAL_DETAILS_URL = HOST + "/api/report/materialDetails";
    public static String ORDER_DETAILS_URL = HOST + "/api/report/orderDetails";
    public static String MATERIAL_STATS_URL = HOST + "/api/report/materialStats";
    public static String ORDER_MATERIALS_URL = HOST + "/api/report/orderMaterials";
    public static String ORDER_PROFITS_URL = HOST + "/api/report/orderProfits";
    public static String PROMOTION_KINDS_URL = HOST + "/api/promotion/kinds";
    public static String PROMOTION_LIST_URL = HOST + "/api/promotion/list";
    public static String SUBMIT_PROMOTION_URL = HOST + "/api/promotion/submit";

    // Wallet
    public static String QUERY_ACCOUNT_URL = HOST + "/api/wallet/account";
    /**
     * The payment password fields in this group are all under /api/wallet, separate from the
     * account password fields under /api/worker above.
     */
    public static String WITHDRAW_RULE_URL = HOST + "/api/wallet/rule";
    public static String APPLY_WITHDRAWALS_URL = HOST + "/api/wallet/apply";
    public static String APPLY_RECORD_URL = HOST + "/api/wallet/applyRecords";
    public static String CANCEL_APPLY_URL = HOST + "/api/wallet/cancelApply";
    public static String EXTRACT_DETAIL_URL = HOST + "/api/wallet/applyDetail";
    public static String TRANS_LIST_URL = HOST + "/api/wallet/trans";
    public static String TRANS_DETAIL_URL = HOST + "/api/wallet/transDetail";
    public static String BIND_ACCOUNT_URL = HOST + "/api/wallet/bind";
    public static String UNBIND_ACCOUNT_URL = HOST + "/api/wallet/unbind";
    public static String VALIDATE_PASSWORD_URL = HOST + "/api/wallet/validatePassword";
    public static String SMS_PASSWORD_CODE_URL = HOST + "/api/wallet/smsCode";
    public static String ADD_PASSWORD_URL = HOST + "/api/wallet/addPassword";
    public static String MODIFY_PAY_PASSWORD_URL = HOST + "/api/wallet/modifyPassword";
    /**
     * Differs from MISS_PSW_URL, which points at /api/worker/forgetPassword.
     */
    public static String MISS_PASSWORD_URL = HOST + "/api/wallet/findPassword";
    public static String UPLOAD_CARD_NUMBER_URL = HOST + "/api/wallet/cardNumber";
    public static String UPLOAD_USER_ID_URL = HOST + "/api/wallet/alipayUser";

    // Materials, purchasing, reserve
    public static String PRODUCT_SORTS_URL = HOST + "/api/material/categories";
    public static String MATERIAL_INFO_URL = HOST + "/api/material/facilitator";
    public static String MATERIAL_LIST_URL = HOST + "/api/material/list";
    public static String RESERVE_MATERIAL_URL = HOST + "/api/material/reserve";
    public static String PURCHASE_APPLY_URL = HOST + "/api/purchase/apply";
    public static String APPLY_MATERIAL_URL = HOST + "/api/receive/apply";
    public static String PURCHASE_LIST_URL = HOST + "/api/purchase/list";
    public static String RECEIVE_RECORD_URL = HOST + "/api/receive/list";
    public static String PURCHASE_DETAIL_URL = HOST + "/api/purchase/detail";
    /**
     * RESERVE_RECORD_URL points at /api/receive/detail, beside the other /api/receive fields, not
     * under /api/material like RESERVE_MATERIAL_URL.
     */
    public static String RESERVE_RECORD_URL = HOST + "/api/receive/detail";
    public static String PURCHASE_CANCEL_URL = HOST + "/api/purchase/cancel";
    public static String CANCEL_MATERIAL_APPLY_URL = HOST + "/api/receive/cancel";
    public static String CONFIRM_RECEIVE_URL = HOST + "/api/receive/confirm";
    public static String PURCHASE_STORAGE_URL = HOST + "/api/purchase/storage";
    public static String RETURN_RECORDS_URL = HOST + "/api/return/list";
    public static String RETURN_DETAIL_URL = HOST + "/api/return/detail";
    public static String SEND_BACK_RECORDS_URL = HOST + "/api/sendBack/list";
    public static String SEND_BACK_MATERIAL_URL = HOST + "/api/sendBack/add";

    /**
     * Moves every URL above from the current HOST to host (e.g. "http://127.0.0.1:8080"); each
     * keeps its path. WS_URL is set on its own.
     */
    public static synchronized void setHost(String host) {
        try {
            // getFields returns only public fields, so a private or protected URL field added to
            // this class is never moved.
            for (Field field : ApiConfig.class.getFields()) {
                // HOST is skipped so the prefix itself is not rewritten while the loop still
                // compares against it. With the default values, WS_URL passes this test but fails
                // the prefix check below, since it uses its own scheme.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class
                        && !field.getName().equals("HOST")) {
                    // The null receiver reads the static value.
                    String url = (String) field.get(null);
                    // Only strings that still start with the old HOST are moved, so a null field,
                    // or one already assigned another server directly, is left as it is.
                    if (url != null && url.startsWith(HOST)) {
                        // For example, with HOST "A" and IMAGE_URL "A/image/", setHost("B") keeps
                        // the remainder "/image/" and the field becomes "B/image/". A base equal
                        // to HOST gets an empty remainder and becomes "B".
                        field.set(null, host + url.substring(HOST.length()));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            // IllegalAccessException is checked, so it is rethrown unchecked and callers of
            // setHost need not catch it; on this path HOST is not updated.
            throw new IllegalStateException(e);
        }
        // Assigned only after the loop: if HOST were set first, every startsWith test would
        // compare against the new host and nothing would move. It also means a second call moves
        // the fields on from this host.
        HOST = host;
    }
}
