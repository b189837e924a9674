/*
 * Carries one transaction detail entirely as Strings, with a getter and setter per field and no
 * logic of its own. Several values appear twice: a raw field and a companion ending in Str
 * (amount, paychannel, transtype). The class never derives one from the other, so whoever fills it
 * must set both, or readers of the Str form see null.
 */
package com.talnonia.service.model;

public class BillDetail {

    /**
     * amount is text, not a number. Summing details means parsing each one, and a null or
     * non-numeric value fails at that parse rather than here.
     */
    private String amount;
    /**
     * Setting amount leaves amountStr untouched and vice versa. For example, setAmount("12.50")
     * alone still leaves getAmountStr() returning null.
     */
    private String amountStr;
    /**
     * The caccount and daccount fields come in id/name pairs stored independently. Nothing checks
     * that a name belongs to its id.
     */
    private String caccountid;
    private String caccountname;
    private String companyid;
    private String companyname;
    /**
     * createdate, orderdate and paydate are unparsed Strings. Sorting by them is only correct if
     * their text sorts in the same order as the dates it encodes.
     */
    private String createdate;
    private String daccountid;
    private String daccountname;
    private String externalno;
    /**
     * id is a String here, unlike the int id in Bill, so the two cannot be compared directly.
     */
    private String id;
    private String orderdate;
    private String orderid;
    private String orderno;
    private String paychannel;
    /**
     * paychannelStr follows the same rule as amountStr: it is set only through its own setter and
     * never computed from paychannel.
     */
    private String paychannelStr;
    private String paydate;
    private String remark;
    private String transFlag;
    private String transno;
    private String transtype;
    /**
     * transtypeStr is likewise independent of transtype. After setTranstype alone it still reads
     * null.
     */
    private String transtypeStr;

    public String getAmount() {
        return amount;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public String getCaccountid() {
        return caccountid;
    }

    public String getCaccountname() {
        return caccountname;
    }

    public String getCompanyid() {
        return companyid;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getDaccountid() {
        return daccountid;
    }

    public String getDaccountname() {
        return daccountname;
    }

    public String getExternalno() {
        return externalno;
    }

    public String getId() {
        return id;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getPaychannel() {
        return paychannel;
    }

    public String getPaychannelStr() {
        return paychannelStr;
    }

    public String getPaydate() {
        return paydate;
    }

    public String getRemark() {
        return remark;
    }

    public String getTransFlag() {
        return transFlag;
    }

    public String getTransno() {
        return transno;
    }

    public String getTranstype() {
        return transtype;
    }

    public String getTranstypeStr() {
        return transtypeStr;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    public void setCaccountid(String caccountid) {
        this.caccountid = caccountid;
    }

    public void setCaccountname(String caccountname) {
        this.caccountname = caccountname;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setDaccountid(String daccountid) {
        this.daccountid = daccountid;
    }

    public void setDaccountname(String daccountname) {
        this.daccountname = daccountname;
    }

    public void setExternalno(String externalno) {
        this.externalno = externalno;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setPaychannel(String paychannel) {
        this.paychannel = paychannel;
    }

    public void setPaychannelStr(String paychannelStr) {
        this.paychannelStr = paychannelStr;
    }

    public void setPaydate(String paydate) {
        this.paydate = paydate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTransFlag(String transFlag) {
        this.transFlag = transFlag;
    }

    public void setTransno(String transno) {
        this.transno = transno;
    }

    public void setTranstype(String transtype) {
        this.transtype = transtype;
    }

    public void setTranstypeStr(String transtypeStr) {
        this.transtypeStr = transtypeStr;
    }
}
