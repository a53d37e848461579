package com.elledor.webtv.commonlib.utils.eventbus;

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
        private final int type;

        public PracticeOrderRefresh(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public static class PracticeActRefresh {
        private final int type;

        public PracticeActRefresh(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public static class PracticeOrderDataRefresh {
    }

    public static class PracticeLoveListRefresh {
    }
}
