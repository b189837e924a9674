/*
 * Carries one supervised order as a flat bean of string fields: order, customer, engineer,
 * sponsor, reviewer, location, timing, charge and review data, plus a few fields such as action
 * and result. Every getter returns its field and every setter stores the value as given, with no
 * parsing, validation or derived fields, so codes, times, coordinates and amounts all stay text.
 * Many values come in raw and display pairs, such as state and statestr. The class never fills one
 * from the other, so both must be set for both to read non-null. All fields are null until set.
 */
package com.talnonia.service.model;

/**
 * 描述：订单监管
 */

public class OrderSupervise {
    /**
     * action and result are stored as given; the class attaches no meaning to their content.
     */
    private String action;//返回参数:
    private String areaid;//区域标识
    private String bid;//品牌标识
    /**
     * city and cityid, and province and provinceid, are name and id pairs kept apart; changing an
     * id never changes its name.
     */
    private String city;//城市名称
    private String cityid;//城市标识
    /**
     * countStr holds text only; nothing here computes it or updates it as other fields change.
     */
    private String countStr;
    /**
     * createtime and createtimeStr are separate fields and no formatted string is produced from
     * the raw time, so setting createtime alone leaves createtimeStr null.
     */
    private String createtime;//开单时间
    private String createtimeStr;//开单时间
    private String dealername;//存货商家
    /**
     * demanddate is free text; no date format is checked.
     */
    private String demanddate;//预约时间
    /**
     * diffendtime and difftime are not computed from any time fields here. They keep whatever was
     * last set, so they do not change as time passes after the object is filled.
     */
    private String diffendtime;//距离结束时间
    private String difftime;//已接单时间
    private String disWebAction;
    private String disWebListAction;
    /**
     * startDate and endDate are independent strings, with no check that the start comes before the
     * end.
     */
    private String endDate;//结束时间
    private String endaddress;//详细地址
    /**
     * Latitude and longitude are kept as strings. A caller that needs numbers must parse them, and
     * a blank or malformed value fails only at that parse, not here.
     */
    private String endlat;//结束纬度
    private String endlng;//结束经度
    /**
     * endtime and endtimeStr form another raw and display pair that is filled independently.
     */
    private String endtime;//接单时间
    private String endtimeStr;//接单时间
    private String engineerid;//师傅标识
    private String engineername;//师傅
    private String engineertel;//师傅电话
    /**
     * id, orderid and superviseorderid are three separate fields and nothing ties them together,
     * so lookups must use whichever one the caller actually filled.
     */
    private String id;
    /**
     * imgmessage, imgserviceUrl and showimg are three separate strings; none is built from
     * another.
     */
    private String imgmessage;//图片链接
    private String imgserviceUrl;//图片链接
    private String jname;//基层
    private String orderid;//订单标识
    private String ordernumber;//订单编号
    private String ordersource;//订单来源
    /**
     * Status codes are strings, so checks must compare text, for example
     * "4".equals(getOrderstatus()). Putting the literal first returns false instead of throwing
     * when the status is null, while == on strings tests identity and can fail even when the text
     * matches.
     */
    private String orderstatus;//订单状态, 2:待处理, 3:已通知, 4:接单, 5:已到达安装点 6:完成安装7:客户已收货8:完成服务
    private String plantremark;//预约备注
    private String pricetype;
    private String productid;//品种标识
    private String productname;//产品名
    private String province;//省份名称
    private String provinceid;//省份标识
    private String region;//区域名称
    private String remark;//备注
    private String result;//返回状态:
    /**
     * selectsponsid and sponsid are stored separately; setting one does not change the other.
     */
    private String selectsponsid;
    private String servername;//服务名称
    private String servicecharge;//服务费
    private String servicechargesum;//服务费总额
    private String showimg;//图片
    /**
     * sponsortype, sponsortypeStr and sponsortypeweb are three separate strings, and none is
     * derived from the others.
     */
    private String sponsid;//发起人标识
    private String sponsor;//发起人
    private String sponsortype;//发起人类型
    private String sponsortypeStr;//发起人类型
    private String sponsortypeweb;
    private String startDate;//开始时间
    /**
     * Like orderstatus, state holds its code as text. statestr is not derived from it, so the two
     * can disagree if only one is updated, for example state "2" with statestr left null.
     */
    private String state;//状态 0， 审核通过 1，未审核 2：审核拒绝3：补充资料4：技术处理
    private String statementaccount;//结算用户名
    private String statestr;//状态
    private String superviseorderid;//订单标识
    /**
     * supervisetype and supervisetypeStr follow the same pattern: raw and display values set by
     * separate calls.
     */
    private String supervisetype;//审核类型
    private String supervisetypeStr;//审核类型
    /**
     * taxpointchargesum, servicecharge and servicechargesum are independent strings and no total
     * or tax is computed here, so changing servicecharge does not update servicechargesum.
     */
    private String taxpointchargesum;//税点费用
    /**
     * type and typestr are another raw and display pair that is set independently.
     */
    private String type;
    private String typestr;
    private String username;//客户名称
    /**
     * usertel and engineertel are stored as given, with no format check.
     */
    private String usertel;//客户电话
    /**
     * verifier and verifierid are set separately; nothing checks that the name matches the id.
     */
    private String verifier;//审核人
    private String verifierid;//审核人id

