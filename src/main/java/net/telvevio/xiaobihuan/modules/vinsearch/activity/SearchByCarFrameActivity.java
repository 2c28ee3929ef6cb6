/*
 * Looks up car models for a VIN, lists them, filters them by configuration values and opens the
 * chosen model's detail. allBeans keeps the full answer of the last lookup. resultBeans, the list
 * the adapter shows, holds either all of those models or a filtered subset; showResults copies one
 * into the other. The VIN comes from typing, a voice event or the scanner, and each of these paths
 * ends in onSearchByVin. In IM mode, set by the boot_type extra, the screen hands its outcome back
 * to the caller instead of opening screens itself.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.minovel.EtoVinActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.event.VoiceEvent;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.CheckVinUtils;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.VoiceDialogActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.FilterTypeBean;
import net.telvevio.xiaobihuan.modules.vinsearch.adapter.CarTypeByVinAdapter;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.CarTypeBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.CarTypeByVinBean;
import net.telvevio.xiaobihuan.modules.vinsearch.view.FilterDialog;
import net.telvevio.xiaobihuan.navigate.Navigate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 车架号查车：查出车型并可按配置筛选，点车型看车辆详情；IM 模式把详情页的 Intent 交回聊天页
 */
public class SearchByCarFrameActivity extends BaseActivityByGushi {
    /**
     * The boot_type value for IM mode. Any other value, or none, means detail screens are opened
     * directly.
     */
    public static final String BOOT_TYPE_IM = "im";
    private static final int REQUEST_VIN_SCAN = 1;

    Toolbar toolbar;
    ImageView ivCameraIcon;
    EditText etSearchInput;
    ImageView ivDeleteIcon;
    ImageView ivSearchIcon;
    TextView tvSearchResult;
    LinearLayout llSearchResult;
    RecyclerView rcSearchResult;
    ImageView ivMicIcon;
    LinearLayout rootView;
    LinearLayout ll_search_result_title;
    ScrollView sv_root_view;
    ImageView ivVinImg;
    LinearLayout llImg;
    TextView tvFilter;
    TextView tv_none_prompt;

