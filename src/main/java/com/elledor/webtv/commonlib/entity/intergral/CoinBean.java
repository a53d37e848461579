package com.elledor.webtv.commonlib.entity.intergral;

import java.io.Serializable;

/**
 * 积分奖励（TopicDetailView.onCoinSuccess 的参数；本模块只用到类型）
 */
public class CoinBean implements Serializable {
}
