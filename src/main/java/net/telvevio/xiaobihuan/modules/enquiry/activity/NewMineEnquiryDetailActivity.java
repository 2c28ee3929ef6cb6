/*
 * Shows one enquiry's details from an IMReportBean passed in the launching intent under
 * "imReportBean". The top area holds header fields and a car image, and the enquiry's auto parts
 * appear below in a vertical list. initEventAndData reads the bean, builds the list from its
 * autoparts, hooks up the photo listener, then calls initViewData to fill the header. Tapping a
 * part's photo opens a full-screen viewer on its comma-separated image URLs. The confirm button
 * opens another detail screen keyed by the stored enquiry number.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.BeanChatImage;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.NewMineEnquiryDetailAdapter;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.IMReportBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

/**
 * 询价详情
 */
public class NewMineEnquiryDetailActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_enquiry_id)
    TextView tvEnquiryId;
    @BindView(R.id.rc_enquiry)
    RecyclerView rcEnquiry;
    @BindView(R.id.iv_car_icon)
    ImageView iv_car_icon;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tv_model_info)
    TextView tvModelInfo;
    @BindView(R.id.tv_vin_code)
    TextView tv_vin_code;

    /**
     * Set only from the intent extra. It is null when the extra is absent, and initViewData then
     * fills nothing.
     */
    private IMReportBean imReportBean;
    /**
     * The adapter and the photo listener share this list, so a position the adapter reports
     * indexes this same list.
     */
    List<IMReportBean.AutopartsBean> autopartsList;
    /**
     * Kept for the confirm button, which passes it on to the next screen.
     */
    private String enquiry_sn;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_mine_enquiry_detail;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "询价详情");
        //获取bean
        imReportBean = (IMReportBean) getIntent().getSerializableExtra("imReportBean");
        if(imReportBean != null){
            enquiry_sn = imReportBean.getEnquiry_sn();
            autopartsList = imReportBean.getAutoparts();
        }
        //设置recycleview
        NewMineEnquiryDetailAdapter mineEnquiryDetailAdapter = new NewMineEnquiryDetailAdapter(getContext(),autopartsList);
        LinearLayoutManager manager = new LinearLayoutManager(NewMineEnquiryDetailActivity.this, LinearLayoutManager.VERTICAL, false);
        rcEnquiry.setLayoutManager(manager);
        rcEnquiry.setAdapter(mineEnquiryDetailAdapter);
        //设置点击查看图片监听
        mineEnquiryDetailAdapter.setOnShowPhotoClickListener(mOnShowPhotoClickListener);
        // Runs last, after the list is wired, and fills the header from the same bean.
        initViewData();
    }

    private void initViewData() {
        if(imReportBean == null){
            return;
        }
        String id = imReportBean.getId();
        String enquiry_id = imReportBean.getEnquiry_sn();
        tvEnquiryId.setText(enquiry_id);
        String parts_imagepath = imReportBean.getParts_imagepath();
        // Appends the access token as a query parameter. For example, a path "x?id=5" becomes
        // "x?id=5&access_token=" followed by the value getString returns for
        // Constant.access_token, or nothing when that is empty.
        String imgUrl = parts_imagepath+"&access_token="+getString(getContext(),Constant.access_token,"");
        // Checks the raw path rather than imgUrl, because imgUrl is never empty once the suffix is
        // added. With no path, the image view is left untouched.
        if(!TextUtils.isEmpty(parts_imagepath)){
            Glide.with(this).load(imgUrl)
                    .centerCrop()
                    .placeholder(R.drawable.default_ask)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL) //设置缓存方式
                    .into(iv_car_icon);
        }
        tvBrandName.setText(imReportBean.getBrand_name());
        tvModelInfo.setText(imReportBean.getModel_info());
        tvEnquiryId.setText(imReportBean.getEnquiry_sn());
        tv_vin_code.setText(imReportBean.getVin_code());
    }


    //设置点击查看图片监听
    NewMineEnquiryDetailAdapter.OnShowPhotoClickListener mOnShowPhotoClickListener = new NewMineEnquiryDetailAdapter.OnShowPhotoClickListener() {
        @Override
        public void OnShowPhotoClick(int position) {
            // A part's images are held as one comma-separated string. For example,
            // "a.jpg,b.jpg,c.jpg" becomes three BeanChatImage entries, and the viewer opens on the
            // first, index 0.
            String part_img = autopartsList.get(position).getPart_img();
            if (TextUtils.isEmpty(part_img)) {
                ToastUtil.showShort(getContext(), "亲，没有可以查看的图片！");
                return;
            }
            String[] split = part_img.split(",");
            List<BeanChatImage> list = new ArrayList<>();
            for (String s : split) {
                BeanChatImage bean = new BeanChatImage();
                bean.setNetImageUrl(s);
                list.add(bean);
            }
            Navigate.startSharePhotoActivity(mContext, list, 0);
        }
    };



    /**
     * Passes an empty first argument and the enquiry number taken from the intent bean. The number
     * is null if the bean was absent.
     */
    @OnClick(R.id.btn_conforim)
    public void btn_conforim() {
        Navigate.startMineEnquiryDetailActivity(getContext(), "", enquiry_sn);
    }
}
