/*
 * Shows the details of an enquiry or quotation sheet that arrives in the launching Intent: a list
 * of goods, a grid of pictures that can be hidden, the car model and the VIN. initView(Bundle)
 * inflates the layout, binds the annotated views through ButterKnife and installs the toolbar. It
 * then calls the private initView(), which builds the adapters over the still-empty goodItemlist
 * and pictureList. Only after that are the Intent extras read, so initData can fill those same
 * lists in place and notify the adapters. Tapping a picture opens a full-screen viewer over all
 * pictures, and tapping touch_tv shows or hides the grid.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.PictureShowFromMessageAdapter;
import net.telvevio.xiaobihuan.common.adapter.ReportPriceAdapter;
import net.telvevio.xiaobihuan.common.entity.BeanChatImage;
import net.telvevio.xiaobihuan.common.entity.GoodItemlEntity;
import net.telvevio.xiaobihuan.common.entity.ReportPriceEntity;
import net.telvevio.xiaobihuan.common.entity.ShowReportForMessageEntity;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyGridView;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.navigate.Navigate;

public class ReportPriceFromMessageActivity extends BaseActivity {
    Toolbar toolbar;
    private Activity context;
    private MyListView mylistview;
    private ReportPriceAdapter reportPriceAdapter;
    /**
     * Backing list owned by reportPriceAdapter. initData fills it in place, so it must not be
     * reassigned after the adapter is built over it.
     */
    private List<GoodItemlEntity> goodItemlist;
    @BindView(R.id.touch_tv)
    TextView touchTv;
    @BindView(R.id.tv_carmoudle)
    TextView tvCarmoudle;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    private ReportPriceEntity totalData;
    private MyGridView myGrideView;
    private PictureShowFromMessageAdapter pictureAdapter;
    /**
     * Created at declaration so PictureShowFromMessageAdapter can be built over it in initView().
     * initData appends the picture URLs to this same instance, and the grid click handler reads it
     * to build the viewer's list.
     */
    private ArrayList<String> pictureList=new ArrayList<>();


    private static final String TAG = "ReportPriceFromMessageActivity";
    public static final String TYPE_ENQUIRY="enquiry";      //询价
    public static final String TYPE_QUOTATION="quotation";  //报价
    /**
     * Overwritten in initView(Bundle) with the Intent's reportType extra. Only the two constants
     * above select a title.
     */
    private String reportType=TYPE_ENQUIRY;
    private TextView toolbarTitle;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.peport_price_frommessage_activity);
        // Must run after setContentView so the @BindView fields resolve against the inflated
        // layout. The binding also routes clicks on touch_tv to onClick().
        ButterKnife.bind(this);

        toolbar = ((Toolbar) findViewById(R.id.toolbar));
        // The empty title keeps the action bar from drawing its own text; the visible title is
        // written into toolbar_title instead.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // Must come before initData, which notifies the adapters created here.
        initView();

        //报价单类型（询价||报价）
        reportType=getIntent().getStringExtra("reportType");
        ShowReportForMessageEntity showReportForMessageEntity= (ShowReportForMessageEntity) getIntent().getSerializableExtra("showReportForMessageEntity");
        // A value that matches neither constant leaves toolbar_title as the layout defines it.
        switch (reportType){
            case TYPE_ENQUIRY:
                toolbarTitle.setText("询价单详情");
                break;
            case TYPE_QUOTATION:
                toolbarTitle.setText("报价单详情");
                break;

        }
        initData(showReportForMessageEntity);

    }

    private void initView() {
        toolbarTitle= (TextView) findViewById(R.id.toolbar_title);

        mylistview = (MyListView) findViewById(R.id.mylistview);
        goodItemlist = new ArrayList<>();
        reportPriceAdapter = new ReportPriceAdapter(ReportPriceFromMessageActivity.this,goodItemlist);
        mylistview.setAdapter(reportPriceAdapter);


        //图片本地显示
        myGrideView = findViewById(R.id.gridview);

        //初始化适配器
        pictureAdapter = new PictureShowFromMessageAdapter(this,pictureList);
        //设置GridView的数据适配器
        myGrideView.setAdapter(pictureAdapter);
        myGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                VdsAgent.onItemClick(this, adapterView, view, i, l);

                //点击到图片是进行放大预览
                List<BeanChatImage> images = new ArrayList<BeanChatImage>();
                for (int j = 0; j < pictureList.size(); j++) {
                    BeanChatImage beanChatImage=new BeanChatImage();
                    beanChatImage.setNetImageUrl(pictureList.get(j));
                    images.add(beanChatImage);
                }
                Navigate.startSharePhotoActivity(ReportPriceFromMessageActivity.this, images, i);

            }
        });
    }

    private void initData(ShowReportForMessageEntity showReportForMessageEntity) {
        // A missing extra shows a toast and returns early, leaving both lists empty and the car
        // and VIN fields as laid out.
        if (showReportForMessageEntity==null){
            ToastUtil.show(this,"数据传递异常，请联系技术");
            return;
        }
        List<GoodItemlEntity> goodItemTempList = showReportForMessageEntity.getGoodItemTempList();
        // Appending to the adapter's own list, rather than replacing the reference, is what lets
        // notifyDataSetChanged show the new rows.
        goodItemlist.addAll(goodItemTempList);
        reportPriceAdapter.notifyDataSetChanged();

        //图片
        List<String> pictures = showReportForMessageEntity.getPictures();
        pictureList.addAll(pictures);
        touchTv.setText("隐藏（折叠）");
        // The label depends only on whether any picture arrived: none gives the 展开 text, otherwise
        // the 折叠 text. The grid's visibility is not changed here.
        if (pictureList.size() == 0) {
            touchTv.setText("显示（展开）");
        } else {
            touchTv.setText("隐藏（折叠）");
        }
        pictureAdapter.notifyDataSetChanged();

        //车型信息
        String carInfo = showReportForMessageEntity.getCarInfo();
        // A null or empty value is written as an empty string, so any placeholder text from the
        // layout is cleared.
        if (!TextUtils.isEmpty(carInfo)){
            tvCarmoudle.setText(carInfo);
        }else {
            tvCarmoudle.setText("");
        }
        //车架号
        String vinCode = showReportForMessageEntity.getVinCode();
        if (!TextUtils.isEmpty(vinCode)){
            tvVin.setText(vinCode);
        }else {
            tvVin.setText("");
        }

    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);

        // The toolbar home arrow closes the screen, and other items go to the superclass. Both
        // branches report the handled result to VdsAgent before returning it.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            default:
                boolean handled = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(handled));
                return handled;
        }

    }

    @OnClick(R.id.touch_tv)
    public void onClick() {

        //显示和隐藏
        switch (myGrideView.getVisibility()) {

            case View.GONE://显示
                touchTv.setText("显示（展开）");
                myGrideView.setVisibility(View.VISIBLE);
                break;
            case View.VISIBLE://隐藏

                touchTv.setText("隐藏（折叠）");
                myGrideView.setVisibility(View.GONE);
                break;

        }
    }
}
