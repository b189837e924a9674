/*
 * Holds one work order as a flat set of values with plain getters and setters, so it can be filled
 * field by field and read back with no logic in between. Every field except ItemType is a String,
 * including coordinates, charges, counts and times, so callers parse and format these themselves.
 * The class keeps no link between fields: a raw value and its display twin, such as pricetype and
 * pricetypeStr, are set separately and can disagree. A new instance starts with every String null
 * and ItemType at 0.
 */
package com.talnonia.service.model;

/**
 * 功能描述：工单model类
 */
public class OrderItem {
	/**
	 * Each String field below stays null until its setter is called, and no default or empty value
	 * is put in its place.
	 */
	private String accountingmethods;// 结帐方式
	private String allproduct;
	private String amOrpm;
	private String applymoney;
	private String begimg;
	private String beginaddress;// 开始地址
	/**
	 * beginlat and beginlng are a coordinate pair kept as text, so they must be parsed before any
	 * distance math; nothing here checks that they hold numbers or that both are set.
	 */
	private String beginlat;// 开始纬度
	private String beginlng;// 开始经度
	/**
	 * bidcharge, like the service charge and tax fields further down, is a money amount held as a
	 * String, so no rounding or arithmetic happens in this class.
	 */
	private String bidcharge;// 招标金额
	private String brandid;// 品牌id
	private String brandname;// 品牌名称
	private String canceldate;// 取消时间
	private String cancelservice;// 退单
	private String city;// 市
	private String collect;// 收藏状态
	private String confirmorundeter;// 确认状态
	private String confirmremark;// 确认备注
	/**
	 * createtime and createtimeStr are independent fields, so setting one leaves the other as it
	 * was; whoever fills the object must set both if both are read.
	 */
	private String createtime;// 创建时间
	private String createtimeStr;// 创建时间 汉字
	private String dealerid;// 经销商id
	private String dealername;// 经销商名称
	private String demanddate;// 时间
	private String disremark;// 派单备注
	private String disstye;// 派单类型
	/**
	 * distance is text, not a number; comparing two distances as Strings orders them by characters
	 * rather than by value.
	 */
	private String distance;// 报修距离
	private String doorstepdate;// 上门时间
	private String endaddress;// 结束地址
	/**
	 * endaddressStr is a separate field from endaddress even though both carry the same note, and
	 * nothing copies one into the other.
	 */
	private String endaddressStr;// 结束地址
	private String endimg;// 结束照片组
	/**
	 * endlat pairs with endlng on the next line as the end coordinate, held as text in the same
	 * way as beginlat and beginlng.
	 */
	private String endlat;
	private String endlng;// 结束经度
	private String endremark;// 完成备注
	private String endtime;// 结束时间
	private String engineername;// 工程师名称
	private String engineertel;// 工程师电话
	private String facremark;// 服务商备注
	private String faultremark;// 故障描述
	/**
	 * Because this field name already starts with get, its accessors are getGetendaddress and
	 * setGetendaddress and its bean property name is getendaddress; it is unrelated to endaddress
	 * and endaddressStr.
	 */
	private String getendaddress;
	private String groupid;// 集团id
	/**
	 * id and orderid carry the same note but are two fields with their own setters, so nothing
	 * here keeps them equal.
	 */
	private String id;// 工单id
	private String imgsid;// 临时地址照片保存信息
	private String instructions;// 取消原因
	private String isdel;// 是否删除
	private String isverified;
	private String jname;// 显示抢单人
	private String lastcancelemake;// 最后取消原因
	private String lastleavemessage;// 最后留言
	/**
	 * ItemType is the only non-String field and the only one whose name starts with a capital
	 * letter; code that reads fields directly sees ItemType, while code that goes through the
	 * accessors sees the property itemType.
	 */
	private int ItemType;
	private String machinecode;// 机器代码
	private String materialsett;// 耗材结算
	private String materialsettStr;// 耗材结算
	private String mobile;// 手机号
	private String model;// 型号
	private String modelsid;// 型号id
	private String modelsname;// 型号名称
	/**
	 * number is a quantity kept as text, so a caller has to parse it before adding or comparing
	 * it.
	 */
	private String number;// 报修数量
	/**
	 * orderStatusStr, orderstate and orderstatus are three separate status fields; setting one
	 * never changes the others.
	 */
	private String orderStatusStr;// 工单状态
	private String orderchannel;// 渠道
	private String orderid;// 工单id
	private String ordernote;
	private String ordernum;// 工单顺序号
	/**
	 * ordernumber and workordernumber, declared at the end of the class, carry the same note but
	 * are stored and set separately.
	 */
	private String ordernumber;// 工单号
	private String ordersource;// 订单来源
	private String orderstate;// 工单状态
	private String orderstatus;// 工单状态
	private String ordertype;// 工单类型
	private String originalid;// 其他单号
	/**
	 * pricetype and pricetypeStr are set independently; the class does not derive the display text
	 * from the raw value.
	 */
	private String pricetype;// 计价
	private String pricetypeStr;
	private String productid;// 产品ID
	private String productname;// 产品名称
	private String province;// 省
	private String pushrange;// 指派范围
	private String reassignment;// 重新指派
	private String region;// 地区
	private String regionid;// 地区id
	private String regionname;// 地区名称
	private String remark;// 报修备注
	private String robtime;// 时间年月日
	private String salesmenid;// 业务员id
	private String salesmenname;// 业务员名称
	private String searchsourceflag;// 搜索标志
	private String servername;// 服务商名称
	/**
	 * servicecharge, servicechargeFee, servicechargeMove and servicechargesum are four independent
	 * Strings, and servicechargesum is not computed from the others here, so a caller that changes
	 * one charge must also set the sum.
	 */
	private String servicecharge;// 服务费
	private String servicechargeFee;// 服务费
	private String servicechargeMove;// 服务费
	private String servicechargesum;// 服务费
	private String servicecostid;// 服务费id
	private String serviceid;// serviceid
	/**
	 * settlement and settlementStr, like materialsett, specialsett and their Str twins, are raw
	 * and display fields that must be kept in step by whoever fills the object.
	 */
	private String settlement;// 结算
	private String settlementStr;
	private String skill;// 技能
	private String sparetel;// 备用电话
	private String specialsett;// 配件结算
	private String specialsettStr;// 配件结算
	private String speechremarks;
	private String sproviderid;// 服务商id
	private String standard;// 标准
	private String standardname;// 标准名称
	private String statementaccount;// 表账号
	/**
	 * sum is only stored; no method in this class totals any of the charge fields into it.
	 */
	private String sum;// 和
	/**
	 * taxpointcharge and taxpointchargesum are separate values, and the sum is not recalculated
	 * when the charge is set.
	 */
	private String taxpointcharge;// 税点
	private String taxpointchargesum;// 税点合
	private String terminationservice;// 结束服务
	private String tip;// 上门提示编码
	/**
	 * todaytime is a plain String, so whatever trimming of the time its note describes happens
	 * before the setter is called.
	 */
	private String todaytime;// 1截取时分秒
	private String undetermined;// 未归属
	private String userid;// 用户id
	private String username;// 用户名称
	private String usertel;// 用户电话
	private String visitresult;// 到达结果
	private String visitresultstr;

