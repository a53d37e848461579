/*
 * Read-only exchange record: who exchanged, when, for how many points, and which item.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

/**
 * 积分兑换记录（奖单）
 */
public class PracticeRewardBean implements Serializable {
    private int id;
    private String volunteerName;//兑换人
    private String volunteerPhone;//兑换人电话
    private String createTime;//兑换时间
    /**
     * The points spent on this exchange, kept on the record itself rather than read from the item.
     */
    private int point;//消耗积分
    private Item item;//兑换的商品

    public int getId() {
        return id;
    }

    public String getVolunteerName() {
        return volunteerName;
    }

    public String getVolunteerPhone() {
        return volunteerPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getPoint() {
        return point;
    }

    public Item getItem() {
        return item;
    }

    /**
     * 商品
     */
    public static class Item implements Serializable {
        /**
         * Only the item's id and name are kept; price and picture are not part of the record.
         */
        private int id;
        private String itemName;

        public int getId() {
            return id;
        }

        public String getItemName() {
            return itemName;
        }
    }
}
