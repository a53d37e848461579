package com.elledor.module_practice.ordernew.pending.upload;

import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;

import java.util.List;

public interface PracticeOrderUploadContract {

    /**
     * @describe Fragment的View视图接口
     */
    interface PracticeOrderUploadView {

        void showLoadError(String msg, boolean loadMore);

        void onListLoaded(List<PracticeLoveListBean> items, boolean loadMore);

        void onUpTokenLoaded(UpTokenBean upToken, boolean loadMore);

        void onUpTokenError(boolean loadMore);

        void onUploadSucceeded(String msg);

        void onUploadFailed(String msg);

    }

    /**
     * @describe Presenter协调者接口
     */
    interface PracticeOrderUploadPresenter {

        void showLoadError(String msg, boolean loadMore);

        void requestList(String volId, String page);

        void onListLoaded(List<PracticeLoveListBean> items, boolean loadMore);

        void requestUpToken(boolean loadMore);

        void onUpTokenLoaded(UpTokenBean upToken, boolean loadMore);

        void onUpTokenError(boolean loadMore);

        void submitEvaluation(String volId, String orderId, String evaluateStr, String imgs, String group);

        void onUploadSucceeded(String msg);

        void onUploadFailed(String msg);

    }

    /**
     * @describe 具体获取数据的Model层接口
     */
    interface PracticeOrderUploadModel {

        void requestList(String volId, String page);

        void requestUpToken(boolean loadMore);

        void submitEvaluation(String volId, String orderId, String evaluateStr, String imgs, String group);

    }
}
