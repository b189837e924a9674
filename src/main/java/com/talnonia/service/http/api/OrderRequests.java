package com.talnonia.service.http.api;

import android.content.Context;

import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.http.HttpUtil;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.model.MaterialFeeList;
import com.talnonia.service.model.ServiceFeeList;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单相关请求
 */
public class OrderRequests {
    private static OrderRequests instance;

    /**
     * Creates the shared instance on the first call. The second null check inside the lock means
     * that if two threads both pass the first check, only the first one to take the lock builds an
     * instance.
     */
    public static OrderRequests getInstance() {
        if (instance == null) {
            synchronized (OrderRequests.class) {
                if (instance == null) {
                    instance = new OrderRequests();
                }
            }
        }
        // The class holds no fields besides this one, so every caller shares the same instance and
        // no request state carries between calls.
        return instance;
    }

    /**
     * 抢单
     *
     * @param engineerid   工程师id
     * @param engineername 工程师名称
     * @param engineertel  工程师电话
     */
    public void robOrder(Context context, String engineerid, String engineername,
                         String engineertel, String id,
                         String orderid, String productid,
                         String serviceid, String lat, String lng, ResultCallback callback) {
        // Every argument is stored under its key even when it is null. HashMap accepts null
        // values, so a missing value goes out as a null entry rather than being dropped.
        Map<String, Object> params = new HashMap<>();
        params.put("engineerid", engineerid);
        params.put("engineername", engineername);
        params.put("engineertel", engineertel);
        params.put("id", id);
        params.put("orderid", orderid);
        params.put("productid", productid);
        params.put("serviceid", serviceid);
        // lat and lng are what set this apart from merchantRobOrder, which sends the same first
        // seven keys without a location.
        params.put("lat", lat);
        params.put("lng", lng);
        // The third argument is a per-request tag passed through to HttpUtil. Each method here
        // uses its own literal, and it does not always match the URL constant's name.
        HttpUtil.postJson(context, ApiConfig.ROB_ORDER_URL, "TAG_ROB_ORDER", params, callback);
    }

    /**
     * 待处理分页搜索
     *
     * @param page       当前页
     * @param rows       每页条数
     * @param serviceid  开通的服务ids
     * @param state      订单状态
     * @param username   分单时候输入的姓名或电话
     * @param isverified 是否是审核后的订单
     * @param endtime    结束时间
     * @param starttime  开始时间
     */
    public void searchOrder(Context context, int page, int rows, String serviceid, String state, String username, String isverified, String endtime, String starttime, ResultCallback callback) {
        // page and rows go in as boxed Integers, so they are numbers in the body. getOrderList
        // converts the same two fields to strings.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", rows);
        params.put("serviceid", serviceid);
        params.put("state", state);
        params.put("username", username);
        params.put("isverified", isverified);
        params.put("endtime", endtime);
        params.put("starttime", starttime);
        // The keys are sent under the exact names written here. HashMap iteration follows no set
        // order, so the fields do not come out in the order of the put calls.
        HttpUtil.postJson(context, ApiConfig.SEARCH_ORDER_URL, "SEARCH_ORDER", params, callback);
    }

    /**
     * 提交消息
     *
     * @param messageimg        发消息人的头像
     * @param messageperson     发消息人
     * @param messagepersonid   发消息人id
     * @param messagepersonimg  消息图片
     * @param messagepersontype 发消息人类型
     * @param messagephone      发消息人联系方式
     * @param messagetype       消息类型
     * @param messageword       消息内容
     * @param orderid           订单id
     * @param ordernumber       订单编号
     */
    public void sendMessage(Context context, String messageimg, String messageperson, String messagepersonid,
                            String messagepersonimg, String messagepersontype, String messagephone, String messagetype,
                            String messageword, String orderid, String ordernumber, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("messageimg", messageimg);
        params.put("messageperson", messageperson);
        params.put("messagepersonid", messagepersonid);
        params.put("messagepersonimg", messagepersonimg);
        params.put("messagepersontype", messagepersontype);
        params.put("messagephone", messagephone);
        params.put("messagetype", messagetype);
        params.put("messageword", messageword);
        params.put("orderid", orderid);
        params.put("ordernumber", ordernumber);
        HttpUtil.postJson(context, ApiConfig.SEND_MESSAGE_URL, "SEND_MESSAGE", params, callback);
    }

