/*
 * Serializable holder for an order summary: a list of OrderSimple entries, a list of
 * PracticeLoveListBean orders and three per-user int counts. It has only accessors; the lists stay
 * null until set and keep the caller's reference.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

public class PracticeLoveHomeBean implements Serializable {
    /**
     * Elements are the inner OrderSimple type, so each one can exist only alongside an enclosing
     * PracticeLoveHomeBean.
     */
    private List<OrderSimple> recOrderList;
    private List<PracticeLoveListBean> relOrderList;
    /**
     * The three counts are ints, so a count missing from the source data reads as 0, not null.
     */
    private int userOrderCount;
    private int userReOrderCount;
    private int userwaitHanldCount;

    public List<OrderSimple> getRecOrderList() {
        return recOrderList;
    }

    public List<PracticeLoveListBean> getRelOrderList() {
        return relOrderList;
    }

    public int getUserOrderCount() {
        return userOrderCount;
    }

    public int getUserReOrderCount() {
        return userReOrderCount;
    }

    public int getUserwaitHanldCount() {
        return userwaitHanldCount;
    }

    public void setRecOrderList(List<OrderSimple> recOrderList) {
        this.recOrderList = recOrderList;
    }

    public void setRelOrderList(List<PracticeLoveListBean> relOrderList) {
        this.relOrderList = relOrderList;
    }

    public void setUserOrderCount(int userOrderCount) {
        this.userOrderCount = userOrderCount;
    }

    public void setUserReOrderCount(int userReOrderCount) {
        this.userReOrderCount = userReOrderCount;
    }

    public void setUserwaitHanldCount(int userwaitHanldCount) {
        this.userwaitHanldCount = userwaitHanldCount;
    }

    /**
     * Non-static inner class: every OrderSimple holds a hidden reference to its outer
     * PracticeLoveHomeBean and must be created as outer.new OrderSimple(). Serializing an
     * OrderSimple also serializes that outer object.
     */
    public class OrderSimple implements Serializable {
        private int orId;
        private String orName;
        private String orTitle;
        private String volName;

        public int getOrId() {
            return orId;
        }

        public String getOrName() {
            return orName;
        }

        public String getOrTitle() {
            return orTitle;
        }

        public String getVolName() {
            return volName;
        }

        public void setOrId(int orId) {
            this.orId = orId;
        }

        public void setOrName(String orName) {
            this.orName = orName;
        }

        public void setOrTitle(String orTitle) {
            this.orTitle = orTitle;
        }

        public void setVolName(String volName) {
            this.volName = volName;
        }
    }
}
