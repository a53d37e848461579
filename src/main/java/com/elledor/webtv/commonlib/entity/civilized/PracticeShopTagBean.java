/*
 * Read-only item category: an int id and a display name.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

/**
 * 积分商城商品类型（shop/itemTypeList）
 */
public class PracticeShopTagBean implements Serializable {
    private int id;
    private String name;//类型名称

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
