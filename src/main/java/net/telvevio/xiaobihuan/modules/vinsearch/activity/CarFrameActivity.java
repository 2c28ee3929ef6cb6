/*
 * Finds car models from a VIN for two flows chosen by the data_type extra. The easy-damage-part
 * flow queries a second API for power models and opens a part search. The other flow queries car
 * types and opens parts purchasing. The VIN reaches the search box by typing, a voice event, the
 * plate screen or the scanner, and each of these paths ends in onSearchByVin. Results land in
 * carTypeBeans or powerModels; showResults then rebuilds the tab strip and the pager from the list
 * that flow uses, so tab i and page i both show item i. The pager's current page picks the model
 * that the action button uses.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.minovel.EtoVinActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarModelInfo;
import net.telvevio.xiaobihuan.common.event.VoiceEvent;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper2;
import net.telvevio.xiaobihuan.common.utils.BitmapUtil;
import net.telvevio.xiaobihuan.common.utils.CheckVinUtils;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.VoiceDialogActivity;
import net.telvevio.xiaobihuan.modules.car_select.activity.HandSelectCarTypeActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.modules.vinsearch.adapter.ResultDetailPageAdapter;
import net.telvevio.xiaobihuan.modules.vinsearch.adapter.ResultTabAdapter;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.CarFrameFromUdataResponseBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.CarInfoBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.CarTypeBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.CarTypeByVinBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.ResponseBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.ResultTabAdapterBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import uk.co.senab.photoview.PhotoView;
import valvaria.library.selectcarstyle2.model.bean.EasyDamagePartCarBean;

/**
 * 车架询价：输入、语音、车牌或拍照得到车架号，按页签看查到的车型后去询价（整车件）或查易损件
 */
public class CarFrameActivity extends BaseActivityByGushi {
    /**
     * The data_type value that switches every branch to the easy-damage-part flow. Any other
     * value, or none, means the whole-car enquiry flow.
     */
    public static final String DATA_TYPE_EASY_DAMAGE_PART = "easy_damage_part";
    /**
     * Request codes that keep the results of the five launched screens apart in onActivityResult.
     */
    private static final int REQUEST_PLATE = 1;
    private static final int REQUEST_PHOTO_GRAPH = 2;
    private static final int REQUEST_PHOTO_ALBUM = 3;
    private static final int REQUEST_VIN_SCAN = 4;
    private static final int REQUEST_SELECT_CAR = 5;

    TextView tvPlate;
    TextView tvImgHint;
    ImageView ivDel;
    Button btnGoPartsPurchase;
    Toolbar toolbar;
    ImageView ivCameraIcon;
    EditText etSearchInput;
    ImageView ivDeleteIcon;
    ImageView ivSearchIcon;
    LinearLayout llSearchResult;
    RecyclerView rv_result_tab;
    ImageView ivMicIcon;
    LinearLayout rootView;
    ScrollView sv_root_view;
    ImageView ivVinImg;
    PhotoView photoview;
    LinearLayout llImg;
    TextView tv_none_prompt;
    TextView tv_select_car;
    TextView tv_result_count;
    ViewPager vp_result_detail;
    ImageView leftRode;
    ImageView bigbutton;
    ImageView smallbutton;
    ImageView rightRode;
    ImageView phonetake;
    ImageView phoneselect;
    ImageView takeVinNumber;
    RelativeLayout selectImageBack;
    RelativeLayout takeVinNumberBack;
    TextView tishi;

