/*
 * Describes one message: title, body, a content type and content id that point to a related order
 * or activity, a read flag and a flag for whether a detail page can be opened.
 */
package com.elledor.webtv.commonlib.entity.config;

import java.io.Serializable;

/**
 * 消息
 */
public class MessageDetailBean implements Serializable {
    private int id;
    private String title;
    private String content;//正文，审核消息为 "正文#未通过原因"
    private String contentType;//practiceOrder / practiceOrderReview / practiceAct / practicePunish / practiceWarning
    /**
     * The record this id refers to depends on contentType, so the two must be read together.
     */
    private int contentId;//关联的订单或活动ID
    private int isRead;//1 已读
    private int skip;//1 可跳转详情
    private String createTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public int getContentId() {
        return contentId;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getSkip() {
        return skip;
    }

    public String getCreateTime() {
        return createTime;
    }
}
