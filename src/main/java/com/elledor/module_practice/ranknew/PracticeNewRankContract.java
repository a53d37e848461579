/*
 * Declares the rank feature's roles. The screen receives the list of categories, and the fragment
 * receives one of three ranking beans. A single presenter interface serves both by pairing each
 * load call with its show callbacks. The model repeats the presenter's four load calls.
 */
package com.elledor.module_practice.ranknew;

import com.elledor.webtv.commonlib.entity.civilized.PracticeRankInsBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeRankOrgBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeRankTypeBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeRankVolBean;

import java.util.List;

public interface PracticeNewRankContract {
    /**
     * The ranking fragment: one success callback per kind of ranking, one error callback for all.
     */
    interface PracticeNewRankView {
        void showError(String errorMsg);

        void showInsRank(PracticeRankInsBean dataBean);

        void showOrgRank(PracticeRankOrgBean dataBean);

        void showVolRank(PracticeRankVolBean dataBean);
    }

    /**
     * The ranking screen: the rank categories it shows as tabs.
     */
    interface PracticeRankTypeView {
        void showRankTypes(List<PracticeRankTypeBean> list);

        void showRankTypeError(String msg);
    }

    interface PracticeNewRankPresenter {
        void loadRankTypes();

        /**
         * Only loadInsRank takes a type; loadOrgRank and loadVolRank take no argument.
         */
        void loadInsRank(int type);

        void loadOrgRank();

        void loadVolRank();

        void showRankTypes(List<PracticeRankTypeBean> list);

        void showRankTypeError(String msg);

        /**
         * This one error callback serves all three ranking loads, so its message alone says
         * nothing about which load failed.
         */
        void showError(String errorMsg);

        void showInsRank(PracticeRankInsBean dataBean);

        void showOrgRank(PracticeRankOrgBean dataBean);

        void showVolRank(PracticeRankVolBean dataBean);
    }

    interface PracticeNewRankModel {
        void loadRankTypes();

        void loadInsRank(int type);

        void loadOrgRank();

        void loadVolRank();
    }
}
