/*
 * Shows the detail page of one street: a loading mask, a horizontal strip of album images, up to
 * four teams, a summary, the address, a score and a tabbed pager of catalog fragments. initData
 * builds the adapters and the presenter, then asks it to load by streetId. The presenter's model
 * answers through showDetail or showError, which refill the shared lists and views. setListener
 * uses the adapters created in initData, so it must run after it. setListener also wires reloads,
 * item clicks and an app bar offset listener whose collapse state drives expandAppBar and
 * collapseAppBar.
 */
package com.elledor.module_practice.substreet.detail;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.module_practice.activity.PracticeActFragment;
import com.elledor.module_practice.substreet.trend.PracticeTrendFragment;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.CommonDialog;
import com.elledor.webtv.commonlib.entity.civilized.PracticeAlbumBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;
import com.elledor.webtv.commonlib.service.NewsService;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.expandableView.text.ExpandableTextView;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StreetDetailFragment
    extends BaseFragment
    implements StreetDetailContract.StreetDetailView {

  @BindView(R2.id.score)
  TextView score;
  @BindView(R2.id.summary)
  ExpandableTextView summary;
  @BindView(R2.id.exhibition_rv)
  RecyclerView exhibitionRv;
  @BindView(R2.id.exhibition_layout)
  CardView exhibitionLayout;
  @BindView(R2.id.tabLayout)
  SlidingTabLayout tabLayout;
  @BindView(R2.id.view_pager)
  ViewPager viewPager;
  @BindView(R2.id.load_mask)
  LoadingLayout loadMask;
  @BindView(R2.id.appBar)
  AppBarLayout appBar;
  @BindView(R2.id.team_rv)
  RecyclerView teamRv;
  @BindView(R2.id.team_layout)
  CardView teamLayout;
  @BindView(R2.id.address)
  TextView address;

  /**
   * These values come only from newInstance or the setters. streetId is the id passed to the
   * presenter on load and reload. instId, volId and status are forwarded to team screens and
   * catalog tabs.
   */
  private String instId;
  private String streetId;
  private String volId;
  private int status;
  private StreetDetailPresenter presenter;
  /**
   * ARouter fills this field during inject in initData. showDetail uses it to build type 1 catalog
   * tabs, so a detail must not arrive before initData has run.
   */
  @Autowired(name = "/news/service")
  public NewsService newsService;

  private CommonAdapter exhibitionAdapter;
  /**
   * showDetail clears and refills this list rather than replacing it, then notifies
   * exhibitionAdapter, which was built over it. Item clicks read image paths from it by position.
   */
  private List<PracticeAlbumBean> albumList = new ArrayList<>();

  /**
   * The list holds at most four teams, copied in showDetail. Team click positions index straight
   * into it.
   */
  private List<PracticeTeamBean> teamList = new ArrayList<>();
  private CommonAdapter<PracticeTeamBean> teamAdapter;

  /**
   * This is the last detail shown. It stays null until the first showDetail, and the address click
   * does nothing while it is null.
   */
  private PracticeListBean practiceDetail;

  /**
   * The app bar state is derived from the vertical offset in setListener. The third value covers
   * any partial scroll.
   */
  private enum CollapsingToolbarLayoutState {
    EXPANDED,//展开状态
    COLLAPSED,//折叠状态
    INTERNEDIATE//中间状态
  }

  /**
   * The state stays null until the first offset callback, so expandAppBar and collapseAppBar do
   * nothing before then.
   */
  private CollapsingToolbarLayoutState collapseState;

  /**
   * 自定义跳转高德地图
   *
   * @param dlat 地点纬度
   * @param dlon 地点经度
   * @param dev 坐标偏移参数
   */
  private void navigateToAmap(String dlat, String dlon, String dev)
      throws ActivityNotFoundException {
    // Builds a route-plan URI with the app name as source, the destination latitude and longitude,
    // dev and t=0. It is limited to package com.autonavi.minimap, so when that app is missing
    // startActivity throws ActivityNotFoundException, which the address dialog catches.
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_VIEW);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.setData(Uri.parse("amapuri://route/plan/" + "?sourceApplication=" + getString(R.string.app_name) +
        "&dlat=" + dlat +
        "&dlon=" + dlon +
        "&dev=" + dev +
        "&t=" + 0));
    intent.setPackage("com.autonavi.minimap");
    startActivity(intent);
  }

  /**
   * The four values are stored in fields through the setters, not in an arguments Bundle.
   */
  public static StreetDetailFragment newInstance(String streetId, String instId, String volId, int status){
    StreetDetailFragment streetDetailFragment = new StreetDetailFragment();
    streetDetailFragment.setInstId(instId);
    streetDetailFragment.setStatus(status);
    streetDetailFragment.setVolId(volId);
    streetDetailFragment.setStreetId(streetId);
    return streetDetailFragment;
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.practice_fragment_street_detail,null);
  }

  @Override
  protected void initData() {
    // The mask stays in the loading state until showDetail or showError changes it.
    loadMask.setStatus(LoadingLayout.Loading);
    // Injection must happen before any showDetail call, because showDetail reads newsService.
    ARouter.getInstance().inject(this);
    // The presenter builds its own model and reports back to this fragment through the view
    // interface.
    presenter = new StreetDetailPresenter(this);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    exhibitionRv.setLayoutManager(linearLayoutManager);
    // Each album cell loads the album's thumbnail path into the cover image. Clicks open the full
    // image paths instead.
    exhibitionAdapter = new CommonAdapter<PracticeAlbumBean>(getActivity(),R.layout.practice_item_street_albums,
        albumList) {
      @Override
      protected void convert(ViewHolder holder, PracticeAlbumBean albumBean, int position) {
        RoundedImageView imageView = holder.getView(R.id.cover);
        Glide.with(StreetDetailFragment.this)
            .load(albumBean.getThumbPath())
            .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                .placeholder(R.drawable.cover_normal_default))
            .into(imageView);
      }
    };
    exhibitionRv.setAdapter(exhibitionAdapter);

    teamRv.setLayoutManager(new LinearLayoutManager(getActivity()));
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),
        DividerItemDecoration.VERTICAL);
    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(),
        R.drawable.practice_item_divider));
    teamRv.addItemDecoration(dividerItemDecoration);
    // Each team row hides the name line and the contact line when the matching value is empty.
    teamAdapter = new CommonAdapter<PracticeTeamBean>(getActivity(),R.layout.practice_item_street_detail_team,teamList) {
      @Override
      protected void convert(ViewHolder holder, PracticeTeamBean teamBean, int position) {
        holder.setText(R.id.title,teamBean.getName());
        if (StringUtils.isNotEmpty(teamBean.getContactName())){
          holder.setVisible(R.id.name,true);
          holder.setText(R.id.name,"负责人：" + teamBean.getContactName());
        }else {
          holder.setVisible(R.id.name,false);
        }

        if (StringUtils.isNotEmpty(teamBean.getContactPhone())){
          holder.setVisible(R.id.contact,true);
          holder.setText(R.id.contact,"联系方式：" + teamBean.getContactPhone());
        }else {
          holder.setVisible(R.id.contact,false);
        }

        // For example, a team with no contact name and no phone hides the whole contact_layout,
        // leaving only the title.
        if (StringUtils.isEmpty(teamBean.getContactName()) && StringUtils.isEmpty(teamBean.getContactPhone())){
          holder.setVisible(R.id.contact_layout,false);
        }else {
          holder.setVisible(R.id.contact_layout,true);
        }
      }
    };
    teamRv.setAdapter(teamAdapter);

    // streetId is what the presenter receives, and the model sends it as the instId request
    // parameter.
    presenter.loadDetail(streetId);
  }

  @Override
  protected void lazyLoad() {

  }

  @Override
  protected void onVisible() {

  }

  @Override
  protected void onInvisible() {

  }

  @Override
  protected void setListener() {
    // On reload, the button text changes to show loading and the same request is sent again.
    // showDetail and showError then reset the button to the retry text.
    loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
      @Override
      public void onReload(View v) {
        loadMask.setReloadButtonText("加载中...");
        presenter.loadDetail(streetId);
      }
    });

    teamAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Bundle bundle = new Bundle();
        // The team id is turned into a string by concatenation. The id is sent together with this
        // fragment's volId and instId to the team detail route.
        bundle.putString("orgId",""+teamList.get(position).getId());
        bundle.putString("volId",volId);
        bundle.putString("instId",instId);
        RouterManager.navigate("/practice/practice_team_detail",bundle);
      }

      @Override
      public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
      }
    });

    exhibitionAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Every album's full image path is collected so the browser can page through all of them,
        // starting at the tapped position.
        ArrayList<String> imageUrls = new ArrayList<>();
        for (int i = 0;i < albumList.size();i++){
          imageUrls.add(albumList.get(i).getImagePath());
        }
        MNImageBrowser.showImageBrowser(getContext(), view, position,
            imageUrls);
      }

      @Override
      public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
      }
    });

    appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means fully expanded, and a magnitude reaching the total scroll range
        // means collapsed. For example, with a range of 300, an offset of -300 gives COLLAPSED and
        // -120 gives INTERNEDIATE.
        if (verticalOffset  == 0) { //展开状态
          if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
            collapseState = CollapsingToolbarLayoutState.EXPANDED;
          }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) { //折叠状态
          if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
            collapseState = CollapsingToolbarLayoutState.COLLAPSED;
          }
        } else { //中间状态
          if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
            collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;
          }
        }
      }
    });
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void showDetail(PracticeListBean detail) {
    loadMask.setStatus(LoadingLayout.Success);
    loadMask.setReloadButtonText("点击重试~");
    practiceDetail = detail;

    // A null or empty album list hides the exhibition card and leaves albumList unchanged.
    if (detail.getAlbums() != null && detail.getAlbums().size() > 0){
      exhibitionLayout.setVisibility(View.VISIBLE);
      albumList.clear();
      albumList.addAll(detail.getAlbums());
      exhibitionAdapter.notifyDataSetChanged();
    }else {
      exhibitionLayout.setVisibility(View.GONE);
    }

    if (detail.getOrgs() != null && detail.getOrgs().size() > 0){
      teamLayout.setVisibility(View.VISIBLE);
      teamList.clear();
      // Only the first four teams are shown. With six orgs, indexes 0 to 3 are copied, and with
      // three orgs all three are copied. team_more opens the full list.
      if (detail.getOrgs().size() < 4) {
        teamList.addAll(detail.getOrgs());
      }else {
        for (int i = 0;i < 4;i++){
          teamList.add(detail.getOrgs().get(i));
        }
      }
      teamAdapter.notifyDataSetChanged();
    }else {
      teamLayout.setVisibility(View.GONE);
    }

    if (StringUtils.isNotEmpty(detail.getInformation())){
      summary.setVisibility(View.VISIBLE);
      summary.setText(detail.getInformation());
    }else {
      summary.setVisibility(View.GONE);
    }

    address.setText("地址："+detail.getAddress());

    // The font is loaded from assets on every showDetail call and applied only to the score.
    Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ReductoCondSSK.ttf");
    score.setTypeface(type);
    score.setText(""+detail.getScore());


    // titles and fragments are appended together, so index i of one matches index i of the other.
    // Catalog types other than 1, 3 and 4 add no tab. For example, catalog types 1, 2 and 4
    // produce two tabs.
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    if (detail.getCatalogs() != null && detail.getCatalogs().size() > 0){
      for (int i = 0;i < detail.getCatalogs().size();i++){
        switch (detail.getCatalogs().get(i).getType()){
          case 1:
            titles.add(detail.getCatalogs().get(i).getCatalogName());
            fragments.add(newsService.getNewListFragment(detail.getCatalogs().get(i).getCatalogId()));
            break;
          case 3:
            titles.add(detail.getCatalogs().get(i).getCatalogName());
            fragments.add(PracticeTrendFragment.newInstance(""+detail.getCatalogs().get(i).getInstitutionId(), false));
            break;
          case 4:
            titles.add(detail.getCatalogs().get(i).getCatalogName());
            fragments.add(PracticeActFragment.newInstance(""+detail.getCatalogs().get(i).getInstitutionId(),1, instId,""));
            break;
        }
      }
    }

    // Each showDetail call builds a new pager adapter on the child fragment manager from the
    // freshly built lists.
    Adapter adapter = new Adapter(getChildFragmentManager(),fragments,titles);
    viewPager.setAdapter(adapter);
    tabLayout.setViewPager(viewPager);
    // Only the first tab title is made bold (there is none when no catalog has a tab).
    if (fragments.size() > 0) {
      TextView textView = tabLayout.getTitleView(0);
      textView.getPaint().setFakeBoldText(true);
    }
  }

  @Override
  public void showError(String message) {
    // The mask switches to the error state, and the reload button goes back to the retry text that
    // onReload had changed.
    loadMask.setStatus(LoadingLayout.Error);
    loadMask.setReloadButtonText("点击重试~");
    // When NetUtil.isNetworkAvailable returns false, the network error image and text are shown whatever the
    // message says.
    if (!NetUtil.isNetworkAvailable(getActivity())) {
      loadMask.setErrorImage(R.drawable.error_network);
      loadMask.setErrorText("网络异常，请检查您的网络！");
    } else {
      // The model's message for result code 202 contains this marker, so that case shows the
      // empty-content image instead of the error image.
      if (message.contains("暂无")) {
        loadMask.setErrorImage(R.drawable.empty_content);
        loadMask.setErrorText(message);
      } else {
        loadMask.setErrorImage(R.drawable.error_content);
        loadMask.setErrorText(message);
      }
    }
  }

  /**
   * 展开AppBarLayout
   */
  public void expandAppBar(){
    // The app bar expands only from the fully collapsed state. A partial or unknown state is left
    // as it is.
    if (collapseState == CollapsingToolbarLayoutState.COLLAPSED) {
      appBar.setExpanded(true,true);
    }
  }

  /**
   * 收缩AppBarLayout
   */
  public void collapseAppBar(){
    // The app bar collapses only from the fully expanded state.
    if (collapseState == CollapsingToolbarLayoutState.EXPANDED) {
      appBar.setExpanded(false,true);
    }
  }

  @Override
  public void showLoading() {

  }

  public void setInstId(String instId) {
    this.instId = instId;
  }

  public void setStreetId(String streetId) {
    this.streetId = streetId;
  }

  public void setVolId(String volId) {
    this.volId = volId;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  @OnClick({R2.id.exhibition_more,R2.id.team_more,R2.id.address})
  public void onViewClicked(View view) {
    // The image browser opens at the first album. An empty album list gives it an empty URL list.
    if (view.getId() == R.id.exhibition_more){
      ArrayList<String> imageUrls = new ArrayList<>();
      for (int i = 0;i < albumList.size();i++){
        imageUrls.add(albumList.get(i).getImagePath());
      }
      MNImageBrowser.showImageBrowser(getActivity(), view, 0,
          imageUrls);
    }else if (view.getId() == R.id.team_more){
      // The team list route receives all stored ids and the status, plus isStreet set to true.
      Bundle bundle = new Bundle();
      bundle.putString("instId",instId);
      bundle.putString("streetId",streetId);
      bundle.putString("volId",volId);
      bundle.putInt("status",status);
      bundle.putBoolean("isStreet",true);
      RouterManager.navigate("/practice/practice_team_list",bundle);
    }else if (view.getId() == R.id.address){
      // The confirm button calls navigateToAmap with the stored coordinates and dev "0". A missing
      // map app shows a toast instead.
      if (practiceDetail != null){
        new CommonDialog.Builder(getActivity())
            .setTitle("提示",R.color.global_black_lv1)
            .setContent("是否要跳转至高德地图，进行导航？", R.color.global_black_lv2)
            .setPositiveButton("确定", new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                try {
                  navigateToAmap(practiceDetail.getLatitude(),practiceDetail.getLongitude(),"0");
                } catch (ActivityNotFoundException e) {
                  showToast("请安装高德地图",4);
                }
              }
            }, R.color.global_base)
            .setNegativeButton("取消", null, R.color.global_gray_lv2)
            .show();
      }
    }
  }

  /**
   * The adapter serves the parallel lists built in showDetail. titles needs an entry for every
   * fragment index, since getPageTitle indexes it by position.
   */
  class Adapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    Adapter(FragmentManager fm,List<Fragment> fragments,List<String> titles) {
      super(fm);
      this.fragments = fragments;
      this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }
  }
}
