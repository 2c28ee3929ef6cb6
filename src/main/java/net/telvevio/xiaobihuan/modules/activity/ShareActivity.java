/*
 * Shows a QR code and the text of a fixed shop address, and opens a UMeng share board to send that
 * address to WeChat, WeChat Moments, QQ or Qzone, or to copy it. initEventAndData draws the QR
 * code at two thirds of the screen width and creates one shared result listener. It builds one
 * board ShareAction whose click callback either copies the address or starts a separate
 * ShareAction for the chosen platform. The share button only opens that board. onDestroy closes
 * the board.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CopyUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.ZXingUtils;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 分享应用：显示商城手机站的二维码，可分享到微信、QQ 或复制链接
 */
public class ShareActivity extends BaseActivityByGushi {
    /**
     * 商城手机站（商品分享链接的同一站点）
     */
    private static final String SHARE_URL = "http://m.parts-shop.example/";

    /**
     * Built once in initEventAndData; the button's click handler opens it and onDestroy closes it.
     */
    private ShareAction mShareAction;

    @Override
    protected int getLayout() {
        return R.layout.activity_share;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "分享");
        // Example: a screen 1080 px wide gives a 720 × 720 px code.
        int size = AppInfo.getScreenWidth(this) * 2 / 3;
        Bitmap qr = ZXingUtils.createQRImage(SHARE_URL, size, size);
        // When no bitmap comes back, the image view keeps whatever the layout gave it.
        if (qr != null) {
            ((ImageView) findViewById(R.id.iv_share_qrcode)).setImageBitmap(qr);
        }
        ((TextView) findViewById(R.id.tv_share_url)).setText(SHARE_URL);

        // Declared final so the board callback can capture it; one listener serves every platform.
        final UMShareListener listener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtil.show(getContext(), "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtil.show(getContext(), "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtil.show(getContext(), "分享已取消");
            }
        };
        mShareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("umeng_sharebutton_copyurl", "umeng_sharebutton_copyurl", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA shareMedia) {
                        // The copy button arrives through the same callback as the platforms and
                        // is recognised by its show word. The return keeps a share from starting.
                        if ("umeng_sharebutton_copyurl".equals(snsPlatform.mShowWord)) {
                            CopyUtils.copy(getContext(), SHARE_URL);
                            ToastUtil.show(getContext(), "已复制");
                            return;
                        }
                        // The web media is rebuilt on each click, with the app name as its title.
                        UMWeb web = new UMWeb(SHARE_URL);
                        web.setTitle(getString(R.string.app_name));
                        web.setDescription("汽车配件采购平台，查件、询价、下单一站完成");
                        // A fresh ShareAction carries the media, the platform picked on the board
                        // and the result listener; the board action is used only for picking.
                        new ShareAction(getContext()).withMedia(web).setPlatform(shareMedia)
                                .setCallback(listener).share();
                    }
                });
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mShareAction.open();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initEventAndData built the board.
        if (mShareAction != null) {
            mShareAction.close();
        }
        super.onDestroy();
    }
}
