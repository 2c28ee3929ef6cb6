/*
 * Runs the launch screen. The logo fades in over 500 ms, and when the fade ends the saved
 * isPalySplash preference decides between going straight to LoginActivity2 and fetching the guide
 * images. Fetched image URLs arrive as message 1006. They are turned into dots and pager pages,
 * and the banner replaces the logo once at least 3000 ms have passed since the start. The user
 * leaves the guide either by tapping the last image, which also saves isPalySplash, or by dragging
 * after the last page has been shown. initView also logs out through HXHelper when a token is
 * stored, and it reads product-detail scheme links into launchType and goodsId.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.ALog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.adapter.ViewPageExAdapter;
import net.telvevio.xiaobihuan.common.entity.SplashEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DataUtils;
import net.telvevio.xiaobihuan.common.utils.Logger;
import net.telvevio.xiaobihuan.common.utils.SnackbarUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.ViewPagerEx;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    private final static String TAG = SplashActivity.class.getSimpleName();
    /**
     * App的启动类型：由商品详情页唤起
     */
    public final static int APP_LAUNCH_TYPE_GO_TO_PRODUCT_DETAIL = 1000;

    /**
     * App的启动类型：暂无
     */
    private int launchType = -1;

    /**
     * 商品ID：在App唤起类型==由商品详情页唤起时有效
     */
    String goodsId = "";

    /**
     * Set in initView right after the fade starts. Messages 1006 and 1007 measure the 3000 ms
     * minimum logo time from here.
     */
    private long start;
    private ImageView iv_splash;
    private ViewPagerEx mViewPage;
    /**
     * Drives banner paging. It holds this activity only weakly, so a queued message does not keep
     * a finished splash alive.
     */
    private ImageHandler handler = new ImageHandler(new WeakReference<SplashActivity>(this));

    /**
     * Image URLs from the 1006 response, in server order. onLoadAd skips null or empty entries.
     */
    private List<String> mLstAd = new ArrayList<String>();

    private List<ImageView> mLstDots = new ArrayList<ImageView>();

    /**
     * Pager pages built in onLoadAd. initAd hands this list to the pager adapter while it is still
     * empty.
     */
    private List<ImageView> mLstViews = new ArrayList<ImageView>();

    /**
     * 节点判断
     */
    protected boolean flag = false;

    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);
        switch (msg.what) {
            // The guide response arrives here. Its URLs are collected and pages are built, then
            // the banner is shown now or after the 3000 ms check in 1007 has passed.
            case 1006:
                findViewById(R.id.i_banner).setVisibility(View.INVISIBLE);
                SplashEntity entity = (SplashEntity) msg.obj;
                for (int i = 0; i < entity.getStart_list().size(); i++) {
                    mLstAd.add(entity.getStart_list().get(i).getPic());
                }
                onLoadAd();
                // Example: if the response arrives 1200 ms after start, 1007 keeps polling until
                // 3000 ms and then swaps the logo for the banner.
                if ((System.currentTimeMillis() - start) < 3000)
                    mHandler.sendEmptyMessage(1007);
                else {
                    findViewById(R.id.imageView1).setVisibility(View.GONE);
                    findViewById(R.id.i_banner).setVisibility(View.VISIBLE);
                }
                break;
            // Re-posts itself with no delay until 3000 ms have passed since start, then hides the
            // logo and shows the banner.
            case 1007:
                if ((System.currentTimeMillis() - start) < 3000)
                    mHandler.sendEmptyMessage(1007);
                else {
                    findViewById(R.id.imageView1).setVisibility(View.GONE);
                    findViewById(R.id.i_banner).setVisibility(View.VISIBLE);
                }
                break;
            // Records the current time as the last cache-clean time.
            case 100:
                //更新清理缓存时间
                SpUtil.putLong(this, "lastCleanTime", System.currentTimeMillis());
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void startAnimation(View v) {
        // Fades from 20% to full opacity in 500 ms. No repeat count is set, so it plays once and
        // onAnimationEnd fires after about 500 ms.
        AlphaAnimation aa = new AlphaAnimation(0.2f, 1.0f);
        aa.setDuration(500);
        aa.setRepeatMode(Animation.REVERSE);
        aa.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                boolean isPalySplash = SpUtil.getBoolean(getContext(), Constant.isPalySplash, false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // If the guide has been finished before, it is skipped. Otherwise the images are
                // fetched, and the result comes back as message 1006.
                boolean isPalySplash = SpUtil.getBoolean(getContext(), Constant.isPalySplash, false);
                if (isPalySplash) {
                    ALog.e(TAG, "onAnimationEnd执行跳转主页的流程 ");
                    startNewActivity();
                } else {
                    ALog.e(TAG, "onAnimationEnd加载引导页");
                    initLocalData();
                }
            }
        });
        v.startAnimation(aa);
    }

    /**
     * With no network, the guide is skipped and the app goes straight on to the next screen.
     */
    public void initLocalData() {
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            startNewActivity();
            return;
        }
        UQIOnLineDatabaseA.getInstance().startSplashing(this, mHandler);
    }

    private void startNewActivity() {
        // Both branches open LoginActivity2 and finish the splash, whatever isLogined holds.
        boolean isLogined = SpUtil.getBoolean(getContext(), Constant.isLogined, false);
        if (isLogined) {//已经登录
            Intent intent = new Intent();
            intent.setClass(getContext(), LoginActivity2.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent();
            intent.setClass(getContext(), LoginActivity2.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The client-info string is stored before anything else, so requests made later can read
        // it from Constant.CLIENTINFO.
        String clientInfo = DataUtils.geCommInfos(this, getPackageName());
        SpUtil.putString(this, Constant.CLIENTINFO, clientInfo);
        setContentView(R.layout.activity_splash);

        // Must run after setContentView, because it looks up the pager in the inflated layout.
        initAd();
        iv_splash = (ImageView) findViewById(R.id.imageView1);
        Logger.i(TAG, "分辨率=" + getResources().getDisplayMetrics().widthPixels + "x" + getResources().getDisplayMetrics().heightPixels);
        Logger.i(TAG, "App max memory = " + Runtime.getRuntime().maxMemory() + " now = " + Runtime.getRuntime().totalMemory());
        startAnimation(iv_splash);
        start = System.currentTimeMillis();

        /**
         * 退出环信
         */
        if (!TextUtils.isEmpty(SpUtil.getString(this, Constant.ACCESSTOKEN, ""))) {
            if (!AppInfo.checkInternet(this)) {
                ToastUtil.show(this, R.string.network_is_not_connected);
                return;
            }
            HXHelper.getInstance().logout(true, null);
        }
        Logger.i(TAG, "animation start time:" + start);

        /**
         * 接收Scheme链接数据
         */
        Intent intent = getIntent();
        String action = intent.getAction();
        // Only ACTION_VIEW intents that carry data are parsed as scheme links.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                String schemeSpecificPart = uri.getSchemeSpecificPart();
                Log.w(TAG, "initView() schemeSpecificPart = " + schemeSpecificPart);
                String lastPathSegment = uri.getLastPathSegment();
                Log.w(TAG, "initView() lastPathSegment = " + lastPathSegment);
                List<String> pathSegments = uri.getPathSegments();
                Log.w(TAG, "initView() pathSegments = " + pathSegments);
                StringBuilder buffer = new StringBuilder();
                // Segments are joined with a trailing slash each, for example [product, detail]
                // becomes "product/detail/". No segments give an empty string.
                if (pathSegments != null && pathSegments.size() > 0) {
                    for (String segment : pathSegments) {
                        buffer.append(segment);
                        buffer.append("/");
                    }
                }

                String pathSegmentStr = buffer.toString();
                Log.w(TAG, "initView() pathSegmentStr = " + pathSegmentStr);
                //解析跳转地址
                if ("product/detail/".equals(pathSegmentStr)) {
                    //商品详情页
                    launchType = APP_LAUNCH_TYPE_GO_TO_PRODUCT_DETAIL;
                    // Read from the goods_id query parameter. getQueryParameter returns null when
                    // that parameter is absent.
                    goodsId = uri.getQueryParameter("goods_id");
                    Log.w(TAG, "initView() goodsId = " + goodsId);

                }
            }
        }
    }

    /**
     * 轮播图
     */
    private void onLoadAd() {
        // Builds one dot and one page for each non-empty URL. The dots go into viewGroup and the
        // pages into mLstViews.
        if (mLstAd == null)
            return;
        if (mLstDots.size() > 0) {
            mLstViews.clear();
            mLstDots.clear();
        }
        ViewGroup mGroup = (ViewGroup) findViewById(R.id.viewGroup);
        int size = mLstAd.size();
        ImageView dots;
        // The dots are added with wrap-content params and 5 px side margins. These params replace
        // the 5x5 params set on the dot just before.
        for (int i = 0; i < size; i++) {
            String url = mLstAd.get(i);
            if (url == null || TextUtils.isEmpty(url))
                continue;
            dots = new ImageView(this);
            dots.setLayoutParams(new LinearLayout.LayoutParams(5, 5));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin = 5;//设置各个view之间的边距5px
            params.rightMargin = 5;
            mGroup.addView(dots, params);
        }

        for (int i = 0; i < size; i++) {
            String url = mLstAd.get(i);
            if (url == null || TextUtils.isEmpty(url))
                continue;
            ImageView img = new ImageView(this);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            // Only the entry at the last index of mLstAd gets the exit click. If that URL is
            // empty, no page has it.
            if (i == mLstAd.size() - 1) {
                img.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        SpUtil.putBoolean(getContext(), Constant.isPalySplash, true);
                        startNewActivity();
                    }
                });
            }
            mLstViews.add(img);

            // Each page loads its URL through a new BitmapUtils and falls back to the splash_page
            // drawable if loading fails.
            BitmapDisplayConfig bdc = new BitmapDisplayConfig();
            bdc.setShowOriginal(false);
            bdc.setLoadFailedDrawable(getResources().getDrawable(R.drawable.splash_page));
            BitmapUtils bu = new BitmapUtils(this);
            bu.display(img, mLstAd.get(i), bdc);
        }
        mViewPage.setCurrentItem(0);
    }

    private void initAd() {
        // The pager starts out with no pages. Its position is moved to Integer.MAX_VALUE / 2 so
        // that index modulo the page count can be scrolled either way.
        mViewPage = (ViewPagerEx) findViewById(R.id.banner_viewPager);
        ViewPageExAdapter adapter = new ViewPageExAdapter(this, mLstViews);
        mViewPage.setAdapter(adapter);

        mViewPage.setCurrentItem(0);
        mViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
                switch (arg0) {
                    // Once the last page has been reached, any drag leaves the splash.
                    case ViewPager.SCROLL_STATE_DRAGGING:// 手势滑动中
                        if (flag) {
                            startNewActivity();
                        } else
                            handler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);

                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int pos) {
                if (mLstViews.size() > 0) {
                    // Maps the large pager position to a page index. Example: with 3 pages,
                    // 1073741823 % 3 = 0, the first page.
                    int arg0 = pos % mLstViews.size();

                    if (!flag) {
                        handler.sendMessage(Message.obtain(handler,
                                ImageHandler.MSG_PAGE_CHANGED, pos, 0));
                    }

                    // Reaching the last page sets flag, and from then on the next drag leaves the
                    // splash.
                    if (arg0 == mLstViews.size() - 1)
                        flag = true;
                }
            }
        });
        // Integer.MAX_VALUE / 2 is 1073741823.
        mViewPage.setCurrentItem(Integer.MAX_VALUE / 2);
    }

    // ------------Banner部分-----------------------------

    private class ImageHandler extends Handler {

        /**
         * 请求更新显示的View。
         */
        protected static final int MSG_UPDATE_IMAGE = 1;
        protected static final int MSG_KEEP_SILENT = 2;
        protected static final int MSG_BREAK_SILENT = 3;
        /**
         * 记录最新的页号，当用户手动滑动时需要记录新页号，否则会使下一页的页号出错。
         */
        protected static final int MSG_PAGE_CHANGED = 4;


        //轮播间隔时间
        protected static final long MSG_DELAY = 500;

        //使用弱引用避免Handler泄露.这里的泛型参数可以不是Activity，也可以是Fragment等
        private WeakReference<SplashActivity> weakReference;
        private int currentItem = 0;

        /**
         * Keeps only the weak reference, so the handler never extends the activity's lifetime.
         */
        protected ImageHandler(WeakReference<SplashActivity> wk) {
            weakReference = wk;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Messages that arrive after the activity has been collected are dropped.
            SplashActivity activity = weakReference.get();
            if (activity == null) {
                //Activity已经回收，无需再处理UI了
                return;
            }
            switch (msg.what) {
                // Advances the pager one position from the last recorded page.
                case MSG_UPDATE_IMAGE:
                    if (mLstViews.size() == 0)
                        break;
                    currentItem++;
                    activity.mViewPage.setCurrentItem(currentItem);
                    break;
                // Records the page the user moved to, so the next advance continues from it.
                case MSG_PAGE_CHANGED:
                    currentItem = msg.arg1;
                    if (mLstViews.size() == 0)
                        break;
                    int arg0 = currentItem % mLstViews.size();
                    break;
            }
        }
    }

    /**********
     * 访客模式
     *********/
    private void getVisitorModeData() {
        // Requests a visitor token, sending the client type, app version name and the client info
        // stored in initView.
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("v", AppInfo.getAppVersionName(getContext(), getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(getContext(), Constant.CLIENTINFO, ""));
        UQIOnLineDatabaseA.getInstance()
                .getToken(this, params, requestCallBack);
    }

    /**
     * On code 1000, the result string is parsed as JSON and its access token, expiry and flag are
     * saved. Failure, another code or bad JSON opens login.
     */
    RequestCallBack requestCallBack = new RequestCallBack<String>() {

        @Override
        public void onFailure(HttpException e, String m) {
            toLoginMethod();
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            String json = responseInfo.result;
            try {
                JSONObject jsonObject = new JSONObject(json);
                int code = jsonObject.getInt("code");
                if (code == 1000) {
                    String access_token = jsonObject.getString("result");
                    // A result of two characters or fewer, such as "{}", returns without storing
                    // anything and without opening login.
                    if (access_token.length() <= 2)
                        return;
                    JSONObject tokens = new JSONObject(access_token);
                    String access = tokens.getString("access_token");
                    String expires_in = tokens.getString("expires_in");
                    String flag = tokens.getString("flag");
                    SpUtil.putString(getContext(), Constant.ACCESSTOKEN,
                            access);
                    SpUtil.putString(getContext(), Constant.EXPIRESIN,
                            expires_in);
                    SpUtil.putString(getContext(), Constant.IS_VISITOR_MODLE,
                            flag);
                } else {
                    toLoginMethod();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                toLoginMethod();
            }
        }

    };

    /**
     * Shows a snackbar anchored on the logo and opens LoginActivity2. The splash is not finished
     * here.
     */
    private void toLoginMethod() {
        SnackbarUtil.ShortSnackbar(iv_splash, "游客模式异常，正在跳转登录页");
        startActivity(new Intent(getContext(), LoginActivity2.class));
    }
}
