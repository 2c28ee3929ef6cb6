package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;

import java.util.List;

import net.telvevio.xiaobihuan.common.entity.NaviEntity;

/**
 * Grid of a titled navigation section (type 1). Cells show and open like NaviCategoryAdapter3:
 * in a section whose name contains 品牌 the id is sent as a brand, otherwise as a category.
 */
public class NaviCategoryAdapter extends NaviCategoryAdapter3 {

    public NaviCategoryAdapter(Context aCtx, List<NaviEntity> lst, String name) {
        super(aCtx, lst, name);
    }
}
