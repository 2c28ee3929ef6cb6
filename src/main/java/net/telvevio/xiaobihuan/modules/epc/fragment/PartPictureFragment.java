/*
 * Displays one image whose path comes from the "imagePath" fragment argument, loaded into imageIv
 * through ImageLoaderUtil.
 */
package net.telvevio.xiaobihuan.modules.epc.fragment;

import android.widget.ImageView;

import butterknife.BindView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;

public class PartPictureFragment extends BaseFragmentByGushi {


    @BindView(R.id.imageIv)
    ImageView imageIv;

    @Override
    protected void initEventAndData() {
        // Arguments must be set before this runs, because a null getArguments() throws here.
        String imagePath = getArguments().getString("imagePath");
        //加载线上的图片
        ImageLoaderUtil.load(getContext(), imageIv, imagePath);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_part_picture;
    }



}
