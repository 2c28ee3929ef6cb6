/*
 * Shows the exploded diagrams of one sub-assembly and the parts drawn in each, and lets the user
 * add parts to a locally stored selection or open a part's detail screen. On start it reads the
 * picture bean, car info and tid from the launching intent and wires the part list adapter's
 * callbacks. It then requests the diagram list over the network using tid and pic_num. Each
 * returned entry becomes one picture page, and selecting a page swaps the part list to that
 * entry's parts and records its pic_path. Add, subtract and clear actions write to
 * EPCPartDbManager and then call queryPartCount to refresh the total. Returning from the detail
 * screen with RESULT_OK copies the stored quantity back onto matching rows.
 */
package net.telvevio.xiaobihuan.modules.epc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.MyFragmentStateViewPagerAdapter;
import net.telvevio.xiaobihuan.common.entity.CarModelInfo;
import net.telvevio.xiaobihuan.common.net.response.JavaHttpResponse;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper2;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.epc.adapter.SubAssemblyPartAdapter;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcPartBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcPartListBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcPictureBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcSubPartBean;
import net.telvevio.xiaobihuan.modules.epc.bean.InfoCarBean;
import net.telvevio.xiaobihuan.modules.epc.bean.PicPathsBean;
import net.telvevio.xiaobihuan.modules.epc.db.EPCPartDbManager;
import net.telvevio.xiaobihuan.modules.epc.fragment.PartPictureFragment;
import net.telvevio.xiaobihuan.modules.epc.utils.EPCSwtichUtils;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.navigate.Navigate;

public class SubAssemblyDetialsActivity extends BaseActivityByGushi {

