// Stands in for the app's backend server, which can't be had: what each path of
// config.ApiConfig does with the store. Envelopes, codes and field names are those the app's
// callers read (see shared/API.md).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talnonia.service.config.ApiConfig;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static backend.BackendServer.Req;
import static backend.BackendServer.json;
import static backend.BackendServer.now;
import static backend.Store.str;

class Routes {

    private final BackendServer server;
    private final Store db;
    private final Random random = new Random();

    Routes(BackendServer server) {
        this.server = server;
        this.db = server.store;
    }

    // ---- envelopes ----

    /** CurrencyResponse / CurrencyDataArray: {code, message, msg, data}. */
    static JsonObject cr(String code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("msg", message);
        o.add("data", json(data));
        return o;
    }

    static JsonObject ok(Object data) {
        return cr("1", "操作成功", data);
    }

    /** Success of the wallet and account calls, whose callers check code "0". */
    static JsonObject ok0(Object data) {
        return cr("0", "操作成功", data);
    }

    static JsonObject fail(String message) {
        return cr("-1", message, null);
    }

    /** BaseResponse: {success, message, data}. */
    static JsonObject br(String success, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        o.add("data", json(data));
        return o;
    }

    // ---- record helpers ----

    /** The rows of the page the call asks for (page/pageNo/pageNum, rows/pageSize), else all. */
    static JsonArray page(List<JsonObject> rows, Req r) {
        int page = r.n("page", r.n("pageNo", r.n("pageNum", 1)));
        int size = r.n("rows", r.n("pageSize", 0));
        JsonArray out = new JsonArray();
        int from = size > 0 ? Math.max(0, (page - 1) * size) : 0;
        int to = size > 0 ? Math.min(rows.size(), from + size) : rows.size();
        for (int i = from; i < to; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** Copies params into record: each key is "param" or "param:field". */
    static JsonObject set(JsonObject record, Req r, String... keys) {
        for (String key : keys) {
            String[] k = key.split(":");
            if (r.p.has(k[0])) {
                record.add(k.length > 1 ? k[1] : k[0], r.p.get(k[0]));
            }
        }
        return record;
    }

    /** A new record holding every param of the call (the named ones only, if any are named). */
    static JsonObject from(Req r, String... keys) {
        if (keys.length > 0) {
            return set(new JsonObject(), r, keys);
        }
        return r.p.deepCopy();
    }

    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            if (o.has(key)) {
                out.add(key, o.get(key));
            }
        }
        return out;
    }

    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            o.add((String) pairs[i], json(pairs[i + 1]));
        }
        return o;
    }

    static JsonArray array(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    static List<JsonObject> rows(JsonArray array) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Rows whose field contains the keyword (any of the fields), or all rows for no keyword. */
    static List<JsonObject> containing(List<JsonObject> rows, String keyword, String... fields) {
        if (keyword.isEmpty()) {
            return rows;
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject row : rows) {
            for (String field : fields) {
                if (str(row, field).contains(keyword)) {
                    out.add(row);
                    break;
                }
            }
        }
        return out;
    }

    /** Rows whose date field lies between the two days (either may be empty). */
    static List<JsonObject> between(List<JsonObject> rows, String field, String start, String end) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject row : rows) {
            String day = str(row, field);
            if ((start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end + "~") <= 0)) {
                out.add(row);
            }
        }
        return out;
    }

    /** True when value is one of the comma-separated items of list (or list is empty). */
    static boolean inList(String list, String value) {
        return list.isEmpty() || Arrays.asList(list.split(",")).contains(value);
    }

    static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** A day as "yyyy-MM-dd", from the unpadded "yyyy-M-d" the work lists send (day 0 or 32 rolls over). */
    static String day(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-M-d").parse(text));
        } catch (java.text.ParseException e) {
            return text;
        }
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%040x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- workers, SMS codes ----

    JsonObject worker(String id) {
        return db.first("workers", "id", id);
    }

    JsonObject workerByMobile(String mobile) {
        return mobile.isEmpty() ? null : db.first("workers", "mobile", mobile);
    }

    /** A worker as the app's Subscriber sees it (no passwords). */
    static JsonObject view(JsonObject worker) {
        JsonObject out = worker.deepCopy();
        out.remove("password");
        out.remove("payPassword");
        return out;
    }

    JsonObject sendCode(String mobile) {
        if (mobile.isEmpty()) {
            return fail("请输入手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        // kept in the store ("smsCodes": mobile, code), where a test reads it as the phone would
        JsonObject sent = db.first("smsCodes", "mobile", mobile);
        if (sent == null) {
            sent = db.add("smsCodes", obj("mobile", mobile));
        }
        sent.addProperty("code", code);
        System.out.println("backend: SMS code for " + mobile + ": " + code);
        return cr("1", "验证码已发送", null);
    }

    boolean codeOk(String mobile, String code) {
        // a code is used up when it is checked successfully
        JsonObject sent = mobile.isEmpty() ? null : db.first("smsCodes", "mobile", mobile);
        boolean ok = !code.isEmpty() && sent != null && code.equals(str(sent, "code"));
        if (ok) {
            db.remove("smsCodes", sent);
        }
        return ok;
    }

    boolean passwordOk(JsonObject worker, String password) {
        String stored = str(worker, "password");
        return !password.isEmpty() && (stored.equals(password) || stored.equals(sha1(password)));
    }

    // ---- orders ----

    /** An order by either of its ids. */
    JsonObject order(String id) {
        if (id.isEmpty()) {
            return null;
        }
        JsonObject o = db.first("orders", "id", id);
        return o != null ? o : db.first("orders", "orderid", id);
    }

    /** Nobody holds it, and it waits for a grab ("0", "1") or for bids ("2", 竞价中). */
    static boolean inPool(JsonObject o) {
        String status = str(o, "orderstatus");
        return str(o, "engineerid").isEmpty() && (status.equals("0") || status.equals("1") || status.equals("2"));
    }

    static JsonObject service(JsonObject o) {
        JsonArray list = array(o, "orderServerInfoList");
        return list.size() > 0 ? list.get(0).getAsJsonObject() : new JsonObject();
    }

    static void trace(JsonObject o, String info) {
        array(o, "orderMessagelist").add(obj("info", info, "infotime", now()));
    }

    /** The kind of person the order messages name before the writer ("工程师-张三"), by messagepersontype. */
    static String kindName(String type) {
        return "GCS".equals(type) ? "工程师" : "用户";
    }

    /** An order as the list screens read it (SinglePoolOrder names its services differently). */
    static JsonObject listed(JsonObject o) {
        JsonObject out = o.deepCopy();
        out.add("orderServerInfoVoList", array(out, "orderServerInfoList"));
        return out;
    }

    static JsonArray listed(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (JsonElement row : rows) {
            out.add(listed(row.getAsJsonObject()));
        }
        return out;
    }

    /** OrderDetails, assembled from the order's record. */
    static JsonObject detail(JsonObject o) {
        JsonObject d = new JsonObject();
        d.addProperty("id", str(o, "id"));
        d.addProperty("orderid", str(o, "orderid"));
        d.add("userOrderInfo", o);
        d.add("orderInactive", pick(o, "imgids", "affirm", "istrue", "ordernote", "reconditionresult",
                "speechremarks", "begimg", "endimg", "instructions"));
        d.add("orderRecord", pick(o, "robtime", "readytime", "begintime", "endtime", "confirmtime",
                "confirmremark", "changetime", "changeremark", "endremark"));
        JsonObject engineer = pick(o, "engineerid", "engineername", "isverified", "linkname", "linksex",
                "linkway", "doorstepdate", "undetermined", "orderid", "serviceid");
        engineer.addProperty("id", str(o, "id"));
        d.add("engineersService", engineer);
        d.add("orderServerInfoList", array(o, "orderServerInfoList"));
        d.add("orderDetailsList", array(o, "orderDetailsList"));
        d.add("orderMessagelist", array(o, "orderMessagelist"));
        d.add("biddingList", array(o, "biddingList"));
        for (String key : new String[]{"userSettlement", "dgdList", "tecphone", "salterphone", "defaultaccount"}) {
            if (o.has(key)) {
                d.add(key, o.get(key));
            }
        }
        // The user's settlement (with its subsidy) comes as an empty record until the order is paid.
        if (!o.has("userSettlement")) {
            d.add("userSettlement", new JsonObject());
        }
        return d;
    }

    /** Whether an order of the worker belongs to the list type GET_ORDERS_BY_TYPE_URL names. */
    static boolean ofType(JsonObject o, String type, String day) {
        String status = str(o, "orderstatus");
        boolean open = status.equals("3") || status.equals("4");
        String demand = str(o, "demanddate");
        day = day.isEmpty() ? day : day(day);
        switch (type) {
            case "0": // today's tasks: due that day
                return open && (day.isEmpty() || visitTime(o).startsWith(day));
            case "1": // to appoint
                return status.equals("3") && !"T".equals(str(o, "isverified"));
            case "2": // to settle
                return status.equals("5");
            case "3": // overdue
                return open && !demand.isEmpty() && demand.compareTo(today()) < 0;
            default:
                return status.equals(type);
        }
    }

    /** When the engineer is due at the order: the agreed visit, else the time the user asked for. */
    static String visitTime(JsonObject o) {
        return str(o, "doorstepdate").isEmpty() ? str(o, "demanddate") : str(o, "doorstepdate");
    }

    List<JsonObject> ordersOfType(String workerId, String type, String day) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : db.where("orders", "engineerid", workerId)) {
            if (!workerId.isEmpty() && ofType(o, type, day)) {
                out.add(o);
            }
        }
        return out;
    }

    /** Pool orders matching the skills (productid list), province and city sent. */
    List<JsonObject> pool(Req r) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        String city = r.s("city").replace("市", "");
        for (JsonObject o : db.where("orders", "province", r.s("province"))) {
            // the located city comes with or without its "市" suffix
            if (inPool(o) && inList(r.s("productid"), str(o, "productid"))
                    && (city.isEmpty() || str(o, "city").replace("市", "").equals(city))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Code "0" for a worker who has not been authenticated, as the pool screens expect. */
    JsonObject notAuthenticated(String workerId) {
        JsonObject w = worker(workerId);
        if (w != null && !"2".equals(str(w, "isauthentication"))) {
            return cr("0", "请先完成实名认证", new JsonArray());
        }
        return null;
    }

    JsonObject assign(Req r, String status) {
        JsonObject o = order(r.s("orderid"));
        if (o == null) {
            o = order(r.s("id"));
        }
        if (o == null) {
            return fail("订单不存在");
        }
        // An order open for bidding (status "2") takes bids, not grabs.
        if (!inPool(o) || ("2".equals(str(o, "orderstatus")) && !status.equals("2"))) {
            return fail("该订单已被抢");
        }
        String engineer = r.s("engineerid").isEmpty() ? r.s("euserid") : r.s("engineerid");
        JsonObject w = worker(engineer);
        o.addProperty("engineerid", engineer);
        o.addProperty("engineername", r.s("engineername").isEmpty() ? str(w, "name") : r.s("engineername"));
        o.addProperty("engineertel", r.s("engineertel").isEmpty() ? str(w, "mobile") : r.s("engineertel"));
        o.addProperty("orderstatus", status);
        o.addProperty("robtime", now());
        trace(o, (status.equals("2") ? "工程师竞价：" : "工程师抢单：") + str(o, "engineername"));
        return o;
    }

    JsonObject orderStatus(Req r) {
        JsonObject o = order(r.s("orderid"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (!r.s("workerid").isEmpty() && !r.s("workerid").equals(str(o, "engineerid"))) {
            return fail("该订单不属于您");
        }
        String state = r.s("state");
        switch (state) {
            case "1":
                o.addProperty("readytime", now());
                trace(o, "工程师准备上门");
                break;
            case "2":
                o.addProperty("begintime", now());
                o.addProperty("orderstatus", "4");
                set(o, r, "lat:beginlat", "lng:beginlng");
                trace(o, "工程师开始服务");
                break;
            case "3":
                o.addProperty("endtime", now());
                o.addProperty("orderstatus", "5");
                set(o, r, "lat:endlat", "lng:endlng");
                trace(o, "工程师服务完成");
                break;
            case "7":
            case "8":
                o.addProperty("orderstatus", "7");
                o.addProperty("canceldate", now());
                set(o, r, "remark:cancelservice", "goodstatus", "reasonname");
                trace(o, (state.equals("7") ? "订单已取消：" : "服务已终止：") + r.s("remark"));
                break;
            default:
                o.addProperty("orderstatus", state);
                trace(o, "订单状态变更为" + state);
        }
        return cr("1", "操作成功", null);
    }

    JsonObject settle(Req r) {
        JsonObject o = order(r.s("orderid"));
        if (o == null) {
            return fail("订单不存在");
        }
        o.addProperty("orderstatus", "6");
        o.addProperty("payments", r.s("settlement"));
        o.add("userSettlement", obj("id", db.newId(), "orderid", str(o, "orderid"), "userid", r.s("userid"),
                "paychannel", r.s("paychannel"), "payments", r.s("settlement"), "subsidy", r.s("subsidy"),
                "paymentdate", now()));
        JsonObject s = service(o);
        db.add("settlements", obj("orderid", str(o, "orderid"), "number", str(o, "ordernumber"),
                "workerid", str(o, "engineerid"), "status", "0", "servername", str(s, "servername"),
                "productname", str(s, "productname"), "brand", str(s, "brandname"),
                "standardname", str(s, "standardname"), "modelsname", str(s, "modelsname"),
                "servicecharge", str(o, "servicecharge"), "applymoney", r.s("settlement"),
                "beginaddress", str(o, "beginaddress"), "endaddress", str(o, "endaddress"),
                "jorderdate", now()));
        trace(o, "订单已结算");
        return ok(null);
    }

    /** The finished orders of an engineer whose end time lies in the range sent. */
    List<JsonObject> finished(Req r) {
        String engineer = r.s("engineerid").isEmpty() ? r.s("workerid") : r.s("engineerid");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : between(db.where("orders", "engineerid", engineer), "endtime", r.s("startDate"), r.s("endDate"))) {
            String status = str(o, "orderstatus");
            if (!engineer.isEmpty() && (status.equals("6") || status.equals("15"))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Material ("2") or other ("!2") fee lines of an order, as MaterialDetail rows. */
    static List<JsonObject> feeLines(JsonObject o, boolean material) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject line : rows(array(o, "orderDetailsList"))) {
            if (material == "2".equals(str(line, "detailtype"))) {
                out.add(obj("materialname", str(line, "materialname"), "number", str(line, "number"),
                        "sum", str(line, "sum"), "unitPrice", str(line, "sellingprice")));
            }
        }
        return out;
    }

    static double sum(List<JsonObject> lines) {
        double total = 0;
        for (JsonObject line : lines) {
            total += num(line, "sum");
        }
        return total;
    }

    // ---- wallet ----

    /** The account of a user (of the type asked, if any), opened empty on first use. */
    JsonObject account(String userId, String type) {
        JsonObject a = db.first("accounts", "userid", userId, "type", type);
        if (a == null && !userId.isEmpty()) {
            JsonObject w = worker(userId);
            a = db.add("accounts", obj("userid", userId, "type", type.isEmpty() ? "1" : type, "amount", "0.00",
                    "amountStr", "0.00", "mobile", str(w, "mobile"), "username", str(w, "name"),
                    "hasPayPassword", "0"));
        }
        return a;
    }

    static void addAmount(JsonObject account, double delta) {
        String amount = money(num(account, "amount") + delta);
        account.addProperty("amount", amount);
        account.addProperty("amountStr", amount);
    }

    JsonObject trans(String userId, String accountType, double amount, String transtype, String name, String remark) {
        return db.add("trans", obj("transno", "T" + System.currentTimeMillis() + db.newId(), "userid", userId,
                "accounttype", accountType, "amount", money(amount), "amountStr", money(amount),
                "transtype", transtype, "transtypeStr", name, "transFlag", amount < 0 ? "2" : "1",
                "createdate", now(), "orderdate", now(), "remark", remark));
    }

    /** Checks a pay password against the user's account. */
    boolean payPasswordOk(String userId, String password) {
        JsonObject a = account(userId, "");
        String stored = str(a, "payPassword");
        // the screens send the password as its MD5 hex, except unbinding, which sends it as typed
        return a != null && !password.isEmpty() && !stored.isEmpty()
                && (password.equals(stored) || md5(password).equals(stored) || password.equals(md5(stored)));
    }

    JsonObject smsOfUser(Req r, String key) {
        JsonObject w = worker(r.s("userid"));
        return w != null && codeOk(str(w, "mobile"), r.s(key)) ? w : null;
    }

    // ---- materials ----

    JsonObject material(String id) {
        return db.first("materials", "material_id", id);
    }

    /** Adds count of a material to a worker's stock (count may be negative). */
    JsonObject stock(String customerId, JsonObject m, double count) {
        JsonObject line = db.first("stock", "customer_id", customerId, "material_id", str(m, "material_id"));
        if (line == null) {
            line = db.add("stock", pick(m, "material_id", "material_code", "material_name", "material_standard",
                    "material_model", "measure_unit", "product_id", "product_name", "public_price", "receive_price"));
            line.addProperty("customer_id", customerId);
            line.addProperty("amount", "0");
        }
        line.addProperty("amount", String.valueOf((long) (num(line, "amount") + count)));
        return line;
    }

    /** Keeps an uploaded image; it is served back at IMAGE_URL + id and at its path. */
    JsonObject image(Req r) {
        String id = db.newId();
        String name = r.fileName == null ? "" : r.fileName;
        String path = "/upload/" + id + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
        server.uploads.put(id, r.file);
        db.add("uploads", obj("id", id, "path", path, "name", name, "type", "image/jpeg"));
        return obj("imgId", id, "minImgId", id, "id", id, "path", path);
    }

    // ---- the routes ----

    void register() {
        final BackendServer s = server;

        // Files: uploads by id, files the store names by path.
        s.prefix(ApiConfig.IMAGE_URL, r -> {
            JsonObject upload = db.first("uploads", "id", r.rest);
            return upload == null ? null : new BackendServer.Raw(str(upload, "type"), s.uploads.get(r.rest));
        });
        s.prefix(ApiConfig.FILE_URL, r -> s.file(BackendServer.path(ApiConfig.FILE_URL) + r.rest));
        s.prefix(ApiConfig.VIDEO_BASE_URL, r -> s.file(BackendServer.path(ApiConfig.VIDEO_BASE_URL) + r.rest));
        s.prefix(ApiConfig.APK_DOWNLOAD_URL, r -> s.file(BackendServer.path(ApiConfig.APK_DOWNLOAD_URL) + r.rest));
        s.on(ApiConfig.UPDATE_PAGE_URL, r -> {
            JsonObject v = db.first("versions", "id", r.s("id"));
            if (v == null) {
                return null;
            }
            String page = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + str(v, "versionnumber")
                    + "</h3><a href=\"" + ApiConfig.APK_DOWNLOAD_URL + str(v, "apkid") + "\">下载</a></body></html>";
            return new BackendServer.Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        });

        // ---- account, login, registration ----
        s.on(ApiConfig.WORKER_LOGIN_URL, r -> {
            JsonObject w = db.first("workers", "loginname", r.s("loginname"));
            if (w == null) {
                w = workerByMobile(r.s("loginname"));
            }
            if (w == null) {
                return fail("账号不存在");
            }
            if (!passwordOk(w, r.s("password"))) {
                return fail("密码错误");
            }
            set(w, r, "devicetype", "channelid", "deviceversion");
            w.addProperty("isonline", "1");
            w.addProperty("lastdate", now());
            return cr("1", "登录成功", view(w));
        });
        s.on(ApiConfig.QUICK_LOGIN_URL, r -> {
            JsonObject w = workerByMobile(r.s("mobile"));
            if (w == null) {
                return fail("该手机号未注册");
            }
            if (!codeOk(r.s("mobile"), r.s("validateSmsCode"))) {
                return fail("验证码错误");
            }
            set(w, r, "devicetype", "channelid", "deviceversion");
            w.addProperty("isonline", "1");
            w.addProperty("lastdate", now());
            return cr("1", "登录成功", view(w));
        });
        s.on(ApiConfig.GET_LOGIN_CODE_URL, r -> workerByMobile(r.s("mobile")) == null ? fail("该手机号未注册") : sendCode(r.s("mobile")));
        s.on(ApiConfig.CHANGE_SMS_CODE_URL, r -> workerByMobile(r.s("mobile")) == null ? fail("该手机号未注册") : sendCode(r.s("mobile")));
        s.on(ApiConfig.SMS_VALIDATE_URL, r -> {
            if (workerByMobile(r.s("mobile")) != null) {
                return fail("该手机号已注册");
            }
            JsonObject sent = sendCode(r.s("mobile"));
            // CodeFragment checks the typed code against the one this call answers with
            if (str(sent, "code").equals("1")) {
                sent.add("data", json(str(db.first("smsCodes", "mobile", r.s("mobile")), "code")));
            }
            return sent;
        });
        // the change-phone code goes to the number the account has now
        s.on(ApiConfig.MODIFY_SMS_CODE_URL, r -> workerByMobile(r.s("mobile")) == null ? fail("该手机号未注册") : sendCode(r.s("mobile")));
        s.on(ApiConfig.WORKER_REGISTER_URL, r -> {
            if (workerByMobile(r.s("mobile")) != null) {
                return fail("该手机号已注册");
            }
            if (!codeOk(r.s("mobile"), r.s("validateSmsCode"))) {
                return fail("验证码错误");
            }
            JsonObject w = from(r);
            w.remove("validateSmsCode");
            if (r.s("loginname").isEmpty()) {
                w.addProperty("loginname", r.s("mobile"));
            }
            w.addProperty("type", "2");
            w.addProperty("isauthentication", "0");
            w.addProperty("isonline", "1");
            w.addProperty("issend", "1");
            w.addProperty("isNeedAli", "1");
            w.addProperty("score", "0");
            w.addProperty("lastdate", now());
            db.add("workers", w);
            w.addProperty("workderno", "W" + str(w, "id"));
            return cr("1", "注册成功", view(w));
        });
        s.on(ApiConfig.MISS_PSW_URL, r -> {
            JsonObject w = workerByMobile(r.s("mobile"));
            if (w == null) {
                return fail("该手机号未注册");
            }
            if (!codeOk(r.s("mobile"), r.s("validateSmsCode"))) {
                return fail("验证码错误");
            }
            set(w, r, "password");
            return cr("1", "密码已重置", null);
        });
        s.on(ApiConfig.BASE_URL + "/user/applyResetPassword", r -> {
            if (db.first("workers", "loginname", r.s("loginName"), "type", "1") == null || r.s("loginName").isEmpty()) {
                return br("0", "机构账号不存在", null);
            }
            db.add("resetApplies", from(r));
            return br("1", "申请已提交", new JsonObject());
        });
        s.on(ApiConfig.BASE_URL + "/user/save", r -> {
            if (workerByMobile(r.s("mobile")) != null) {
                return br("0", "该手机号已注册", null);
            }
            if (r.p.has("code") && !codeOk(r.s("mobile"), r.s("code"))) {
                return br("0", "验证码错误", null);
            }
            JsonObject w = from(r, "mobile", "password", "name", "contact", "email");
            w.addProperty("loginname", r.s("mobile"));
            w.addProperty("type", r.s("userType"));
            w.addProperty("isauthentication", "0");
            db.add("workers", w);
            return br("1", "注册成功", view(w));
        });
        s.on(ApiConfig.MODIFY_PASSWORD_URL, r -> {
            JsonObject w = worker(r.s("userid"));
            if (w == null || !passwordOk(w, r.s("oldpassword"))) {
                return fail("原密码错误");
            }
            w.addProperty("password", r.s("newpassword"));
            return cr("1", "密码已修改", null);
        });
        s.on(ApiConfig.CHANGE_MOBILE_URL, r -> {
            JsonObject w = worker(r.s("userid"));
            if (w == null || !passwordOk(w, r.s("password"))) {
                return fail("密码错误");
            }
            if (workerByMobile(r.s("newmobile")) != null) {
                return fail("该手机号已注册");
            }
            if (!codeOk(r.s("oldmobile"), r.s("validateSmsCode"))) {
                return fail("验证码错误");
            }
            if (str(w, "loginname").equals(str(w, "mobile"))) {
                w.addProperty("loginname", r.s("newmobile"));
            }
            w.addProperty("mobile", r.s("newmobile"));
            return cr("1", "手机号已更换", null);
        });
        s.on(ApiConfig.SEARCH_VERSION_URL, r -> {
            List<JsonObject> found = db.where("versions", "appproject", r.s("appproject"), "type", r.s("type"));
            return found.isEmpty() ? fail("暂无版本信息") : ok(found.get(found.size() - 1));
        });
        s.on(ApiConfig.GET_SHARE_CODE_URL, r -> {
            JsonObject w = worker(r.s("workerid"));
            if (w == null) {
                return fail("用户不存在");
            }
            if (str(w, "sharecode").isEmpty()) {
                w.addProperty("sharecode", "S" + str(w, "id"));
            }
            return ok(pick(w, "sharecode"));
        });
        s.on(ApiConfig.GO_OUT_URL, r -> workerChange(r.s("workerid"), w -> w.addProperty("isonline", "0")));
        s.on(ApiConfig.CAN_RECEIVE_ORDER_URL, r -> workerChange(r.s("workerid"), w -> set(w, r, "issend")));
        s.on(ApiConfig.WORKER_BASE_URL + "/user/updatePhoto", r -> r.file == null ? br("0", "请选择图片", null)
                : br("1", "上传成功", obj("photo", str(image(r), "path")))); // the picture's address
        s.on(ApiConfig.MODIFY_WORKER_INFO_URL, r -> workerChange(r.s("id"),
                w -> set(w, r, "email", "name", "yearsofworking", "emergencyname", "emergencymobile")));
        s.on(ApiConfig.UPDATE_WORKER_INFO_URL, r -> {
            JsonObject w = worker(r.s("workerid"));
            return w == null ? fail("账号不存在") : ok(view(w));
        });
        s.on(ApiConfig.QUERY_YIELD_URL, r -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject y : db.table("yields")) {
                if (inList(r.s("skillid"), str(y, "productid"))) {
                    out.add(y);
                }
            }
            return ok(out);
        });
        s.on(ApiConfig.UPLOAD_LOCATION_URL, r -> workerChange(r.s("workerid"), w -> set(w, r, "lat", "lng", "channelid", "devicetype")));
        s.on(ApiConfig.WORKER_BASE_URL + "/user/saveFeedback", r -> {
            JsonObject f = db.add("feedbacks", from(r, "mobile", "content"));
            f.addProperty("createDate", now());
            return br("1", "感谢您的反馈", f);
        });
        s.on(ApiConfig.WORKER_BASE_URL + "/user/getUserMaterialList", r -> {
            JsonArray lines = new JsonArray();
            for (JsonObject line : db.table("stock")) {
                lines.add(obj("material", obj("name", str(line, "material_name"), "category", str(line, "product_name"),
                        "standard", str(line, "material_standard"), "price", num(line, "public_price")), "count", str(line, "amount")));
            }
            return br("1", "", obj("userMaterialList", lines));
        });
        s.on(ApiConfig.WORKER_BASE_URL + "/message/getMessageList", r -> br("1", "",
                obj("messageList", page(db.where("userMessages", "type", r.s("type")), r))));
        s.on(ApiConfig.BASE_URL + "/message/getMessageInfo", r -> {
            List<JsonObject> zero = db.where("userMessages", "type", "0");
            List<JsonObject> one = db.where("userMessages", "type", "1");
            return br("1", "", obj("type0", zero.isEmpty() ? null : zero.get(0), "type1", one.isEmpty() ? null : one.get(0)));
        });
        s.on(ApiConfig.USER_BASE_URL + "/user/getUserInfo", r -> {
            JsonObject c = db.first("customers", "id", r.s("id"));
            return c == null ? br("0", "用户不存在", null) : br("1", "", obj("userInfo", c));
        });
        s.on(ApiConfig.GRADE_URL, r -> {
            // the screen asks by a day of the month ("2024-5-1", "monthly"); grades are kept by month ("2024-05")
            String[] day = r.s("datestr").split("-");
            JsonObject g = day.length < 2 ? null : db.first("ratingGrades", "userid", r.s("userid"),
                    "countdate", String.format("%s-%02d", day[0], Integer.parseInt(day[1])));
            return g == null ? fail("暂无考核数据") : ok(g);
        });
        s.on(ApiConfig.RATING_LIST_URL, r -> ok(page(containing(db.where("ratingRecords", "userid", r.s("userid")),
                r.s("assessname"), "assessname"), r)));

        // ---- certification, skills, career, sign-up ----
        s.on(ApiConfig.AUTH_URL, r -> {
            JsonObject w = worker(r.s("cuserid"));
            if (w == null) {
                return fail("用户不存在");
            }
            JsonObject v = db.first("verifies", "cuserid", r.s("cuserid"));
            if (v == null) {
                v = db.add("verifies", new JsonObject());
            }
            set(v, r, "cuserid", "cusername", "workerimgid", "skillids", "skills", "idno", "idimgid", "licenseimgid",
                    "castecardimgid", "drivinglicenseimgid", "insuranceimgid", "carimgid", "cartype");
            v.addProperty("certificationstate", "0");
            v.addProperty("isAuthFlag", "0");
            v.remove("change");
            w.addProperty("isauthentication", "1");
            w.addProperty("cusername", r.s("cusername"));
            return cr("1", "认证资料已提交，请等待审核", view(w));
        });
        s.on(ApiConfig.MODIFY_AUTH_URL, r -> {
            JsonObject v = db.first("verifies", "cuserid", r.s("cuserid"));
            if (v == null) {
                return fail("暂无认证信息");
            }
            // A change of approved data waits for review beside it (isAuthFlag "1"); b0 type "2" shows it.
            v.add("change", set(new JsonObject(), r, "cusername", "workerimgid", "skillids", "skills", "idno", "idimgid",
                    "licenseimgid", "castecardimgid", "drivinglicenseimgid", "insuranceimgid", "carimgid", "cartype"));
            v.addProperty("isAuthFlag", "1");
            return cr("1", "修改已提交，请等待审核", null);
        });
        s.on(ApiConfig.SELECT_VERIFY_DATA_URL, r -> {
            JsonObject v = db.first("verifies", "cuserid", r.s("userid"));
            if (v == null) {
                return ok(new JsonObject());
            }
            if ("2".equals(r.s("type")) && v.has("change")) {
                v = v.deepCopy();
                for (Map.Entry<String, JsonElement> e : v.getAsJsonObject("change").entrySet()) {
                    v.add(e.getKey(), e.getValue());
                }
            }
            // VerifyInfo holds its ids, skills and skill names as lists.
            JsonObject out = pick(v, "certificationstate", "cusername", "idno");
            out.addProperty("isAuthFlag", str(v, "isAuthFlag").isEmpty() ? "0" : str(v, "isAuthFlag"));
            if (!str(v, "cartype").isEmpty()) {
                out.add("cartype", v.get("cartype"));
            }
            String[][] lists = {{"workerimgid", "workerimgid"}, {"idimgid", "idimgid"}, {"carimgid", "carimgid"},
                    {"castecardimgid", "castecardimgid"}, {"insuranceimgid", "insuranceimgid"},
                    {"licenseimgid", "licenseimgid"}, {"drivinglicenseimgid", "drivinglicenseimgid"},
                    {"skills", "skills"}, {"skillids", "skillsName"}};
            for (String[] l : lists) {
                JsonArray items = new JsonArray();
                for (String item : str(v, l[0]).split(",")) {
                    if (!item.isEmpty()) {
                        items.add(item);
                    }
                }
                out.add(l[1], items);
            }
            return ok(out);
        });
        s.on(ApiConfig.SKILLS_PERSONAL_URL, r -> ok(db.table("skills")));
        s.on(ApiConfig.SKILLS_GROUP_URL, r -> ok(db.where("skills", "facilitatorid", r.s("facilitatorid"))));
        s.on(ApiConfig.SKILL_TAGS_URL, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject group : db.where("skills", "facilitatorid", r.s("facilitatorid"))) {
                for (JsonObject p : rows(array(group, "productList"))) {
                    out.add(obj("skillid", str(p, "productid"), "skillname", str(p, "productname")));
                }
            }
            return ok(out);
        });
        s.on(ApiConfig.SKILLS_BY_USER_ID_URL, r -> {
            JsonObject w = worker(r.s("workerid"));
            JsonArray out = new JsonArray();
            for (JsonObject group : db.table("skills")) {
                for (JsonObject p : rows(array(group, "productList"))) {
                    if (w != null && Arrays.asList(str(w, "skillId").split(",")).contains(str(p, "productid"))) {
                        out.add(obj("id", str(p, "productid"), "name", str(p, "productname")));
                    }
                }
            }
            return ok(out);
        });
        s.on(ApiConfig.WORKER_IMG_SAVE_URL, r -> r.file == null ? fail("请选择图片") : ok(image(r)));
        s.on(ApiConfig.FIND_CAREER_CHANGED_URL, r -> {
            JsonObject c = db.first("careers", "workerid", r.s("workerid"));
            return ok(c == null ? new JsonObject() : c);
        });
        s.on(ApiConfig.CAREER_ENTRY_URL, r -> career(r, true));
        s.on(ApiConfig.CAREER_PERSONAL_URL, r -> career(r, false));
        s.on(ApiConfig.SIGN_COMMIT_URL, r -> {
            JsonObject sign = db.add("signs", from(r, "waiterid", "waitername", "waitertel", "imgs", "appremark"));
            sign.addProperty("status", "0");
            sign.addProperty("statusStr", "待审核");
            sign.addProperty("createdate", now());
            return cr("1", "申请已提交", null);
        });
        s.on(ApiConfig.SIGN_COMMIT_AGAIN_URL, r -> {
            JsonObject sign = db.first("signs", "id", r.s("id"));
            if (sign == null) {
                return fail("申请不存在");
            }
            set(sign, r, "waiterid", "waitername", "waitertel", "imgs", "appremark");
            sign.addProperty("status", "0");
            sign.addProperty("statusStr", "待审核");
            sign.addProperty("modifydate", now());
            return cr("1", "申请已重新提交", null);
        });
        s.on(ApiConfig.SIGN_DETAIL_URL, r -> {
            JsonObject sign = db.first("signs", "waiterid", r.s("waiterid"));
            return ok(r.s("waiterid").isEmpty() || sign == null ? new JsonObject() : sign);
        });
        s.on(ApiConfig.SIGN_CANCEL_URL, r -> {
            JsonObject sign = db.first("signs", "id", r.s("id"));
            if (sign == null) {
                return fail("申请不存在");
            }
            db.remove("signs", sign);
            return cr("1", "申请已撤销", null);
        });

        // ---- locations, sites ----
        s.on(ApiConfig.GET_PROVINCE_URL, r -> ok(db.table("provinces")));
        s.on(ApiConfig.GET_CITY_URL, r -> ok(db.where("cities", "proviceId", r.s("proviceId"))));
        s.on(ApiConfig.GET_AREA_URL, r -> ok(db.where("areas", "proviceId", r.s("proviceId"), "cityId", r.s("cityId"))));
        s.on(ApiConfig.QUERY_SITE_URL, r -> ok(r.s("userid").isEmpty() ? new JsonArray() : json(db.where("sites", "userid", r.s("userid")))));
        s.on(ApiConfig.SET_WORKER_SITE_URL, r -> {
            JsonObject w = worker(r.s("userid"));
            if (w == null) {
                return fail("用户不存在");
            }
            db.add("sites", from(r, "userid", "lng", "lat", "province", "city", "area", "address", "sortno", "remark"));
            w.addProperty("addressStr", r.s("province") + r.s("city") + r.s("area") + r.s("address"));
            return cr("1", "添加成功", view(w));
        });
        s.on(ApiConfig.MODIFY_SITE_URL, r -> {
            JsonObject site = db.first("sites", "id", r.s("id"), "userid", r.s("userid"));
            if (site == null) {
                return fail("网点不存在");
            }
            set(site, r, "address", "area", "city", "lat", "lng", "province", "remark", "sortno");
            return cr("1", "修改成功", null);
        });
        s.on(ApiConfig.DELETE_SITE_URL, r -> {
            JsonObject site = db.first("sites", "id", r.s("id"), "userid", r.s("userid"));
            if (site == null) {
                return fail("网点不存在");
            }
            db.remove("sites", site);
            return cr("1", "删除成功", null);
        });

        // ---- home, notices, rewards ----
        s.on(ApiConfig.HOME_IMAGES_URL, r -> ok(obj("dataList", db.where("homeImgs", "appproject", r.s("appproject")))));
        s.on(ApiConfig.NOTICE_LIST_URL, r -> ok(page(db.where("notices", "usertype", r.s("usertype"), "noticetype", r.s("noticetype")), r)));
        s.on(ApiConfig.NOTICE_DETAIL_URL, r -> {
            JsonObject n = db.first("notices", "id", r.s("id"));
            return n == null ? fail("公告不存在") : ok(n);
        });
        s.on(ApiConfig.LOGIN_NOTICE_URL, r -> ok(obj("wList", db.where("notices", "usertype", r.s("usertype"), "popup", "w"),
                "tList", db.where("notices", "usertype", r.s("usertype"), "popup", "t"))));
        s.on(ApiConfig.GET_ORDER_COUNT_URL, r -> {
            String worker = r.s("workerid");
            return ok(obj("poolCount", pool(r).size(), "todayCount", ordersOfType(worker, "0", today()).size(),
                    "statCount", ordersOfType(worker, "1", "").size(),
                    "settlementCount", ordersOfType(worker, "2", "").size(),
                    "timeOutCount", ordersOfType(worker, "3", "").size()));
        });
        s.on(ApiConfig.IS_COMPENSATION_URL, r -> {
            JsonObject c = db.first("compensations", "workerid", r.s("workerid"), "state", "0");
            return c == null ? cr("3", "暂无红包", null) : ok(pick(c, "activitymoney"));
        });
        s.on(ApiConfig.GET_COMPENSATION_URL, r -> {
            JsonObject c = db.first("compensations", "workerid", r.s("workerid"), "state", "0");
            if (c == null) {
                return fail("暂无红包");
            }
            c.addProperty("state", "1");
            c.addProperty("receivedate", now());
            JsonObject a = account(r.s("workerid"), "");
            addAmount(a, num(c, "activitymoney"));
            trans(r.s("workerid"), str(a, "type"), num(c, "activitymoney"), "3", "红包", "奖励红包");
            return cr("1", "领取成功", null);
        });

        // ---- order pool, grabbing, lists ----
        s.on(ApiConfig.GET_ENTITY_ORDERS_URL, r -> {
            JsonObject refused = notAuthenticated(r.s("workerid"));
            if (refused != null) {
                return refused;
            }
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject o : pool(r)) {
                if (r.s("type").isEmpty() || r.s("type").equals(str(o, "pooltype"))) {
                    found.add(o);
                }
            }
            return ok(page(found, r));
        });
        s.on(ApiConfig.GET_ORDER_LIST_URL, r -> {
            JsonObject refused = notAuthenticated(r.s("workerid"));
            if (refused != null) {
                return refused;
            }
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject o : containing(db.where("orders", "facilitatorid", r.s("serviceid")), r.s("username"), "username", "usertel")) {
                if (inPool(o) && inList(r.s("productid"), str(o, "productid"))) {
                    found.add(o);
                }
            }
            return ok(listed(page(found, r)));
        });
        s.on(ApiConfig.ROB_ORDER_URL, r -> {
            JsonObject o = assign(r, "3");
            if (o.has("code")) {
                return o;
            }
            o.addProperty("isverified", "F");
            set(o, r, "lat:robLat", "lng:robLng");
            return cr("1", "抢单成功", null);
        });
        s.on(ApiConfig.MERCHANT_ROB_ORDER_URL, r -> {
            JsonObject o = assign(r, "3");
            if (o.has("code")) {
                return o;
            }
            o.addProperty("isverified", "F");
            return cr("1", "抢单成功", str(o, "id"));
        });
        s.on(ApiConfig.GREAT_BIDDING_URL, r -> {
            JsonObject o = assign(r, "2");
            if (o.has("code")) {
                return o;
            }
            array(o, "biddingList").add(obj("id", db.newId(), "orderid", str(o, "orderid"), "euserid", r.s("euserid"),
                    "facilitatorid", r.s("userid"), "bidcharge", r.s("bidcharge")));
            o.addProperty("bidcharge", r.s("bidcharge"));
            return cr("1", "竞价已提交", null);
        });
        s.on(ApiConfig.SEARCH_ORDER_URL, r -> {
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject o : between(containing(db.where("orders", "engineerid", r.s("serviceid"),
                    "orderstatus", r.s("state"), "isverified", r.s("isverified")), r.s("username"), "username", "usertel"),
                    "demanddate", r.s("starttime"), r.s("endtime"))) {
                if (!r.s("serviceid").isEmpty()) {
                    found.add(o);
                }
            }
            return ok(obj("count", String.valueOf(found.size()), "orderlist", listed(page(found, r))));
        });
        s.on(ApiConfig.GET_ORDERS_BY_TYPE_URL, r -> {
            List<JsonObject> found = containing(ordersOfType(r.s("workerid"), r.s("type"), r.s("querytime")),
                    r.s("username"), "username", "usertel", "ordernumber");
            if (found.isEmpty()) {
                return cr("3", "暂无数据", null);
            }
            // today's tasks come by visit time and read it with its half of the day
            Collections.sort(found, (a, b) -> visitTime(a).compareTo(visitTime(b)));
            JsonArray list = listed(page(found, r));
            for (JsonElement row : list) {
                JsonObject o = row.getAsJsonObject();
                String time = visitTime(o);
                o.addProperty("todaytime", time);
                o.addProperty("amOrpm", time.length() > 12 && time.substring(11, 13).compareTo("12") < 0 ? "上午" : "下午");
            }
            int size = Math.max(1, r.n("rows", found.size()));
            int pages = (found.size() + size - 1) / size;
            int pageNum = r.n("page", 1);
            return ok(obj("list", list, "total", String.valueOf(found.size()), "pageNum", String.valueOf(pageNum),
                    "pageSize", String.valueOf(size), "size", String.valueOf(list.size()), "pages", String.valueOf(pages),
                    "isFirstPage", String.valueOf(pageNum == 1), "isLastPage", String.valueOf(pageNum >= pages),
                    "hasNextPage", String.valueOf(pageNum < pages), "hasPreviousPage", String.valueOf(pageNum > 1)));
        });
        s.on(ApiConfig.GET_FINISHED_ORDER_URL, r -> {
            List<JsonObject> found = new ArrayList<JsonObject>(db.where("orders", "orderstatus", "6"));
            found.addAll(db.where("orders", "orderstatus", "15"));
            return ok(page(found, r));
        });

        // ---- order detail and workflow ----
        s.on(ApiConfig.ORDER_DETAIL_URL, r -> {
            JsonObject o = order(r.s("id"));
            return o == null ? fail("订单不存在") : ok(detail(o));
        });
        s.on(ApiConfig.UPDATE_ORDER_STATUS_URL, r -> orderStatus(r));
        s.on(ApiConfig.CONFIRM_ORDER_URL, r -> orderChange(r, o -> {
            o.addProperty("isverified", "T");
            o.addProperty("undetermined", "");
            o.addProperty("confirmtime", now());
            set(o, r, "linkname", "sex:linksex", "visitingtime:doorstepdate", "orfast");
            o.addProperty("linkway", r.s("tel").isEmpty() ? r.s("mobile") : r.s("tel"));
            trace(o, "工程师已预约上门时间：" + r.s("visitingtime"));
        }));
        s.on(ApiConfig.ORDER_UNDETERMINED_URL, r -> orderChange(r, o -> {
            o.addProperty("isverified", "F");
            set(o, r, "undetermined", "orfast");
            trace(o, "预约待定：" + r.s("undetermined"));
        }));
        s.on(ApiConfig.GET_VERIFY_INFO_LIST_URL, r -> ok(obj("dataList", db.table("verifyInfos"))));
        s.on(ApiConfig.ENTITY_CANCEL_ORDER_URL, r -> orderChange(r, o -> {
            // A rejected order goes back to the pool.
            for (String key : new String[]{"engineerid", "engineername", "engineertel", "robtime", "readytime",
                    "begintime", "linkname", "linksex", "linkway", "doorstepdate", "undetermined"}) {
                o.remove(key);
            }
            o.addProperty("isverified", "F");
            o.addProperty("orderstatus", "0");
            o.addProperty("lastcancelemake", r.s("cancelRemark"));
            trace(o, "工程师退单：" + r.s("reasonname") + " " + r.s("cancelRemark"));
        }));
        s.on(ApiConfig.GET_CANCEL_REASON_URL, r -> ok(db.table("cancelReasons")));
        s.on(ApiConfig.UPDATE_INSTRUCTIONS_URL, r -> orderChange(r, o -> set(o, r, "countText:instructions")));
        s.on(ApiConfig.UPLOAD_REPAIR_URL, r -> orderChange(r, o -> set(o, r, "reconditionresult")));
        s.on(ApiConfig.UPDATE_MACHINE_CODE_URL, r -> orderChange(r, o -> {
            set(o, r, "machineCode:machinecode");
            service(o).addProperty("machinemodel", r.s("machineCode"));
        }));
        s.on(ApiConfig.UPDATE_SERVICE_URL, r -> orderChange(r, o -> {
            set(service(o), r, "serviceid", "servicename:servername", "brandid", "modelid:modelsid", "standardid:standard",
                    "regionid");
            o.addProperty("servername", r.s("servicename"));
            trace(o, "服务变更为：" + r.s("servicename"));
        }));
        s.on(ApiConfig.PRODUCT_SERVICE_URL, r -> {
            // An organisation's change list names each type by its service.
            JsonArray types = new JsonArray();
            for (JsonObject t : db.where("serviceTypes", "productid", r.s("productId"))) {
                JsonObject type = t.deepCopy();
                type.addProperty("name", str(t, "servicename"));
                types.add(type);
            }
            return ok(types);
        });
        s.on(ApiConfig.QUERY_ONLY_SERVICE_URL, r -> ok(db.where("serviceTypes", "productid", r.s("productId"))));
        s.on(ApiConfig.ONLY_SERVICE_URL, r -> orderChange(r, o -> {
            JsonObject type = db.first("serviceTypes", "id", r.s("chargeid"));
            JsonObject svc = service(o);
            set(svc, r, "serviceid", "servicename:servername", "chargeid:servicecostid");
            if (type != null) {
                svc.addProperty("servicechargesumMove", str(type, "fee"));
                svc.addProperty("servicecharge", str(type, "fee"));
                o.addProperty("servicecharge", str(type, "fee"));
            }
            o.addProperty("servername", r.s("servicename"));
            trace(o, "服务变更为：" + r.s("servicename"));
        }));
        s.on(ApiConfig.UPDATE_STATUS_URL, r -> orderChange(r, o -> {
            set(o, r, "statementaccount", "otherservername:finishservername");
            o.addProperty("orderstatus", "6");
            trace(o, "用户未付款离开：" + r.s("statementaccount"));
        }));
        s.on(ApiConfig.GET_STATEMENT_URL, r -> ok(obj("dataList", db.table("statements"))));
        s.on(ApiConfig.INSERT_SUPERVISE_URL, r -> {
            JsonObject o = order(r.s("orderid"));
            if (o == null) {
                return fail("订单不存在");
            }
            JsonObject sup = pick(o, "ordernumber", "username", "usertel", "productname", "servername", "endaddress",
                    "demanddate", "engineername", "engineertel", "orderstatus");
            set(sup, r, "orderid", "remark", "sponsid", "sponsor", "type", "supervisetype", "img:imgmessage");
            sup.addProperty("state", "0");
            sup.addProperty("statestr", "待处理");
            sup.addProperty("createtime", now());
            sup.addProperty("createtimeStr", now());
            db.add("supervises", sup);
            return cr("1", "提交成功", null);
        });
        s.on(ApiConfig.GET_ORDER_SUPERVISE_URL, r -> ok(obj("list", page(db.where("supervises", "sponsid", r.s("sponsid"),
                "type", r.s("type")), r))));
        s.on(ApiConfig.PREPARE_PICK_UP_URL, r -> orderChange(r, o -> {
            service(o).addProperty("orderstate", "1");
            // The dealer is asked to send the goods to the provider that confirmed (type "1").
            JsonObject w = worker(r.s("engineerid"));
            o.add("dgdList", obj("id", db.newId(), "type", "1", "state", "0", "channelname", "", "deliverno", "",
                    "deliverman", r.s("dealername"), "delivermantel", "", "delivertime", now(),
                    "consignee", str(w, "name"), "consigneetel", str(w, "mobile"), "operatorname", str(w, "name")));
            trace(o, "已确认发货");
        }));
        s.on(ApiConfig.IMG_SAVE_URL, r -> orderChange(r, o -> {
            // The engineer's pictures before ("begin") or after the service; imgids stays the user's.
            o.addProperty("begin".equals(r.s("state")) ? "begimg" : "endimg", r.s("imgids"));
        }));
        s.on(ApiConfig.UPDATE_AFFIRM_URL, r -> orderChange(r, o -> set(o, r, "status:affirm")));
        s.on(ApiConfig.MATERIAL_ACCOUNTS_URL, r -> orderChange(r, o -> {
            // The lines sent replace the order's lines of the same detail types, and of the type
            // the call names (so an emptied list clears that kind).
            List<JsonObject> sent = new ArrayList<JsonObject>();
            for (String list : new String[]{"materialList", "serviceFeeList", "serviceList"}) {
                if (r.p.has(list) && r.p.get(list).isJsonArray()) {
                    for (JsonObject line : rows(r.p.getAsJsonArray(list))) {
                        if (str(line, "detailtype").isEmpty()) {
                            line.addProperty("detailtype", r.s("detailtype"));
                        }
                        line.addProperty("id", db.newId());
                        line.addProperty("orderid", str(o, "orderid"));
                        line.addProperty("sum", money(num(line, "number") * num(line, "sellingprice")));
                        sent.add(line);
                    }
                }
            }
            JsonArray lines = new JsonArray();
            for (JsonObject old : rows(array(o, "orderDetailsList"))) {
                boolean replaced = str(old, "detailtype").equals(r.s("detailtype"));
                for (JsonObject line : sent) {
                    replaced |= str(line, "detailtype").equals(str(old, "detailtype"));
                }
                if (!replaced) {
                    lines.add(old);
                }
            }
            for (JsonObject line : sent) {
                lines.add(line);
            }
            o.add("orderDetailsList", lines);
            o.addProperty("affirm", "1");
            trace(o, "工程师已提交费用明细");
        }));
        s.on(ApiConfig.GET_MATERIAL_LIST_URL, r -> {
            Map<String, JsonObject> byProduct = new java.util.LinkedHashMap<String, JsonObject>();
            for (JsonObject m : containing(db.table("materials"), r.s("materialname"), "material_name")) {
                JsonObject group = byProduct.get(str(m, "product_id"));
                if (group == null) {
                    group = obj("product_id", str(m, "product_id"), "product_name", str(m, "product_name"),
                            "materialList", new JsonArray());
                    byProduct.put(str(m, "product_id"), group);
                }
                JsonObject stuff = pick(m, "material_id", "material_name", "measure_unit", "product_id", "public_price",
                        "receive_price");
                JsonObject line = db.first("stock", "customer_id", r.s("worker_id"), "material_id", str(m, "material_id"));
                stuff.addProperty("stockAmount", line == null ? "0" : str(line, "amount"));
                stuff.addProperty("count", "0");
                group.getAsJsonArray("materialList").add(stuff);
            }
            return ok(obj("material_data", new ArrayList<JsonObject>(byProduct.values()),
                    "additional_list", db.table("additionals")));
        });
        s.on(ApiConfig.GET_FEE_LIST_URL, r -> {
            JsonObject o = order(r.s("orderid"));
            if (o == null) {
                return fail("订单不存在");
            }
            if (array(o, "orderDetailsList").size() == 0) {
                return cr("3", "暂无费用明细", null);
            }
            double material = sum(feeLines(o, true));
            double special = sum(feeLines(o, false));
            JsonObject message = pick(o, "materialsett", "materialsettStr", "specialsett", "specialsettStr",
                    "orderstatus", "servicecharge");
            message.addProperty("materialcost", money(material));
            message.addProperty("specialservicel", money(special));
            return ok(obj("orderDetails", array(o, "orderDetailsList"), "orderMessage", message));
        });
        s.on(ApiConfig.SETTLEMENT_URL, r -> settle(r));
        s.on(ApiConfig.ENTITY_SETTLEMENT_URL, r -> settle(r));
        s.on(ApiConfig.GET_COMMENT_URL, r -> ok(db.where("comments", "orderid", r.s("orderid"))));
        s.on(ApiConfig.SEND_MESSAGE_URL, r -> {
            if (order(r.s("orderid")) == null) {
                return fail("订单不存在");
            }
            JsonObject m = db.add("messages", from(r, "messageimg", "messageperson", "messagepersonid", "messagepersonimg",
                    "messagepersontype", "messagephone", "messagetype", "messageword", "orderid", "ordernumber"));
            m.addProperty("createdate", now());
            m.addProperty("createuserid", r.s("messagepersonid"));
            m.addProperty("messagepersontname", kindName(r.s("messagepersontype")));
            return cr("1", "留言成功", null);
        });
        s.on(ApiConfig.GET_MESSAGE_LIST_URL, r -> {
            List<JsonObject> found = new ArrayList<JsonObject>(db.where("messages", "orderid", r.s("orderid")));
            Collections.reverse(found); // newest first
            return ok(obj("countnum", String.valueOf(found.size()), "dataList", page(found, r)));
        });
        s.on(ApiConfig.DELETE_MESSAGE_URL, r -> {
            JsonObject m = db.first("messages", "id", r.s("id"), "orderid", r.s("orderid"));
            if (m == null) {
                return fail("留言不存在");
            }
            db.remove("messages", m);
            return cr("1", "删除成功", null);
        });

        // Earlier order screens (Order model, form posts, BaseResponse).
        s.on(ApiConfig.ORDER_BASE_URL + "/order/getOrder", r -> {
            JsonObject o = db.first("shopOrders", "id", r.s("id"));
            return o == null ? br("0", "订单不存在", null) : br("1", "", obj("order", o));
        });
        s.on(ApiConfig.ORDER_BASE_URL + "/order/confirmOrder", r -> shopOrder(r.s("id"), o -> o.addProperty("status", "3")));
        s.on(ApiConfig.ORDER_BASE_URL + "/order/startService", r -> shopOrder(r.s("id"), o -> o.addProperty("status", "4")));
        s.on(ApiConfig.ORDER_BASE_URL + "/order/ensurePrice", r -> shopOrder(r.s("id"), o -> {
            o.addProperty("totalPrice", r.s("price"));
            o.addProperty("status", "6");
        }));
        s.on(ApiConfig.ORDER_BASE_URL + "/order/getMaterialList", r -> {
            JsonObject o = db.first("shopOrders", "id", r.s("id"));
            return o == null ? br("0", "订单不存在", null) : br("1", "", obj("materialList", db.table("shopMaterials")));
        });
        s.on(ApiConfig.ORDER_BASE_URL + "/order/saveOrderMaterial", r -> shopOrder(r.s("id"), o -> {
            // materialInfo: "materialId-count" pairs joined by ';'
            JsonArray lines = new JsonArray();
            double material = 0;
            for (String pair : r.s("materialInfo").split(";")) {
                String[] p = pair.split("-");
                JsonObject m = db.first("shopMaterials", "id", p[0]);
                if (p.length == 2 && m != null) {
                    lines.add(obj("material", m.deepCopy(), "count", Integer.parseInt(p[1])));
                    material += num(m, "price") * Integer.parseInt(p[1]);
                }
            }
            double other = num(r.p, "otherMaterialPrice");
            o.add("orderMaterialList", lines);
            o.addProperty("materialPrice", material);
            o.addProperty("otherMaterialPrice", other);
            o.addProperty("allMaterialPrice", material + other);
            o.addProperty("totalPrice", num(o, "setupPrice") + num(o, "freightPrice") + material + other);
            o.addProperty("status", "5");
        }));
        s.on(ApiConfig.ORDER_BASE_URL + "/order/saveBidding", r -> shopOrder(r.s("orderId"), o -> {
            // The form names no bidder, so the bid's user is left empty.
            array(o, "biddingList").add(obj("user", new JsonObject(), "price", r.s("price"), "description", r.s("description")));
            o.addProperty("biddingCount", array(o, "biddingList").size());
        }));
        s.on(ApiConfig.ORDER_BASE_URL + "/order/saveRepair", r -> shopOrder(r.s("orderId"), o -> {
            o.add("repair", obj("id", db.newId(), "reason", r.s("reason")));
            o.addProperty("repairReason", r.s("reason"));
        }));
        s.on(ApiConfig.ORDER_BASE_URL + "/order/updateRepairStatus", r -> {
            for (JsonObject o : db.table("shopOrders")) {
                if (o.has("repair") && r.s("id").equals(str(o.getAsJsonObject("repair"), "id"))) {
                    o.remove("repair");
                    o.addProperty("status", "9");
                    return br("1", "操作成功", new JsonObject());
                }
            }
            return br("0", "维修记录不存在", null);
        });

        // ---- waste recycling, service guides ----
        s.on(ApiConfig.CREATE_WASTE_URL, r -> {
            JsonObject waste = from(r);
            // "id" names the order the old item was taken from.
            waste.add("orderid", waste.remove("id"));
            waste.addProperty("status", "1");
            waste.addProperty("statusStr", "待回收");
            waste.addProperty("createtime", now());
            db.add("wastes", waste);
            return cr("1", "提交成功", null);
        });
        s.on(ApiConfig.GET_BRAND_LIST_URL, r -> ok(db.where("wasteBrands", "productid", r.s("productid"))));
        s.on(ApiConfig.GET_STANDARD_LIST_URL, r -> ok(db.where("wasteStandards", "productid", r.s("productid"),
                "brandid", r.s("brandid"))));
        s.on(ApiConfig.GET_MODEL_LIST_URL, r -> ok(db.where("wasteModels", "productid", r.s("productid"),
                "brandid", r.s("brandid"), "standardid", r.s("standardid"))));
        s.on(ApiConfig.GET_WASTE_DETAIL_URL, r -> {
            JsonObject waste = r.s("orderid").isEmpty() ? null : db.first("wastes", "orderid", r.s("orderid"));
            return waste == null ? fail("回收单不存在") : ok(waste);
        });
        s.on(ApiConfig.GET_SERVICE_GUIDE_URL, r -> ok(page(db.where("guides", "distributorid", r.s("distributorid"),
                "productid", r.s("productid"), "brandid", r.s("brandid"), "serviceid", r.s("serviceid")), r)));
        s.on(ApiConfig.GET_GUIDE_INFO_URL, r -> {
            JsonObject guide = db.first("guides", "id", r.s("id"));
            return guide == null ? fail("指南不存在") : ok(guide);
        });

        // ---- complaints, suggestions ----
        s.on(ApiConfig.COMPLAINT_IMAGE_URL, r -> r.file == null ? fail("请选择图片") : ok(image(r)));
        s.on(ApiConfig.ADD_COMPLAINT_URL, r -> {
            JsonObject c = from(r);
            c.addProperty("complaintstate", "0");
            c.addProperty("plaintstime", now());
            c.addProperty("latestprocesstext", "投诉已提交");
            JsonObject problem = db.first("complaintProblems", "problemid", r.s("problemid"));
            c.addProperty("problemname", str(problem, "problemname"));
            c.addProperty("orderinfoid", str(order(r.s("orderid")), "id"));
            c.addProperty("tfname", r.s("tname"));
            c.addProperty("phone", r.s("tphone"));
            db.add("complaints", c);
            array(c, "processInfoList").add(obj("id", db.newId(), "complaintid", str(c, "id"), "orderid", r.s("orderid"),
                    "complaintprocessinfo", "投诉已提交", "creater", r.s("username"), "createid", r.s("userid"),
                    "createtime", now()));
            return cr("1", "投诉已提交", null);
        });
        s.on(ApiConfig.CANCEL_COMPLAINT_URL, r -> complaintStep(r, "2", "投诉已撤销：" + r.s("cancelreson"), "", ""));
        // type "1" finishes the handling (state 3 已处理), "0" replies while it goes on (state 1 处理中)
        s.on(ApiConfig.DEAL_COMPLAINT_URL, r -> complaintStep(r, "1".equals(r.s("type")) ? "3" : "1", r.s("dealreson"),
                r.s("operid"), r.s("opername")));
        s.on(ApiConfig.COMPLAINT_DETAIL_URL, r -> complaintData(db.first("complaints", "id", r.s("id"))));
        s.on(ApiConfig.COMPLAINT_BY_ORDER_URL, r -> {
            List<JsonObject> found = db.where("complaints", "orderid", r.s("orderid"));
            if (!r.s("orderid").isEmpty() && found.isEmpty()) {
                return ok(obj("processInfoList", new JsonArray())); // no complaint yet: the caller opens the form
            }
            return complaintData(r.s("orderid").isEmpty() ? null : found.get(found.size() - 1));
        });
        // type "0": complaints the worker raised; "1": complaints sent to the worker (as service provider) to handle
        s.on(ApiConfig.ORDER_COMPLAINTS_URL, r -> ok(obj("dataList", page(between(db.where("complaints", "orderid", r.s("orderid"),
                "1".equals(r.s("type")) ? "serviceid" : "userid", r.s("workerid")), "plaintstime", r.s("startDate"), r.s("endDate")), r))));
        // objectcode names the complainant's kind; each object's own objectcode is the kind complained about
        s.on(ApiConfig.COMPLAINT_OBJECTS_URL, r -> ok(obj("dataList", db.where("complaintObjects", "usertype", r.s("objectcode")))));
        s.on(ApiConfig.COMPLAINT_PROBLEMS_URL, r -> ok(obj("dataList", db.where("complaintProblems", "objectid", r.s("objectid")))));
        s.on(ApiConfig.SERVICE_COMPLAINT_URL, r -> {
            JsonObject c = from(r, "conent", "orderid", "phone", "tName", "title", "typ", "userid");
            c.addProperty("state", "1"); // unhandled, as the list (未处理) and its revoking read it
            c.addProperty("createtime", now());
            db.add("serviceComplaints", c);
            return cr("1", "投诉已提交", null);
        });
        s.on(ApiConfig.ADD_SUGGESTION_URL, r -> {
            JsonObject idea = db.add("suggestions", from(r, "ideaConent", "ideaName", "phone", "userid"));
            idea.addProperty("createtime", now());
            return cr("1", "感谢您的建议", null);
        });
        s.on(ApiConfig.MY_COMPLAINTS_URL, r -> ok(page(r.s("userid").isEmpty() ? new ArrayList<JsonObject>()
                : db.where("serviceComplaints", "userid", r.s("userid")), r)));
        s.on(ApiConfig.COMPLAINT_BY_ID_URL, r -> {
            JsonObject c = db.first("serviceComplaints", "id", r.s("id"), "orderid", r.s("orderid"));
            return c == null ? fail("投诉不存在") : ok(c);
        });
        s.on(ApiConfig.DELETE_COMPLAINT_URL, r -> {
            JsonObject c = db.first("serviceComplaints", "id", r.s("id"));
            if (c == null) {
                return fail("投诉不存在");
            }
            db.remove("serviceComplaints", c);
            return cr("1", "投诉已撤销", null);
        });

        // ---- settlement, income reports, promotion ----
        s.on(ApiConfig.SETTLEMENT_LIST_URL, r -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject st : r.s("workerid").isEmpty() ? new ArrayList<JsonObject>()
                    : db.where("settlements", "status", r.s("status"), "workerid", r.s("workerid"))) {
                JsonObject row = st.deepCopy();
                row.addProperty("cid", str(st, "orderid")); // the order a record opens
                out.add(row);
            }
            return ok(page(out, r));
        });
        s.on(ApiConfig.APPLY_SETTLEMENT_URL, r -> settlementStep(r.s("id"), "0", "allsettlementdate", now()));
        s.on(ApiConfig.AFFIRM_SETTLEMENT_URL, r -> settlementStep(r.s("id"), "1", "explainsettlement", r.s("explainsettlement")));
        s.on(ApiConfig.APPLY_SETTLEMENT_AGAIN_URL, r -> {
            JsonObject st = db.first("settlements", "orderid", r.s("orderid"));
            return st == null ? fail("结算记录不存在") : settlementStep(str(st, "id"), "0", "againapply", "1");
        });
        s.on(ApiConfig.ORDER_SUM_URL, r -> {
            double service = 0;
            double material = 0;
            double special = 0;
            double tip = 0;
            for (JsonObject o : finished(r)) {
                service += num(o, "servicecharge");
                material += sum(feeLines(o, true));
                special += sum(feeLines(o, false));
                tip += num(o, "tip");
            }
            return ok(Collections.singletonList(obj("allsum", money(service + material + special + tip),
                    "servicechargesum", money(service), "materialcostsum", money(material),
                    "specialservicelsum", money(special), "tip", money(tip))));
        });
        s.on(ApiConfig.MATERIAL_DETAILS_URL, r -> {
            List<JsonObject> lines = new ArrayList<JsonObject>();
            for (JsonObject o : finished(r)) {
                lines.addAll(feeLines(o, true));
            }
            return ok(page(lines, r));
        });
        s.on(ApiConfig.ORDER_DETAILS_URL, r -> {
            JsonObject o = order(r.s("orderid"));
            if (o == null) {
                return fail("订单不存在");
            }
            JsonArray services = new JsonArray();
            for (JsonObject svc : rows(array(o, "orderServerInfoList"))) {
                services.add(obj("servicename", str(svc, "servername"), "number", str(svc, "number"),
                        "sum", str(svc, "servicechargesumMove"), "tip", str(svc, "tip")));
            }
            return cr("1", "", obj("material", money(sum(feeLines(o, true))), "orderServiceDetails", services,
                    "specialService", feeLines(o, false)));
        });
        s.on(ApiConfig.MATERIAL_STATS_URL, r -> {
            double material = 0;
            double profit = 0;
            List<JsonObject> orders = finished(r);
            for (JsonObject o : orders) {
                material += sum(feeLines(o, true));
                profit += num(o, "servicecharge") + sum(feeLines(o, false)) + num(o, "tip");
            }
            return ok(obj("totalOrder", money(profit + material), "cout", String.valueOf(orders.size()), // shown as the total
                    "profit", money(profit), "totalMaterial", money(material)));
        });
        s.on(ApiConfig.ORDER_MATERIALS_URL, r -> {
            JsonObject o = order(r.s("orderid"));
            return o == null ? fail("订单不存在") : ok(feeLines(o, true));
        });
        s.on(ApiConfig.ORDER_PROFITS_URL, r -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject o : finished(r)) {
                JsonObject row = pick(o, "id", "orderid", "ordernumber", "demanddate", "username", "beginaddress", "endaddress");
                row.addProperty("totalOrder", money(num(o, "servicecharge") + sum(feeLines(o, true)) + sum(feeLines(o, false))
                        + num(o, "tip")));
                out.add(row);
            }
            return ok(page(out, r));
        });
        s.on(ApiConfig.PROMOTION_KINDS_URL, r -> ok(db.table("extends")));
        s.on(ApiConfig.PROMOTION_LIST_URL, r -> {
            List<JsonObject> mine = db.where("promotions", "createuserid", r.s("createuserid"), "extendkindid", r.s("extendkindid"));
            String insert = "1";
            for (JsonObject p : mine) {
                if ("0".equals(str(p, "auditstate"))) {
                    insert = "0";
                }
            }
            return ok(obj("dataList", page(r.s("createuserid").isEmpty() ? new ArrayList<JsonObject>() : mine, r),
                    "insertflag", insert, "message", insert.equals("1") ? "" : "已有待审核的资料"));
        });
        s.on(ApiConfig.SUBMIT_PROMOTION_URL, r -> {
            JsonObject p = from(r);
            JsonObject kind = db.first("extends", "extendkindid", r.s("extendkindid"));
            p.addProperty("kindname", str(kind, "extendname"));
            p.addProperty("auditstate", "0");
            p.addProperty("auditstateStr", "待审核");
            p.addProperty("createdate", now());
            db.add("promotions", p);
            return cr("1", "提交成功", null);
        });

        // ---- wallet ----
        s.prefix(ApiConfig.BALANCE_URL, r -> {
            JsonObject a = account(r.rest, "");
            return a == null ? br("0", "账户不存在", null) : br("1", "", obj("balance", str(a, "amount")));
        });
        s.prefix(ApiConfig.ACCOUNT_LIST_URL, r -> {
            JsonObject list = new JsonObject();
            list.add("list", page(r.rest.isEmpty() ? new ArrayList<JsonObject>() : db.where("bills", "create_by", r.rest), r));
            return list;
        });
        s.prefix(ApiConfig.WITHDRAWALS_URL, r -> {
            JsonObject a = account(r.rest, "");
            double money = num(r.p, "applyMoney");
            if (a == null || money <= 0 || money > num(a, "amount")) {
                return withdrawals("0", "余额不足");
            }
            addAmount(a, -money);
            JsonObject bill = obj("create_by", r.rest, "account_id", str(a, "id"), "create_time", now(), "money", money,
                    "payment_no", r.s("payno"), "realname", r.s("payname"), "payment_type", r.n("paytype", 0),
                    "remarks", r.s("remark"), "status", 0, "type", 2, "del_flag", "0");
            db.add("bills", bill);
            return withdrawals("1", "提现申请已提交");
        });
        s.prefix(ApiConfig.CANCEL_WITHDRAWALS_URL, r -> {
            // The path is <userId>/<applyId>.
            String[] parts = r.rest.split("/");
            JsonObject bill = parts.length < 2 ? null : db.first("bills", "create_by", parts[0], "id", parts[parts.length - 1]);
            if (bill == null) {
                return withdrawals("0", "提现申请不存在");
            }
            db.remove("bills", bill);
            addAmount(account(parts[0], ""), num(bill, "money"));
            return withdrawals("1", "已取消提现");
        });
        s.on(ApiConfig.QUERY_ACCOUNT_URL, r -> {
            JsonObject w = worker(r.s("id"));
            if (w != null && !"2".equals(str(w, "isauthentication"))) {
                return cr("1", "请先通过实名认证", null); // MyBalanceActivity reads "1" as not authenticated
            }
            JsonObject a = account(r.s("id"), r.s("accountType"));
            if (a == null) {
                return fail("账户不存在");
            }
            JsonObject out = a.deepCopy();
            out.remove("payPassword");
            out.remove("payCommand");
            out.addProperty("id", str(a, "userid")); // the screens pass it on as the user's id
            out.addProperty("hasPayPassword", str(a, "payPassword").isEmpty() ? "0" : "1");
            return ok0(out);
        });
        s.on(ApiConfig.WITHDRAW_RULE_URL, r -> {
            JsonObject rule = db.first("rules");
            return rule == null ? fail("暂无提现规则") : ok(rule);
        });
        s.on(ApiConfig.APPLY_WITHDRAWALS_URL, r -> {
            JsonObject a = db.first("accounts", "id", r.s("accountid"));
            if (a == null) {
                a = account(r.s("createuserid"), ""); // type is the kind of withdrawal, not of account
            }
            double amount = num(r.p, "amount") / 100; // the app sends fen
            if (a == null || amount <= 0 || amount > num(a, "amount")) {
                return fail("余额不足");
            }
            addAmount(a, -amount);
            JsonObject apply = from(r);
            apply.addProperty("amount", money(amount));
            apply.addProperty("accountid", str(a, "id"));
            apply.addProperty("amountStr", money(amount));
            apply.addProperty("createdate", now());
            apply.addProperty("examinestate", "0");
            apply.addProperty("examinestateStr", "待审核");
            apply.addProperty("withdrawchannel", "1");
            apply.addProperty("withdrawchannelStr", "支付宝");
            db.add("applies", apply);
            a.addProperty("lastwithdrawdate", now());
            trans(r.s("createuserid"), str(a, "type"), -amount, "2", "提现", "提现申请" + str(apply, "id"));
            return ok0(null);
        });
        s.on(ApiConfig.APPLY_RECORD_URL, r -> ok0(page(between(r.s("createuserid").isEmpty() ? new ArrayList<JsonObject>()
                : db.where("applies", "createuserid", r.s("createuserid"), "examinestate", r.s("examinestate"),
                "type", r.s("type")), "createdate", r.s("beginDate"), r.s("endDate")), r)));
        s.on(ApiConfig.CANCEL_APPLY_URL, r -> {
            JsonObject apply = db.first("applies", "id", r.s("id"));
            if (apply == null || !"0".equals(str(apply, "examinestate"))) {
                return fail("该申请不能取消");
            }
            apply.addProperty("examinestate", "3");
            apply.addProperty("examinestateStr", "已取消");
            JsonObject a = db.first("accounts", "id", str(apply, "accountid"));
            addAmount(a, num(apply, "amount"));
            trans(str(apply, "createuserid"), str(a, "type"), num(apply, "amount"), "4", "提现取消", "取消提现" + r.s("id"));
            return ok0(null);
        });
        s.on(ApiConfig.EXTRACT_DETAIL_URL, r -> {
            JsonObject apply = db.first("applies", "id", r.s("id"));
            return apply == null ? fail("申请不存在") : ok0(apply);
        });
        s.on(ApiConfig.TRANS_LIST_URL, r -> ok0(page(r.s("userid").isEmpty() ? new ArrayList<JsonObject>()
                : db.where("trans", "userid", r.s("userid"), "accounttype", r.s("accountType"),
                "transFlag", "3".equals(r.s("type")) ? "" : r.s("type")), r))); // type 3: income and expense
        s.on(ApiConfig.TRANS_DETAIL_URL, r -> {
            JsonObject t = db.first("trans", "transno", r.s("transno"));
            return t == null || r.s("transno").isEmpty() ? fail("交易不存在") : ok0(t);
        });
        s.on(ApiConfig.BIND_ACCOUNT_URL, r -> {
            // payCommand is what VALIDATE_PASSWORD_URL handed out for the checked pay password
            JsonObject a = account(r.s("userid"), "");
            if (r.s("payCommand").isEmpty() || !r.s("payCommand").equals(str(a, "payCommand"))) {
                return fail("支付密码错误");
            }
            a.remove("payCommand");
            set(a, r, "alipaycode:cardNo", "alipaymobile", "alipayname", "cardId");
            return ok0(null);
        });
        s.on(ApiConfig.UNBIND_ACCOUNT_URL, r -> {
            if (!payPasswordOk(r.s("userid"), r.s("payPassword"))) {
                return fail("支付密码错误");
            }
            if (!codeOk(r.s("mobile"), r.s("smsCode"))) {
                return fail("验证码错误");
            }
            JsonObject a = account(r.s("userid"), "");
            for (String key : new String[]{"alipayuserid", "alipaymobile", "alipayname", "cardNo"}) {
                a.remove(key);
            }
            return cr("1", "解绑成功", null);
        });
        s.on(ApiConfig.VALIDATE_PASSWORD_URL, r -> {
            if (!payPasswordOk(r.s("userid"), r.s("payPassword"))) {
                return fail("支付密码错误");
            }
            String command = sha1(r.s("userid") + db.newId() + System.nanoTime());
            account(r.s("userid"), "").addProperty("payCommand", command);
            return cr("1", "验证通过", command);
        });
        s.on(ApiConfig.SMS_PASSWORD_CODE_URL, r -> {
            JsonObject w = worker(r.s("userid"));
            return w == null ? fail("用户不存在") : sendCode(str(w, "mobile"));
        });
        s.on(ApiConfig.ADD_PASSWORD_URL, r -> {
            if (smsOfUser(r, "smsCode") == null) {
                return fail("验证码错误");
            }
            JsonObject a = account(r.s("userid"), "");
            a.addProperty("payPassword", r.s("payPassword"));
            return cr("1", "支付密码已设置", null);
        });
        s.on(ApiConfig.MODIFY_PAY_PASSWORD_URL, r -> {
            if (!payPasswordOk(r.s("userid"), r.s("oldPayPassword"))) {
                return fail("原支付密码错误");
            }
            if (smsOfUser(r, "smsCode") == null) {
                return fail("验证码错误");
            }
            account(r.s("userid"), "").addProperty("payPassword", r.s("newPayPassword"));
            return cr("1", "支付密码已修改", null);
        });
        s.on(ApiConfig.MISS_PASSWORD_URL, r -> {
            if (smsOfUser(r, "smsCode") == null) {
                return fail("验证码错误");
            }
            account(r.s("userid"), "").addProperty("payPassword", r.s("newPayPassword"));
            return cr("1", "支付密码已重置", null);
        });
        s.on(ApiConfig.UPLOAD_CARD_NUMBER_URL, r -> workerChange(r.s("workerId"), w -> {
            set(w, r, "workerCardId:cardId");
            account(str(w, "id"), "").addProperty("cardId", r.s("workerCardId")); // binding the account needs it
        }));
        s.on(ApiConfig.UPLOAD_USER_ID_URL, r -> {
            JsonObject w = worker(r.s("userid"));
            if (w == null) {
                return fail("用户不存在");
            }
            account(r.s("userid"), "").addProperty("alipayuserid", r.s("alipayuserid"));
            w.addProperty("isNeedAli", "1");
            return ok0(null);
        });

        // ---- materials, purchasing, reserve ----
        s.on(ApiConfig.PRODUCT_SORTS_URL, r -> ok(db.table("categories")));
        s.on(ApiConfig.MATERIAL_INFO_URL, r -> ok(page(containing(containing(db.where("materials", "product_id", r.s("product_id")),
                r.s("material_name"), "material_name"), r.s("product_name"), "product_name"), r)));
        s.on(ApiConfig.MATERIAL_LIST_URL, r -> ok(page(containing(db.where("materials", "product_id", r.s("product_id")),
                r.s("material_name"), "material_name"), r)));
        s.on(ApiConfig.RESERVE_MATERIAL_URL, r -> ok(page(containing(containing(r.s("customer_id").isEmpty() ? new ArrayList<JsonObject>()
                : db.where("stock", "customer_id", r.s("customer_id"), "product_id", r.s("product_id")),
                r.s("materialname"), "material_name"), r.s("product_name"), "product_name"), r)));
        s.on(ApiConfig.PURCHASE_APPLY_URL, r -> {
            JsonObject w = worker(r.s("customer_id"));
            if (w == null) {
                return fail("用户不存在");
            }
            JsonObject purchase = db.add("purchases", obj("purchase_user_id", r.s("customer_id"),
                    "purchase_user_name", str(w, "name"), "purchase_user_phone", str(w, "mobile"),
                    "purchase_user_email", str(w, "email"), "receive_address", r.s("receive_address"),
                    "create_time", now(), "status", "0"));
            purchase.addProperty("code", "CG" + str(purchase, "id"));
            double total = 0;
            for (JsonObject line : detailLines(r)) {
                JsonObject m = material(str(line, "material_id"));
                double count = num(line, "purchase_amount");
                JsonObject d = pick(m, "material_code", "material_id", "material_model", "material_name",
                        "material_standard", "measure_unit", "public_price");
                d.addProperty("purchase_rocord_id", str(purchase, "id"));
                d.addProperty("purchase_count", str(line, "purchase_amount"));
                d.addProperty("purchase_price", str(m, "public_price"));
                d.addProperty("total_amount", money(count * num(m, "public_price")));
                db.add("purchaseDetails", d);
                total += count * num(m, "public_price");
            }
            purchase.addProperty("total_price", money(total));
            return cr("1", "采购申请已提交", purchase);
        });
        s.on(ApiConfig.APPLY_MATERIAL_URL, r -> {
            JsonObject record = db.add("receives", obj("current_userid", r.s("customer_id"), "create_time", now(),
                    "record_status", 0));
            record.addProperty("record_code", "LY" + str(record, "id"));
            double total = 0;
            for (JsonObject line : detailLines(r)) {
                JsonObject m = material(str(line, "material_id"));
                JsonObject d = pick(m, "material_id", "material_code", "material_model", "material_name",
                        "material_standard", "measure_unit", "public_price", "receive_price", "product_id", "product_name");
                d.addProperty("receive_id", str(record, "id"));
                d.addProperty("receive_amount", str(line, "receive_amount"));
                db.add("receiveDetails", d);
                total += num(line, "receive_amount") * num(m, "receive_price");
            }
            record.addProperty("total_price", money(total));
            return cr("1", "领料申请已提交", null);
        });
        s.on(ApiConfig.PURCHASE_LIST_URL, r -> ok(page(between(r.s("customer_id").isEmpty() ? new ArrayList<JsonObject>()
                : db.where("purchases", "purchase_user_id", r.s("customer_id")), "create_time", r.s("startDate"), r.s("endDate")), r)));
        s.on(ApiConfig.RECEIVE_RECORD_URL, r -> {
            List<JsonObject> found = between(r.s("current_userid").isEmpty() ? new ArrayList<JsonObject>()
                    : db.where("receives", "current_userid", r.s("current_userid"), "record_status", "-1".equals(r.s("status")) ? "" : r.s("status")),
                    "create_time", r.s("startDate"), r.s("endDate"));
            double total = 0;
            for (JsonObject record : found) {
                total += num(record, "total_price");
            }
            return ok(obj("list", obj("list", page(found, r)), "priceSum", money(total)));
        });
        s.on(ApiConfig.PURCHASE_DETAIL_URL, r -> ok(db.where("purchaseDetails", "purchase_rocord_id", r.s("record_id"))));
        s.on(ApiConfig.RESERVE_RECORD_URL, r -> ok(db.where("receiveDetails", "receive_id", r.s("record_id"))));
        s.on(ApiConfig.PURCHASE_CANCEL_URL, r -> {
            JsonObject purchase = db.first("purchases", "id", r.s("record_id"));
            if (purchase == null || !"0".equals(str(purchase, "status"))) {
                return fail("该采购单不能取消");
            }
            purchase.addProperty("status", "11");
            return cr("1", "已取消", null);
        });
        s.on(ApiConfig.CANCEL_MATERIAL_APPLY_URL, r -> {
            JsonObject record = db.first("receives", "id", r.s("receive_record_id"));
            if (record == null || !"0".equals(str(record, "record_status"))) {
                return fail("该领料单不能取消");
            }
            record.addProperty("record_status", 2);
            return cr("1", "已取消", null);
        });
        s.on(ApiConfig.CONFIRM_RECEIVE_URL, r -> {
            JsonObject record = db.first("receives", "id", r.s("receive_record_id"));
            if (record == null || !"0".equals(str(record, "record_status"))) {
                return fail("该领料单不能确认");
            }
            record.addProperty("record_status", 1);
            for (JsonObject d : db.where("receiveDetails", "receive_id", str(record, "id"))) {
                stock(str(record, "current_userid"), d, num(d, "receive_amount"));
            }
            return cr("1", "已确认领取", null);
        });
        s.on(ApiConfig.PURCHASE_STORAGE_URL, r -> {
            if (!r.p.has("materialList") || !r.p.get("materialList").isJsonArray()) {
                return fail("请选择材料");
            }
            for (JsonObject line : rows(r.p.getAsJsonArray("materialList"))) {
                JsonObject m = material(str(line, "materialid"));
                if (m != null) {
                    stock(r.s("customer_id"), m, num(line, "purchasecount"));
                }
            }
            return cr("1", "入库成功", null);
        });
        s.on(ApiConfig.RETURN_RECORDS_URL, r -> {
            List<JsonObject> found = between(r.s("current_userid").isEmpty() ? new ArrayList<JsonObject>()
                    : ownOrServed("returns", "return_user_id", r.s("current_userid")), "return_time", r.s("startDate"), r.s("endDate"));
            double total = 0;
            for (JsonObject record : found) {
                total += num(record, "total_price");
            }
            return ok(obj("list", obj("list", page(found, r)), "sum_price", money(total)));
        });
        s.on(ApiConfig.RETURN_DETAIL_URL, r -> ok(db.where("returnDetails", "return_id", r.s("return_id"))));
        s.on(ApiConfig.SEND_BACK_RECORDS_URL, r -> ok(page(between(r.s("current_userid").isEmpty() ? new ArrayList<JsonObject>()
                : ownOrServed("sendBacks", "operate_id", r.s("current_userid")), "return_time", r.s("startDate"), r.s("endDate")), r)));
        s.on(ApiConfig.SEND_BACK_MATERIAL_URL, r -> {
            JsonObject line = db.first("stock", "customer_id", r.s("operate_id"), "material_id", r.s("material_id"));
            double count = num(r.p, "return_number");
            if (line == null || count <= 0 || count > num(line, "amount")) {
                return fail("库存不足");
            }
            stock(r.s("operate_id"), line, -count);
            JsonObject back = from(r);
            JsonObject w = worker(r.s("operate_id"));
            back.addProperty("operate_name", str(w, "name"));
            back.addProperty("return_user_id", r.s("operate_id"));
            back.addProperty("return_user_name", str(w, "name"));
            back.addProperty("return_user_phone", str(w, "mobile"));
            back.addProperty("facilitatorid", str(w, "facilitatorid"));
            back.addProperty("return_time", now());
            back.addProperty("return_status", "0");
            back.addProperty("statusStr", "待审核");
            back.addProperty("total_price", money(count * num(r.p, "return_price")));
            back.addProperty("sumpricenum", str(back, "total_price"));
            db.add("sendBacks", back);
            back.addProperty("return_code", "TH" + str(back, "id"));
            return cr("1", "退还申请已提交", null);
        });
    }

    // ---- steps shared by several routes ----

    interface Change {
        void apply(JsonObject record);
    }

    /** Changes the order the call names (by "orderid"). */
    JsonObject orderChange(Req r, Change change) {
        JsonObject o = order(r.s("orderid"));
        if (o == null) {
            return fail("订单不存在");
        }
        change.apply(o);
        return cr("1", "操作成功", null);
    }

    JsonObject workerChange(String id, Change change) {
        JsonObject w = worker(id);
        if (w == null) {
            return fail("用户不存在");
        }
        change.apply(w);
        return cr("1", "操作成功", null);
    }

    JsonObject shopOrder(String id, Change change) {
        JsonObject o = db.first("shopOrders", "id", id);
        if (o == null) {
            return br("0", "订单不存在", null);
        }
        change.apply(o);
        return br("1", "操作成功", new JsonObject());
    }

    JsonObject career(Req r, boolean entry) {
        JsonObject c = db.first("careers", "workerid", r.s("workerid"), "facilitatorid", r.s("facilitatorid"));
        JsonObject w = worker(r.s("workerid"));
        if (c == null || w == null) {
            return fail("暂无待确认的变更");
        }
        db.remove("careers", c);
        if ("1".equals(r.s("state"))) {
            w.addProperty("facilitatorid", entry ? r.s("facilitatorid") : "");
        }
        return cr("1", "操作成功", null);
    }

    JsonObject complaintStep(Req r, String state, String info, String operId, String operName) {
        JsonObject c = db.first("complaints", "id", r.s("id"));
        if (c == null) {
            return fail("投诉不存在");
        }
        c.addProperty("complaintstate", state);
        c.addProperty("latestprocesstext", info);
        if (!operId.isEmpty()) {
            c.addProperty("3".equals(state) ? "conentfeedback" : "conentfeedbacking", r.s("dealreson"));
        }
        array(c, "processInfoList").add(obj("id", db.newId(), "complaintid", str(c, "id"), "orderid", str(c, "orderid"),
                "complaintprocessinfo", info, "createid", operId, "creater", operName, "createtime", now()));
        return cr("1", "操作成功", null);
    }

    static JsonObject complaintData(JsonObject c) {
        if (c == null) {
            return fail("暂无投诉信息");
        }
        JsonObject info = c.deepCopy();
        info.remove("processInfoList");
        return ok(obj("info", info, "processInfoList", array(c, "processInfoList")));
    }

    JsonObject settlementStep(String id, String status, String key, String value) {
        JsonObject st = db.first("settlements", "id", id);
        if (st == null || id.isEmpty()) {
            return fail("结算记录不存在");
        }
        st.addProperty("status", status);
        st.addProperty(key, value);
        return cr("1", "操作成功", null);
    }

    static JsonObject withdrawals(String success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        return o;
    }

    /** Records of the user (by field), or of the engineers the user serves as facilitator. */
    List<JsonObject> ownOrServed(String table, String field, String userId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject row : db.where(table)) {
            if (userId.equals(str(row, field)) || userId.equals(str(row, "facilitatorid"))) {
                out.add(row);
            }
        }
        return out;
    }

    static List<JsonObject> detailLines(Req r) {
        return r.p.has("detailList") && r.p.get("detailList").isJsonArray()
                ? rows(r.p.getAsJsonArray("detailList")) : new ArrayList<JsonObject>();
    }
}
