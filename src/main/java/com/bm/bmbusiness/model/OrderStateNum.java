/*
 * Read-only holder of seven string fields named order, abnormal, cancel, reminder, back, finish
 * and distribution. With no setters and no constructor that takes values, the fields stay null
 * unless something fills them reflectively, as Gson's fromJson does.
 */
package com.bm.bmbusiness.model;

public class OrderStateNum {
    private String order;
    private String abnormal;
    private String cancel;
    private String reminder;
    private String back;
    private String finish;
    private String distribution;

    public String getOrder() {
        return order;
    }

    public String getAbnormal() {
        return abnormal;
    }

    public String getCancel() {
        return cancel;
    }

    public String getReminder() {
        return reminder;
    }

    public String getBack() {
        return back;
    }

    public String getFinish() {
        return finish;
    }

    public String getDistribution() {
        return distribution;
    }
}
