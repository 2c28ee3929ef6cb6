/*
 * Supplies only the layout for a picture-enquiry detail screen; initEventAndData sets up nothing.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 新拍照询价详情
 */
public class NewPictureMineEnquiryDetailActivity extends BaseActivityByGushi {

    @Override
    protected int getLayout() {
        return R.layout.activity_new_picture_mine_enquiry_detail;
    }

    @Override
    protected void initEventAndData() {
    }
}
