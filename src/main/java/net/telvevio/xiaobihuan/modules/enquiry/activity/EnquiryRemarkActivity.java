/*
 * Displays a remark text and a three-column grid of image URLs, both read from the launching
 * intent under INTENT_KEY_REMARK and INTENT_KEY_IMGS. Tapping a cell wraps every URL in a
 * BeanChatImage and opens the photo viewer through Navigate at the tapped position, so the viewer
 * can page through all the images starting from the chosen one.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.BeanChatImage;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.EnquiryRemarkAdapter;
import net.telvevio.xiaobihuan.navigate.Navigate;

public class EnquiryRemarkActivity extends BaseActivityByGushi {

    private static final String TAG = "EnquiryRemarkActivity";
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rc_remark_imgs)
    RecyclerView rcRemarkImgs;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    public static final String INTENT_KEY_REMARK = "remark";
    public static final String INTENT_KEY_IMGS = "imgs";
    /**
     * Shared by the adapter and the click handler, so both see the images in the same order.
     */
    private List<String> imgs = new ArrayList<String>();

    @Override
    protected int getLayout() {
        return R.layout.activity_enquiry_remark;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "备注");
        String remark = getIntent().getStringExtra(INTENT_KEY_REMARK);
        // Cleared before refilling so the list holds only this intent's images.
        imgs.clear();
        imgs.addAll(getIntent().getStringArrayListExtra(INTENT_KEY_IMGS));
        tvRemark.setText(remark);
        // Span count 3: for example, 7 images fill rows of 3, 3 and 1.
        rcRemarkImgs.setLayoutManager(new GridLayoutManager(this, 3));
        EnquiryRemarkAdapter enquiryRemarkAdapter = new EnquiryRemarkAdapter(this, imgs);
        enquiryRemarkAdapter.setOnItemClickListener(new EnquiryRemarkAdapter.MyItemClickListener() {

            @Override
            public void onItemClick(View view, int postion) {
                // Rebuilt on each tap from imgs in the same order, so index postion in chatImages
                // is the tapped cell.
                List<BeanChatImage> chatImages = new ArrayList<>();
                for (String imag : imgs) {
                    BeanChatImage beanChatImage = new BeanChatImage();
                    beanChatImage.setNetImageUrl(imag);
                    chatImages.add(beanChatImage);
                }
                Navigate.startSharePhotoActivity(EnquiryRemarkActivity.this.getContext(), chatImages, postion);

            }
        });
        rcRemarkImgs.setAdapter(enquiryRemarkAdapter);
    }

}
