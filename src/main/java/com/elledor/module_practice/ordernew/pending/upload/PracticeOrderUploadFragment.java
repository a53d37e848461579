/*
 * Shows a paged list of orders waiting for a service upload, and lets the user attach text, up to
 * nine order photos and one group photo to each order before submitting them. List requests go out
 * through the presenter, and the results come back through the view callbacks, which keep the page
 * counter and the adapter's shared items list in step. Photo picks return through onActivityResult
 * and are stored on each item bean, so rebinding a row redraws them. A commit first uploads any
 * photos with the cached upload token, fetching the token and replaying the click if none is
 * cached yet, and then submits the returned urls.
 */
package com.elledor.module_practice.ordernew.pending.upload;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.act.UploadBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;
import com.elledor.webtv.commonlib.utils.ninephotolayout.BGASortableNinePhotoLayout;
import com.elledor.webtv.commonlib.utils.qiniu.QiniuUpload;
import com.elledor.webtv.commonlib.utils.qiniu.UploadResultListener;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PracticeOrderUploadFragment extends BaseFragment implements PracticeOrderUploadContract.PracticeOrderUploadView {
    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;
    private PracticeOrderUploadPresenter presenter;
    /**
     * Backing list shared with the adapter; onListLoaded clears it or appends to it in place, so
     * the adapter must keep this same instance.
     */
    private List<PracticeLoveListBean> items = new ArrayList<>();
    private CommonAdapter<PracticeLoveListBean> adapter;
    /**
     * Number of the next page to request. It starts at 1, is reset to 1 before a full reload, and
     * goes up after every successful load, so once page 1 has loaded a load-more asks for page 2.
     */
    private int page = 1;

    private LoadingDialog.Builder loadingDialog;
    /**
     * Request code for the up to nine order photos, whose picks end up in the item's select list.
     */
    public static final int REQUEST_CODE_PHOTOS = 200;
    /**
     * Request code for the single group photo, stored in the item's select2 list.
     */
    public static final int REQUEST_CODE_PHOTOS_2 = 201;
    private String instId, volId;
    private int volStatus;
    /**
     * Upload token cached from a successful token request; while it is null, a commit with photos
     * fetches the token first.
     */
    private UpTokenBean upToken;
    /**
     * Commit button whose click was deferred while the token was fetched; onUpTokenLoaded clicks
     * it again.
     */
    private View pendingCommit; // 等上传凭证的提交按钮

    /**
     * Puts the three values in the arguments bundle under the same keys that initData reads back.
     */
    public static PracticeOrderUploadFragment newInstance(String volId, String instId, int volStatus) {
        PracticeOrderUploadFragment fragment = new PracticeOrderUploadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("volId", volId);
        bundle.putString("instId", instId);
        bundle.putInt("volStatus", volStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.practice_fragment_order_upload, null);
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // A reload from the error mask starts again from page 1, the same as
                // pull-to-refresh.
                page = 1;
                presenter.requestList(volId, page + "");
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.requestList(volId, page + "");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the current page value, which onListLoaded has already moved past the last
                // loaded page.
                presenter.requestList(volId, page + "");
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Opens the detail route for the tapped row, flagged as the user's own and
                // carrying the current ids and status.
                ARouter.getInstance()
                        .build("/practice/love_detail")
                        .withString("instId", instId)
                        .withString("orderId", items.get(position).getId() + "")
                        .withInt("volStatus", volStatus)
                        .withBoolean("isMine", true)
                        .withString("volId", volId)
                        .navigation();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        // Arguments exist only when the fragment was built through newInstance; otherwise the
        // fields keep whatever the setters gave them.
        if (getArguments() != null) {
            volId = getArguments().getString("volId");
            instId = getArguments().getString("instId");
            volStatus = getArguments().getInt("volStatus");
        }
        presenter = new PracticeOrderUploadPresenter(this);
        // The mask shows loading until the first list result or error arrives.
        loadMask.setStatus(LoadingLayout.Loading);
        loadingDialog = new LoadingDialog.Builder(getActivity());
        loadingDialog.setTitle("上传中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCancelOutside(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row binds to its item bean, and the photo delegates and commit handler capture that
        // bean, so a row's photo edits and submission always act on the order it shows.
        recycleView.setAdapter(adapter = new CommonAdapter<PracticeLoveListBean>(getContext(), R.layout.practice_item_order_upload, items) {
            @Override
            protected void convert(ViewHolder holder, PracticeLoveListBean item, final int position) {
                holder.setText(R.id.title, item.getTitle());
                holder.setText(R.id.person_num, item.getQuantityDemanded() + "人");
                holder.setText(R.id.address, item.getAddress());
                holder.setText(R.id.service_date, DateUtils.formatTimeRange(item.getServiceTime(), item.getEndTime()));
                holder.setText(R.id.publish_date, "订单发布时间：" + DateUtils.formatDate(item.getCreateTime()));
                final EditText text = holder.getView(R.id.assessment);
                final BGASortableNinePhotoLayout photoLayout = holder.getView(R.id.NinePhotoLayout);
                final BGASortableNinePhotoLayout nineLayout = holder.getView(R.id.nineLayout);
                // The contact section is shown only when getIsContacts is 1.
                if (item.getIsContacts() == 1) {
                    holder.setVisible(R.id.contact_layout, true);
                } else {
                    holder.setVisible(R.id.contact_layout, false);
                }
                photoLayout.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
                    @Override
                    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                        MNImageBrowser.showImageBrowser(getContext(), view, position, models);
                    }

                    @Override
                    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                        // Drops from the item's select list the media whose compressed path
                        // matches the tapped thumbnail, then removes the thumbnail, keeping the
                        // bean and the layout in step.
                        for (int i = 0; i < item.getSelect().size(); i++) {
                            LocalMedia media = item.getSelect().get(i);
                            if (media.getCompressPath().equals(photoLayout.getData().get(position))) {
                                item.getSelect().remove(i);
                            }
                        }
                        photoLayout.removeItem(position);
                    }

                    @Override
                    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int clickPosition, ArrayList<String> models) {
                        // Opens the picker with the current select list preselected and a cap of
                        // nine images, passing the row position so onActivityResult can find the
                        // item again.
                        PictureSelector.create(PracticeOrderUploadFragment.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageSpanCount(4)
                                .maxSelectNum(9)
                                .selectionMode(2)
                                .isCamera(true)
                                .previewImage(true)
                                .isZoomAnim(true)
                                .compress(true)
                                .selectionMedia(item.getSelect())
                                .minimumCompressSize(100)
                                .forResult(REQUEST_CODE_PHOTOS, position);

                    }

                    @Override
                    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

                    }
                });
                nineLayout.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
                    @Override
                    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                        MNImageBrowser.showImageBrowser(getContext(), view, position, models);
                    }

                    @Override
                    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                        for (int i = 0; i < item.getSelect2().size(); i++) {
                            LocalMedia media = item.getSelect2().get(i);
                            if (media.getCompressPath().equals(nineLayout.getData().get(position))) {
                                item.getSelect2().remove(i);
                            }
                        }
                        nineLayout.removeItem(position);
                    }

                    @Override
                    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int clickPosition, ArrayList<String> models) {
                        // Works like the order-photo picker but for select2, with a cap of one
                        // image and the second request code.
                        PictureSelector.create(PracticeOrderUploadFragment.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageSpanCount(4)
                                .maxSelectNum(1)
                                .selectionMode(2)
                                .isCamera(true)
                                .previewImage(true)
                                .isZoomAnim(true)
                                .compress(true)
                                .selectionMedia(item.getSelect2())
                                .minimumCompressSize(100)
                                .forResult(REQUEST_CODE_PHOTOS_2, position);

                    }

                    @Override
                    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

                    }
                });
                // Thumbnails are rebuilt from the bean's lists on every bind, so picks survive row
                // recycling; the compressed path is what both layouts show and what the delete
                // handlers match against.
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < item.getSelect().size(); i++) {
                    list.add(item.getSelect().get(i).getCompressPath());
                }
                photoLayout.setData(list);
                ArrayList<String> list2 = new ArrayList<>();
                for (int i = 0; i < item.getSelect2().size(); i++) {
                    list2.add(item.getSelect2().get(i).getCompressPath());
                }
                nineLayout.setData(list2);
                holder.setOnClickListener(R.id.commit_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog opens first and is dismissed on every path that ends here
                        // without a server call; otherwise onUploadSucceeded, onUploadFailed or
                        // onUpTokenError closes it.
                        loadingDialog.show();
                        // A commit needs text or at least one order photo, so a group photo with
                        // empty text is rejected.
                        if (item.getSelect().size() <= 0 && !StringUtils.isNotEmpty(text.getText().toString())) {
                            loadingDialog.dismiss();
                            showToast("请填写文字或选择图片！", 4);
                        } else {
                            List<UploadBean> upLoadItem = new ArrayList<>();
                            if (item.getSelect().size() > 0) {
                                for (int i = 0; i < item.getSelect().size(); i++) {
                                    LocalMedia localMedia = item.getSelect().get(i);
                                    UploadBean uploadBean = new UploadBean();
                                    // Type 2 marks order photos and type 3 the group photo;
                                    // onSuccess sorts the upload results by this type.
                                    uploadBean.setType(2);
                                    uploadBean.setPath(localMedia.getCompressPath());
                                    uploadBean.setPostion(0);
                                    upLoadItem.add(uploadBean);
                                }
                            }
                            if (item.getSelect2().size() > 0) {
                                for (int i = 0; i < item.getSelect2().size(); i++) {
                                    LocalMedia localMedia = item.getSelect2().get(i);
                                    UploadBean uploadBean = new UploadBean();
                                    uploadBean.setType(3);
                                    uploadBean.setPath(localMedia.getCompressPath());
                                    uploadBean.setPostion(0);
                                    upLoadItem.add(uploadBean);
                                }
                            }
                            if (upLoadItem.size() > 0) {
                                // 还没有上传凭证时先取凭证，取到后再提交
                                if (upToken == null) {
                                    // Saving the button lets onUpTokenLoaded replay this whole
                                    // click once the token arrives, which runs the checks again
                                    // and rebuilds the upload list.
                                    pendingCommit = view;
                                    presenter.requestUpToken(true);
                                    return;
                                }
                                // Uploads every file with the cached token and prefix, and the
                                // dialog stays open until the submission reports back.
                                QiniuUpload.getInstance().upload(upLoadItem, upToken.getUptoken(), upToken.getPrefix(), new UploadResultListener() {
                                    @Override
                                    public void onProgress(double percent) {

                                    }

                                    @Override
                                    public void onFailure() {
                                        loadingDialog.dismiss();
                                        showToast("上传图片出错", 4);
                                    }

                                    @Override
                                    public void onSuccess(List<UploadBean> result) {
                                        // For example, results a (type 2), g (type 3) and b (type
                                        // 2) give imgs "a,b" and group "g"; if several type 3
                                        // results come back, the last one wins.
                                        StringBuilder imgList = new StringBuilder();
                                        String groupUrl = "";
                                        for (int i = 0; i < result.size(); i++) {
                                            if (result.get(i).getType() == 3) {
                                                groupUrl = result.get(i).getUrl();
                                            } else {
                                                // Comma-joined; the group photo is not in the list,
                                                // so the comma goes before each url after the first.
                                                if (imgList.length() > 0) {
                                                    imgList.append(",");
                                                }
                                                imgList.append(result.get(i).getUrl());
                                            }
                                        }
                                        presenter.submitEvaluation(volId, item.getId() + "", text.getText().toString(), imgList.toString(), groupUrl);
                                        // The text box is cleared as soon as the submission is
                                        // sent, before the server answers.
                                        text.setText("");
                                    }
                                });
                            } else {
                                // A text-only commit skips the upload and sends empty image and
                                // group values.
                                presenter.submitEvaluation(volId, item.getId() + "", text.getText().toString(), "", "");
                                text.setText("");
                            }
                        }
                    }
                });
            }
        });
        presenter.requestList(volId, page + "");
        // Prefetches the token with isUpload false so a later commit usually finds it cached; a
        // failure here passes silently.
        presenter.requestUpToken(false);
    }

    @Override
    public void onUploadSucceeded(String msg) {
        loadingDialog.dismiss();
        showToast(msg, 4);
        // A successful submission reloads from page 1, so the list is fetched again.
        page = 1;
        presenter.requestList(volId, page + "");
    }

    @Override
    public void onUploadFailed(String msg) {
        loadingDialog.dismiss();
        showToast(msg, 4);
    }

    @Override
    public void showLoadError(String msg, boolean loadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more keeps the current list on screen and only reports being offline,
        // while a failed first page switches the mask to its error view.
        if (loadMore) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvailable(getContext())) {
                showToast("网络异常，请检查您的网络！", 4);
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isNetworkAvailable(getContext())) {
                // 当前网络不可用
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                // 当前网络连接正常
                if (msg.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(msg);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(msg);
                }
            }
        }
    }

    @Override
    public void onListLoaded(List<PracticeLoveListBean> items, boolean loadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (loadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // A first-page result replaces the list and a load-more appends to it; either way page
            // moves on by one.
            this.items.clear();
        }
        page++;
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void setInstId(String instId) {
        // If initData runs after this setter and arguments are present, it replaces this value
        // with the one from the arguments.
        this.instId = instId;
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    public void setVolStatus(int volStatus) {
        this.volStatus = volStatus;
    }

    @Override
    public void onUpTokenLoaded(UpTokenBean upToken, boolean isUpload) {
        this.upToken = upToken;
        if (isUpload) {
            pendingCommit.performClick();
        }
    }

    @Override
    public void onUpTokenError(boolean isUpload) {
        // A failed prefetch shows nothing; only a failed commit-time fetch closes the dialog and
        // reports the failure, and upToken stays null so the next commit tries again.
        if (isUpload) {
            loadingDialog.dismiss();
            showToast("上传失败！", 4);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 取消选择时没有返回数据
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_PHOTOS) {
            ArrayList<LocalMedia> select = new ArrayList<>();
            // The returned list replaces the item's list instead of adding to it, and a missing or
            // empty result leaves an empty list.
            List<LocalMedia> rawSelect = (List<LocalMedia>) data.getSerializableExtra("extra_result_media");
            // pos is the row position passed to forResult; the default of -1 matches no row, so
            // nothing changes.
            int position = data.getIntExtra("pos", -1);
            if (rawSelect != null && rawSelect.size() > 0) {
                select.clear();
                select.addAll(rawSelect);
            }
            for (int i = 0; i < items.size(); i++) {
                if (i == position) {
                    items.get(i).setSelect(select);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == REQUEST_CODE_PHOTOS_2) {
            ArrayList<LocalMedia> select2 = new ArrayList<>();
            // Handles the group photo the same way and replaces the item's select2 list.
            List<LocalMedia> rawSelect2 = (List<LocalMedia>) data.getSerializableExtra("extra_result_media");
            int position2 = data.getIntExtra("pos", -1);
            if (rawSelect2 != null && rawSelect2.size() > 0) {
                select2.clear();
                select2.addAll(rawSelect2);
            }
            for (int i = 0; i < items.size(); i++) {
                if (i == position2) {
                    items.get(i).setSelect2(select2);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
