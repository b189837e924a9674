/*
 * Pairs a problemid with a problemname as Strings. Both default to null and are set independently,
 * so one can be present without the other.
 */
package com.talnonia.service.model;

public class ComplaintProblem {

    private String problemid;
    private String problemname;

    public String getProblemid() {
        return problemid;
    }

    public String getProblemname() {
        return problemname;
    }

    public void setProblemid(String problemid) {
        this.problemid = problemid;
    }

    public void setProblemname(String problemname) {
        this.problemname = problemname;
    }
}
