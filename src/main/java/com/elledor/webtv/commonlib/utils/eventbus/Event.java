/*
 * Defines the message classes sent over the event bus. EventBus routes each post by its class, so
 * empty classes act as bare signals and the rest carry values fixed at construction.
 */
package com.elledor.webtv.commonlib.utils.eventbus;

import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;

/**
 * 事件总线上的各类事件
 */
public class Event {

    /**
     * 关闭页面
     */
    public static class finishActivity {
    }

    /**
     * 登录状态变化
     */
    public static class LoginMessage {
        private final boolean login;

        public LoginMessage(boolean login) {
            this.login = login;
        }

        public boolean isLogin() {
            return login;
        }
    }

    /**
     * 个人中心刷新：0 志愿者报名后，其他 重新加载详情
     */
    public static class PracticeCenterRefresh {
        private final int type;

        public PracticeCenterRefresh(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public static class PracticeOrderRefresh {
        /**
         * The int is passed on as given; its meaning for each value is settled between the poster
         * and the subscribers.
         */
        private final int type;

        public PracticeOrderRefresh(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public static class PracticeActRefresh {
        /**
         * As with the order refresh, the int has no meaning defined here.
         */
        private final int type;

        public PracticeActRefresh(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Has no payload: posting an instance is itself the signal.
     */
    public static class PracticeOrderDataRefresh {
    }

    /**
     * Another signal with no payload.
     */
    public static class PracticeLoveListRefresh {
    }

    /**
     * 圈子：打开评论输入框。replyIndex 小于 0 为评论动态，否则为回复该动态第 replyIndex 条评论
     */
    public static class CommentEvent {
        private final CircleHomeBean circleBean;
        private final int position;
        /**
         * For example, -1 opens a comment on the post itself, while zero or above picks a comment
         * on that post to reply to.
         */
        private final int replyIndex;

        public CommentEvent(CircleHomeBean circleBean, int position, int replyIndex) {
            this.circleBean = circleBean;
            this.position = position;
            this.replyIndex = replyIndex;
        }

        public CircleHomeBean getCircleBean() {
            return circleBean;
        }

        public int getPosition() {
            return position;
        }

        public int getReplyIndex() {
            return replyIndex;
        }
    }

    /**
     * 圈子：动态点赞状态变化，status 1 点赞，其他 取消
     */
    public static class praiseRefreshEvent {
        private final int id;
        /**
         * For example, status 1 with id 7 marks post 7 as praised, and status 0 for the same id
         * clears it.
         */
        private final int status;

        public praiseRefreshEvent(int id, int status) {
            this.id = id;
            this.status = status;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * 圈子：动态已删除
     */
    public static class circleRefresh {
        /**
         * Carries only the id of the removed post, so receivers must find the matching item by
         * that id.
         */
        private final int id;

        public circleRefresh(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
