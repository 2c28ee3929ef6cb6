/*
 * Shows one catalogue part picked from a list: its diagram image, name, 4S price, OE code and
 * sequence number, plus a stepper that adds or removes that part in a local parts basket kept by
 * EPCPartDbManager. initEventAndData reads the part and lookup keys from the launching Intent,
 * fills the views, and sets the stepper from the stored quantity. It then builds a three-tab pager
 * and fires a request whose callback pushes factory, brand and car-model replacement lists into
 * the three fragments. Every basket change ends in queryPartCount, which re-sums all stored
 * quantities into the summary label. The confirm button passes the car information to the
 * purchasing screen.
 */
package net.telvevio.xiaobihuan.modules.epc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.snappingstepper.SnappingStepper;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarModelInfo;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.SnackbarUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.TabLayoutAdater;
import net.telvevio.xiaobihuan.modules.epc.bean.BrandReplace;
import net.telvevio.xiaobihuan.modules.epc.bean.CarModelListBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EPCPartsInforDetialsBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcPartBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcSubPartBean;
import net.telvevio.xiaobihuan.modules.epc.bean.FactoryReplaceBean;
import net.telvevio.xiaobihuan.modules.epc.bean.InfoCarBean;
import net.telvevio.xiaobihuan.modules.epc.db.EPCPartDbManager;
import net.telvevio.xiaobihuan.modules.epc.fragment.BrandReplaceMsgFragment;
import net.telvevio.xiaobihuan.modules.epc.fragment.CarStylyReplaceMsgFragment;
import net.telvevio.xiaobihuan.modules.epc.fragment.PrimaryFactoryReplaceMsgFragment;
import net.telvevio.xiaobihuan.modules.epc.utils.EPCSwtichUtils;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.navigate.Navigate;
import net.telvevio.xiaobihuan.other.king.photo.zoom.PhotoView;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述:配件详情页，点击列表后的
 */

