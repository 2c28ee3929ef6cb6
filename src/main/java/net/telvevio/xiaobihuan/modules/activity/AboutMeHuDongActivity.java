/*
 * Hosts three fragments in a ViewPager and keeps a three-button RadioGroup in step with it in both
 * directions. Checking a button moves the pager to the matching page and restyles the buttons;
 * swiping the pager checks the matching button, which fires the group listener again and restyles
 * the buttons. Page index and button order are linked only by position: index 0 is rbaboutme1, 1
 * is rbaboutme2, 2 is rbaboutme3. init must run after setContentView, since every view lookup
 * reads that layout.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.HuDongPagerAdapter;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.modules.fragment.FaBuFragment;
import net.telvevio.xiaobihuan.modules.fragment.HuFuFragment;
import net.telvevio.xiaobihuan.modules.fragment.ShouCangFragment;

public class AboutMeHuDongActivity extends BaseActivity {

    ViewPager mViewPager;

    FragmentManager fm;

    /**
     * Pages in insertion order; the index here is the ViewPager position that the radio handlers
     * pass to setCurrentItem.
     */
    List<Fragment> list = new ArrayList<>();
    RadioGroup radioGroup;

    RadioButton radioButton1, radioButton2, radioButton3;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_aboutmehudong);
        // Must follow setContentView, or every findViewById in init returns null.
        init();
    }

    private void init() {
        // Fetched before loadPager, which hands fm to the adapter.
        fm = getSupportFragmentManager();

        mViewPager = (ViewPager) findViewById(R.id.hudongvp);
        // Needs mViewPager already found; running it twice would append a second set of three
        // fragments to list.
        loadPager();

        radioGroup = (RadioGroup) findViewById(R.id.rgaboutme);
        radioButton1 = (RadioButton) findViewById(R.id.rbaboutme1);
        radioButton2 = (RadioButton) findViewById(R.id.rbaboutme2);
        radioButton3 = (RadioButton) findViewById(R.id.rbaboutme3);

        // Hides both title-bar icons and sets the title text for this screen.
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        TextView title = (TextView) findViewById(R.id.common_title_name);
        title.setText("关于我们");

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Analytics hook, called before the switch for every change.
                VdsAgent.onCheckedChanged(this, group, checkedId);
                // Each case gives the checked button the highlight drawable, makes the other two
                // transparent and shows the matching page; any other ID does nothing.
                switch (checkedId) {
                    case R.id.rbaboutme1:
                        radioButton1.setBackgroundResource(R.drawable.hudongrb_bg);
                        mViewPager.setCurrentItem(0);
                        radioButton2.setBackgroundColor(Color.TRANSPARENT);
                        radioButton3.setBackgroundColor(Color.TRANSPARENT);
                        break;
                    case R.id.rbaboutme2:
                        radioButton2.setBackgroundResource(R.drawable.hudongrb_bg);
                        mViewPager.setCurrentItem(1);
                        radioButton3.setBackgroundColor(Color.TRANSPARENT);
                        radioButton1.setBackgroundColor(Color.TRANSPARENT);
                        break;
                    case R.id.rbaboutme3:
                        radioButton3.setBackgroundResource(R.drawable.hudongrb_bg);
                        mViewPager.setCurrentItem(2);
                        radioButton2.setBackgroundColor(Color.TRANSPARENT);
                        radioButton1.setBackgroundColor(Color.TRANSPARENT);
                        break;
                }
            }
        });

        // Reverse direction: a swipe checks the button for the new page.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions outside 0..2 are ignored; setChecked triggers the group listener
                // above, which calls setCurrentItem on the page already shown.
                switch (position) {
                    case 0:
                        radioButton1.setChecked(true);
                        break;
                    case 1:
                        radioButton2.setChecked(true);
                        break;
                    case 2:
                        radioButton3.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

    /**
     * Builds the three pages and attaches them to the pager through a HuDongPagerAdapter.
     */
    private void loadPager() {
        list.add(new FaBuFragment());
        list.add(new HuFuFragment());
        list.add(new ShouCangFragment());
        HuDongPagerAdapter adapter = new HuDongPagerAdapter(fm, list);
        mViewPager.setAdapter(adapter);
    }

}
