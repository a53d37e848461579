/*
 * Reads the institution id, volunteer id and volunteer status from the launching intent, sets the
 * title and adds one list fragment into fragment_layout; the search button opens the sub-search
 * page with the same three values plus a type. The fields are filled in initData and read later by
 * createFragment and the search click. A subclass can therefore change the fragment or the search
 * type by overriding those two methods without repeating the intent parsing.
 */
package com.elledor.module_practice.substreet;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.substreet.fragment_new.SubStreetNewFragment;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;

/**
 * 街道馆列表：标题栏（返回、搜索入口）加 SubStreetNewFragment。
 * 调用方传 instId、volId、volStatus(int)，可选 title。
 */
@Route(path = "/practice/practice_sub_street")
public class SubStreetMainActivity extends BaseActivity {
    /**
     * Protected so a subclass's createFragment can pass them on; they hold their intent values
     * only after initData has run.
     */
    protected String instId;
    protected String volId;
    protected int volStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_sub_street;
    }

    @Override
    protected BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        instId = getIntent().getStringExtra("instId");
        volId = getIntent().getStringExtra("volId");
        // A missing volStatus extra reads as 0, while missing string extras stay null and are
        // passed on as null.
        volStatus = getIntent().getIntExtra("volStatus", 0);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(title == null ? "街道馆" : title);
        // createFragment is called only after the three fields are set above, so an override sees
        // the intent values; the tag sub_street lets the fragment be looked up in the manager
        // later.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, createFragment(), "sub_street").commit();
    }

    protected SubStreetNewFragment createFragment() {
        return SubStreetNewFragment.newInstance(instId, volId, volStatus);
    }

    /**
     * 搜索页按这个类型搜索（空 = 全部）
     */
    protected String getType() {
        return "";
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route is built at click time, so it carries whatever getType returns then;
                // in this class that is always the empty string, and in a subclass it is the
                // override's value.
                ARouter.getInstance().build("/practice/practice_sub_search")
                        .withString("type", getType())
                        .withInt("volStatus", volStatus)
                        .withString("volId", volId)
                        .withString("instId", instId)
                        .navigation();
            }
        });
    }
}
