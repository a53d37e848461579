/*
 * Relays requests from the view to the model and results from the model back to the view without
 * changing them. It creates its own model, passing itself in, so the model's callbacks reach the
 * view only through this object.
 */
package com.elledor.module_practice.substreet.fragment_new;

import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;

import java.util.List;

public class SubStreetNewPresenter implements SubStreetNewContract.SubStreetNewPresenter {
    private SubStreetNewModel model;
    private SubStreetNewContract.SubStreetNewView view;

    /**
     * The view must be set before any request, because the model's callbacks call back into it
     * through this object.
     */
    public SubStreetNewPresenter(SubStreetNewContract.SubStreetNewView view) {
        this.view = view;
        model = new SubStreetNewModel(this);
    }

    @Override
    public void search(String keyWord, String type) {
        model.searchPractice(keyWord,type);
    }

    @Override
    public void showError(String error, boolean isLoadMore) {
        view.showError(error,isLoadMore);
    }

    @Override
    public void showList(List<PracticeListBean> list, boolean isLoadMore) {
        view.showList(list,isLoadMore);
    }

    @Override
    public void loadList(String instId, String type, String page) {
        model.loadList(instId,type,page);
    }

    @Override
    public void showSearchResult(List<PracticeListBean> practiceListBeans) {
        view.showSearchResult(practiceListBeans);
    }
}