    /**
     * 订单列表
     * @param page      查看第几页
     * @param productid 产品
     * @param rows      每页查看的数据条数
     * @param serviceid 服务
     * @param state     状态
     * @param username  姓名
     */
    public void getOrderList(Context context, int page, String productid, int rows, String serviceid, String state, String workerid, String username, ResultCallback callback){
        // Raw Map, so any value type is accepted. page and rows are turned into strings here: page
        // 2 with rows 10 goes out as "2" and "10", not as numbers.
        Map params =new HashMap();
        params.put("page", page + "");
        params.put("productid", productid);
        params.put("rows", rows + "");
        params.put("serviceid", serviceid);
        params.put("state", state);
        // workerid is in the method signature but not in the javadoc. It is sent under its own key
        // between state and username.
        params.put("workerid", workerid);
        params.put("username", username);
        HttpUtil.postJson(context, ApiConfig.GET_ORDER_LIST_URL, "TAG_GET_LIST", params, callback);
    }

    /**
     * 修改订单状态
     * @param status 状态
     * @param orderid 订单id
     */
    public void updateAffirmStatus(Context context, String status, String orderid, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("orderid", orderid);
        HttpUtil.postJson(context, ApiConfig.UPDATE_AFFIRM_URL, "UPDATE_AFFIRM", params, callback);
    }

    /**
     * 提交备注
     *             UPDATE_INSTRUCTIONS
     *  key：orderid、countText
     * @param co     备注
     * @param orderid 订单id
     */
    public void updateInstructions(Context context, String co, String orderid, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The argument co is sent under the key "countText". The Java parameter name does not
        // appear in the request.
        params.put("countText", co);
        params.put("orderid", orderid);
        HttpUtil.postJson(context, ApiConfig.UPDATE_INSTRUCTIONS_URL, "UPDATE_INSTRUCTIONS", params, callback);
    }

    /**
     * 提交机器底码
     *             UPDATE_MACHINE_CODE
     * key：machineCode、orderid
     * @param machineCode 机器底码
     * @param orderid     订单id
     */
    public void updateMachineCode(Context context, String machineCode, String orderid, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("machineCode", machineCode);
        params.put("orderid", orderid);
        HttpUtil.postJson(context, ApiConfig.UPDATE_MACHINE_CODE_URL, "UPDATE_MACHINE_CODE", params, callback);
    }

    /**
     * 修改服务订单状态
     * @param facilitatorid 服务商Id
     * @param goodstatus    商品状态
     * @param model         型号
     * @param orderid       主订单Id
     * @param ordernumber   订单号
     * @param remark        备注
     * @param servername    服务名
     * @param state         订单状态
     * @param type          订单标识
     * @param workerid      工程师id
     * @param workername    工程师名称
     * @param lat           纬度
     * @param lng           经度
     * @param reasonname    原因名称
     */
    public void updateOrderStatus(Context context, String facilitatorid, String goodstatus, String model,
                                  String orderid, String ordernumber, String remark, String servername, String state, String type,
                                  String workerid,
                                  String workername, String lat, String lng, String reasonname, ResultCallback callback) {
        // All fourteen values are strings, including lat and lng. Any number formatting happens at
        // the caller.
        Map<String, Object> params = new HashMap<>();
        params.put("facilitatorid",facilitatorid);
        params.put("goodstatus", goodstatus);
        params.put("model", model);
        params.put("orderid", orderid);
        params.put("ordernumber", ordernumber);
        params.put("remark", remark);
        params.put("servername", servername);
        params.put("state", state);
        params.put("type", type);
        params.put("workerid", workerid);
        params.put("workername", workername);
        params.put("lat", lat);
        params.put("lng", lng);
        // reasonname is sent even when null, so the server always receives the key.
        params.put("reasonname",reasonname);
        HttpUtil.postJson(context, ApiConfig.UPDATE_ORDER_STATUS_URL, "TAG_UPDATE_ORDER_STATUS", params, callback);
    }