    public String getAction() {
        return action;
    }

    public String getAreaid() {
        return areaid;
    }

    public String getBid() {
        return bid;
    }

    public String getCity() {
        return city;
    }

    public String getCityid() {
        return cityid;
    }

    public String getCountStr() {
        return countStr;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getCreatetimeStr() {
        return createtimeStr;
    }

    public String getDealername() {
        return dealername;
    }

    public String getDemanddate() {
        return demanddate;
    }

    public String getDiffendtime() {
        return diffendtime;
    }

    public String getDifftime() {
        return difftime;
    }

    public String getDisWebAction() {
        return disWebAction;
    }

    public String getDisWebListAction() {
        return disWebListAction;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndaddress() {
        return endaddress;
    }

    public String getEndlat() {
        return endlat;
    }

    public String getEndlng() {
        return endlng;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getEndtimeStr() {
        return endtimeStr;
    }

    public String getEngineerid() {
        return engineerid;
    }

    public String getEngineername() {
        return engineername;
    }

    public String getEngineertel() {
        return engineertel;
    }

    public String getId() {
        return id;
    }

    public String getImgmessage() {
        return imgmessage;
    }

    public String getImgserviceUrl() {
        return imgserviceUrl;
    }

    public String getJname() {
        return jname;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public String getOrdersource() {
        return ordersource;
    }

    /**
     * Returns the stored code unchanged, possibly null. The status list in the field comment is
     * not enforced, so any string may come back.
     */
    public String getOrderstatus() {
        return orderstatus;
    }

    public String getPlantremark() {
        return plantremark;
    }

    public String getPricetype() {
        return pricetype;
    }

    public String getProductid() {
        return productid;
    }

    public String getProductname() {
        return productname;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public String getRegion() {
        return region;
    }

    public String getRemark() {
        return remark;
    }

    public String getResult() {
        return result;
    }

    public String getSelectsponsid() {
        return selectsponsid;
    }

    public String getServername() {
        return servername;
    }

    public String getServicecharge() {
        return servicecharge;
    }

    public String getServicechargesum() {
        return servicechargesum;
    }

    public String getShowimg() {
        return showimg;
    }

    public String getSponsid() {
        return sponsid;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getSponsortype() {
        return sponsortype;
    }

    public String getSponsortypeStr() {
        return sponsortypeStr;
    }

    public String getSponsortypeweb() {
        return sponsortypeweb;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * Returns the raw state text, or null if it was never set. Callers that switch on it must
     * guard against null first, because a switch on a null String throws NullPointerException.
     */
    public String getState() {
        return state;
    }

    public String getStatementaccount() {
        return statementaccount;
    }

    public String getStatestr() {
        return statestr;
    }

    public String getSuperviseorderid() {
        return superviseorderid;
    }

    public String getSupervisetype() {
        return supervisetype;
    }

    public String getSupervisetypeStr() {
        return supervisetypeStr;
    }

    public String getTaxpointchargesum() {
        return taxpointchargesum;
    }

    public String getType() {
        return type;
    }

    public String getTypestr() {
        return typestr;
    }

    public String getUsername() {
        return username;
    }

    public String getUsertel() {
        return usertel;
    }

    public String getVerifier() {
        return verifier;
    }

    public String getVerifierid() {
        return verifierid;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public void setCountStr(String countStr) {
        this.countStr = countStr;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setCreatetimeStr(String createtimeStr) {
        this.createtimeStr = createtimeStr;
    }

    public void setDealername(String dealername) {
        this.dealername = dealername;
    }

    public void setDemanddate(String demanddate) {
        this.demanddate = demanddate;
    }

    public void setDiffendtime(String diffendtime) {
        this.diffendtime = diffendtime;
    }

    public void setDifftime(String difftime) {
        this.difftime = difftime;
    }

    public void setDisWebAction(String disWebAction) {
        this.disWebAction = disWebAction;
    }

    public void setDisWebListAction(String disWebListAction) {
        this.disWebListAction = disWebListAction;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndaddress(String endaddress) {
        this.endaddress = endaddress;
    }

    public void setEndlat(String endlat) {
        this.endlat = endlat;
    }

    public void setEndlng(String endlng) {
        this.endlng = endlng;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setEndtimeStr(String endtimeStr) {
        this.endtimeStr = endtimeStr;
    }

    public void setEngineerid(String engineerid) {
        this.engineerid = engineerid;
    }

    public void setEngineername(String engineername) {
        this.engineername = engineername;
    }

    public void setEngineertel(String engineertel) {
        this.engineertel = engineertel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgmessage(String imgmessage) {
        this.imgmessage = imgmessage;
    }

    public void setImgserviceUrl(String imgserviceUrl) {
        this.imgserviceUrl = imgserviceUrl;
    }

    public void setJname(String jname) {
        this.jname = jname;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public void setOrdersource(String ordersource) {
        this.ordersource = ordersource;
    }

    /**
     * Stores any string, with no check that it is one of the listed status codes. No other field,
     * such as endtime, is updated along with it.
     */
    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public void setPlantremark(String plantremark) {
        this.plantremark = plantremark;
    }

    public void setPricetype(String pricetype) {
        this.pricetype = pricetype;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSelectsponsid(String selectsponsid) {
        this.selectsponsid = selectsponsid;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public void setServicecharge(String servicecharge) {
        this.servicecharge = servicecharge;
    }

    public void setServicechargesum(String servicechargesum) {
        this.servicechargesum = servicechargesum;
    }

    public void setShowimg(String showimg) {
        this.showimg = showimg;
    }

    public void setSponsid(String sponsid) {
        this.sponsid = sponsid;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public void setSponsortype(String sponsortype) {
        this.sponsortype = sponsortype;
    }

    public void setSponsortypeStr(String sponsortypeStr) {
        this.sponsortypeStr = sponsortypeStr;
    }

    public void setSponsortypeweb(String sponsortypeweb) {
        this.sponsortypeweb = sponsortypeweb;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Storing a new state does not refresh statestr; call setStatestr as well to keep the display
     * text in step.
     */
    public void setState(String state) {
        this.state = state;
    }

    public void setStatementaccount(String statementaccount) {
        this.statementaccount = statementaccount;
    }

    public void setStatestr(String statestr) {
        this.statestr = statestr;
    }

    public void setSuperviseorderid(String superviseorderid) {
        this.superviseorderid = superviseorderid;
    }

    public void setSupervisetype(String supervisetype) {
        this.supervisetype = supervisetype;
    }

    public void setSupervisetypeStr(String supervisetypeStr) {
        this.supervisetypeStr = supervisetypeStr;
    }

    public void setTaxpointchargesum(String taxpointchargesum) {
        this.taxpointchargesum = taxpointchargesum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypestr(String typestr) {
        this.typestr = typestr;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsertel(String usertel) {
        this.usertel = usertel;
    }

    public void setVerifier(String verifier) {
        this.verifier = verifier;
    }

    public void setVerifierid(String verifierid) {
        this.verifierid = verifierid;
    }
}
