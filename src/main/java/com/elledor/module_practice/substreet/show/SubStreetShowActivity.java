/*
 * Reuses the street list screen but builds its fragment for a single type with the extra flag set
 * to true, and makes the search button carry that same type.
 */
package com.elledor.module_practice.substreet.show;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.module_practice.substreet.SubStreetMainActivity;
import com.elledor.module_practice.substreet.fragment_new.SubStreetNewFragment;

/**
 * 某一类阵地的列表（type：""/0/1/2/3，见 SubStreetNewModel）：列表内不带搜索栏，
 * 标题栏的搜索入口按这个类型搜索。调用方另传 type。
 */
@Route(path = "/practice/practice_sub_street_show")
public class SubStreetShowActivity extends SubStreetMainActivity {

    @Override
    protected SubStreetNewFragment createFragment() {
        return SubStreetNewFragment.newInstanceWithType(instId, volId, volStatus, true, getType());
    }

    @Override
    protected String getType() {
        // A missing type extra becomes the empty string, so neither the fragment nor the search
        // route ever receives null.
        String type = getIntent().getStringExtra("type");
        return type == null ? "" : type;
    }
}