    /**
     * 订单待定
     *             ORDER_UNDETERMINED
     * key: orderid orfast undetermined   username  usertel   workername
     * @param orderid      订单Id
     * @param orfast       订单类型
     * @param undetermined 待定状态
     * @param username     用户名称
     * @param usertel      用户电话
     * @param workername   工程师名称
     */
    public void markOrderUndetermined(Context context, String orderid, String orfast, String undetermined, String username, String usertel, String workername, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderid", orderid);
        params.put("orfast", orfast);
        params.put("undetermined", undetermined);
        params.put("username", username);
        params.put("usertel", usertel);
        params.put("workername", workername);
        HttpUtil.postJson(context, ApiConfig.ORDER_UNDETERMINED_URL, "ORDER_UNDETERMINED", params, callback);
    }

    /**
     * 服务报价
     * @param brandid   品牌
     * @param modelid   型号
     * @param orderid   订单id
     * @param productId 产品
     * @param regionid  地区
     * @param serviceid 服务
     * @param servicename     服务名
     * @param standardid 标准
     */
    public void updateService(Context context, String brandid, String modelid, String orderid, String productId, String regionid, String serviceid, String servicename, String standardid, ResultCallback callback) {
        // The key is "productId" with a capital I, unlike "productid" in most other methods. Keys
        // are case-sensitive, so each one must keep the spelling its endpoint uses.
        Map<String, Object> params = new HashMap<>();
        params.put("brandid", brandid);
        params.put("modelid", modelid);
        params.put("orderid", orderid);
        params.put("productId", productId);
        params.put("regionid", regionid);
        params.put("serviceid", serviceid);
        // This method sends "servicename", while productService sends "servername" for a similar
        // value. The two spellings are not interchangeable.
        params.put("servicename", servicename);
        params.put("standardid", standardid);
        HttpUtil.postJson(context, ApiConfig.UPDATE_SERVICE_URL, "UPDATE_SERVICE", params, callback);
    }

    /**
     * 客户未接受费用离开
     * @param orderid  订单id
     * @param servername 服务名
     * @param statementaccount 未收费用
     * @param userid    用户id
     * @param otherservername    服务项目
     */
    public void updateStatementStatus(Context context, String orderid, String servername, String statementaccount, String userid, String otherservername, ResultCallback callback) {
        // statementaccount is passed through as a string. Amounts are not parsed or checked here.
        Map<String, Object> params = new HashMap<>();
        params.put("orderid", orderid);
        params.put("servername", servername);
        params.put("statementaccount", statementaccount);
        params.put("userid", userid);
        params.put("otherservername", otherservername);
        HttpUtil.postJson(context, ApiConfig.UPDATE_STATUS_URL, "UPDATE_STATUS", params, callback);
    }

    /**
     * 上传维修详情
     * @param orderid 订单id
     * @param reconditionresult 详情
     */
    public void uploadRepair(Context context, String orderid, String reconditionresult, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderid", orderid);
        params.put("reconditionresult", reconditionresult);
        HttpUtil.postJson(context, ApiConfig.UPLOAD_REPAIR_URL, "UPLOAD_REPAIR", params, callback);
    }

