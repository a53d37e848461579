/*
 * Defines the three roles of the practice order screen as nested interfaces. Calls run from the
 * view to the presenter's loadOrderTypes, uploadOrder and requestUpToken, which the model repeats
 * with the same arguments. Outcomes come back through the presenter's show methods, which mirror
 * the view's one for one. The isUpload flag given to requestUpToken travels unchanged to
 * showUpToken or showUpTokenError.
 */
package com.elledor.module_practice.order;

import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeOrderListBean;

/**
 * The presenter interface carries traffic both ways: its request methods match the model and its
 * result methods match the view.
 */
public interface PracticeOrderContract {
    //view
    interface PracticeOrderView {
        //显示错误信息
        void showMessage(String msg);

        //展示上传成功
        void showUploadSuccess(String msg);

        //展示获取秘钥
        void showUpToken(UpTokenBean upTokenBean, boolean isUpload);

        //展示秘钥获取错误
        void showUpTokenError(boolean isUpload);

        //展示上传失败错误信息
        void showUploadError(String msg);

        //显示获取类型回调
        void showOrderList(PracticeOrderListBean practiceOrderListBean);
    }

    //presenter
    interface PracticeOrderPresenter {
        //显示错误信息
        void showMessage(String msg);

        //加载预约列表
        void loadOrderTypes(String instId);

        //上传预约信息
        void uploadOrder(String volId, String insId, String address, String detail, String name, String creator, String type, String imgs, String upPhone);

        //展示上传成功
        void showUploadSuccess(String msg);

        //展示获取秘钥
        void showUpToken(UpTokenBean upTokenBean, boolean isUpload);

        //展示秘钥获取错误
        void showUpTokenError(boolean isUpload);

        //请求上传秘钥
        void requestUpToken(boolean isUpload);

        //展示上传失败错误
        void showUploadError(String msg);

        //显示获取类型回调
        void showOrderList(PracticeOrderListBean practiceOrderListBean);
    }

    //model
    interface PracticeOrderModel {
        //加载预约列表
        void loadOrderTypes(String instId);

        //上传预约信息
        void uploadOrder(String volId, String insId, String address, String detail, String name, String creator, String type, String imgs, String upPhone);

        //请求上传秘钥
        void requestUpToken(boolean isUpload);
    }
}