public class EPCPartDetialsActivity extends BaseActivityByGushi {
    private static final String TAG = EPCPartDetialsActivity.class.getSimpleName();
    @BindView(R.id.photo_view)
    PhotoView photoView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pic_name)
    TextView picName;
    @BindView(R.id.aread_selected_part)
    TextView areadSelectedPart;
    @BindView(R.id.tv_part_name)
    TextView tvPartName;
    @BindView(R.id.tv_4s_price)
    TextView tv4sPrice;
    @BindView(R.id.tv_oem)
    TextView tvOem;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.part_num)
    SnappingStepper partNum;
    @BindView(R.id.mainTl)
    TabLayout mainTl;
    @BindView(R.id.mainVp)
    ViewPager mainVp;
    /**
     * OE code of the shown part; it is sent back to the caller on back navigation, and each
     * increment sets it again.
     */
    private String kps_code;
    private PrimaryFactoryReplaceMsgFragment primaryFactoryReplaceMsgFragment;
    private BrandReplaceMsgFragment brandReplaceMsgFragment;
    private CarStylyReplaceMsgFragment carStylyReplaceMsgFragment;
    /**
     * tid and oe are the two keys sent with the replacement-info request; tid is also passed on in
     * CarModelInfo on confirm.
     */
    private String tid;
    private String oe;
    List<Fragment> fragmentList = new ArrayList<>();
    List<String> titleList = new ArrayList<>();
    TabLayoutAdater myAdater;
    List<FactoryReplaceBean> mFactoryReplace=new ArrayList<>();
    private String pic_num;
    /**
     * Inserted URL-encoded into the diagram image URL by buildPicUrl.
     */
    private String pic_path;
    /**
     * May be null when the caller sends no "infoCarBean" extra; confirm then does nothing.
     */
    private InfoCarBean infoCarBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.epc_part_detials_activity;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "");
        toolbar.setNavigationIcon(R.drawable.left_arrow__black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The class set on this Intent is not used to navigate anywhere; setResult only
                // carries the kps_code extra back to the screen that started this one for a
                // result.
                Intent intent = new Intent(getContext(), SubAssemblyDetialsActivity.class);
                intent.putExtra("kps_code",kps_code);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        Intent intent = getIntent();
         infoCarBean = (InfoCarBean) getIntent().getSerializableExtra("infoCarBean");
        EpcPartBean epcPartBean = (EpcPartBean) intent.getSerializableExtra("EpcPartBean");
       // "1" shows the stepper and "0" hides it; any other value, or no extra, leaves the layout's
       // own visibility.
       String enable=getIntent().getStringExtra("enable");
        if("1".equals(enable)){
            partNum.setVisibility(View.VISIBLE);
        }else if ("0".equals(enable)){
            partNum.setVisibility(View.GONE);
        }
        tid = getIntent().getStringExtra("tid");
        oe=getIntent().getStringExtra("oe");
        // The "EpcPartBean" extra is required: without it this call throws NullPointerException
        // before any view is filled.
        String car_name = epcPartBean.getTimer_sub_assembly();
         pic_path=getIntent().getStringExtra("pic_path");
        pic_num=getIntent().getStringExtra("pic_num");
        partNum.setIsSupportMove(false);

        picName.setText(TextUtils.isEmpty(car_name)?"":car_name);
        // Both pic_path and the stored access token are URL-encoded, so characters such as '&' or
        // spaces cannot break the query string.
        String url = buildPicUrl();
        ImageLoaderUtil.load(getContext(), url, photoView);

        String part_name = epcPartBean.getKps_name();     //配件名称
        String price = epcPartBean.getPrice_4s();
       kps_code = epcPartBean.getKps_code();      //oe码
        String sequence = epcPartBean.getPic_sequence(); //配件组装号
        tvPartName.setText(TextUtils.isEmpty(part_name)?"":part_name);
        tv4sPrice.setText(TextUtils.isEmpty(price)?"":price);
        tvOem.setText(TextUtils.isEmpty(kps_code)?"":kps_code);
        tvCode.setText(TextUtils.isEmpty(sequence)?"":sequence);
        // The basket is scanned for a row whose parts_original equals this part's OE code. Each
        // row that does not match sets the stepper to 0, and a match sets its stored quantity and
        // stops the scan. Example: rows A:2, B:5 with kps_code B gives 0, then 5. An empty basket
        // leaves the stepper untouched. part_num must parse as an integer.
        List<EpcSubPartBean> list = EPCPartDbManager.getInstance(getContext()).queryAllList();
        for (EpcSubPartBean epcSubPartBean : list) {
            String parts_original = epcSubPartBean.getParts_original();      //oe码
            String part_num = epcSubPartBean.getPart_num();    //配件数量
            if (parts_original.equals(kps_code)) {
                partNum.setValue(Integer.valueOf(part_num));
                partNum.setText(part_num);
                break;
            }else {
                partNum.setValue(0);

            }
        }


        // A positive value means plus and a negative value means minus; zero does nothing.
        partNum.setOnClickTypeListener((value) -> {
            if (value > 0) {
                kps_code = epcPartBean.getKps_code(); //oe码
                // If a row already exists, its stored count is raised by one (e.g. "3" becomes 4),
                // mirrored into epcPartBean and written back. Otherwise a new row with quantity 1
                // is inserted.
                boolean existPart = EPCPartDbManager.getInstance(getContext()).isExistPartByOE(kps_code);
                if (existPart) {
                    String part_num = EPCPartDbManager.getInstance(getContext()).selectByKpsCode(kps_code).getPart_num();
                    int number = Integer.valueOf(part_num) + 1;
                    epcPartBean.setPart_number(number);
                    EPCPartDbManager.getInstance(getContext()).updatePatrNumber(kps_code, number + "");
                    Log.e(TAG, "existPart part_num==" + number);
                } else {
                    EpcSubPartBean epcSubPartBean = EPCSwtichUtils.EpcPartBeanSwitchToEpcSubPartBean(epcPartBean);
                    epcSubPartBean.setPart_num("1");   //创建时添加默认一个
                    EPCPartDbManager.getInstance(getContext()).insert(epcSubPartBean);
                    ToastUtil.show(getContext(),  "添加成功");
                    Log.e(TAG, "no existPart ");
                }
                queryPartCount();
            } else if (value < 0) {
                // This local kps_code hides the field, so a decrement never changes the field.
                String kps_code = epcPartBean.getKps_code(); //oe码
                boolean size = EPCPartDbManager.getInstance(getContext()).isExistPartByOE(kps_code);
                if (size) {
                    // The starting count comes from the EpcSubPartBean converted from epcPartBean.
                    // It drops by one with a floor of 0 (4 to 3; 0 stays 0), is mirrored into
                    // epcPartBean and written to the stored row. The row is kept even at quantity
                    // 0.
                    EpcSubPartBean epcSubPartBean = EPCSwtichUtils.EpcPartBeanSwitchToEpcSubPartBean(epcPartBean);
                    int part_num =Integer.valueOf(epcSubPartBean.getPart_num());
                    Log.e(TAG, "part_num==" + part_num);
                    if (part_num > 0) {
                        part_num = part_num -1;
                        epcSubPartBean.setPart_num(part_num+"");
                        epcPartBean.setPart_number(part_num);
                    } else {
                        epcSubPartBean.setPart_num("0");
                        epcPartBean.setPart_number(0);
                    }
                    String part_num2 = epcSubPartBean.getPart_num();
                    EPCPartDbManager.getInstance(getContext()).updatePatrNumber(kps_code, part_num2 + "");
                } else {
                    // No stored row for this OE code, so nothing is written.
                    ToastUtil.showShort(getContext(), "该配件数量已达到最小值！");
                }
                queryPartCount();
            }

        });

        // The fragment order must match the title order below, because the adapter pairs the two
        // lists by index.
        primaryFactoryReplaceMsgFragment = new PrimaryFactoryReplaceMsgFragment();
        brandReplaceMsgFragment = new BrandReplaceMsgFragment();
        carStylyReplaceMsgFragment = new CarStylyReplaceMsgFragment();
        fragmentList.add(primaryFactoryReplaceMsgFragment);
        fragmentList.add(brandReplaceMsgFragment);
        fragmentList.add(carStylyReplaceMsgFragment);
        titleList.add("原厂替换信息");
        titleList.add("品牌替换信息");
        titleList.add("车款替换信息");
        myAdater = new TabLayoutAdater(getSupportFragmentManager(), fragmentList, titleList);
        mainVp.setAdapter(myAdater);
        mainVp.setCurrentItem(0);
        // A limit of 3 covers all three pages, so no fragment is torn down when the tabs switch.
        mainVp.setOffscreenPageLimit(3);
        mainTl.setupWithViewPager(mainVp);

        // The request starts only after the fragments exist, because the callback writes straight
        // into them.
        getEpcPartListForNet();
        queryPartCount();

    }

    /**
     * startLoading is matched by stopLoading in both onResponse and onFailure, so the indicator is
     * cleared whatever the outcome.
     */
    private void getEpcPartListForNet() {
        startLoading();
        RetrofitHelper.getBaseApis().getPartsInfoBytidAndoe(tid,oe).enqueue(epcPartBeanCallback);

    }

    /**
     * Retrofit gives a null body for non-2xx responses, which shows the generic failure text. Only
     * code 1000 with a non-null result fills the three tabs; any other code shows the server's
     * message.
     */
    retrofit2.Callback<EPCPartsInforDetialsBean> epcPartBeanCallback = new retrofit2.Callback<EPCPartsInforDetialsBean>() {
        @Override
        public void onResponse(Call<EPCPartsInforDetialsBean> call, Response<EPCPartsInforDetialsBean> response) {
            stopLoading();
            EPCPartsInforDetialsBean epcPartBean = response.body();
            if(epcPartBean==null){
                SnackbarUtil.ShortSnackbar(toolbar,"请求失败");
            }else if(epcPartBean.getCode()==1000){
                EPCPartsInforDetialsBean.ResultBean ResultBeans = epcPartBean.getResult();
                if (ResultBeans != null) {
                    List<FactoryReplaceBean> factory_replace=ResultBeans.getFactory_replace();
                    primaryFactoryReplaceMsgFragment.setRefershFactoryData(factory_replace);
                   List<BrandReplace> brand_replace=ResultBeans.getBrand_replace();
                   brandReplaceMsgFragment.setRefershBrandData(brand_replace);
                   List<CarModelListBean> car_model_list=ResultBeans.getCar_model_list();
                  carStylyReplaceMsgFragment.setRefershStyleData(car_model_list);

                }
            }else {
                SnackbarUtil.ShortSnackbar(toolbar,epcPartBean.getMessage());
            }
        }

        // Reached when the request cannot complete or the body cannot be converted.
        @Override
        public void onFailure(Call<EPCPartsInforDetialsBean> call, Throwable t) {
            t.printStackTrace();
            stopLoading();
            SnackbarUtil.ShortSnackbar(toolbar,"请求失败");
        }
    };




    /**
     * tv_clean deletes every stored basket row, not only this part's row, then refreshes the
     * summary. tv_confirm needs infoCarBean. It builds CarModelInfo from the brand, series joined
     * directly with the model year, modepath, an empty string and tid, then opens the purchasing
     * screen for a normal enquiry.
     */
    @OnClick({R.id.tv_clean, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clean:
                EPCPartDbManager.getInstance(getContext()).deleteAllList();
                ToastUtil.showShort(getContext(), "已清空");
                queryPartCount();
                break;
            case R.id.tv_confirm:
                if(infoCarBean!=null){
                    String techid = infoCarBean.getModepath();
                    String c_oem_brand = infoCarBean.getC_oem_brand();
                    String c_model_year = infoCarBean.getC_model_year();
                    String c_series = infoCarBean.getC_series();
                    CarModelInfo carModelInfo=new CarModelInfo(c_oem_brand,c_series+c_model_year,techid,"",tid);
                    Navigate.startPartsPurchasingActivityWithSingTask(getContext(),carModelInfo, PartsPurchasingActivity.EnquiryType.NORMAL);
                }

                break;
        }

    }

    /**
     * Opens the same URL as the thumbnail, passing an empty string as the first text argument.
     */
    @OnClick(R.id.show_big_img)
    public void onBigImgClick() {
        String url = buildPicUrl();
        Navigate.startDrawViewActivity(getContext(),"",url);

    }

    /**
     * The token is read again on each call, defaulting to "" when none is stored.
     */
    private String buildPicUrl() {
        String access_token = getString(getContext(),Constant.access_token, "");
        return "https://api.parts.example/interface/timer/pic/epc.do?pic_path=" + Uri.encode(pic_path) + "&access_token=" + Uri.encode(access_token);
    }

    /**
     *  配件 的数量 汇总 更新显示
     */
    private void queryPartCount() {
        // The label shows the sum of all stored quantities. Example: rows "2" and "3" give
        // "已添加5件". The red span starts at index 3, just after the three-character prefix, and is
        // as long as the number, so "12" colours indices 3 to 4. A basket whose rows are all 0
        // shows "已添加0件"; an empty basket shows "未添加配件".
        int number = 0;
        List<EpcSubPartBean> list = EPCPartDbManager.getInstance(getContext()).queryAllList();
        if (list.size() > 0) {
            for (EpcSubPartBean bean : list) {
                number = number + Integer.valueOf(bean.getPart_num());
            }
            String partNumer = String.valueOf(number);
            SpannableStringBuilder builder = new SpannableStringBuilder("已添加" + partNumer + "件");
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            builder.setSpan(redSpan, 3, 3 + partNumer.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            areadSelectedPart.setText(builder);
        } else {
            areadSelectedPart.setText("未添加配件");
        }
    }
}