    /**
     * 填写费用明细
     *            key：engineerid、materialList、orderid、serviceFeeList、serviceList、serviceid  detailtype
     * @param engineerid     工程师id
     * @param materialList     材料费用
     * @param orderid     订单id
     * @param serviceFeeList     其他费用
     * @param serviceList     服务费用
     * @param serviceid     服务id
     * @param detailtype     明细类型
     */
    public void submitMaterialAccounts(Context context, String engineerid, List<MaterialFeeList> materialList, String orderid, List<ServiceFeeList> serviceFeeList, List<ServiceFeeList> serviceList, String serviceid, String detailtype, ResultCallback callback) {
        // serviceFeeList and serviceList share the element type ServiceFeeList. Swapping the two
        // arguments still compiles and silently sends each list under the other's key.
        Map<String, Object> params = new HashMap<>();
        params.put("engineerid", engineerid);
        // The lists go into the map as objects, not pre-serialized strings, so HttpUtil builds
        // their JSON form. A null list is stored as null.
        params.put("materialList", materialList);
        params.put("orderid", orderid);
        params.put("serviceFeeList", serviceFeeList);
        params.put("serviceList", serviceList);
        params.put("serviceid", serviceid);
        params.put("detailtype", detailtype);
        HttpUtil.postJson(context, ApiConfig.MATERIAL_ACCOUNTS_URL, "TAG_MATERIAL_ACCOUNTS", params, callback);
    }

    /**
     * 确认预约
     * @param linkname  用户名称
     * @param mobile    电话
     * @param orderid   订单id
     * @param orfast       订单类型
     * @param sex        用户性别
     * @param tel       用户电话
     * @param visitingtime 上门时间
     */
    public void confirmReservation(Context context, String linkname, String mobile, String orderid, String orfast, String sex, String tel, String visitingtime, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("linkname", linkname);
        params.put("mobile", mobile);
        params.put("orderid", orderid);
        params.put("orfast", orfast);
        params.put("sex", sex);
        params.put("tel", tel);
        params.put("visitingtime", visitingtime);
        // The tag literal reads "TAG_CONFIRMRDER" and is kept exactly as written.
        HttpUtil.postJson(context, ApiConfig.CONFIRM_ORDER_URL, "TAG_CONFIRMRDER", params, callback);
    }

    /**
     * 删除消息
     *             DELETE_MESSAGE
     * @param id 消息id
     * @param messagetype 消息类型
     * @param orderid 订单id
     * @param userid 发消息人id
     */
    public void deleteMessage(Context context, String id, String messagetype, String orderid, String userid, ResultCallback callback) {
        // userid is described as the sender's id and is sent alongside the message id, type and
        // order id.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("messagetype", messagetype);
        params.put("orderid", orderid);
        params.put("userid", userid);
        HttpUtil.postJson(context, ApiConfig.DELETE_MESSAGE_URL, "DELETE_MESSAGE", params, callback);
    }

    /**
     * 实体店取消
     *
     * @param orderid      订单id
     * @param cancelRemark 取消原因
     * @param workerid     工厂商id
     * @param reasonname 理由内容
     */
    public void cancelEntityOrder(Context context, String cancelRemark, String orderid, String workerid, String reasonname, ResultCallback callback) {
        // cancelRemark comes before orderid in the signature, unlike the javadoc order. Callers
        // must pass the remark first.
        Map<String, Object> params = new HashMap<>();
        params.put("cancelRemark", cancelRemark);
        params.put("orderid", orderid);
        params.put("workerid", workerid);
        params.put("reasonname", reasonname);
        HttpUtil.postJson(context, ApiConfig.ENTITY_CANCEL_ORDER_URL, "ENTITY_CANCEL_ORDER", params, callback);
    }

    /**
     * 获取服务数据
     * @param productId 产品id
     * @param regionid  地区id
     */
    public void queryOnlyService(Context context, String productId, String regionid, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("regionid", regionid);
        HttpUtil.postJson(context, ApiConfig.QUERY_ONLY_SERVICE_URL, "QUERY_ONLY_SERVICE", params, callback);
    }

    /**
     * 取消订单理由
     */
    public void getCancelReasons(Context context, ResultCallback callback) {
        // No body parameters. null is passed for the params map.
        HttpUtil.postJson(context, ApiConfig.GET_CANCEL_REASON_URL, "GET_CANCEL_REASON", null, callback);
    }

