/*
 * Supplies the pager's fragments straight from the given list, so page i is element i. The list is
 * kept by reference, so later changes to it change the pages.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 互动页: one page per fragment, in list order.
 */
public class HuDongPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mList;

    public HuDongPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return mList == null ? 0 : mList.size();
    }
}
