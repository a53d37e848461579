/*
 * Read-only shop item with its price in points.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

/**
 * 积分商城商品（shop/list）
 */
public class PracticeShopListBean implements Serializable {
    private int id;
    private String itemName;//商品名称
    private String itemPic;//商品图片
    private int point;//所需积分
    /**
     * A count of people who have exchanged the item, not the stock left; there is no stock field.
     */
    private int receipt;//已兑换人数

    public int getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemPic() {
        return itemPic;
    }

    public int getPoint() {
        return point;
    }

    public int getReceipt() {
        return receipt;
    }
}
