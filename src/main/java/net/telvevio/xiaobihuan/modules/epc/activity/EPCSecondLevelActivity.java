/*
 * Shows the pictures of one assembly of a vehicle's parts catalog and lets the user tap one to
 * open its details. It also shows how many parts are stored locally, and can clear them or move on
 * to parts purchasing. initEventAndData reads the intent extras, sets up the list and sends one of
 * two server requests chosen by the data-source type. A successful response fills two lists in the
 * same order: the raw items, used when an item is tapped, and the row beans the adapter shows.
 * queryPartCount refreshes the part-count label on every resume and after a clear.
 */
package net.telvevio.xiaobihuan.modules.epc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarModelInfo;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper2;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.epc.adapter.EpcSecondLevelAdapter;
import net.telvevio.xiaobihuan.modules.epc.bean.AssemblyAndTimerBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcPictureBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcSecondLevelUIBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcSubPartBean;
import net.telvevio.xiaobihuan.modules.epc.bean.GetPicInfoByFactoryTypeResponseBean;
import net.telvevio.xiaobihuan.modules.epc.bean.InfoCarBean;
import net.telvevio.xiaobihuan.modules.epc.db.EPCPartDbManager;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.navigate.Navigate;

/**
 * 大部件 大部件详情
 * <p>
 * 含有 标准数据源 和 原始数据源
 */

public class EPCSecondLevelActivity extends BaseActivityByGushi {

