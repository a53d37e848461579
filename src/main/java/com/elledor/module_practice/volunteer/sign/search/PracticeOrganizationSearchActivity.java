/*
 * Shows a searchable, grouped list of teams passed in by the caller, and returns that list with
 * updated check marks. orgList keeps the groups as received. search rebuilds indexList as a title
 * row per group followed by that group's matching team rows, and the adapter displays indexList.
 * Each team row holds a reference to a team object inside orgList, so toggling a row changes
 * orgList itself. As a result, checks made under one keyword survive later searches and are
 * included when commit sends orgList back.
 */
package com.elledor.module_practice.volunteer.sign.search;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.module_practice.volunteer.sign.search.item.ItemPracticeSeacrhOrg;
import com.elledor.module_practice.volunteer.sign.search.item.ItemPracticeSearchTitle;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSignOrgBean;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择队伍：传入的队伍（"list"，按机构分组）以机构名为标题列出，可按关键字筛选，
 * 点选队伍（isSingle 为 true 时只能选一支），确定后把整组数据连同选中状态以 "list" 返回
 */
@Route(path = "/practice/practice_tag_search")
public class PracticeOrganizationSearchActivity extends BaseActivity {
    @BindView(R2.id.search_txt)
    EditText searchTxt;
    @BindView(R2.id.search_txt_delete)
    ImageButton searchTxtDelete;
    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;

    private List<PracticeSignOrgBean> orgList = new ArrayList<>();
    // 当前显示的行：标题和队伍
    private List<SearchIndexBean> indexList = new ArrayList<>();
    private MultiItemTypeAdapter<SearchIndexBean> adapter;
    /**
     * When true, checking a team first unchecks every team in every group, including teams hidden
     * by the current keyword, so at most one remains checked.
     */
    private boolean isSingle;

    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_tag_search;
    }

    @Override
    protected BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Unchecked cast from the Serializable extra. A missing extra leaves orgList empty, and
        // search then shows the empty state.
        List<PracticeSignOrgBean> list = (List<PracticeSignOrgBean>) getIntent().getSerializableExtra("list");
        if (list != null) {
            orgList.addAll(list);
        }
        // Defaults to multi-select when the caller does not pass isSingle.
        isSingle = getIntent().getBooleanExtra("isSingle", false);

        // The adapter wraps this very indexList instance, so search must clear and refill it
        // rather than assign a new list.
        adapter = new MultiItemTypeAdapter<>(this, indexList);
        adapter.addItemViewDelegate(new ItemPracticeSearchTitle(this));
        adapter.addItemViewDelegate(new ItemPracticeSeacrhOrg(this));
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        // An empty keyword matches every team, so the screen opens with the full list.
        search("");
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                SearchIndexBean item = indexList.get(position);
                // Title rows (type 0) carry no bean and ignore taps.
                if (item.getType() != 1) {
                    return;
                }
                // Tapping toggles the state. In single mode only checking clears the others;
                // unchecking the one checked team leaves none checked.
                boolean checked = !item.getBean().isChecked();
                if (isSingle && checked) {
                    for (PracticeSignOrgBean group : orgList) {
                        for (PracticeSignOrgBean.PracticeSignOrgList org : group.getOrgList()) {
                            org.setChecked(false);
                        }
                    }
                }
                item.getBean().setChecked(checked);
                // A full refresh is needed because in single mode rows other than the tapped one
                // may have changed.
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only shows or hides the clear button. The list is filtered only by the
                // keyboard search action, the search button or the clear button.
                searchTxtDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false and are left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchTxt.getText().toString().trim());
                    hideSoftInput(searchTxt.getWindowToken());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 只列出名称含关键字的队伍（关键字为空时全部），每组前加机构标题，没有匹配队伍的机构不显示
     */
    private void search(String keyWord) {
        indexList.clear();
        for (PracticeSignOrgBean group : orgList) {
            // Matches are gathered per group first, so a group title is added only when at least
            // one of its teams matched.
            List<SearchIndexBean> rows = new ArrayList<>();
            if (group.getOrgList() != null) {
                for (PracticeSignOrgBean.PracticeSignOrgList org : group.getOrgList()) {
                    // A plain case-sensitive substring test on the team name: keyword "A" matches
                    // "Team A" but not "team a".
                    if (StringUtils.isEmpty(keyWord) || org.getName().contains(keyWord)) {
                        rows.add(new SearchIndexBean(1, org.getName(), org));
                    }
                }
            }
            if (rows.size() > 0) {
                indexList.add(new SearchIndexBean(0, group.getName(), null));
                indexList.addAll(rows);
            }
        }
        adapter.notifyDataSetChanged();
        // The loading layout switches between the list and an empty message after each search.
        if (indexList.size() > 0) {
            loadMask.setStatus(LoadingLayout.Success);
        } else {
            // With no keyword, empty means no teams were passed in; with a keyword, it means none
            // matched.
            loadMask.setEmptyText(StringUtils.isEmpty(keyWord) ? "暂无任何队伍！" : "暂无相关队伍！");
            loadMask.setStatus(LoadingLayout.Empty);
        }
    }

    @OnClick({R2.id.back_btn, R2.id.search_btn, R2.id.search_txt_delete, R2.id.commit_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.search_btn) {
            search(searchTxt.getText().toString().trim());
            hideSoftInput(searchTxt.getWindowToken());
        } else if (id == R.id.search_txt_delete) {
            searchTxt.setText("");
            search("");
        } else if (id == R.id.commit_btn) {
            Intent intent = new Intent();
            // Sends back the whole grouped list, not only the checked teams; the caller reads the
            // checked flags to find the selection.
            intent.putExtra("list", (Serializable) orgList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 列表的一行：type 0 为机构标题（name），1 为队伍（bean）
     */
    public static class SearchIndexBean {
        /**
         * 0 for a group title row, 1 for a team row; the click handler treats only 1 as
         * selectable.
         */
        private int type;
        private String name;
        /**
         * Null for title rows; for team rows it is the same object held in orgList.
         */
        private PracticeSignOrgBean.PracticeSignOrgList bean;

        SearchIndexBean(int type, String name, PracticeSignOrgBean.PracticeSignOrgList bean) {
            this.type = type;
            this.name = name;
            this.bean = bean;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public PracticeSignOrgBean.PracticeSignOrgList getBean() {
            return bean;
        }
    }
}
