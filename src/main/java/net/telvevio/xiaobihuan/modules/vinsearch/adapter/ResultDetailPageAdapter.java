/*
 * Pages a ViewPager through a fixed list of views built beforehand. Each page object is the view
 * itself: it is added to the container when shown and removed when destroyed, so isViewFromObject
 * is a plain identity check.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ResultDetailPageAdapter extends PagerAdapter {

    private List<View> mViewList;

    public ResultDetailPageAdapter(List<View> viewList) {
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        return null != mViewList ? mViewList.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view that still has a parent cannot be added, so each view may appear only once in the
        // list.
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
