/*
 * Shows one practice order passed in through the launching intent. initData reads the serialized
 * order and an instId string, then showDetail fills the bound text views, picks a status icon, and
 * shows or hides the activity row and the image grid. The grid is fed by the inner Adapter over
 * Image objects built from the order's image URLs, and tapping a cell opens an image browser over
 * the same URLs at the tapped position. The back button finishes the page, and the more button
 * routes to the practice activity detail page with the order's activity id and name, the current
 * user name and instId. onResume and onPause log page start and end under one page key.
 */
package com.elledor.module_practice.order.mine.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.glide.GlideRoundTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.Image;
import com.elledor.webtv.commonlib.entity.civilized.PracticeOrderBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.NineGridLayout.NineAdapter;
import com.elledor.webtv.commonlib.utils.view.NineGridLayout.NineLayout;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this route path so other modules can open it through the router; callers are
 * expected to supply the "bean" extra, which every display step reads.
 */
@Route(path = "/practice/orderDetail")
public class PracticeOrderDetailActivity extends BaseActivity {
    @BindView(R2.id.content)
    public TextView content;
    @BindView(R2.id.nine_layout)
    public NineLayout nineLayout;
    @BindView(R2.id.address)
    public TextView address;
    @BindView(R2.id.type_name)
    public TextView typeName;
    @BindView(R2.id.status)
    public ImageView status;
    @BindView(R2.id.act_title)
    public TextView actTitle;
    @BindView(R2.id.act_layout)
    public RelativeLayout actLayout;

    /**
     * Order being shown, read once in initData and read again later by the image click listener
     * and the more button.
     */
    private PracticeOrderBean orderBean;
    /**
     * Taken from the intent and only forwarded to the activity detail page.
     */
    private String instId;

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_order_detail;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // No presenter; the page is built solely from intent extras.
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initImmersionBar(ImmersionBar mImmersionBar) {
        setDefaultImmersionBar();
    }

    @Override
    public void initData() {
        // The extras must be read before showDetail, which uses orderBean throughout.
        orderBean = (PracticeOrderBean) getIntent().getSerializableExtra("bean");
        instId = getIntent().getStringExtra("instId");
        showDetail();
    }

    @Override
    public void initListener() {

    }

    /**
     * Converts order images to the shared Image type the grid adapter expects, keeping only the
     * URL and passing 0 for both other constructor arguments; an empty input gives an empty list.
     */
    private List<Image> buildImages(List<PracticeOrderBean.Image> orderImages){
        List<Image> imageList = new ArrayList<>();
        for(int i=0;i<orderImages.size();i++){
            imageList.add(new Image(orderImages.get(i).getUrl(), 0, 0));
        }
        return imageList;
    }

    @SuppressLint("SetTextI18n")
    private void showDetail() {
        content.setText(orderBean.getDetail());
        address.setText("地址："+orderBean.getAddress());
        typeName.setText(orderBean.getParentTypeName()+"·"+orderBean.getTypeName());
        // Status codes 0 to 3 each get their own icon; any other code reuses the icon of code 2,
        // so status 7 shows the going icon.
        switch (orderBean.getStatus()){
            case 0:
                status.setImageResource(R.drawable.practice_order_wait_icon);
                break;
            case 1:
                status.setImageResource(R.drawable.practice_order_refuse_icon);
                break;
            case 2:
                status.setImageResource(R.drawable.practice_order_going_icon);
                break;
            case 3:
                status.setImageResource(R.drawable.practice_order_ready_icon);
                break;
            default:
                status.setImageResource(R.drawable.practice_order_going_icon);
                break;
        }
        // An activity id of 0 is treated like a null activity: there is no linked activity and the
        // row is hidden.
        if (orderBean.getActivity()!= null && orderBean.getActivity().getId() != 0){
            actLayout.setVisibility(View.VISIBLE);
            actTitle.setText(orderBean.getActivity().getName());
        } else {
            actLayout.setVisibility(View.GONE);
        }
        // The grid appears only with at least one image; a null or empty list hides it.
        if (orderBean.getImages() != null&&orderBean.getImages().size()>0){
            nineLayout.setVisibility(View.VISIBLE);
            nineLayout.setGap(10);
            List<Image> imageList = buildImages(orderBean.getImages());
            Adapter adapter = new Adapter(this,imageList);
            nineLayout.setAdapter(adapter);
            nineLayout.setOnItemClickListerner(new NineLayout.OnItemClickListerner() {
                @Override
                public void onItemClick(View view, int position) {
                    // URLs are re-read from orderBean on each tap in the same order as the grid,
                    // so position indexes straight into this list.
                    ArrayList<String> photos = new ArrayList<>();
                    for (int i=0;i<orderBean.getImages().size();i++){
                        photos.add(orderBean.getImages().get(i).getUrl());
                    }
                    MNImageBrowser.showImageBrowser(PracticeOrderDetailActivity.this, view, position, photos);
                }
            });
        } else {
            nineLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Start and end calls share the same page key, pairing each visible period in the action
        // log.
        ActionLogUtils.getInstance().onPageStart(this, "practiceOrderDetail");
    }

    @Override
    public void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPageEnd(this, "practiceOrderDetail");
    }
    /**
     * Grid adapter over the Image list held in the inherited field list.
     */
    public class Adapter extends NineAdapter {

        public Adapter(Context context, List<Image> list) {
            super(context, list);
        }

        @Override
        public int getCount() {
            // A null list counts as zero cells, so the grid renders nothing.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns null for a null list; an index past the end still throws from List.get.
            return list == null ? null : list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Position doubles as the id, since items carry no id of their own.
            return i;
        }

        @Override
        public String getUrl(int i) {
            // Goes through getItem, so a null list yields a null URL.
            return getItem(i) == null ? null : ((Image) getItem(i)).getUrl();
        }

        @Override
        public View getView(int i, View convertView) {
            // Builds a fresh ImageView on every call; convertView is not reused.
            ImageView iv = new ImageView(PracticeOrderDetailActivity.this);
            // Glide loads the URL center-cropped with corners rounded by GlideRoundTransform(4),
            // and falls back to the default cover drawable on a load error.
            Glide.with(PracticeOrderDetailActivity.this).load(list.get(i).getUrl()).apply(new RequestOptions().error(R.drawable.cover_normal_default).centerCrop()
                    .transform(new GlideRoundTransform( 4))).into(iv);
            return iv;
        }
    }

    /**
     * Both buttons share this handler, which branches on the clicked view id.
     */
    @OnClick({R2.id.back_btn, R2.id.more})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            finish();
        }else if(id == R.id.more){
            // Builds the bundle the activity detail route reads: the id as a string (id 15 becomes
            // "15"), the activity name as title, the logged-in user name, and the instId received
            // from the intent.
            String userName = CommonUtils.getInstance().getUserName();
            Bundle bundle =new Bundle();
            bundle.putString("id", orderBean.getActivity().getId()+"");
            bundle.putString("userName",userName);
            bundle.putString("title",orderBean.getActivity().getName());
            bundle.putString("instId",instId);
            RouterManager.navigate("/practice/practice_act_detail",bundle);
        }
    }
}
