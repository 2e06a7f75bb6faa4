/*
 * Holds a shop's orders split by state into seven lists, each with its own bean class. No bean
 * adds anything to OrderBase, and no DetailBean adds anything to OrderGoods. The separate classes
 * give each list a distinct element type that matches one detail adapter, for example back with
 * BackDetailsAdapter. The getters return the stored lists as they are, so a group that was never
 * set reads as null.
 */
package com.bm.bmbusiness.model;

import java.util.List;

/** 全部订单：七组 */
public class AllOrder {
    /**
     * order is listed by YuYueDetailsAdapter and distribution by SendDetailsAdapter.
     */
    private List<OrderBean> order;
    private List<AbnormalBean> abnormal;
    private List<CancelBean> cancel;
    private List<ReminderBean> reminder;
    private List<BackBean> back;
    private List<FinishBean> finish;
    private List<DistributionBean> distribution;

    public List<OrderBean> getOrder() {
        return order;
    }

    public List<AbnormalBean> getAbnormal() {
        return abnormal;
    }

    public List<CancelBean> getCancel() {
        return cancel;
    }

    public List<ReminderBean> getReminder() {
        return reminder;
    }

    public List<BackBean> getBack() {
        return back;
    }

    public List<FinishBean> getFinish() {
        return finish;
    }

    public List<DistributionBean> getDistribution() {
        return distribution;
    }

    public static class OrderBean extends OrderBase<OrderBean.DetailBean> {
        public static class DetailBean extends OrderGoods {
        }
    }

    public static class AbnormalBean extends OrderBase<AbnormalBean.DetailBean> {
        public static class DetailBean extends OrderGoods {
        }
    }

    public static class CancelBean extends OrderBase<CancelBean.DetailBean> {
        public static class DetailBean extends OrderGoods {
        }
    }

    public static class ReminderBean extends OrderBase<ReminderBean.DetailBean> {
        public static class DetailBean extends OrderGoods {
        }
    }

    public static class BackBean extends OrderBase<BackBean.DetailBean> {
        public static class DetailBean extends OrderGoods {
        }
    }

    public static class FinishBean extends OrderBase<FinishBean.DetailBean> {
        public static class DetailBean extends OrderGoods {
        }
    }

    public static class DistributionBean extends OrderBase<DistributionBean.DetailBean> {
        public static class DetailBean extends OrderGoods {
        }
    }
}
