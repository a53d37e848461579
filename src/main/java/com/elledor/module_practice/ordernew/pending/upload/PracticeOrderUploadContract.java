/*
 * Declares the three interfaces of the order-upload screen's view, presenter and model. A list or
 * token request goes from the view through the presenter to the model, and each result comes back
 * through the presenter callbacks that share their names with the view's.
 */
package com.elledor.module_practice.ordernew.pending.upload;

import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;

import java.util.List;

public interface PracticeOrderUploadContract {

    /**
     * @describe Fragment的View视图接口
     */
    interface PracticeOrderUploadView {

        /**
         * loadMore is true when the failed request was for a page other than "1".
         */
        void showLoadError(String msg, boolean loadMore);

        void onListLoaded(List<PracticeLoveListBean> items, boolean loadMore);

        /**
         * isUpload is true when a pending commit asked for the token, and false when the token was
         * fetched ahead of time.
         */
        void onUpTokenLoaded(UpTokenBean upToken, boolean isUpload);

        void onUpTokenError(boolean isUpload);

        void onUploadSucceeded(String msg);

        void onUploadFailed(String msg);

    }

    /**
     * @describe Presenter协调者接口
     */
    interface PracticeOrderUploadPresenter {

        void showLoadError(String msg, boolean loadMore);

        /**
         * page is a decimal string, and "1" means a first-page load.
         */
        void requestList(String volId, String page);

        void onListLoaded(List<PracticeLoveListBean> items, boolean loadMore);

        void requestUpToken(boolean isUpload);

        void onUpTokenLoaded(UpTokenBean upToken, boolean isUpload);

        void onUpTokenError(boolean isUpload);

        void submitEvaluation(String volId, String orderId, String evaluateStr, String imgs, String group);

        void onUploadSucceeded(String msg);

        void onUploadFailed(String msg);

    }

    /**
     * @describe 具体获取数据的Model层接口
     */
    interface PracticeOrderUploadModel {

        void requestList(String volId, String page);

        void requestUpToken(boolean isUpload);

        void submitEvaluation(String volId, String orderId, String evaluateStr, String imgs, String group);

    }
}
