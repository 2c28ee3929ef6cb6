package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 引导页: the prepared ImageViews repeated without end, so the pager can be swiped both ways; a position
 * is reduced modulo the page count. The count stays the same once set on the pager, as ViewPager requires,
 * while the pages arrive later (the splash keeps the pager hidden until they do).
 */
public class ViewPageExAdapter extends PagerAdapter {
    private List<ImageView> mViews;

    public ViewPageExAdapter(Context context, List<ImageView> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.isEmpty() ? new View(container.getContext()) : mViews.get(position % mViews.size());
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
