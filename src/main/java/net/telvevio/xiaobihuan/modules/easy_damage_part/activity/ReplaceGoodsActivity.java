/*
 * Lists replacement goods received in the launching intent in a vertical RecyclerView with a
 * toolbar title; nothing is loaded from the network.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import java.util.ArrayList;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.ReplaceGoodAdapter;

/**
 * 替代商品
 *
 */
public class ReplaceGoodsActivity extends BaseActivityByGushi {

    /**
     * Key under which callers put the serializable list of replacement goods.
     */
    public static final String INTENT_KEY_DATA = "mStock3List";
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private LinearLayoutManager linearLayoutManager;
    private ReplaceGoodAdapter replaceGoodAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_replace_good;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "替代商品");
        // The extra is cast to a raw ArrayList; a missing extra gives null, and that null is
        // passed to the adapter as is.
        ArrayList query_main_compatible = (ArrayList) getIntent().getSerializableExtra(INTENT_KEY_DATA);

        // LinearLayoutManager defaults to vertical orientation, so goods are stacked one per row.
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        replaceGoodAdapter = new ReplaceGoodAdapter(getContext(), query_main_compatible);
        mRecycleView.setAdapter(replaceGoodAdapter);

    }
}