    private String bootType;
    private String vin = "";
    /**
     * The unfiltered lookup result. Filtering always starts from this list, so one filter never
     * narrows the result of an earlier filter.
     */
    private List<CarTypeBean> allBeans = new ArrayList<>();
    /**
     * Held by the adapter, so it is changed only in place through showResults.
     */
    private List<CarTypeBean> resultBeans = new ArrayList<>();
    private CarTypeByVinAdapter carTypeByVinAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_search_by_car_frame;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "车架号查询");
        bootType = getIntent().getStringExtra("boot_type");
        // A missing extra becomes empty, so the equals checks and the value passed on to the
        // detail screen never see null.
        if (bootType == null) {
            bootType = "";
        }
        EventBus.getDefault().register(this);
        rcSearchResult.setLayoutManager(new LinearLayoutManager(this));
        rcSearchResult.setNestedScrollingEnabled(false);
        carTypeByVinAdapter = new CarTypeByVinAdapter(this, resultBeans);
        CarTypeByVinAdapter.MyItemClickListener itemClickListener = new CarTypeByVinAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // A row tap and the detail button both open the same detail.
                openCarDetail(resultBeans.get(postion));
            }
        };
        carTypeByVinAdapter.setOnItemClickListener(itemClickListener);
        carTypeByVinAdapter.setOnDetailClickListener(new CarTypeByVinAdapter.MyDetailClickListener() {
            @Override
            public void onDetailClick(View view, int postion) {
                openCarDetail(resultBeans.get(postion));
            }
        });
        rcSearchResult.setAdapter(carTypeByVinAdapter);
        tv_none_prompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // IM 模式：空结果交回聊天页，由它打开车架号搜索记录
                if (BOOT_TYPE_IM.equals(bootType)) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    startActivity(new Intent(getContext(), VinHistoryActivity.class));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceEvent(VoiceEvent event) {
        // Spoken text is cut down to letters and digits and upper-cased before the normal VIN
        // check.
        etSearchInput.setText(event.getVoiceContent().replaceAll("[^0-9A-Za-z]", "").toUpperCase());
        onSearchByVin();
    }

    public void onMicClicked() {
        startActivity(new Intent(this, VoiceDialogActivity.class));
    }

    public void onCameraClicked() {
        startActivityForResult(new Intent(this, EtoVinActivity.class), REQUEST_VIN_SCAN);
    }

    public void onDelImg() {
        llImg.setVisibility(View.GONE);
        ivVinImg.setImageBitmap(null);
    }

    public void onDeleteClicked() {
        etSearchInput.setText("");
        // Showing the emptied allBeans resets the adapter and the count text to zero. vin is kept.
        allBeans.clear();
        showResults(allBeans);
        llSearchResult.setVisibility(View.GONE);
        tv_none_prompt.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VIN_SCAN && resultCode == RESULT_OK && data != null) {
            String imgPath = data.getStringExtra("vin_img_path");
            if (!TextUtils.isEmpty(imgPath)) {
                llImg.setVisibility(View.VISIBLE);
                ivVinImg.setImageBitmap(BitmapFactory.decodeFile(imgPath));
            }
            // The recognised text is searched right away; unusable text is stopped by the VIN
            // check.
            etSearchInput.setText(data.getStringExtra("vin_result"));
            onSearchByVin();
        }
    }

    public void onSearchByVin() {
        // Upper-casing before the check means the input is judged in the same form as it is sent.
        final String input = etSearchInput.getText().toString().trim().toUpperCase();
        if (!CheckVinUtils.checkVIN(input)) {
            ToastUtil.show(this, "请输入17位正确的车架号");
            return;
        }
        startLoading();
        RetrofitHelper.getBaseApis().getCartypeByVin(SpUtil.getString(this, Constant.ACCESSTOKEN, ""), input, "")
                .enqueue(new Callback<CarTypeByVinBean>() {
                    @Override
                    public void onResponse(Call<CarTypeByVinBean> call, Response<CarTypeByVinBean> response) {
                        stopLoading();
                        CarTypeByVinBean body = response.body();
                        // vin is set only when a response arrives, so detail screens get the VIN
                        // of the last answered lookup.
                        vin = input;
                        allBeans.clear();
                        // Code 1000 means success. Other codes show the server message, and a null
                        // body leaves the list empty.
                        if (body != null && body.getCode() == 1000 && body.getResult() != null) {
                            allBeans.addAll(body.getResult());
                        } else if (body != null && body.getCode() != 1000) {
                            ToastUtil.show(getContext(), body.getMessage());
                        }
                        // A new answer drops any active filter, because the full list is shown
                        // again.
                        showResults(allBeans);
                        // Visibility is decided from the full list, so a filter that matches
                        // nothing still leaves the result area and the count visible.
                        llSearchResult.setVisibility(allBeans.isEmpty() ? View.GONE : View.VISIBLE);
                        tv_none_prompt.setVisibility(allBeans.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CarTypeByVinBean> call, Throwable t) {
                        stopLoading();
                        ToastUtil.show(getContext(), "网络异常，请检查您的网络哦");
                    }
                });
    }

    private void showResults(List<CarTypeBean> beans) {
        resultBeans.clear();
        resultBeans.addAll(beans);
        carTypeByVinAdapter.notifyDataSetChanged();
        // The count follows the shown list; for example, 5 models filtered down to 2 reads 共2个车型.
        tvSearchResult.setText("共" + resultBeans.size() + "个车型");
    }

    /**
     * 按车型配置筛选，只在结果多于一个时有意义
     */
    public void filterOnclick() {
        // With fewer than two models there is nothing to choose between, so no dialog opens.
        if (allBeans.size() < 2) {
            ToastUtil.show(this, "没有可筛选的车型");
            return;
        }
        FilterDialog filterDialog = new FilterDialog(this);
        filterDialog.setComeFrom(FilterDialog.COME_FROM_SEARCH_VIN);
        filterDialog.setData(allBeans);
        filterDialog.setMyVinOnFilterClickListener(new FilterDialog.MyVinOnFilterClickListener() {
            @Override
            public void onFilterClick(List<FilterTypeBean> list) {
                Gson gson = new Gson();
                List<CarTypeBean> filtered = new ArrayList<>();
                for (CarTypeBean bean : allBeans) {
                    // Each bean becomes a JSON tree keyed by its serialized field names, so a
                    // filter name can be looked up as a key.
                    JsonObject config = gson.toJsonTree(bean).getAsJsonObject();
                    boolean matched = true;
                    for (FilterTypeBean type : list) {
                        // 筛选框里两项用了简称
                        String key = "GPS".equals(type.getName()) ? "GPS导航系统"
                                : "变速箱".equals(type.getName()) ? "TIMER变速箱形式" : type.getName();
                        // A missing key fails the match for that bean.
                        JsonElement value = config.get(key);
                        // Every chosen filter must match, compared as strings, and an empty filter
                        // list keeps every bean. Example: with filters 变速箱 = X and GPS = Y, a bean
                        // stays only if its TIMER变速箱形式 reads X and its GPS导航系统 reads Y.
                        matched &= value != null && type.getVal().equals(value.getAsString());
                    }
                    if (matched) {
                        filtered.add(bean);
                    }
                }
                // Only what the adapter shows is replaced; allBeans stays whole for the next
                // filter.
                showResults(filtered);
            }
        });
        filterDialog.show();
    }

    private void openCarDetail(CarTypeBean bean) {
        if (BOOT_TYPE_IM.equals(bootType)) {
            // The Intent is built but not started. The bundle carries the same values as the
            // direct path, with an empty plate, and finish returns it to the caller.
            Intent intent = new Intent(this, CarDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("boot_type", bootType);
            bundle.putSerializable("carInfoBean", bean.getCar_info());
            bundle.putString("vin_code", vin);
            bundle.putString("plate", "");
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Outside IM mode the detail opens directly, with the VIN of the last answered lookup.
            Navigate.startCarDetailActivity(this, bean.getCar_info(), vin, bootType, "");
        }
    }
}
