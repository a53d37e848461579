/*
 * Searches practice positions and service projects by keyword and keeps a search history. A search
 * starts from the commit button, the keyboard search action, a history tag or the reload button,
 * and each passes keyword to PracticeSearchPresenter. Results come back through showResult or
 * showError. showResult first saves the keyword to a Hawk-stored history of at most ten entries.
 * It then rebuilds searchResults as headed sections shown by the RecyclerView adapter. The adapter
 * and the tag view hold searchResults and history by reference, so both lists are changed in place
 * and the views refreshed.
 */
package com.elledor.module_practice.search;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.CommonDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSearchBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/practice/practice_search")
public class PracticeSearchActivity extends BaseActivity implements PracticeSearchContract.PracticeSearchView {

    @BindView(R2.id.commit_cancel_btn)
    TextView commitCancelBtn;
    @BindView(R2.id.history_layout)
    RelativeLayout historyLayout;
    @BindView(R2.id.flowlayout)
    TagFlowLayout flowlayout;
    @BindView(R2.id.recycleView)
    RecyclerView recycleView;
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R2.id.search_keywords)
    EditText searchKeywords;
    /**
     * Updated by every text change and before each search. The reload button and history saving
     * both use its current value.
     */
    private String keyword;
    /**
     * Taken from the "id" extra and passed on to both detail pages.
     */
    private String instId;
    private CommonAdapter adapter;
    private PracticeSearchPresenter presenter;
    /**
     * One result row. type 0 is a section header, 1 a position, 2 a service project. instId holds
     * the page's instId for types 1 and 2 and is empty for headers; id is the row's own id.
     */
    private class PracticeSearchIndexBean implements Serializable {
        private int type;
        private String name;
        private String instId;
        private int id;

        PracticeSearchIndexBean(int type, String name,String instId,int id) {
            this.type = type;
            this.name = name;
            this.instId = instId;
            this.id = id;
        }

        public String getInstId() {
            return instId;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public void setInstId(String instId) {
            this.instId = instId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
    private List<String> history = new ArrayList();
    private List<PracticeSearchIndexBean> searchResults = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_search;
    }

    @Override
    protected BaseIViewPresenter createPresenter() {
        // No base presenter is used; this screen creates its own PracticeSearchPresenter in
        // initData.
        return null;
    }

    @Override
    protected void initData() {
        presenter = new PracticeSearchPresenter(this);
        instId = getIntent().getStringExtra("id");
        initRecyclerView();
    }

    /**
     * Must run before bindListeners, which attaches the item click listener to adapter.
     */
    private void initRecyclerView() {
        loadMask.setStatus(LoadingLayout.Success);
        // 初始化数据
        loadHistory();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        // The adapter holds searchResults itself, so showResult fills that list in place and then
        // calls notifyDataSetChanged.
        adapter = new CommonAdapter<PracticeSearchIndexBean>(this, R.layout.practice_item_search,searchResults) {
            @Override
            protected void convert(ViewHolder holder, PracticeSearchIndexBean practiceSearchIndexBean, int i) {
                TextView searchTitle = holder.getView(R.id.title);
                searchTitle.setText(practiceSearchIndexBean.getName());
                // Header rows are bold with no divider; position and project rows are normal
                // weight with a divider.
                if (practiceSearchIndexBean.getType() == 0){
                    searchTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    holder.setVisible(R.id.divider,false);
                }else{
                    searchTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    holder.setVisible(R.id.divider,true);
                }
            }
        };
        recycleView.setAdapter(adapter);
    }


    @OnClick({R2.id.commit_cancel_btn, R2.id.search_delete, R2.id.history_delete})
    public void onViewClicked(final View view) {
        int id = view.getId();
        // The button's text acts as its mode. With the text 取消 it closes the screen; otherwise it
        // searches the current input.
        if (id == R.id.commit_cancel_btn) {
            // 取消、搜索
            if (commitCancelBtn.getText().toString().equals("取消")) {
                finish();
            } else {
                // 搜索
                keyword = searchKeywords.getText().toString();
                presenter.search(keyword);
            }
        } else if (id == R.id.search_delete) {
            // Clearing the text fires afterTextChanged, which sets the button back to 取消.
            keyword = "";
            searchKeywords.setText("");
        } else if (id == R.id.history_delete) {

            // History is deleted only after the positive button in the confirmation dialog is
            // pressed.
            new CommonDialog.Builder(this)
                    .setTitle("提示", R.color.global_black_lv1)
                    .setContent("是否确定删除历史记录？", R.color.global_black_lv2)
                    .setPositiveButton("确定", v -> {
                            // 删除历史记录
                            clearHistory(v);
                    }, R.color.global_base)
                    .setNegativeButton("取消",null, R.color.global_gray_lv2)
                    .show();
        }
    }

    private void clearHistory(View view) {
        Hawk.delete("practice_histroy");
        loadHistory();
    }

    /**
     * Rebuilds the history tags from Hawk. history is cleared and refilled in place because the
     * TagAdapter and the tag click handler both read that list. With no saved entries, the whole
     * history area is hidden.
     */
    private void loadHistory() {
        history.clear();
        List<String> temp = Hawk.get("practice_histroy");
        if (temp != null && temp.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            history.addAll(temp);
            flowlayout.setAdapter(new TagAdapter<String>(history) {
                @SuppressLint("SetTextI18n")
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView textView = (TextView) LayoutInflater.from(PracticeSearchActivity.this).inflate(R.layout.practice_item_histroy,
                            flowlayout, false);
                    textView.setText(s);
                    return textView;
                }
            });
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        this.setDefaultImmersionBar();
    }

    @Override
    protected void initListener() {
        this.bindListeners();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 页面统计
        ActionLogUtils.getInstance().onPageEnd(this, "practiceSearch");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 页面统计
        ActionLogUtils.getInstance().onPageStart(this, "practiceSearch");
    }

    private void bindListeners() {
        // Reload repeats the search with the last keyword.
        loadMask.setOnReloadListener(v -> {
            loadMask.setReloadButtonText("加载中...");
            presenter.search(keyword);
        });

        searchKeywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
                // Whitespace-only input counts as empty; for example, two spaces leave the button
                // as 取消.
                if (StringUtils.isNotEmpty(s.toString()) && s.toString().trim().length() > 0) {
                    commitCancelBtn.setText("确定");
                } else {
                    commitCancelBtn.setText("取消");
                }
            }
        });
        searchKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索
                    keyword = searchKeywords.getText().toString();
                    presenter.search(keyword);
                    hideSoftInput(v.getWindowToken());
                }
                // Returning false leaves the editor action to default handling after the search.
                return false;
            }
        });

        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes history, the list the current TagAdapter was built from.
                keyword = history.get(position);
                presenter.search(keyword);
                return false;
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                PracticeSearchIndexBean bean = searchResults.get(position);
                // Header rows (type 0) match no case, so tapping one does nothing.
                switch (bean.getType()){
                    case 1:
                        Bundle bundle = new Bundle();
                        // Positions pass their id as streetId. Ids become strings by
                        // concatenation, so 15 becomes "15".
                        bundle.putString("instId",""+bean.getInstId());
                        bundle.putString("streetId",""+bean.getId());
                        bundle.putString("title",bean.getName());
                        RouterManager.navigate("/practice/practice_street_detail",bundle);
                        break;
                    case 2:
                        String userName = CommonUtils.getInstance().getUserName();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("id",""+bean.getId());
                        bundle1.putString("title",""+bean.getName());
                        bundle1.putString("userName",userName);
                        // Project pages get the activity's instId and the current user name, not
                        // the row's own instId.
                        bundle1.putString("instId",instId);
                        RouterManager.navigate("/practice/practice_act_detail",bundle1);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

        });

    }

    @Override
    public void showError(String msg) {
        loadMask.setReloadButtonText("点击重试~");
        // Order matters here. No network wins over any message. Next, a message containing 暂无,
        // which the model sends for empty results or code 202, shows the empty state. Anything
        // else is shown as an error.
        if (!NetUtil.isNetworkAvailable(this)) {
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (msg.contains("暂无")) {
            // 数据为空
            loadMask.setStatus(LoadingLayout.Empty);
            loadMask.setEmptyImage(R.drawable.empty_content);
            loadMask.setEmptyText(msg);
        } else {
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(msg);
        }
    }

    @Override
    public void showResult(PracticeSearchBean practiceSearchBean) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试！");

        //保存历史纪录
        if (Hawk.contains("practice_histroy")) {
            List<String> historys = Hawk.get("practice_histroy");
            boolean tag = true;
            for (int i = 0; i < historys.size(); i++) {
                if (historys.get(i).equals(keyword)) {
                    tag = false;
                }
            }
            if (tag) {
                historys.add(0, keyword);
                if (historys.size() > 10) {
                    Hawk.put("practice_histroy", historys.subList(0, 10));
                } else {
                    Hawk.put("practice_histroy", historys);
                }
                loadHistory();

            }
        } else {
            // With no saved history yet, a one-entry list is started.
            List<String> list = new ArrayList<>();
            list.add(keyword);
            Hawk.put("practice_histroy", list);
            loadHistory();
        }
        searchResults.clear();
        // Each non-empty section adds a header row followed by its items. For example, two
        // positions and one project give five rows: a header, two positions, a header and one
        // project.
        List<PracticeSearchIndexBean> lists = new ArrayList<>();
        if (practiceSearchBean.getInst()!=null&&practiceSearchBean.getInst().size()>0){
            lists.add(new PracticeSearchIndexBean(0,"阵地","",0));
            for (int i=0;i<practiceSearchBean.getInst().size();i++){
                lists.add(new PracticeSearchIndexBean(1,practiceSearchBean.getInst().get(i).getName(),instId,practiceSearchBean.getInst().get(i).getId()));
            }
        }
        if (practiceSearchBean.getAct()!=null&&practiceSearchBean.getAct().size()>0){
            lists.add(new PracticeSearchIndexBean(0,"服务项目","",0));
            for (int i=0;i<practiceSearchBean.getAct().size();i++){
                lists.add(new PracticeSearchIndexBean(2,practiceSearchBean.getAct().get(i).getName(),instId,practiceSearchBean.getAct().get(i).getId()));
            }
        }
        searchResults.addAll(lists);
        adapter.notifyDataSetChanged();
    }
}
