package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;

import java.util.List;

import net.telvevio.xiaobihuan.common.entity.NaviEntity;

/**
 * Grid of the untitled head section (type 0), whose entries with id "0" open the brand, car
 * type, category or navigation screens; cells otherwise behave as in NaviCategoryAdapter3.
 */
public class NaviCategoryAdapter2 extends NaviCategoryAdapter3 {

    public NaviCategoryAdapter2(Context aCtx, List<NaviEntity> lst, String name) {
        super(aCtx, lst, name);
    }
}
