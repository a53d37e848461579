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
    private List<PracticeLoveListBean> items = new ArrayList<>();
    private CommonAdapter<PracticeLoveListBean> adapter;
    private int page = 1;

    private LoadingDialog.Builder loadingDialog;
    public static final int REQUEST_CODE_PHOTOS = 200;
    public static final int REQUEST_CODE_PHOTOS_2 = 201;
    private String instId, volId;
    private int volStatus;
    private UpTokenBean upToken;

    public static PracticeOrderUploadFragment newInstance(String volId, String instId, int volStatus) {
        PracticeOrderUploadFragment fragment = new PracticeOrderUploadFragment();
        fragment.setInstId(instId);
        fragment.setVolId(volId);
        fragment.setVolStatus(volStatus);
        return fragment;
    }

    @Override
    protected View A2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.practice_fragment_order_upload, null);
    }

    @Override
    protected void J2() {
        loadMask.H(new LoadingLayout.OnReloadListener() {
            @Override
            public void a(View v) {
                loadMask.J("加载中...");
                page = 1;
                presenter.requestList(volId, page + "");
            }
        });
        refresh.f0(new OnRefreshListener() {
            @Override
            public void q(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.requestList(volId, page + "");
            }
        });
        refresh.a0(new OnLoadMoreListener() {
            @Override
            public void n(@NonNull RefreshLayout refreshLayout) {
                presenter.requestList(volId, page + "");
            }
        });
        adapter.j(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void b(View view, RecyclerView.ViewHolder holder, final int position) {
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
            public boolean a(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void G2() {

    }

    @Override
    protected void H2() {

    }

    @Override
    protected void z2() {
        presenter = new PracticeOrderUploadPresenter(this);
        loadMask.setStatus(4);
        loadingDialog = new LoadingDialog.Builder(getActivity());
        loadingDialog.k("上传中...");
        loadingDialog.g(false);
        loadingDialog.f(true);
        refresh.k(new MaterialHeader(getContext()));
        refresh.X(new ClassicsFooter(getContext()));
        refresh.E(true);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(adapter = new CommonAdapter<PracticeLoveListBean>(getContext(), R.layout.practice_item_order_upload, items) {
            @Override
            protected void l(ViewHolder holder, PracticeLoveListBean item, final int position) {
                holder.w(R.id.title, item.getTitle());
                holder.w(R.id.person_num, item.getQuantityDemanded() + "人");
                holder.w(R.id.address, item.getAddress());
                holder.w(R.id.service_date, DateUtils.Q(item.getServiceTime(), item.getEndTime()));
                holder.w(R.id.publish_date, "订单发布时间：" + DateUtils.O(item.getCreateTime()));
                final EditText text = holder.d(R.id.assessment);
                final BGASortableNinePhotoLayout photoLayout = holder.d(R.id.NinePhotoLayout);
                final BGASortableNinePhotoLayout nineLayout = holder.d(R.id.nineLayout);
                if (item.getIsContacts() == 1) {
                    holder.A(R.id.contact_layout, true);
                } else {
                    holder.A(R.id.contact_layout, false);
                }
                photoLayout.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
                    @Override
                    public void f6(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                        MNImageBrowser.b(getContext(), view, position, models);
                    }

                    @Override
                    public void Q5(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                        for (int i = 0; i < item.getSelect().size(); i++) {
                            LocalMedia media = item.getSelect().get(i);
                            if (media.a().equals(photoLayout.getData().get(position))) {
                                item.getSelect().remove(i);
                            }
                        }
                        photoLayout.z(position);
                    }

                    @Override
                    public void n5(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int clickPosition, ArrayList<String> models) {
                        PictureSelector.b(PracticeOrderUploadFragment.this)
                                .l(PictureMimeType.o())
                                .n(4)
                                .s(9)
                                .D(2)
                                .o(true)
                                .x(true)
                                .r(true)
                                .b(true)
                                .C(item.getSelect())
                                .u(100)
                                .i(REQUEST_CODE_PHOTOS, position);

                    }

                    @Override
                    public void g6(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

                    }
                });
                nineLayout.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
                    @Override
                    public void f6(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                        MNImageBrowser.b(getContext(), view, position, models);
                    }

                    @Override
                    public void Q5(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                        for (int i = 0; i < item.getSelect2().size(); i++) {
                            LocalMedia media = item.getSelect2().get(i);
                            if (media.a().equals(nineLayout.getData().get(position))) {
                                item.getSelect2().remove(i);
                            }
                        }
                        nineLayout.z(position);
                    }

                    @Override
                    public void n5(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int clickPosition, ArrayList<String> models) {
                        PictureSelector.b(PracticeOrderUploadFragment.this)
                                .l(PictureMimeType.o())
                                .n(4)
                                .s(1)
                                .D(2)
                                .o(true)
                                .x(true)
                                .r(true)
                                .b(true)
                                .C(item.getSelect2())
                                .u(100)
                                .i(REQUEST_CODE_PHOTOS_2, position);

                    }

                    @Override
                    public void g6(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

                    }
                });
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < item.getSelect().size(); i++) {
                    list.add(item.getSelect().get(i).a());
                }
                photoLayout.setData(list);
                ArrayList<String> list2 = new ArrayList<>();
                for (int i = 0; i < item.getSelect2().size(); i++) {
                    list2.add(item.getSelect2().get(i).a());
                }
                nineLayout.setData(list2);
                holder.n(R.id.commit_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadingDialog.n();
                        if (item.getSelect().size() <= 0 && !StringUtils.v(text.getText().toString())) {
                            loadingDialog.c();
                            P2("请填写文字或选择图片！", 4);
                        } else {
                            List<UploadBean> upLoadItem = new ArrayList<>();
                            if (item.getSelect().size() > 0) {
                                for (int i = 0; i < item.getSelect().size(); i++) {
                                    LocalMedia localMedia = item.getSelect().get(i);
                                    UploadBean uploadBean = new UploadBean();
                                    uploadBean.setType(2);
                                    uploadBean.setPath(localMedia.a());
                                    uploadBean.setPostion(0);
                                    upLoadItem.add(uploadBean);
                                }
                            }
                            if (item.getSelect2().size() > 0) {
                                for (int i = 0; i < item.getSelect2().size(); i++) {
                                    LocalMedia localMedia = item.getSelect2().get(i);
                                    UploadBean uploadBean = new UploadBean();
                                    uploadBean.setType(3);
                                    uploadBean.setPath(localMedia.a());
                                    uploadBean.setPostion(0);
                                    upLoadItem.add(uploadBean);
                                }
                            }
                            if (upLoadItem.size() > 0) {
                                QiniuUpload.e().b(upLoadItem, upToken.getUptoken(), upToken.getPrefix(), new UploadResultListener() {
                                    @Override
                                    public void d(double percent) {

                                    }

                                    @Override
                                    public void a() {
                                        loadingDialog.c();
                                        P2("上传图片出错", 4);
                                    }

                                    @Override
                                    public void b(List<UploadBean> result) {
                                        StringBuilder imgList = new StringBuilder();
                                        String videoUrl = "";
                                        for (int i = 0; i < result.size(); i++) {
                                            if (result.get(i).getType() == 3) {
                                                videoUrl = result.get(i).getUrl();
                                            } else {
                                                if (i == result.size() - 1) {
                                                    imgList.append(result.get(i).getUrl());
                                                } else {
                                                    imgList.append(result.get(i).getUrl());
                                                    imgList.append(",");
                                                }
                                            }
                                        }
                                        presenter.submitEvaluation(volId, item.getId() + "", text.getText().toString(), imgList.toString(), videoUrl);
                                        text.setText("");
                                    }
                                });
                            } else {
                                presenter.submitEvaluation(volId, item.getId() + "", text.getText().toString(), "", "");
                                text.setText("");
                            }
                        }
                    }
                });
            }
        });
        presenter.requestList(volId, page + "");
        presenter.requestUpToken(false);
    }

    @Override
    protected void q2() {

    }

    @Override
    public void onUploadSucceeded(String msg) {
        loadingDialog.c();
        P2(msg, 4);
        page = 1;
        presenter.requestList(volId, page + "");
    }

    @Override
    public void onUploadFailed(String msg) {
        loadingDialog.c();
        P2(msg, 4);
    }

    @Override
    public void showLoadError(String msg, boolean loadMore) {
        loadMask.J("点击重试~");
        if (loadMore) {
            refresh.J();
            if (!NetUtil.d(getContext())) {
                P2("网络异常，请检查您的网络！", 4);
            }
        } else {
            refresh.p();
            loadMask.setStatus(2);
            if (!NetUtil.d(getContext())) {
                // 当前网络不可用
                loadMask.x(R.drawable.error_network);
                loadMask.z("网络异常，请检查您的网络！");
            } else {
                // 当前网络连接正常
                if (msg.contains("暂无")) {
                    loadMask.x(R.drawable.empty_content);
                    loadMask.z(msg);
                } else {
                    loadMask.x(R.drawable.error_content);
                    loadMask.z(msg);
                }
            }
        }
    }

    @Override
    public void onListLoaded(List<PracticeLoveListBean> items, boolean loadMore) {
        loadMask.setStatus(0);
        loadMask.J("点击重试~");
        if (loadMore) {
            refresh.J();
        } else {
            refresh.p();
            this.items.clear();
        }
        page++;
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    public void setVolStatus(int volStatus) {
        this.volStatus = volStatus;
    }

    @Override
    public void onUpTokenLoaded(UpTokenBean upToken, boolean loadMore) {
        this.upToken = upToken;
    }

    @Override
    public void onUpTokenError(boolean loadMore) {
        if (loadMore) {
            loadingDialog.c();
            P2("上传失败！", 4);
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
            List<LocalMedia> select = new ArrayList<>();
            List<LocalMedia> rawSelect = (List<LocalMedia>) data.getSerializableExtra("extra_result_media");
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
            List<LocalMedia> select2 = new ArrayList<>();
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