    @BindView(R.id.photoViewPager)
    ViewPager photoViewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pic_name)
    TextView picName;
    @BindView(R.id.aread_selected_part)
    TextView areadSelectedPart;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    /**
     * Path of the diagram on the page now shown; it stays null until the first successful load, so
     * the enlarge button shows a toast instead.
     */
    private String pic_path;
    private String pic_num;
    private String tid;

    private SubAssemblyPartAdapter subAssemblyPartAdapter;
    /**
     * One entry per diagram page, in the same order as the ViewPager pages, so a page position
     * indexes this list directly.
     */
    List<EpcPartListBean> mPicPathList = new ArrayList<>();
    /**
     * The adapter holds this exact list, so it is always cleared and refilled in place rather than
     * reassigned, followed by notifyDataSetChanged.
     */
    private List<EpcPartBean> mList = new ArrayList<>();
    /**
     * Request code passed to startActivityForResult for the detail screen and matched again in
     * onActivityResult.
     */
    private static int EPCPARTDETIALCODE = 1000;

    private InfoCarBean infoCarBean;

    @Override
    protected int getLayout() {
        return R.layout.sub_assembly_activity;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "");
        toolbar.setNavigationIcon(R.drawable.left_arrow__black);

        // The launching intent must carry epcBean, because it is dereferenced immediately; its
        // pic_num keys the network request, and it is forwarded unchanged to the detail screen.
        EpcPictureBean.ResultBean.ListBean epcBean = (EpcPictureBean.ResultBean.ListBean) getIntent().getSerializableExtra("epcBean");
        infoCarBean = (InfoCarBean) getIntent().getSerializableExtra("infoCarBean");
        tid = getIntent().getStringExtra("tid");
        String timer_sub_assembly = epcBean.getTimer_sub_assembly();
        pic_num = epcBean.getPic_num();
        // A missing sub-assembly name shows as a blank title rather than the text "null".
        picName.setText(TextUtils.isEmpty(timer_sub_assembly) ? "" : timer_sub_assembly);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        subAssemblyPartAdapter = new SubAssemblyPartAdapter(getContext(), mList);
        mRecycleView.setAdapter(subAssemblyPartAdapter);
        mRecycleView.addItemDecoration(new DividerItemDecoration(getContext(), manager.getOrientation()));

        // Opens the detail screen with the current page's pic_path and the row's kps_code passed
        // as "oe"; the result returns under EPCPARTDETIALCODE.
        subAssemblyPartAdapter.setOnItemClickListener(new SubAssemblyPartAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                EpcPartBean epcPartBean = mList.get(position);
                if (epcPartBean != null) {
                    String kps_code = epcPartBean.getKps_code();

                    Intent intent = new Intent(getContext(), EPCPartDetialsActivity.class);
                    intent.putExtra("epcBean", epcBean);
                    intent.putExtra("EpcPartBean", epcPartBean);
                    intent.putExtra("pic_path", pic_path);
                    intent.putExtra("pic_num", pic_num);
                    intent.putExtra("infoCarBean", infoCarBean);
                    intent.putExtra("tid", tid);
                    intent.putExtra("oe", kps_code);
                    startActivityForResult(intent, EPCPARTDETIALCODE);
                }
            }
        });

        // Inserts a record built from the row without first checking whether that kps_code is
        // already stored, then refreshes the total.
        subAssemblyPartAdapter.setAddOnClickListener(new SubAssemblyPartAdapter.AddClickListener() {
            @Override
            public void onIAddClick(View view, int position) {
                EpcPartBean epcPartBean = mList.get(position);
                EpcSubPartBean epcPartTempBean = EPCSwtichUtils.EpcPartBeanSwitchToEpcSubPartBean(epcPartBean);
                EPCPartDbManager.getInstance(getContext()).insert(epcPartTempBean);
                ToastUtil.show(getContext(), "添加成功");
                queryPartCount();
            }
        });

        subAssemblyPartAdapter.setValueChangeClickListener(new SubAssemblyPartAdapter.ValueChangeClickListener() {

            // If the row's kps_code is already stored, the stored quantity is overwritten with the
            // row's current part_number as a string, for example 3 becomes "3"; otherwise a new
            // record built from the row is inserted.
            @Override
            public void NumberAddClick(int position) {
                EpcPartBean epcPartBean = mList.get(position);
                String kps_code = epcPartBean.getKps_code();
                boolean isExistPartByOE = EPCPartDbManager.getInstance(getContext()).isExistPartByOE(kps_code);
                if (isExistPartByOE) {
                    int part_number = epcPartBean.getPart_number();
                    EPCPartDbManager.getInstance(getContext()).updatePatrNumber(kps_code, part_number + "");
                } else {
                    EpcSubPartBean epcPartTempBean = EPCSwtichUtils.EpcPartBeanSwitchToEpcSubPartBean(epcPartBean);
                    EPCPartDbManager.getInstance(getContext()).insert(epcPartTempBean);
                    ToastUtil.show(getContext(), "添加成功");
                }
                queryPartCount();
            }

            @Override
            public void NumberSubClick(int position) {
                EpcPartBean epcPartBean = mList.get(position);
                String kps_code = epcPartBean.getKps_code();
                boolean isExistPartByOE = EPCPartDbManager.getInstance(getContext()).isExistPartByOE(kps_code);
                if (isExistPartByOE) {
                    int part_number = epcPartBean.getPart_number();
                    if (part_number > 0) {
                        epcPartBean.setPart_number(part_number);
                        EPCPartDbManager.getInstance(getContext()).updatePatrNumber(kps_code, String.valueOf(part_number));
                    } else {
                        epcPartBean.setPart_number(0);
                        EPCPartDbManager.getInstance(getContext()).deleteByKpsCode(kps_code);
                    }
                } else {
                    ToastUtil.showShort(getContext(), "该配件未添加");
                }
                queryPartCount();
            }
        });

        getEpcPartListForNet();
    }

    /**
     * Shows the loading indicator, then fetches the diagram pages and their parts for tid and
     * pic_num using the saved access token.
     */
    private void getEpcPartListForNet() {
        startLoading();
        String access_token = getString(this, Constant.access_token, "");
        Observable<JavaHttpResponse<PicPathsBean>> call = RetrofitHelper2.getUdateApis().getCarPartByEpc(tid, pic_num, access_token);
        // The request runs on the io scheduler and its results are delivered on the main thread,
        // bound to the activity's lifecycle, so views are touched only from the UI thread.
        call.subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JavaHttpResponse<PicPathsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JavaHttpResponse<PicPathsBean> epcPartListBeanJavaResponse) {
                        // The indicator is hidden before any branching, so it clears whatever the
                        // response holds; onError hides it as well.
                        stopLoading();
                        if (epcPartListBeanJavaResponse != null) {
                            // "000000" is the only code treated as success; any other code shows
                            // the server's message and leaves the pages unchanged.
                            if (epcPartListBeanJavaResponse.getCode().equals("000000")) {
                                List<EpcPartListBean> picPaths = epcPartListBeanJavaResponse.getData().getPicPaths();
                                mPicPathList.clear();
                                mPicPathList.addAll(picPaths);

                                if (mPicPathList != null && mPicPathList.size() > 0) {
                                    //图片处理
                                    ArrayList<String> stringList = new ArrayList<>();
                                    List<Fragment> fragmentList = new ArrayList<>();
                                    // Builds one picture fragment per entry, each with an image
                                    // URL that carries the access token as read at this moment.
                                    for (int i = 0; i < mPicPathList.size(); i++) {
                                        String path = mPicPathList.get(i).getPic_path();
                                        String url = "http://api.epcdata.example/interface/timer/pic/epc.do?pic_path=" + path + "&access_token=" + getString(getContext(), Constant.access_token, "");
                                        stringList.add(path);
                                        PartPictureFragment fragment = new PartPictureFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("imagePath", url);
                                        fragment.setArguments(bundle);
                                        fragmentList.add(fragment);
                                    }
                                    // Fragments are added in mPicPathList order, so a page
                                    // position and a list index always refer to the same entry.
                                    MyFragmentStateViewPagerAdapter<Fragment> myFragmentStateViewPagerAdapter = new MyFragmentStateViewPagerAdapter(getSupportFragmentManager(), fragmentList);

                                    photoViewPager.setAdapter(myFragmentStateViewPagerAdapter);
                                    photoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                        }

                                        @Override
                                        public void onPageSelected(int position) {
                                            // Switching pages replaces the part rows with the
                                            // selected entry's parts and updates pic_path for the
                                            // enlarge button and the detail screen.
                                            EpcPartListBean epcPartListBean = mPicPathList.get(position);
                                            pic_path = epcPartListBean.getPic_path();
                                            List<EpcPartBean> partBeanList = epcPartListBean.getList();
                                            mList.clear();
                                            mList.addAll(partBeanList);
                                            subAssemblyPartAdapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int state) {
                                        }
                                    });

                                    //默认选中
                                    EpcPartListBean partListBean = mPicPathList.get(0);
                                    // ViewPager does not report the initial page through
                                    // onPageSelected, so the first entry's path and parts are
                                    // loaded here explicitly.
                                    pic_path = partListBean.getPic_path();
                                    List<EpcPartBean> partBeanList = partListBean.getList();
                                    mList.clear();
                                    mList.addAll(partBeanList);
                                    subAssemblyPartAdapter.notifyDataSetChanged();
                                }
                            } else {
                                String errorMsg = epcPartListBeanJavaResponse.getMessage();
                                ToastUtil.show(getContext(), errorMsg);
                            }
                        } else {
                            // A null response leads to a token request through getAccess_token
                            // instead of an error toast.
                            getAccess_token();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure only hides the indicator and shows a short
                        // toast, so the current pages and rows stay as they were.
                        e.printStackTrace();
                        stopLoading();
                        ToastUtil.showShort(getContext(), "请求失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * tv_clean deletes every stored part and zeros the quantities of the rows now listed;
     * tv_confirm opens parts purchasing for this car.
     */
    @OnClick({R.id.tv_clean, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clean:
                EPCPartDbManager.getInstance(getContext()).deleteAllList();
                for (EpcPartBean bean : mList) {
                    bean.setPart_number(0);
                }
                subAssemblyPartAdapter.notifyDataSetChanged();
                ToastUtil.showShort(getContext(), "已清空");
                queryPartCount();
                break;
            case R.id.tv_confirm:
                // Nothing happens without car info. The series and model year are joined with no
                // separator, so series "S" and year "Y" give "SY".
                if (infoCarBean != null) {
                    String modepath = infoCarBean.getModepath();
                    String c_oem_brand = infoCarBean.getC_oem_brand();
                    String c_model_year = infoCarBean.getC_model_year();
                    String c_series = infoCarBean.getC_series();
                    CarModelInfo car = new CarModelInfo(c_oem_brand, c_series + c_model_year, modepath, "", tid);
                    Navigate.startPartsPurchasingActivityWithSingTask(getContext(), car, PartsPurchasingActivity.EnquiryType.NORMAL);
                }
                break;
        }
    }

    /**
     * Opens the current page's diagram full size through the same URL pattern as the pages, or
     * shows a toast when no page has loaded yet.
     */
    @OnClick(R.id.show_big_img)
    public void onViewClicked() {
        if (TextUtils.isEmpty(pic_path)) {
            ToastUtil.showShort(getContext(), "暂无图片");
            return;
        }
        String access_token = getString(getContext(), Constant.access_token, "");
        String url = "http://api.epcdata.example/interface/timer/pic/epc.do?pic_path=" + pic_path + "&access_token=" + access_token;
        Navigate.startDrawViewActivity(getContext(), "", url);
    }

    /**
     * Sums the part_num strings of all stored records and shows the total, with the number colored
     * red, or a fixed label when nothing is stored.
     */
    private void queryPartCount() {
        List<EpcSubPartBean> epcSubPartBeans = EPCPartDbManager.getInstance(getContext()).queryAllList();
        if (epcSubPartBeans.size() > 0) {
            int countNumber = 0;
            for (EpcSubPartBean epcSubPartBean : epcSubPartBeans) {
                String part_num = epcSubPartBean.getPart_num();
                // Each part_num is parsed as an integer, so stored quantities must be numeric
                // strings.
                countNumber += Integer.valueOf(part_num);
            }
            String countStr = String.valueOf(countNumber);
            SpannableStringBuilder builder = new SpannableStringBuilder("已添加" + countStr + "件");
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            // The span starts after the three-character prefix and covers only the digits; for a
            // total of 12 it runs from 3 to 5.
            builder.setSpan(redSpan, 3, 3 + countStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            areadSelectedPart.setText(builder);

        } else {
            areadSelectedPart.setText("未添加配件");
        }

    }

    /**
     * The stored selection can change while other screens are in front, so the total is recomputed
     * each time this screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        queryPartCount();
    }

    /**
     * Only results from the detail screen are handled, and only when the returned kps_code is
     * still stored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EPCPARTDETIALCODE && resultCode == RESULT_OK) {
            if (null != data) {
                String kps_code = data.getStringExtra("kps_code");
                boolean isExistPartByOE = EPCPartDbManager.getInstance(getContext()).isExistPartByOE(kps_code);
                if (isExistPartByOE) {
                    EpcSubPartBean epcPartBean = EPCPartDbManager.getInstance(getContext()).selectByKpsCode(kps_code);
                    int part_num = Integer.valueOf(epcPartBean.getPart_num());

                    // Every listed row with the same kps_code takes the stored quantity; rows on
                    // other pages are left as they are.
                    for (int i = 0; i < mList.size(); i++) {
                        EpcPartBean epcPartBean1 = mList.get(i);
                        if (kps_code.equals(epcPartBean1.getKps_code())) {
                            epcPartBean1.setPart_number(part_num);
                        }
                    }
                    subAssemblyPartAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
