/*
 * Declares the view, presenter and model roles for the level screen. The presenter role repeats
 * the view's two callbacks so the model can report through it, and both presenter and model expose
 * loadLevels to pass the request down.
 */
package com.elledor.module_practice.center.level;

import com.elledor.webtv.commonlib.entity.civilized.PracticeLevelBean;

import java.util.List;

public interface PracticeLevelContract {

    /**
     * 展示内容和用户交互
     */
    interface PracticeLevelView {
        /**
         * 展示总时长等级列表
         */
        void showLevels(List<PracticeLevelBean> levels);

        /**
         * 错误信息提示
         *
         * @param msg 错误的描述
         */
        void showError(String msg);
    }

    /**
     * 连接Model和View  通知model内容的刷新
     */
    interface PracticeLevelPresenter {

        void showLevels(List<PracticeLevelBean> levels);

        void showError(String msg);

        /**
         * 加载时长等级
         */
        void loadLevels();
    }


    /**
     * 数据请求和处理
     */
    interface PracticeLevelModel {

        /**
         * 加载时长等级
         */
        void loadLevels();
    }


}