    /**
     * 获取可发布对账信息页面数据
     */
    public void getStatement(Context context, ResultCallback callback) {
        // Sent with getSimple and no parameters, unlike most calls here, which go through
        // postJson.
        HttpUtil.getSimple(context, ApiConfig.GET_STATEMENT_URL, "GET_STATEMENT", null, callback);
    }

    /**
     * 获取订单评论信息
     * @param orderid 订单id
     */
    public void getComment(Context context, String orderid, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderid", orderid);
        HttpUtil.postJson(context, ApiConfig.GET_COMMENT_URL, "GET_COMMENT", params, callback);
    }

    /**
     * 获取实体店订单
     * @param page       展示第几页
     * @param productid  产品
     * @param province   省
     * @param city       市
     * @param rows       每页展示的数据条数
     * @param type       订单类型
     * @param workerid   工厂商Id
     * @param skilltype  主营项目
     */
    public void getEntityOrders(Context context, String page, String productid, String province, String city, String rows, String type, String workerid, int skilltype, ResultCallback callback) {
        // page and rows are strings here, while skilltype is an int and is stored as an Integer.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("productid", productid);
        params.put("province", province);
        params.put("city", city);
        params.put("rows", rows);
        params.put("type", type);
        params.put("workerid", workerid);
        params.put("skilltype", skilltype);
        HttpUtil.postJson(context, ApiConfig.GET_ENTITY_ORDERS_URL, "GET_ENTITY_ORDERS", params, callback);
    }

    /**
     * 获取已完成订单
     * @param page page
     * @param rows rows
     */
    public void getFinishedOrders(Context context, int page, int rows, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // page and rows are stored as Integers.
        params.put("page", page);
        params.put("rows", rows);
        HttpUtil.postJson(context, ApiConfig.GET_FINISHED_ORDER_URL, "GET_FINISHED_ORDER", params, callback);
    }

    /**
     * 获取材料费明细列表
     * @param charge_service_ids 工种服务Id
     * @param materialname       材料名称
     * @param worker_id          服务商ID
     * @param page               页码
     * @param rows               每页条数
     */
    public void getMaterialList(Context context, String charge_service_ids, String materialname, String worker_id, String page, String rows, ResultCallback callback) {
        // The keys charge_service_ids and worker_id use underscores and keep that exact form.
        Map<String, Object> params = new HashMap<>();
        params.put("charge_service_ids", charge_service_ids);
        params.put("materialname", materialname);
        params.put("worker_id", worker_id);
        params.put("page", page);
        params.put("rows", rows);
        HttpUtil.postJson(context, ApiConfig.GET_MATERIAL_LIST_URL, "TAG_GET_MATERIAL_LIST", params, callback);
    }

    /**
     *             GET_MESSAGE_LIST
     * 消息列表
     * @param orderid 订单id
     * @param page    起始页
     * @param rows    行数
     */
    public void getMessageList(Context context, String orderid, String page, String rows, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderid", orderid);
        params.put("page", page);
        params.put("rows", rows);
        HttpUtil.postJson(context, ApiConfig.GET_MESSAGE_LIST_URL, "GET_MESSAGE_LIST", params, callback);
    }

    /**
     * 获取订单详情
     * @param id 订单id
     */
    public void getOrderDetail(Context context, String id, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpUtil.postJson(context, ApiConfig.ORDER_DETAIL_URL, "TAG_ORDER_DETAIL", params, callback);
    }

    /**
     * 订单监管明细
     * @param sponsid 订单id
     * @param type    角色类型
     * @param rows    行数
     * @param page    开始页
     */
    public void getOrderSupervise(Context context, String sponsid, int type, int rows, int page, ResultCallback callback) {
        // rows comes before page in the signature, the reverse of getFinishedOrders. Both are ints
        // and either order compiles, so swapped arguments go unnoticed.
        Map<String, Object> params = new HashMap<>();
        params.put("sponsid", sponsid);
        // type is an int here, while insertSupervise sends type as a string.
        params.put("type", type);
        params.put("rows", rows);
        params.put("page", page);
        HttpUtil.postJson(context, ApiConfig.GET_ORDER_SUPERVISE_URL, "GET_ORDER_SUPERVISE", params, callback);
    }

