/*
 * Holds one billing record as mutable fields, each with a getter and a setter, plus page and rows
 * values on the same object. No method validates or derives anything. Each getter returns exactly
 * what was last set, or the Java default (null, 0 or 0.0) if its setter never ran.
 */
package com.talnonia.service.model;

public class Bill {

    /**
     * Accessor names repeat the underscored field names verbatim, e.g. getAccount_id for
     * account_id, so a rename must change the field, the getter and the setter together.
     */
    private String account_id;
    private String create_by;
    /**
     * Timestamps are raw Strings that nothing here parses or checks. Ordering records by time
     * needs parsing first.
     */
    private String create_time;
    private String del_flag;
    private int id;
    /**
     * A double holds binary fractions, so 0.1 + 0.2 yields 0.30000000000000004. Round before
     * displaying or comparing for equality.
     */
    private double money;
    /**
     * page and rows sit beside the record data but are independent of it, and both read 0 until
     * set.
     */
    private int page;
    private String payment_id;
    private String payment_no;
    /**
     * payment_type, status and type are bare ints with no range check. Any int is stored as given,
     * and an unset one reads as 0.
     */
    private int payment_type;
    private String realname;
    private String remarks;
    private int rows;
    private int status;
    private int type;
    private String update_by;
    private String update_time;

    public String getAccount_id() {
        return account_id;
    }

    public String getCreate_by() {
        return create_by;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDel_flag() {
        return del_flag;
    }

    public int getId() {
        return id;
    }

    public double getMoney() {
        return money;
    }

    public int getPage() {
        return page;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public String getPayment_no() {
        return payment_no;
    }

    public int getPayment_type() {
        return payment_type;
    }

    public String getRealname() {
        return realname;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getRows() {
        return rows;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUpdate_by() {
        return update_by;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDel_flag(String del_flag) {
        this.del_flag = del_flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public void setPayment_no(String payment_no) {
        this.payment_no = payment_no;
    }

    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdate_by(String update_by) {
        this.update_by = update_by;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
