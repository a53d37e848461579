/*
 * Hosts a single street detail fragment in fragment_layout, built from the launching intent's
 * extras. The title bar falls back to a default label when no title extra is given, and the back
 * button closes the screen. All intent reading happens in initData, and none of it is kept in
 * fields.
 */
package com.elledor.module_practice.substreet.detail;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.module_practice.R;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;

/**
 * 街道馆详情：标题栏加 StreetDetailFragment。
 * 调用方传 instId、streetId、title、volId、status(int)。
 */
@Route(path = "/practice/practice_street_detail")
public class StreetDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_street_detail;
    }

    @Override
    protected BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(title == null ? "街道馆" : title);
        // Argument order differs from the extras list: streetId comes first, then instId, volId
        // and status. A missing status reads as 0 and missing strings pass through as null.
        StreetDetailFragment fragment = StreetDetailFragment.newInstance(getIntent().getStringExtra("streetId"),
                getIntent().getStringExtra("instId"), getIntent().getStringExtra("volId"),
                getIntent().getIntExtra("status", 0));
        // Tagged street_detail so the fragment can be found by that tag in the manager later.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, fragment, "street_detail").commit();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