    /**
     * 获取核实信息列表
     */
    public void getVerifyInfoList(Context context, ResultCallback callback) {
        HttpUtil.getSimple(context, ApiConfig.GET_VERIFY_INFO_LIST_URL, "GET_VERIFY_INFO_LIST", null, callback);
    }

    /**
     * 公单抢单
     * @param bidcharge       抢单工程师报价
     * @param euserid         抢单工程师id
     * @param orderid         订单id
     * @param userid          用户id
     * @param orderproductid  订单产品id
     * @param workerskill     工程师技能
     */
    public void greatBidding(Context context, String bidcharge, String euserid, String orderid, String userid, String orderproductid, String workerskill, ResultCallback callback) {
        // bidcharge is a string. The quoted amount is sent without any conversion.
        Map<String, Object> params = new HashMap<>();
        params.put("bidcharge", bidcharge);
        params.put("euserid", euserid);
        params.put("orderid", orderid);
        params.put("userid", userid);
        params.put("orderproductid", orderproductid);
        params.put("workerskill",workerskill);
        HttpUtil.postJson(context, ApiConfig.GREAT_BIDDING_URL, "GREAT_BIDDING", params, callback);
    }

    /**
     * 修改监管
     * orderid(String)         订单Id
     * remark(String)          备注
     * sponsid(String)         订单id
     * sponsor(String)         发起人
     * type(String)            发起人角色
     * @param supervisetype 监管类型
     * @param img           监管图片
     */
    public void insertSupervise(Context context, String orderid, String remark,
                                String sponsid, String sponsor, String type,
                                String supervisetype, String img,
                                ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // orderid and sponsid are both sent. The javadoc describes both as order ids.
        params.put("orderid", orderid);
        params.put("remark", remark);
        params.put("sponsid", sponsid);
        params.put("sponsor", sponsor);
        params.put("type", type);
        params.put("supervisetype", supervisetype);
        params.put("img", img);
        HttpUtil.postJson(context, ApiConfig.INSERT_SUPERVISE_URL, "INSERT_SUPERVISE", params, callback);
    }

    /**
     * 商家抢单
     *  key：engineerid、engineername、engineertel、id、orderid、productid、serviceid
     * @param engineerid   服务商Id
     * @param engineername 服务商名称
     * @param engineertel  服务商电话号码
     * @param id           主订单与子订单的主键
     * @param orderid      订单Id
     * @param productid    产品Id
     * @param serviceid    服务Id
     */
    public void merchantRobOrder(Context context, String engineerid, String engineername, String engineertel, String id, String orderid, String productid, String serviceid, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("engineerid", engineerid);
        params.put("engineername",engineername);
        params.put("engineertel",engineertel);
        params.put("id", id);
        params.put("orderid", orderid);
        params.put("productid", productid);
        params.put("serviceid",serviceid);
        HttpUtil.postJson(context, ApiConfig.MERCHANT_ROB_ORDER_URL, "MERCHANT_ROB_ORDER", params, callback);
    }

    /**
     * 提交 工种服务 费用
     */
    public void submitOnlyService(Context context, String chargeid, String orderid, String productId, String regionid, String serviceid, String servicename, ResultCallback callback) {
        // productId uses a capital I, as in updateService and queryOnlyService.
        Map<String, Object> params = new HashMap<>();
        params.put("chargeid", chargeid);
        params.put("orderid", orderid);
        params.put("productId",productId);
        params.put("regionid",regionid);
        params.put("serviceid", serviceid);
        params.put("servicename", servicename);
        HttpUtil.postJson(context, ApiConfig.ONLY_SERVICE_URL, "ONLY_SERVICE", params, callback);
    }