    private String dataType;
    /**
     * Empty until a search commits a VIN. showResults treats an empty vin as "nothing searched
     * yet" when it picks its prompts.
     */
    private String vin = "";
    private String plate = "";
    /**
     * Kept between launching the camera and receiving its result, because the camera writes the
     * picture to this file instead of returning it.
     */
    private File photoFile;
    /**
     * tabBeans is shared with the tab adapter and is changed in place. pageViews is replaced on
     * each rebuild.
     */
    private List<ResultTabAdapterBean> tabBeans = new ArrayList<>();
    private List<View> pageViews = new ArrayList<>();
    private ResultTabAdapter resultTabAdapter;
    /**
     * Each flow fills and reads only one of these two lists, chosen by dataType.
     */
    private List<CarTypeBean> carTypeBeans = new ArrayList<>();
    private List<CarFrameFromUdataResponseBean.DataBean> powerModels = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_car_frame;
    }

    @Override
    protected void initEventAndData() {
        // Read once here, so the flow stays the same for the life of the activity.
        dataType = getIntent().getStringExtra("data_type");
        boolean easyDamage = DATA_TYPE_EASY_DAMAGE_PART.equals(dataType);
        setToolBar(toolbar, easyDamage ? "易损件查询" : "整车询价");
        btnGoPartsPurchase.setText(easyDamage ? "查易损件" : "去询价");
        // Registered here and removed in onDestroy, so voice results reach this screen only while
        // it exists.
        EventBus.getDefault().register(this);
        tvPlate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getContext(), PlateActivity.class), REQUEST_PLATE);
            }
        });
        rv_result_tab.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        resultTabAdapter = new ResultTabAdapter(this, tabBeans);
        resultTabAdapter.setOnItemClickListener(new ResultTabAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                vp_result_detail.setCurrentItem(postion);
            }
        });
        rv_result_tab.setAdapter(resultTabAdapter);
        // Page changes drive the tab highlight. A tab tap goes tab, then pager, then this
        // listener, then highlight, so taps and swipes stay in sync the same way.
        vp_result_detail.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabBeans.size(); i++) {
                    tabBeans.get(i).setSelected(i == position);
                }
                resultTabAdapter.notifyDataSetChanged();
                rv_result_tab.scrollToPosition(position);
            }
        });
        // The first call runs with empty lists and an empty vin, so only the manual car-select
        // link is shown.
        showResults();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceEvent(VoiceEvent event) {
        // Delivered on the main thread. The spoken text is cut down to letters and digits and
        // upper-cased (for example "l s v 1 2 3" becomes "LSV123") and then goes through the
        // normal VIN check.
        etSearchInput.setText(event.getVoiceContent().replaceAll("[^0-9A-Za-z]", "").toUpperCase());
        onSearchByVin();
    }

    public void onMicClicked() {
        startActivity(new Intent(this, VoiceDialogActivity.class));
    }

    /**
     * Clears both result lists and hides the result area without rebuilding the tabs; vin and
     * plate are kept. The next showResults call rebuilds from the emptied lists.
     */
    public void onDeleteClicked() {
        etSearchInput.setText("");
        carTypeBeans.clear();
        powerModels.clear();
        llSearchResult.setVisibility(View.GONE);
        tv_none_prompt.setVisibility(View.GONE);
    }

    /**
     * 拍照面板：拍照、相册、扫描识别车架号
     */
    public void onCameraClicked() {
        // One toggle drives both panels, so they are shown or hidden together.
        int visibility = selectImageBack.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        selectImageBack.setVisibility(visibility);
        takeVinNumberBack.setVisibility(visibility);
    }

    public void phoneTake(View view) {
        int id = view.getId();
        if (id == R.id.phonetake) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A fixed file name, so each new photo overwrites the previous one.
            photoFile = new File(Environment.getExternalStorageDirectory(), "vin.jpg");
            // From Android N on, a file URI cannot be handed to another app, so a FileProvider
            // content URI is used. Its authority must match the provider declared for this
            // package.
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", photoFile)
                    : Uri.fromFile(photoFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, REQUEST_PHOTO_GRAPH);
        } else if (id == R.id.phoneselect) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PHOTO_ALBUM);
        } else if (id == R.id.takeVinNumber) {
            startActivityForResult(new Intent(this, EtoVinActivity.class), REQUEST_VIN_SCAN);
        } else if (id == R.id.tishi) {
            startActivity(new Intent(this, VinSerchInstructions.class));
        }
        // Every button here, including the help link, closes both picker panels.
        selectImageBack.setVisibility(View.GONE);
        takeVinNumberBack.setVisibility(View.GONE);
    }

    /**
     * 照片查看：左右旋转、放大、缩小，方便读出车架号
     */
    public void phoneDebig(View view) {
        int id = view.getId();
        if (id == R.id.leftRode) {
            // Rotation adds up across taps, so four left turns bring the picture back to where it
            // started.
            photoview.setRotationBy(-90);
        } else if (id == R.id.rightRode) {
            photoview.setRotationBy(90);
        } else if (id == R.id.bigbutton) {
            // Each tap changes the scale by 0.5, clamped to the view's limits. For example, at 2.8
            // with a maximum of 3.0, the next zoom-in lands on 3.0 and not 3.3.
            photoview.setScale(Math.min(photoview.getScale() + 0.5f, photoview.getMaximumScale()), true);
        } else if (id == R.id.smallbutton) {
            photoview.setScale(Math.max(photoview.getScale() - 0.5f, photoview.getMinimumScale()), true);
        }
    }

    public void onDelImg() {
        llImg.setVisibility(View.GONE);
        ivVinImg.setImageBitmap(null);
        photoview.setImageBitmap(null);
    }

    private void showImage(Bitmap bitmap) {
        // A null bitmap leaves the current image in place and only shows a toast.
        if (bitmap == null) {
            ToastUtil.show(this, "图片读取失败，请重试");
            return;
        }
        llImg.setVisibility(View.VISIBLE);
        ivVinImg.setImageBitmap(bitmap);
        photoview.setImageBitmap(bitmap);
        tvImgHint.setText("可旋转、放大图片查看车架号");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The plate screen returns both a plate and a VIN. The old results are cleared and shown
        // empty first, so stale tabs are gone even if the VIN check below rejects the input.
        if (requestCode == REQUEST_PLATE && data != null) {
            plate = data.getStringExtra("plate");
            tvPlate.setText(plate);
            etSearchInput.setText(data.getStringExtra("vin"));
            carTypeBeans.clear();
            powerModels.clear();
            showResults();
            onSearchByVin();
        } else if (requestCode == REQUEST_PHOTO_GRAPH && photoFile != null) {
            showImage(BitmapUtil.decodeSampledBitmapFromFile(photoFile.getPath(), 900, 900));
        } else if (requestCode == REQUEST_PHOTO_ALBUM && data != null && data.getData() != null) {
            try {
                // Opening the picked URI can throw, for example when the file is no longer there;
                // that falls back to the same toast as a failed decode.
                showImage(BitmapUtil.decodeSampledBitmapFromStream(getContentResolver().openInputStream(data.getData()), 900, 900));
            } catch (Exception e) {
                ToastUtil.show(this, "图片读取失败，请重试");
            }
        } else if (requestCode == REQUEST_VIN_SCAN && data != null) {
            String imgPath = data.getStringExtra("vin_img_path");
            if (!TextUtils.isEmpty(imgPath)) {
                // The scanner may return an image path along with the recognised text. The search
                // runs even when no image came back.
                showImage(BitmapFactory.decodeFile(imgPath));
            }
            etSearchInput.setText(data.getStringExtra("vin_result"));
            onSearchByVin();
        } else if (requestCode == REQUEST_SELECT_CAR && data != null) {
            // Manual selection in the easy-damage flow skips the result tabs and opens the part
            // search directly, with a label of the form factory/series/year/sales name and the
            // level id.
            EasyDamagePartCarBean carBean = (EasyDamagePartCarBean) data.getSerializableExtra("easyDamagePartCarBean");
            Navigate.startEasyDamagePartSearchActivityNew(this, carBean.getFactory_name() + "/" + carBean.getSeriesName()
                    + "/" + carBean.getYearStyle() + "/" + carBean.getSales_name(), carBean.getLevel_id());
        }
    }

    public void onSearchByVin() {
        // Upper-casing happens before the check, so lower-case input is judged in the same form as
        // it is sent.
        final String input = etSearchInput.getText().toString().trim().toUpperCase();
        if (!CheckVinUtils.checkVIN(input)) {
            ToastUtil.show(this, "请输入17位正确的车架号");
            return;
        }
        startLoading();
        // Here vin is committed before the request, because searchPowerModel reads the field
        // rather than taking a parameter.
        if (DATA_TYPE_EASY_DAMAGE_PART.equals(dataType)) {
            vin = input;
            searchPowerModel();
            return;
        }
        RetrofitHelper.getBaseApis().getCartypeByVin(SpUtil.getString(this, Constant.ACCESSTOKEN, ""), input, "")
                .enqueue(new Callback<CarTypeByVinBean>() {
                    @Override
                    public void onResponse(Call<CarTypeByVinBean> call, Response<CarTypeByVinBean> response) {
                        stopLoading();
                        CarTypeByVinBean body = response.body();
                        // In this flow vin is committed only when a response arrives. After a
                        // network failure, the previous VIN and results stay in place.
                        vin = input;
                        carTypeBeans.clear();
                        // Code 1000 means success. Any other code shows the server message. A null
                        // body just leaves the list empty.
                        if (body != null && body.getCode() == 1000 && body.getResult() != null) {
                            carTypeBeans.addAll(body.getResult());
                        } else if (body != null && body.getCode() != 1000) {
                            ToastUtil.show(getContext(), body.getMessage());
                        }
                        // Runs for every response, so a failed lookup replaces the old tabs with
                        // the no-result prompt. onFailure does not rebuild anything.
                        showResults();
                    }

                    @Override
                    public void onFailure(Call<CarTypeByVinBean> call, Throwable t) {
                        stopLoading();
                        ToastUtil.show(getContext(), "网络异常，请检查您的网络哦");
                    }
                });
    }

    private void searchPowerModel() {
        // This API takes the VIN first and reads its token from a different preference key than
        // the main API.
        RetrofitHelper2.getUdateApis().getPowerCarModelByVin(vin, SpUtil.getString(this, Constant.access_token, ""))
                .enqueue(new Callback<CarFrameFromUdataResponseBean>() {
                    @Override
                    public void onResponse(Call<CarFrameFromUdataResponseBean> call, Response<CarFrameFromUdataResponseBean> response) {
                        stopLoading();
                        // On 401 the list is left untouched, and the user must search again once
                        // getAccess_token has run.
                        if (response.code() == 401) {
                            // 令牌过期：换新令牌后请用户重查
                            getAccess_token();
                            ToastUtil.show(getContext(), "请重新查询");
                            return;
                        }
                        CarFrameFromUdataResponseBean body = response.body();
                        powerModels.clear();
                        // This service signals success with the string code 000000 instead of the
                        // number 1000.
                        if (body != null && "000000".equals(body.getCode()) && body.getData() != null) {
                            powerModels.addAll(body.getData());
                        } else if (body != null) {
                            ToastUtil.show(getContext(), body.getMessage());
                        }
                        showResults();
                    }

                    @Override
                    public void onFailure(Call<CarFrameFromUdataResponseBean> call, Throwable t) {
                        stopLoading();
                        ToastUtil.show(getContext(), "网络异常，请检查您的网络哦");
                    }
                });
    }

    /**
     * 每个车型一个页签和一页详情；没有结果时提示手动选车
     */
    private void showResults() {
        tabBeans.clear();
        pageViews = new ArrayList<>(); // the old adapter keeps its own list for destroyItem
        boolean easyDamage = DATA_TYPE_EASY_DAMAGE_PART.equals(dataType);
        // The flow decides which list counts; the other list is ignored even if it holds data.
        int count = easyDamage ? powerModels.size() : carTypeBeans.size();
        for (int i = 0; i < count; i++) {
            String title;
            String detail;
            if (easyDamage) {
                CarFrameFromUdataResponseBean.DataBean model = powerModels.get(i);
                title = model.getSales_name();
                detail = "品牌：" + model.getBrand_name() + "\n车系：" + model.getSeries_name()
                        + "\n年款：" + model.getStyle_year() + "\n车型：" + model.getSales_name();
            } else {
                CarInfoBean car = carTypeBeans.get(i).getCar_info();
                title = car.getC_timer_type_name();
                detail = "品牌：" + car.getC_oem_brand() + "\n车系：" + car.getC_series()
                        + "\n年款：" + car.getC_model_year() + "\n车型：" + car.getC_timer_model_name()
                        + "\n排放标准：" + car.getC_capacity_in_litre_L() + "\n发动机：" + car.getC_engine_model()
                        + "\n变速器：" + car.getT_transmission() + "\n车身：" + car.getC_car_body();
            }
            // A missing title falls back to a numbered label; for example, a nameless third model
            // shows 车型3. Only the first tab starts selected, matching page 0 of the new pager
            // adapter.
            tabBeans.add(new ResultTabAdapterBean(TextUtils.isEmpty(title) ? "车型" + (i + 1) : title, i == 0));
            TextView page = new TextView(this);
            // 12 dp converted to pixels; at density 3.0 the padding is 36 px on each side.
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            page.setPadding(pad, pad, pad, pad);
            page.setLineSpacing(0, 1.3f);
            page.setText(detail);
            pageViews.add(page);
        }
        resultTabAdapter.notifyDataSetChanged();
        // A fresh adapter puts the pager back on its first page, which lines up with the first tab
        // being the selected one.
        vp_result_detail.setAdapter(new ResultDetailPageAdapter(pageViews));
        tv_result_count.setText("共" + count + "个车型");
        llSearchResult.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Three cases. Nothing searched: only the manual-select link shows. Searched with zero
        // models: both the no-result prompt and the link show. One or more models: both are
        // hidden.
        boolean searched = !TextUtils.isEmpty(vin);
        tv_none_prompt.setVisibility(searched && count == 0 ? View.VISIBLE : View.GONE);
        tv_select_car.setVisibility(!searched || count == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 查不到车型时手动选车：整车件进手选车型询价，易损件进易损件选车
     */
    public void selectCar() {
        if (DATA_TYPE_EASY_DAMAGE_PART.equals(dataType)) {
            // The car picked there comes back through REQUEST_SELECT_CAR in onActivityResult.
            valvaria.library.selectcarstyle2.navigate.Navigate.startEasyDamagePartSelectCayStyleActivityForResult(this, "", REQUEST_SELECT_CAR);
        } else {
            startActivity(new Intent(this, HandSelectCarTypeActivity.class));
        }
    }

    public void onPartsPurchase() {
        // The current page is the chosen model, because showResults built page i from item i.
        int position = vp_result_detail.getCurrentItem();
        if (DATA_TYPE_EASY_DAMAGE_PART.equals(dataType)) {
            // Guards an empty or shrunken list, for example after onDeleteClicked cleared it while
            // the pager still holds pages.
            if (position >= powerModels.size()) {
                return;
            }
            CarFrameFromUdataResponseBean.DataBean model = powerModels.get(position);
            Navigate.startEasyDamagePartSearchActivityNew(this, model.getBrand_name() + "/" + model.getSeries_name()
                    + "/" + model.getStyle_year() + "/" + model.getSales_name(), model.getLevel_id());
            return;
        }
        if (position >= carTypeBeans.size()) {
            return;
        }
        CarInfoBean car = carTypeBeans.get(position).getCar_info();
        // 记入车架号搜索记录，不等结果
        RetrofitHelper.getBaseApis().addVinRecord(SpUtil.getString(this, Constant.ACCESSTOKEN, ""), vin, car.getTid())
                .enqueue(new Callback<ResponseBean>() {
                    @Override
                    public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                    }

                    @Override
                    public void onFailure(Call<ResponseBean> call, Throwable t) {
                    }
                });
        // The series label joins series and model year with a space. The plate from the plate
        // screen is passed along and is empty when none was picked.
        CarModelInfo carModelInfo = new CarModelInfo(car.getC_oem_brand(), car.getC_series() + " " + car.getC_model_year(),
                car.getModepath(), vin, car.getTid());
        carModelInfo.setPlate(plate);
        Navigate.startPartsPurchasingActivityWithSingTask(this, carModelInfo, PartsPurchasingActivity.EnquiryType.NORMAL);
    }
}
