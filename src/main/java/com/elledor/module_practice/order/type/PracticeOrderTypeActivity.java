/*
 * Lets the user pick a single entry from one of two lists inside a serialized
 * PracticeOrderListBean passed as the "list" extra, and returns the updated bean. The "type"
 * extra, defaulting to 0, chooses the mode: 0 shows the bean's types as PracticeOrderOptionBean
 * rows, and any other value shows its street list as PracticeListBean rows, each with a checked or
 * unchecked icon. The click listener is attached to the adapter that setupAdapter creates, so
 * initData has to have run before initListener. Tapping a row checks it and unchecks the rest;
 * commit writes the chosen list back into the bean and finishes with RESULT_OK.
 */
package com.elledor.module_practice.order.type;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeOrderListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeOrderOptionBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/practice/orderType")
public class PracticeOrderTypeActivity extends BaseActivity {
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;

    /**
     * Bean received from the caller; on commit, the list for the current mode is replaced and the
     * whole bean is sent back.
     */
    private PracticeOrderListBean listBean;
    /**
     * Any value other than 0 is handled as the street list mode.
     */
    private int type;//0,类别，1，机构
    /**
     * Working list the adapter shows and the click handler mutates; only the list matching type is
     * ever filled.
     */
    private List<PracticeOrderOptionBean> typeOptions=new ArrayList<>();
    private List<PracticeListBean> streetList=new ArrayList<>();
    /**
     * Raw type because it holds either adapter flavour; set by setupAdapter.
     */
    private CommonAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_order_type;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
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
        listBean = (PracticeOrderListBean) getIntent().getSerializableExtra("list");
        // Defaults to 0, so an intent without "type" opens in the type mode.
        type = getIntent().getIntExtra("type",0);
        setupAdapter();
    }

    @Override
    public void initListener() {
        setItemClickListener();
    }
    private void setupAdapter() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        if (type == 0){
            title.setText("选择类别");
            // A null or empty source leaves the list empty, and the page shows no rows.
            if (listBean.getTypes()!=null&& listBean.getTypes().size()>0){
                // Elements are added by reference, so setChecked on a row also changes the same
                // object inside listBean.
                typeOptions.addAll(listBean.getTypes());
            }
            adapter = new CommonAdapter<PracticeOrderOptionBean>(this, R.layout.practice_item_order_type, typeOptions) {
                @Override
                public void convert(ViewHolder holder, PracticeOrderOptionBean practiceOrderOptionBean, int position) {
                    holder.setText(R.id.title, practiceOrderOptionBean.getName());
                    // Rows reflect each option's isChecked flag, so a selection already set by the
                    // caller shows as on when the page opens.
                    if (practiceOrderOptionBean.isChecked()){
                        holder.setImageResource(R.id.select,R.drawable.practice_search_org_on);
                    } else {
                        holder.setImageResource(R.id.select,R.drawable.practice_search_org_off);
                    }
                }
            };
        } else {
            title.setText("选择机构");
            if (listBean.getStreetList()!=null&&listBean.getStreetList().size()>0){
                streetList.addAll(listBean.getStreetList());
            }
            adapter = new CommonAdapter<PracticeListBean>(this, R.layout.practice_item_order_type, streetList) {
                @Override
                public void convert(ViewHolder holder, PracticeListBean bean, int position) {
                    holder.setText(R.id.title, bean.getName());
                    if (bean.isChecked()){
                        holder.setImageResource(R.id.select,R.drawable.practice_search_org_on);
                    } else {
                        holder.setImageResource(R.id.select,R.drawable.practice_search_org_off);
                    }
                }
            };
        }
        recycleView.setAdapter(adapter);
    }
    private void setItemClickListener() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Single choice: the tapped position is set checked and every other row unchecked,
                // so tapping index 2 of 4 leaves only index 2 checked.
                if (type == 0){
                    if (typeOptions!=null&&typeOptions.size()>0){
                        for (int i=0;i<typeOptions.size();i++){
                            if (i == position){
                                typeOptions.get(i).setChecked(true);
                            } else {
                                typeOptions.get(i).setChecked(false);
                            }
                        }
                    }
                } else {
                    if (streetList!=null&&streetList.size()>0){
                        for (int i=0;i<streetList.size();i++){
                            if (i == position){
                                streetList.get(i).setChecked(true);
                            } else {
                                streetList.get(i).setChecked(false);
                            }
                        }
                    }
                }
                // The whole list is refreshed because up to two rows change their icon.
                adapter.notifyDataSetChanged();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long clicks are not consumed.
                return false;
            }
        });
    }

    @OnClick({R2.id.back_btn, R2.id.commit_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.commit_btn) {
            if (type == 0){
                // Only the list for the current mode is written back; the bean's other list is
                // left as it arrived.
                listBean.setTypes(typeOptions);
            } else {
                listBean.setStreetList(streetList);
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("list",listBean);
            intent.putExtras(bundle);
            // The caller receives the bean under the "list" key in the result extras.
            setResult(Activity.RESULT_OK, intent);
            finish();
         }
    }
}
