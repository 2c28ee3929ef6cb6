/*
 * Shows one help-buy record, identified by the "helpBuyID" extra, together with the address passed
 * in the "address" extra. The details request needs a member id, read from SpUtil "member_id".
 * When that value is empty, the basic user info is fetched first, and its reply supplies both the
 * address and the member id before details are requested. Both replies come back through
 * onHandlerThread via mHandler, keyed by the two request codes. The details reply fills the texts,
 * up to three pictures and the car-parts list. Tapping a picture opens ShowImageActivity with that
 * picture's remote path.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseREC;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.adapter.HelpBuyCarPartsAdapter;
import net.telvevio.xiaobihuan.common.entity.AddressEntity;
import net.telvevio.xiaobihuan.common.entity.CarClassInfoEntity;
import net.telvevio.xiaobihuan.common.entity.CarPartEntity;
import net.telvevio.xiaobihuan.common.entity.HelpBuyListEntity;
import net.telvevio.xiaobihuan.common.entity.SmallListBean;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.factory.UQIManager;
import net.telvevio.xiaobihuan.modules.BaseActivity;

/**
 * 我的帮购记录详情界面
 *
 */
public class MyHelpBuyDetailActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout common_title_back;
    private TextView tvTitle;
    private LinearLayout mLinearLayout;
    private LinearLayout mLinearLayout1;
    private TextView tv_detail_info;
    private TextView tv_detail_num;
    private TextView tv_detail_name;
    private TextView tv_detail_address;
    private TextView tv_detail_type;
    private ImageView iv_pic1;
    private ImageView iv_pic2;
    private ImageView iv_pic3;
    private ListView carPartsLv;

    /**
     * Request codes passed as the message what to the request helper and matched again in
     * onHandlerThread.
     */
    private final int GET_SUDA_DETAILS = 1000;
    private final int REQUEST_BASIC_INFO = 1010;
    /**
     * Assigned only when the details reply is parsed; onClick reads it to find the path for the
     * tapped picture, so it is null until then.
     */
    private List<HelpBuyListEntity.HelpBuyPicsList> mHelpPicList;//帮购图片信息
    /**
     * Starts as the intent extra and is replaced by the profile address when basic info has to be
     * fetched.
     */
    private String address;//用户地址信息
    /**
     * Sent as the "id" request parameter, so it must be set before getSudaDetail runs; both
     * request paths start only after this assignment.
     */
    private String id;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_my_helpbuy_detail);
        // Views are looked up before any request starts, so the handler can fill them when replies
        // arrive.
        initView();
        address = getIntent().getStringExtra("address");
        id = getIntent().getStringExtra("helpBuyID");

        // An empty value means no stored member id, so the details request is deferred to the
        // REQUEST_BASIC_INFO branch.
        String member_id = SpUtil.getString(this, "member_id", "");

        if (TextUtils.isEmpty(member_id)) {
            //获取用户信息
            UQIOnLineDatabaseREC.getInstance().getBasicInfos(this, mHandler, REQUEST_BASIC_INFO);
        } else {
            //请求接口
            getSudaDetail(member_id);
        }
    }

    /**
     * 请求接口获取详情信息
     */
    private void getSudaDetail(String member_id) {
        // Posts to goods/membersudadetail on BASE_SERVER_URL; the reply arrives at mHandler with
        // what GET_SUDA_DETAILS.
        Map<String, Object> requestParam = getRequestParam(member_id);
        String url = UQiAPI.BASE_SERVER_URL + "goods/membersudadetail";
        UQIOnLineDatabaseREC.getInstance().getDataByPost(url, requestParam, mHandler, GET_SUDA_DETAILS);
    }

    /**
     * 组合请求参数
     */
    private Map<String, Object> getRequestParam(String member_id) {
        // The token and client info come from SpUtil and default to empty strings, and "v" is the
        // app's version name.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("client_type", "android");
        param.put("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        param.put("member_id", member_id);
        param.put("id", id);
        param.put("v", AppInfo.getAppVersionName(this, getPackageName()));
        param.put("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        return param;
    }

    private void initView() {
        mLinearLayout = (LinearLayout) findViewById(R.id.ll_common_title_imageView1);
        mLinearLayout1 = (LinearLayout) findViewById(R.id.ll_common_title_imageView2);
        common_title_back = (LinearLayout) findViewById(R.id.common_title_back);
        common_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });//返回
        tvTitle = (TextView) findViewById(R.id.common_title_name);
        tvTitle.setText(R.string.uqionline_my_helpbuy_detail);//帮购记录详情
        // Hides the two title-bar image areas that this screen does not use.
        mLinearLayout.setVisibility(View.GONE);
        mLinearLayout1.setVisibility(View.GONE);

        tv_detail_info = (TextView) findViewById(R.id.tv_detail_info);
        iv_pic1 = (ImageView) findViewById(R.id.iv_pic1);
        iv_pic2 = (ImageView) findViewById(R.id.iv_pic2);
        iv_pic3 = (ImageView) findViewById(R.id.iv_pic3);
        tv_detail_num = (TextView) findViewById(R.id.tv_detail_num);
        tv_detail_name = (TextView) findViewById(R.id.tv_detail_name);
        tv_detail_address = (TextView) findViewById(R.id.tv_detail_address);
        tv_detail_type = (TextView) findViewById(R.id.tv_detail_type);
        // All three pictures share this activity as listener; onClick tells them apart by view id.
        iv_pic1.setOnClickListener(this);
        iv_pic2.setOnClickListener(this);
        iv_pic3.setOnClickListener(this);


        carPartsLv = (ListView) findViewById(R.id.carPartsLv);
    }


    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);
        switch (msg.what) {
            case GET_SUDA_DETAILS:
                String str2 = (String) msg.obj;
                // A reply that is empty or begins with the str_request_error text counts as
                // failure and only shows a toast.
                if (!TextUtils.isEmpty(str2) && !str2.startsWith(getString(R.string.str_request_error))) {
                    HelpBuyListEntity entity = UQIManager.getInstance().parserHelpBuyDetails(str2);
                    mHelpPicList = entity.getPics_list();

                    tv_detail_num.setText(entity.getId());
                    //这里有set字符串，只要传过来的字符串是大于16个字符，只截取16个字符来显示
                    if (entity.getGoods_content().length() > 16) {
                        // Example: with 20 characters of content, this label shows the first 16,
                        // while tv_detail_info below shows all 20.
                        tv_detail_name.setText(entity.getGoods_content().substring(0, 16));
                    } else {
                        tv_detail_name.setText(entity.getGoods_content());
                    }
                    tv_detail_type.setText(entity.getExtension1());
                    tv_detail_info.setText(entity.getGoods_content());//详细描述

                    tv_detail_address.setText(address);
                    // Loads a scaled image rather than the original, and shows icon_default_small
                    // when loading fails.
                    BitmapDisplayConfig display = new BitmapDisplayConfig();
                    display.setShowOriginal(false);
                    display.setLoadFailedDrawable(getResources().getDrawable(R.drawable.icon_default_small));
                    String pic1 = "";
                    String pic2 = "";
                    String pic3 = "";
                    // Paths default to "". The first is taken whenever the list is non-empty, the
                    // second only when the size is exactly 2 or 3, and the third only when the
                    // size is exactly 3. Example: with two entries, pic1 and pic2 are set and pic3
                    // stays "".
                    if (entity.getPics_list().size() > 0) {
                        pic1 = entity.getPics_list().get(0).getApic_path();
                        if (entity.getPics_list().size() == 2) {
                            pic2 = entity.getPics_list().get(1).getApic_path();
                        }
                        if (entity.getPics_list().size() == 3) {
                            pic2 = entity.getPics_list().get(1).getApic_path();
                            pic3 = entity.getPics_list().get(2).getApic_path();
                        }
                    }

                    // iv_pic1 always gets a display call, even with an empty path.
                    new BitmapUtils(this).display(iv_pic1,
                            pic1, display);

                    // iv_pic2 and iv_pic3 are made visible only when their path is non-empty.
                    if (!TextUtils.isEmpty(pic2)) {
                        iv_pic2.setVisibility(View.VISIBLE);
                        new BitmapUtils(this).display(iv_pic2,
                                pic2, display);
                    }
                    if (!TextUtils.isEmpty(pic3)) {
                        iv_pic3.setVisibility(View.VISIBLE);
                        new BitmapUtils(this).display(iv_pic3,
                                pic3, display);
                    }
                    //获取车辆数据
                    List<CarPartEntity.CarTypes> carTypeDatas = new ArrayList<CarPartEntity.CarTypes>();
                    Gson gson = new Gson();
                    String cardatas = entity.getCar_class_info();//获取车辆信息
                    // car_class_info holds a JSON array of CarClassInfoEntity. Gson returns null
                    // for null or empty input, and the empty-list fallback then makes the loop run
                    // zero times.
                    List<CarClassInfoEntity> carLists = gson.fromJson(cardatas, new TypeToken<List<CarClassInfoEntity>>() {
                    }.getType());
                    if (carLists == null) {
                        carLists = new ArrayList<CarClassInfoEntity>();
                    }
                    for (CarClassInfoEntity carInfoEntity : carLists) {
                        CarPartEntity partDatas = new CarPartEntity();
                        // CarTypes is an inner class, so each one needs an enclosing CarPartEntity
                        // instance; the entry's name and value are copied into name and pname.
                        CarPartEntity.CarTypes carType = partDatas.new CarTypes();
                        carType.setName(carInfoEntity.getName());
                        carType.setPname(carInfoEntity.getValue());
                        carTypeDatas.add(carType);
                    }
                    // The adapter gets a newly created SmallListBean list and has its delete
                    // buttons switched off.
                    ArrayList<SmallListBean> list = new ArrayList<SmallListBean>();
                    HelpBuyCarPartsAdapter chooseCarPartAdapter = new HelpBuyCarPartsAdapter(getContext(), list);
                    chooseCarPartAdapter.setShowDeleteBtn(false);
                    carPartsLv.setAdapter(chooseCarPartAdapter);

                } else {
                    ToastUtil.show(this, "获取帮购信息失败，请稍后重试");
                }
                break;
            case REQUEST_BASIC_INFO://获取用户信息
                String str1 = (String) msg.obj;
                if (!TextUtils.isEmpty(str1) && !str1.startsWith(getString(R.string.str_request_error))) {
                    //解析数据
                    AddressEntity addressEntity = UQIManager.getInstance().parserBasicInfo(this, str1);
                    if (addressEntity != null) {//数据正常
                        // Replaces the intent address, so tv_detail_address shows the profile
                        // address once the details arrive.
                        address = addressEntity.getAddress_info().getAddress();

                        //请求接口
                        getSudaDetail(addressEntity.getMember_id());

                    } else {//未获取到用户信息
                        ToastUtil.show(this, "获取用户信息失败，请稍后重试");
                    }
                } else {//未获取到用户信息
                    ToastUtil.show(this, "获取用户信息失败，请稍后重试");
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // For iv_pic1 the "remotepath" extra is an empty string while mHelpPicList is null or
        // empty; the other two cases read indexes 1 and 2 directly.
        Intent intent = new Intent(this, ShowImageActivity.class);
        switch (v.getId()) {
            case R.id.iv_pic1:
                intent.putExtra("remotepath", mHelpPicList != null && mHelpPicList.size() > 0 ? mHelpPicList.get(0).getApic_path() : "");
                break;
            case R.id.iv_pic2:
                intent.putExtra("remotepath", mHelpPicList.get(1).getApic_path());
                break;
            case R.id.iv_pic3:
                intent.putExtra("remotepath", mHelpPicList.get(2).getApic_path());
                break;
        }
        // The image screen starts for any view routed here; an unmatched id gets no "remotepath"
        // extra.
        startActivity(intent);
    }
}