    /**
     * Data-source type read from the intent. STANDARD takes the title from getAssembly and loads
     * pictures by assembly id. ORIGINAL takes getSub_assembly and loads them by factory type and
     * section name. Any other value leaves the title empty and sends no request.
     */
    public static final int DATA_SOURCE_TYPE_STANDARD = 1;
    public static final int DATA_SOURCE_TYPE_ORIGINAL = 2;
    /**
     * Extra keys callers must use. The sub-list bean is required because its tid is read without a
     * null check. The car bean may be absent, but then item taps only show a toast and confirm
     * does nothing.
     */
    public static final String INTENT_KEY_DATA_SOURCE_TYPE = "dataSourceType";
    public static final String INTENT_KEY_SUB_LIST_BEAN = "subListBean";
    public static final String INTENT_KEY_INFO_CAR_BEAN = "infoCarBean";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mainRv)
    RecyclerView mainRv;
    @BindView(R.id.aread_selected_part)
    TextView areadSelectedPart;

    int dataSourceType = DATA_SOURCE_TYPE_STANDARD;

    /**
     * Rows shown by the adapter. They are appended in the same order as epcInfoBeanList, so one
     * adapter position indexes both lists.
     */
    List<EpcSecondLevelUIBean> epcSecondLevelUIBeanList = new ArrayList<>();
    /**
     * Raw response items kept for item clicks; cleared and refilled on each successful response.
     */
    List<GetPicInfoByFactoryTypeResponseBean.DataBean.ListBean> epcInfoBeanList = new ArrayList<>();
    private EpcSecondLevelAdapter epcSecondLevelAdapter;

    private AssemblyAndTimerBean.SubListBean subListBean;
    /**
     * Catalog id taken from the sub-list bean. It is sent with each picture request and used as
     * the project code on confirm; item clicks use the tid from infoCarBean instead.
     */
    String tid;
    private InfoCarBean infoCarBean;


    @Override
    protected int getLayout() {
        return R.layout.activity_epc_second_level;
    }

    @Override
    protected void initEventAndData() {

        // Extras are read first because the title, the request parameters and the branch taken all
        // depend on them. A missing sub-list bean extra makes getTid throw NullPointerException.
        Intent intent = getIntent();
        dataSourceType = intent.getIntExtra(INTENT_KEY_DATA_SOURCE_TYPE, DATA_SOURCE_TYPE_STANDARD);
        AssemblyAndTimerBean.SubListBean subListBean = (AssemblyAndTimerBean.SubListBean) intent.getSerializableExtra(INTENT_KEY_SUB_LIST_BEAN);
        tid = subListBean.getTid();
        infoCarBean = (InfoCarBean) intent.getSerializableExtra(INTENT_KEY_INFO_CAR_BEAN);
        String title = "";
        if (DATA_SOURCE_TYPE_STANDARD == dataSourceType) {
            title = subListBean.getAssembly();
        } else if (DATA_SOURCE_TYPE_ORIGINAL == dataSourceType) {
            title = subListBean.getSub_assembly();
        }
        setToolBar(toolbar, title);


        RecyclerView.LayoutManager layoutMgr = new LinearLayoutManager(getContext());
        mainRv.setLayoutManager(layoutMgr);
        mainRv.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds the same list instance that the response callbacks append to, so
        // notifyDataSetChanged is enough to show new rows.
        epcSecondLevelAdapter = new EpcSecondLevelAdapter(this, epcSecondLevelUIBeanList);
        mainRv.setAdapter(epcSecondLevelAdapter);
        // Divider orientation follows the layout manager, which is vertical by default.
        mainRv.addItemDecoration(new DividerItemDecoration(getContext(), ((LinearLayoutManager) layoutMgr).getOrientation()));
        epcSecondLevelAdapter.setOnItemClickListener(onItemClickListener);


        if (DATA_SOURCE_TYPE_STANDARD == dataSourceType) {
            String assembly_id = subListBean.getTimer_assembly_id();
            String access_token = getString(this, Constant.access_token, "");
            startLoading();
            // The request runs on the IO scheduler and results arrive on the main thread, so
            // callbacks may touch views. bindToLifecycle ties the subscription to the activity
            // lifecycle.
            RetrofitHelper2.getUdateApis().carpartGetPicInfoByAssemblyId(tid, assembly_id, access_token)
                    .subscribeOn(Schedulers.io())
                    .compose(this.<GetPicInfoByFactoryTypeResponseBean>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<GetPicInfoByFactoryTypeResponseBean>() {


                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(GetPicInfoByFactoryTypeResponseBean bean) {
                            // Loading is stopped before the response is checked, so it closes on
                            // every outcome that reaches onNext; onError stops it as well.
                            stopLoading();
                            if (bean != null) {
                                // Only this code produces new rows. Any other code shows the
                                // server message as a toast and leaves the list unchanged.
                                if ("000000".equals(bean.getCode())) {

                                    GetPicInfoByFactoryTypeResponseBean.DataBean dataBean = bean.getData();
                                    List<GetPicInfoByFactoryTypeResponseBean.DataBean.ListBean> list = dataBean.getList();
                                    // A null list leaves both lists and the screen as they were.
                                    if (list != null) {
                                        epcInfoBeanList.clear();
                                        epcInfoBeanList.addAll(list);

                                        for (GetPicInfoByFactoryTypeResponseBean.DataBean.ListBean listBean : list) {
                                            String pathUrl = listBean.getPic_path();
                                            EpcSecondLevelUIBean epcSecondLevelUIBean = new EpcSecondLevelUIBean();
                                            // Each image address carries the picture path and the
                                            // stored access token as query parameters. The token
                                            // is read again from storage for every row.
                                            String picPath = "http://api.parts-data.example/interface/timer/pic/epc.do?pic_path=" + pathUrl +
                                                    "&access_token=" + getString(getContext(), Constant.access_token, "");
                                            epcSecondLevelUIBean.setImageUrl(picPath);
                                            String pic_name = listBean.getPic_name();
                                            epcSecondLevelUIBean.setName(pic_name);
                                            // Only the standard branch copies the enable flag into
                                            // the row; the original branch never sets it.
                                            String enable = listBean.getEnable();
                                            epcSecondLevelUIBean.setEnable(enable);
                                            epcSecondLevelUIBeanList.add(epcSecondLevelUIBean);
                                        }
                                        epcSecondLevelAdapter.notifyDataSetChanged();

                                    }

                                } else {
                                    String message = bean.getMessage();
                                    ToastUtil.showShort(getContext(), message);
                                }
                            } else {
                                // A null response calls getAccess_token from the base class and
                                // shows nothing.
                                getAccess_token();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            stopLoading();
                            e.printStackTrace();
                            // Network or parsing failures end here: loading stops and a retry
                            // toast is shown, and the list is not touched.
                            ToastUtil.showShort(getContext(), "请求异常, 请重试");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if (DATA_SOURCE_TYPE_ORIGINAL == dataSourceType) { // 原始数据源


            // The original branch sends the assembly as the factory type and the sub-assembly as
            // the section name, the same two values that chose the title.
            String car_p_original_type = subListBean.getAssembly();
            String section_name_origin = subListBean.getSub_assembly();
            startLoading();
            String access_token = getString(this, Constant.access_token, "");
            RetrofitHelper2.getUdateApis().carpartGetPicInfoByFactoryType(tid, car_p_original_type, section_name_origin, access_token)
                    .subscribeOn(Schedulers.io())
                    .compose(this.<GetPicInfoByFactoryTypeResponseBean>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<GetPicInfoByFactoryTypeResponseBean>() {


                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(GetPicInfoByFactoryTypeResponseBean bean) {
                            stopLoading();
                            if (bean != null) {
                                if ("000000".equals(bean.getCode())) {

                                    GetPicInfoByFactoryTypeResponseBean.DataBean dataBean = bean.getData();
                                    List<GetPicInfoByFactoryTypeResponseBean.DataBean.ListBean> list = dataBean.getList();
                                    if (list != null) {
                                        epcInfoBeanList.clear();
                                        epcInfoBeanList.addAll(list);

                                        for (GetPicInfoByFactoryTypeResponseBean.DataBean.ListBean listBean : list) {
                                            String pathUrl = listBean.getPic_path();
                                            EpcSecondLevelUIBean epcSecondLevelUIBean = new EpcSecondLevelUIBean();
                                            String picPath = "http://api.parts-data.example/interface/timer/pic/epc.do?pic_path=" + pathUrl +
                                                    "&access_token=" + getString(getContext(), Constant.access_token, "");
                                            epcSecondLevelUIBean.setImageUrl(picPath);
                                            String pic_name = listBean.getPic_name();
                                            epcSecondLevelUIBean.setName(pic_name);
                                            epcSecondLevelUIBeanList.add(epcSecondLevelUIBean);
                                        }
                                        epcSecondLevelAdapter.notifyDataSetChanged();

                                    }

                                } else {
                                    String message = bean.getMessage();
                                    ToastUtil.showShort(getContext(), message);
                                }
                            } else {
                                getAccess_token();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            stopLoading();
                            e.printStackTrace();
                            ToastUtil.showShort(getContext(), "请求异常, 请重试");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Tap handler set on the adapter. It opens the sub-assembly details screen for the tapped
     * picture.
     */
    EpcSecondLevelAdapter.MyItemClickListener onItemClickListener = new EpcSecondLevelAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Taps are ignored until a response has filled the raw list. The adapter position is
            // used directly as an index, which relies on both lists being filled in the same
            // order.
            if (epcInfoBeanList == null) {
                return;
            }
            if (epcInfoBeanList.size() <= 0) {
                return;
            }
            GetPicInfoByFactoryTypeResponseBean.DataBean.ListBean listBean = epcInfoBeanList.get(position);


            String assembly = listBean.getPic_num();
            String pic_path = listBean.getPic_path();
            String timer_sub_assembly = listBean.getTimer_sub_assembly();
            // Builds the same image address as the list rows, so the details screen can load the
            // same picture.
            String picPath = "http://api.parts-data.example/interface/timer/pic/epc.do?pic_path=" + pic_path +
                    "&access_token=" + getString(getContext(), Constant.access_token, "");
            if (infoCarBean == null) {
                ToastUtil.showShort(getContext(), "数据异常");
                return;
            }

            // Uses the car bean's tid here, not the field tid read from the sub-list bean.
            String tid = infoCarBean.getTid();


            // Repacks the tapped item into the picture-bean type that the details navigation
            // takes. Both data-source branches pass identical arguments.
            EpcPictureBean.ResultBean.ListBean listBean1 = new EpcPictureBean.ResultBean.ListBean();
            listBean1.setPic_num(assembly);
            listBean1.setPic_path(picPath);
            listBean1.setTimer_sub_assembly(timer_sub_assembly);

            if (DATA_SOURCE_TYPE_STANDARD == dataSourceType) { // 标准
                Navigate.startSubAssemblyDetialsActivityy(getContext(), tid,
                        listBean1, infoCarBean);
            } else if (DATA_SOURCE_TYPE_ORIGINAL == dataSourceType) { // 原始
                Navigate.startSubAssemblyDetialsActivityy(getContext(), tid,
                        listBean1, infoCarBean);
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Recounts on every resume, so parts added or removed on other screens show up in the
        // label.
        queryPartCount();
    }

    @OnClick({R.id.tv_clean, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clean:
                // Deletes every locally stored part, then recounts so the label switches to the
                // no-parts message.
                EPCPartDbManager.getInstance(getContext()).deleteAllList();
                ToastUtil.showShort(getContext(), "已清空");
                queryPartCount();
                break;
            case R.id.tv_confirm:  // 确定

                // Does nothing when the car bean extra was absent.
                if (infoCarBean != null) {

                    String modepath = infoCarBean.getModepath();
                    String c_oem_brand = infoCarBean.getC_oem_brand();
                    String c_model_year = infoCarBean.getC_model_year();
                    String c_series = infoCarBean.getC_series();
                    // The model text is the series followed by the year with no separator; for
                    // example, series "S" and year "Y" give "SY".
                    String carModel = c_series + c_model_year;
                    String epcProjectCode = tid;
                    CarModelInfo carModelInfo = new CarModelInfo(c_oem_brand, carModel, modepath, "", epcProjectCode);

                    // Opens purchasing with the brand, model text, mode path and the field tid as
                    // project code, using the normal enquiry type.
                    Navigate.startPartsPurchasingActivityWithSingTask(getContext(), carModelInfo, PartsPurchasingActivity.EnquiryType.NORMAL);
                }
                break;
        }

    }


    /**
     * Sums the part_num quantity of every stored part and shows it with the number in red. With no
     * stored parts it shows a plain message.
     */
    private void queryPartCount() {
        // 计算总共的件数
        List<EpcSubPartBean> epcSubPartBeanList = EPCPartDbManager.getInstance(getContext()).queryAllList();

        if (epcSubPartBeanList.size() > 0) {
            int totalPart = 0;
            for (EpcSubPartBean epcSubPartBean : epcSubPartBeanList) {
                String part_num = epcSubPartBean.getPart_num();
                // Each quantity is parsed as an int. A value that is not an integer string throws
                // NumberFormatException, and a sum past Integer.MAX_VALUE wraps around.
                totalPart += Integer.valueOf(part_num);
            }

            String strTotalPart = String.valueOf(totalPart);
            String tipTotalPart = "已添加" + strTotalPart + "件";

            SpannableStringBuilder style = new SpannableStringBuilder(tipTotalPart);

            // The prefix text is three characters, so the span runs from index 3 to 3 plus the
            // digit count. For a total of 12, the text is 已添加12件 and indices 3 to 5 colour "12"
            // red.
            int endIndex = strTotalPart.length() + 3;
            int textColor = Color.RED;
            style.setSpan(new ForegroundColorSpan(textColor), 3, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            areadSelectedPart.setText(style);

        } else {
            areadSelectedPart.setText("未添加配件");
        }

    }

}
