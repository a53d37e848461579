/*
 * Shows the user's volunteer star level, the progress within that level, and a list of every star
 * tier. initData reads the level and total duration from the launching intent, sets the title,
 * binds an adapter to a list owned by this activity, and asks the presenter to load tiers. The
 * model answers through the presenter into showLevels or showError. showLevels fills the progress
 * bar from the tier matching the user's level and refills the adapter's list, while the loading
 * mask moves from loading to success or error.
 */
package com.elledor.module_practice.center.level;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLevelBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached through ARouter at this path. Callers supply int extras named duration and level, and a
 * missing one reads as 0.
 */
@Route(path = "/practice/practice_level")
public class PracticeLevelActivity extends BaseActivity implements PracticeLevelContract.PracticeLevelView {

    @BindView(R2.id.progress_txt)
    TextView progressTxt;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.loadMask)
    LoadingLayout loadMask;
    private PracticeLevelPresenter presenter;
    private CommonAdapter<PracticeLevelBean> adapter;
    /**
     * The adapter holds this exact instance, so showLevels clears and refills it instead of
     * assigning a new list, which the adapter would never see.
     */
    private List<PracticeLevelBean> levels = new ArrayList<>();
    /**
     * Star level from the intent. It picks the title, the tier whose limits drive the progress
     * bar, and which medals are lit.
     */
    private int level;
    /**
     * Total service time from the intent. showLevels divides it by 1800 to count half hours, so it
     * is handled as seconds.
     */
    private int duration;


    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_level;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new PracticeLevelPresenter(this);

        duration = getIntent().getIntExtra("duration", 0);
        level = getIntent().getIntExtra("level", 0);

        // Level 0 means no star yet and levels 1 to 4 get their own titles. Any other value,
        // negative ones included, falls to the five-star title.
        switch (level) {
            case 0:
                title.setText("暂无星级");
                break;
            case 1:
                title.setText("一星志愿者");
                break;
            case 2:
                title.setText("二星志愿者");
                break;
            case 3:
                title.setText("三星志愿者");
                break;
            case 4:
                title.setText("四星志愿者");
                break;
            default:
                title.setText("五星志愿者");
                break;
        }


        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter = new CommonAdapter<PracticeLevelBean>(this, R.layout.practice_item_level, levels) {
            @Override
            protected void convert(ViewHolder holder, PracticeLevelBean practiceLevelBean, int i) {
                holder.setText(R.id.title, "志愿服务总时长≥" + practiceLevelBean.getLowerLimit() + "小时");
                // Medal images follow the row position, not the bean's level: row 0 uses the
                // one-star pair and row 4 the five-star pair. The icons line up with tiers only
                // when the server lists them from one star upward.
                switch (i) {
                    case 0:
                        holder.setVisible(R.id.divider, true);
                        // A medal is lit when its tier is at or below the user's level. With level
                        // 2 and tiers 1 to 5 in order, the first two rows show the on image and
                        // the other three the off image.
                        if (practiceLevelBean.getLevel() <= level) {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_one_on_icon);
                        } else {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_one_off_icon);
                        }
                        break;
                    case 1:
                        holder.setVisible(R.id.divider, true);
                        if (practiceLevelBean.getLevel() <= level) {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_two_on_icon);
                        } else {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_two_off_icon);
                        }
                        break;
                    case 2:
                        holder.setVisible(R.id.divider, true);
                        if (practiceLevelBean.getLevel() <= level) {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_three_on_icon);
                        } else {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_three_off_icon);
                        }
                        break;
                    case 3:
                        holder.setVisible(R.id.divider, true);
                        if (practiceLevelBean.getLevel() <= level) {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_four_on_icon);
                        } else {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_four_off_icon);
                        }
                        break;
                    case 4:
                        // Only the fifth row hides its divider, so the list ends without a
                        // trailing line.
                        holder.setVisible(R.id.divider, false);
                        if (practiceLevelBean.getLevel() <= level) {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_five_on_icon);
                        } else {
                            holder.setImageResource(R.id.medal, R.drawable.practice_level_five_off_icon);
                        }
                        break;
                }
            }
        });

        // Runs after the adapter is assigned, because the success callback calls
        // adapter.notifyDataSetChanged.
        presenter.loadLevels();
    }

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.fullScreen(true)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Changes the button label while the same request repeats. showError sets the
                // retry label again, and a success switches the mask to its success status.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadLevels();
            }
        });
    }

    @Override
    public void showError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // Connectivity is checked before the message, so with no network the network image and
        // text replace whatever msg says.
        if (!NetUtil.isNetworkAvailable(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            // Only the model's code-202 message contains 暂无, so that case shows the empty-content
            // image and any other failure shows the error image. Both cases display msg itself.
            if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }

    @Override
    protected void onPause() {
        // The page name below matches the one in onResume, so the analytics start and end events
        // pair up.
        super.onPause();
        //App运营统计代码 页面结束
      ActionLogUtils.getInstance().onPageEnd(this,"practiceVolLevel");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //App运营统计代码 页面开始
        ActionLogUtils.getInstance().onPageStart(this,"practiceVolLevel");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showLevels(List<PracticeLevelBean> levels) {
        loadMask.setStatus(LoadingLayout.Success);
        // Every tier is checked, and only one whose level equals the user's sets the progress. If
        // none matches, the progress text and bar keep their earlier values.
        for (int i = 0; i < levels.size(); i++) {
            if (levels.get(i).getLevel() == level) {
                progressTxt.setText(DateUtils.formatHours(duration) + "/" + levels.get(i).getUpperLimit() + "小时");
                // Max is the tier's upper limit in half hours, and progress is duration rounded to
                // half hours. For example, upperLimit 20 and duration 36000 give max 40 and
                // progress round(20.0) = 20, a half-full bar.
                progressBar.setMax(levels.get(i).getUpperLimit() * 2);
                progressBar.setProgress((int) Math.round(duration / 1800.0));
            }
        }
        this.levels.clear();
        this.levels.addAll(levels);
        adapter.notifyDataSetChanged();

    }

    @OnClick(R2.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * No presenter is handed to the base class. This screen builds its own in initData and keeps
     * it in the presenter field.
     */
    @Override
    protected BaseIViewPresenter createPresenter() {
        return null;
    }
}