    /**
     * 实体店结算
     */
    public void urlEntitySettlement(Context context, String engineerid, String orderid, String ordernumber, String paychannel, String servername, String serviceid, String settlement, String subsidy, String userid, String workername, String workertel, ResultCallback callback) {
        // Same eleven keys as urlSettlement. Only the URL and the tag differ.
        Map<String, Object> params = new HashMap<>();
        params.put("engineerid", engineerid);
        params.put("orderid", orderid);
        params.put("ordernumber", ordernumber);
        params.put("paychannel", paychannel);
        params.put("servername", servername);
        params.put("serviceid", serviceid);
        params.put("settlement", settlement);
        params.put("subsidy", subsidy);
        params.put("userid", userid);
        params.put("workername", workername);
        params.put("workertel", workertel);
        HttpUtil.postJson(context, ApiConfig.ENTITY_SETTLEMENT_URL, "URL_ENTITY_SETTLEMENT", params, callback);
    }

    /**
     * 保存图片
     *             TAG_IMG_SAVE
     */
    public void saveImages(Context context, String imgids, String orderid, String state, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("imgids", imgids);
        params.put("orderid", orderid);
        params.put("state", state);
        HttpUtil.postJson(context, ApiConfig.IMG_SAVE_URL, "TAG_IMG_SAVE", params, callback);
    }

    /**
     * 上传图片
     */
    public void uploadWorkerImage(Context context, File file, ResultCallback callback) {
        // Uploads a single file with no extra form parameters, and the string "file" is passed
        // alongside it.
        HttpUtil.uploadFile(context, ApiConfig.WORKER_IMG_SAVE_URL, "WORKER_IMG_SAVE", null, "file", file, true, callback);
    }

    /**
     * 结算金额
     *             URL_SETTLEMENT
     */
    public void urlSettlement(Context context, String engineerid, String orderid, String ordernumber, String paychannel, String servername, String serviceid, String settlement, String subsidy, String userid, String workername, String workertel, ResultCallback callback) {
        // Same key set as urlEntitySettlement, sent to SETTLEMENT_URL instead.
        Map<String, Object> params = new HashMap<>();
        params.put("engineerid", engineerid);
        params.put("orderid", orderid);
        params.put("ordernumber", ordernumber);
        params.put("paychannel", paychannel);
        params.put("servername", servername);
        params.put("serviceid", serviceid);
        params.put("settlement", settlement);
        params.put("subsidy", subsidy);
        params.put("userid", userid);
        params.put("workername", workername);
        params.put("workertel", workertel);
        HttpUtil.postJson(context, ApiConfig.SETTLEMENT_URL, "URL_SETTLEMENT", params, callback);
    }

    /**
     * 服务报价2
     * @param brandid    品牌Id
     * @param modelid    型号
     * @param orderid    订单号
     * @param productId  产品
     * @param pstype     收费类型
     * @param regionid   地区Id
     * @param servername 服务名
     * @param standardid 标准Id
     */
    public void productService(Context context, String brandid, String modelid, String orderid, String productId, String pstype, String regionid, String servername, String standardid, ResultCallback callback) {
        // pstype is the field that urlService does not have. This method also uses "servername",
        // where updateService uses "servicename".
        Map<String, Object> params = new HashMap<>();
        params.put("brandid", brandid);
        params.put("modelid", modelid);
        params.put("orderid", orderid);
        params.put("productId", productId);
        params.put("pstype", pstype);
        params.put("regionid", regionid);
        params.put("servername", servername);
        params.put("standardid", standardid);
        HttpUtil.postJson(context, ApiConfig.PRODUCT_SERVICE_URL, "PRODUCT_SERVICE", params, callback);
    }

    /**
     * 查询技能产能
     *             TAG_QUERY_YIELD
     * @param skillid 技能id
     * @param workerid 工程师id
     */
    public void queryYield(Context context, String skillid, String workerid, ResultCallback callback) {
        // Both values are strings and go to QUERY_YIELD_URL as JSON.
        Map<String, Object> params = new HashMap<>();
        params.put("skillid", skillid);
        params.put("workerid", workerid);
        HttpUtil.postJson(context, ApiConfig.QUERY_YIELD_URL, "TAG_QUERY_YIELD", params, callback);
    }
}
