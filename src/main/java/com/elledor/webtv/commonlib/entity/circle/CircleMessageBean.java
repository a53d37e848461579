package com.elledor.webtv.commonlib.entity.circle;

import java.io.Serializable;

/**
 * 圈子消息（CircleService.getCircleMessage 的结果；本模块只用到类型）
 */
public class CircleMessageBean implements Serializable {
}