	/**
	 * Each getter in this class returns the stored value as it is, which is null for any String
	 * field that was never set.
	 */
	public String getAccountingmethods() {
		return accountingmethods;
	}

	public String getAllproduct() {
		return allproduct;
	}

	public String getAmOrpm() {
		return amOrpm;
	}

	public String getApplymoney() {
		return applymoney;
	}

	public String getBegimg() {
		return begimg;
	}

	public String getBeginaddress() {
		return beginaddress;
	}

	public String getBeginlat() {
		return beginlat;
	}

	public String getBeginlng() {
		return beginlng;
	}

	public String getBidcharge() {
		return bidcharge;
	}

	public String getBrandid() {
		return brandid;
	}

	public String getBrandname() {
		return brandname;
	}

	public String getCanceldate() {
		return canceldate;
	}

	public String getCancelservice() {
		return cancelservice;
	}

	public String getCity() {
		return city;
	}

	public String getCollect() {
		return collect;
	}

	public String getConfirmorundeter() {
		return confirmorundeter;
	}

	public String getConfirmremark() {
		return confirmremark;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getCreatetimeStr() {
		return createtimeStr;
	}

	public String getDealerid() {
		return dealerid;
	}

	public String getDealername() {
		return dealername;
	}

	public String getDemanddate() {
		return demanddate;
	}

	public String getDisremark() {
		return disremark;
	}

	public String getDisstye() {
		return disstye;
	}

	public String getDistance() {
		return distance;
	}

	public String getDoorstepdate() {
		return doorstepdate;
	}

	public String getEndaddress() {
		return endaddress;
	}

	public String getEndaddressStr() {
		return endaddressStr;
	}

	public String getEndimg() {
		return endimg;
	}

	public String getEndlat() {
		return endlat;
	}

	public String getEndlng() {
		return endlng;
	}

	public String getEndremark() {
		return endremark;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getEngineername() {
		return engineername;
	}

	public String getEngineertel() {
		return engineertel;
	}

	public String getFacremark() {
		return facremark;
	}

	public String getFaultremark() {
		return faultremark;
	}

	public String getGetendaddress() {
		return getendaddress;
	}

	public String getGroupid() {
		return groupid;
	}

	public String getId() {
		return id;
	}

	public String getImgsid() {
		return imgsid;
	}

	public String getInstructions() {
		return instructions;
	}

	public String getIsdel() {
		return isdel;
	}

	public String getIsverified() {
		return isverified;
	}

	/**
	 * Returns 0 when setItemType was never called, because an int field cannot be null.
	 */
	public int getItemType() {
		return ItemType;
	}

	public String getJname() {
		return jname;
	}

	public String getLastcancelemake() {
		return lastcancelemake;
	}

	public String getLastleavemessage() {
		return lastleavemessage;
	}

	public String getMachinecode() {
		return machinecode;
	}

	public String getMaterialsett() {
		return materialsett;
	}

	public String getMaterialsettStr() {
		return materialsettStr;
	}

	public String getMobile() {
		return mobile;
	}

	public String getModel() {
		return model;
	}

	public String getModelsid() {
		return modelsid;
	}

	public String getModelsname() {
		return modelsname;
	}

	public String getNumber() {
		return number;
	}

	public String getOrderStatusStr() {
		return orderStatusStr;
	}

	public String getOrderchannel() {
		return orderchannel;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getOrdernote() {
		return ordernote;
	}

	public String getOrdernum() {
		return ordernum;
	}

	public String getOrdernumber() {
		return ordernumber;
	}

	public String getOrdersource() {
		return ordersource;
	}

	public String getOrderstate() {
		return orderstate;
	}

	public String getOrderstatus() {
		return orderstatus;
	}

	public String getOrdertype() {
		return ordertype;
	}

	public String getOriginalid() {
		return originalid;
	}

	public String getPricetype() {
		return pricetype;
	}

	public String getPricetypeStr() {
		return pricetypeStr;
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

	public String getPushrange() {
		return pushrange;
	}

	public String getReassignment() {
		return reassignment;
	}

	public String getRegion() {
		return region;
	}

	public String getRegionid() {
		return regionid;
	}

	public String getRegionname() {
		return regionname;
	}

	public String getRemark() {
		return remark;
	}

	public String getRobtime() {
		return robtime;
	}

	public String getSalesmenid() {
		return salesmenid;
	}

	public String getSalesmenname() {
		return salesmenname;
	}

	public String getSearchsourceflag() {
		return searchsourceflag;
	}

	public String getServername() {
		return servername;
	}

	public String getServicecharge() {
		return servicecharge;
	}

	public String getServicechargeFee() {
		return servicechargeFee;
	}

	public String getServicechargeMove() {
		return servicechargeMove;
	}

	public String getServicechargesum() {
		return servicechargesum;
	}

	public String getServicecostid() {
		return servicecostid;
	}

	public String getServiceid() {
		return serviceid;
	}

	public String getSettlement() {
		return settlement;
	}

	public String getSettlementStr() {
		return settlementStr;
	}

	public String getSkill() {
		return skill;
	}

	public String getSparetel() {
		return sparetel;
	}

	public String getSpecialsett() {
		return specialsett;
	}

	public String getSpecialsettStr() {
		return specialsettStr;
	}

	public String getSpeechremarks() {
		return speechremarks;
	}

	public String getSproviderid() {
		return sproviderid;
	}

	public String getStandard() {
		return standard;
	}

	public String getStandardname() {
		return standardname;
	}

	public String getStatementaccount() {
		return statementaccount;
	}

	public String getSum() {
		return sum;
	}

	public String getTaxpointcharge() {
		return taxpointcharge;
	}

	public String getTaxpointchargesum() {
		return taxpointchargesum;
	}

	public String getTerminationservice() {
		return terminationservice;
	}

	public String getTip() {
		return tip;
	}

	public String getTodaytime() {
		return todaytime;
	}

	public String getUndetermined() {
		return undetermined;
	}

	public String getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	public String getUsertel() {
		return usertel;
	}

	public String getVisitresult() {
		return visitresult;
	}

	public String getVisitresultstr() {
		return visitresultstr;
	}

	/**
	 * workordernumber is declared at the end of the class; Java lets a method use a field declared
	 * below it, so this getter compiles as written.
	 */
	public String getWorkordernumber() {
		return workordernumber;
	}

	/**
	 * Like every setter here, it stores the argument as given, null included, with no trimming,
	 * parsing or check.
	 */
	public void setAccountingmethods(String accountingmethods) {
		this.accountingmethods = accountingmethods;
	}

	public void setAllproduct(String allproduct) {
		this.allproduct = allproduct;
	}

	public void setAmOrpm(String amOrpm) {
		this.amOrpm = amOrpm;
	}

	public void setApplymoney(String applymoney) {
		this.applymoney = applymoney;
	}

	public void setBegimg(String begimg) {
		this.begimg = begimg;
	}

	public void setBeginaddress(String beginaddress) {
		this.beginaddress = beginaddress;
	}

	public void setBeginlat(String beginlat) {
		this.beginlat = beginlat;
	}

	public void setBeginlng(String beginlng) {
		this.beginlng = beginlng;
	}

	public void setBidcharge(String bidcharge) {
		this.bidcharge = bidcharge;
	}

	public void setBrandid(String brandid) {
		this.brandid = brandid;
	}

	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}

	public void setCanceldate(String canceldate) {
		this.canceldate = canceldate;
	}

	public void setCancelservice(String cancelservice) {
		this.cancelservice = cancelservice;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCollect(String collect) {
		this.collect = collect;
	}

	public void setConfirmorundeter(String confirmorundeter) {
		this.confirmorundeter = confirmorundeter;
	}

	public void setConfirmremark(String confirmremark) {
		this.confirmremark = confirmremark;
	}

	/**
	 * Updating createtime does not refresh createtimeStr; the display text has to be set on its
	 * own.
	 */
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setCreatetimeStr(String createtimeStr) {
		this.createtimeStr = createtimeStr;
	}

	public void setDealerid(String dealerid) {
		this.dealerid = dealerid;
	}

	public void setDealername(String dealername) {
		this.dealername = dealername;
	}

	public void setDemanddate(String demanddate) {
		this.demanddate = demanddate;
	}

	public void setDisremark(String disremark) {
		this.disremark = disremark;
	}

	public void setDisstye(String disstye) {
		this.disstye = disstye;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setDoorstepdate(String doorstepdate) {
		this.doorstepdate = doorstepdate;
	}

	public void setEndaddress(String endaddress) {
		this.endaddress = endaddress;
	}

	public void setEndaddressStr(String endaddressStr) {
		this.endaddressStr = endaddressStr;
	}

	public void setEndimg(String endimg) {
		this.endimg = endimg;
	}

	public void setEndlat(String endlat) {
		this.endlat = endlat;
	}

	public void setEndlng(String endlng) {
		this.endlng = endlng;
	}

	public void setEndremark(String endremark) {
		this.endremark = endremark;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setEngineername(String engineername) {
		this.engineername = engineername;
	}

	public void setEngineertel(String engineertel) {
		this.engineertel = engineertel;
	}

	public void setFacremark(String facremark) {
		this.facremark = facremark;
	}

	public void setFaultremark(String faultremark) {
		this.faultremark = faultremark;
	}

	/**
	 * This setter name comes from the field getendaddress, not from endaddress, so binding a
	 * property named endaddress does not reach it.
	 */
	public void setGetendaddress(String getendaddress) {
		this.getendaddress = getendaddress;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgsid(String imgsid) {
		this.imgsid = imgsid;
	}

	public void setInstructions(String instructions) {
		this.instructions = instructions;
	}

	public void setIsdel(String isdel) {
		this.isdel = isdel;
	}

	public void setIsverified(String isverified) {
		this.isverified = isverified;
	}

	/**
	 * No this is needed because the parameter itemType and the field ItemType differ in case, and
	 * Java treats them as different names.
	 */
	public void setItemType(int itemType) {
		ItemType = itemType;
	}

	public void setJname(String jname) {
		this.jname = jname;
	}

	public void setLastcancelemake(String lastcancelemake) {
		this.lastcancelemake = lastcancelemake;
	}

	public void setLastleavemessage(String lastleavemessage) {
		this.lastleavemessage = lastleavemessage;
	}

	public void setMachinecode(String machinecode) {
		this.machinecode = machinecode;
	}

	/**
	 * Setting materialsett leaves materialsettStr unchanged, so the two can disagree until both
	 * are set.
	 */
	public void setMaterialsett(String materialsett) {
		this.materialsett = materialsett;
	}

	public void setMaterialsettStr(String materialsettStr) {
		this.materialsettStr = materialsettStr;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setModelsid(String modelsid) {
		this.modelsid = modelsid;
	}

	public void setModelsname(String modelsname) {
		this.modelsname = modelsname;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setOrderStatusStr(String orderStatusStr) {
		this.orderStatusStr = orderStatusStr;
	}

	public void setOrderchannel(String orderchannel) {
		this.orderchannel = orderchannel;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setOrdernote(String ordernote) {
		this.ordernote = ordernote;
	}

	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}

	public void setOrdernumber(String ordernumber) {
		this.ordernumber = ordernumber;
	}

	public void setOrdersource(String ordersource) {
		this.ordersource = ordersource;
	}

	public void setOrderstate(String orderstate) {
		this.orderstate = orderstate;
	}

	/**
	 * Only orderstatus changes; orderstate and orderStatusStr keep their earlier values.
	 */
	public void setOrderstatus(String orderstatus) {
		this.orderstatus = orderstatus;
	}

	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}

	public void setOriginalid(String originalid) {
		this.originalid = originalid;
	}

	public void setPricetype(String pricetype) {
		this.pricetype = pricetype;
	}

	public void setPricetypeStr(String pricetypeStr) {
		this.pricetypeStr = pricetypeStr;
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

	public void setPushrange(String pushrange) {
		this.pushrange = pushrange;
	}

	public void setReassignment(String reassignment) {
		this.reassignment = reassignment;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setRegionid(String regionid) {
		this.regionid = regionid;
	}

	public void setRegionname(String regionname) {
		this.regionname = regionname;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRobtime(String robtime) {
		this.robtime = robtime;
	}

	public void setSalesmenid(String salesmenid) {
		this.salesmenid = salesmenid;
	}

	public void setSalesmenname(String salesmenname) {
		this.salesmenname = salesmenname;
	}

	public void setSearchsourceflag(String searchsourceflag) {
		this.searchsourceflag = searchsourceflag;
	}

	public void setServername(String servername) {
		this.servername = servername;
	}

	/**
	 * servicechargesum is not recomputed here, so after changing a charge the caller must set the
	 * sum too.
	 */
	public void setServicecharge(String servicecharge) {
		this.servicecharge = servicecharge;
	}

	public void setServicechargeFee(String servicechargeFee) {
		this.servicechargeFee = servicechargeFee;
	}

	public void setServicechargeMove(String servicechargeMove) {
		this.servicechargeMove = servicechargeMove;
	}

	public void setServicechargesum(String servicechargesum) {
		this.servicechargesum = servicechargesum;
	}

	public void setServicecostid(String servicecostid) {
		this.servicecostid = servicecostid;
	}

	public void setServiceid(String serviceid) {
		this.serviceid = serviceid;
	}

	public void setSettlement(String settlement) {
		this.settlement = settlement;
	}

	public void setSettlementStr(String settlementStr) {
		this.settlementStr = settlementStr;
	}

	public void setSkill(String skill) {
		this.skill = skill;
	}

	public void setSparetel(String sparetel) {
		this.sparetel = sparetel;
	}

	public void setSpecialsett(String specialsett) {
		this.specialsett = specialsett;
	}

	public void setSpecialsettStr(String specialsettStr) {
		this.specialsettStr = specialsettStr;
	}

	public void setSpeechremarks(String speechremarks) {
		this.speechremarks = speechremarks;
	}

	public void setSproviderid(String sproviderid) {
		this.sproviderid = sproviderid;
	}

	public void setStandard(String standard) {
		this.standard = standard;
	}

	public void setStandardname(String standardname) {
		this.standardname = standardname;
	}

	public void setStatementaccount(String statementaccount) {
		this.statementaccount = statementaccount;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public void setTaxpointcharge(String taxpointcharge) {
		this.taxpointcharge = taxpointcharge;
	}

	public void setTaxpointchargesum(String taxpointchargesum) {
		this.taxpointchargesum = taxpointchargesum;
	}

	public void setTerminationservice(String terminationservice) {
		this.terminationservice = terminationservice;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public void setTodaytime(String todaytime) {
		this.todaytime = todaytime;
	}

	public void setUndetermined(String undetermined) {
		this.undetermined = undetermined;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUsertel(String usertel) {
		this.usertel = usertel;
	}

	/**
	 * visitresultstr is not derived from this value; it must be set separately.
	 */
	public void setVisitresult(String visitresult) {
		this.visitresult = visitresult;
	}

	public void setVisitresultstr(String visitresultstr) {
		this.visitresultstr = visitresultstr;
	}

	public void setWorkordernumber(String workordernumber) {
		this.workordernumber = workordernumber;
	}

	/**
	 * The field that getWorkordernumber and setWorkordernumber above read and write; it sits apart
	 * from the other fields but behaves the same, starting as null.
	 */
	private String workordernumber;// 工单号

}
