package net.telvevio.xiaobihuan.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages over a list of fragments; pages that leave the screen give up their fragment's state.
 */
public class MyFragmentStateViewPagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {
    private List<T> mList;

    public MyFragmentStateViewPagerAdapter(FragmentManager fm, List<T> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }
}
