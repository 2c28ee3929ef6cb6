// Stand-in for UMeng share SDK 6.x (com.umeng.socialize): share board and share request; share() hands the text or link to the
// platform's app (ACTION_SEND to its package, a chooser for MORE) and reports to the callback, "没有安装应用" when the app is missing.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity mActivity;
    private final List<SnsPlatform> mBoard = new ArrayList<>();
    private ShareBoardlistener mBoardListener;
    private AlertDialog mBoardDialog;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mCallback;
    private Object mMedia;
    private String mText, mFollow;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        for (SHARE_MEDIA m : platforms) {
            SnsPlatform p = new SnsPlatform();
            p.mShowWord = p.mKeyword = m.name().toLowerCase();
            p.mPlatform = m;
            mBoard.add(p);
        }
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        SnsPlatform p = new SnsPlatform();
        p.mShowWord = showWord;
        p.mKeyword = keyword;
        p.mIcon = icon;
        p.mGrayIcon = grayIcon;
        mBoard.add(p);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    /** 弹出分享面板，点击条目交给面板回调；没有回调时直接分享到该平台 */
    public void open() {
        String[] labels = new String[mBoard.size()];
        for (int i = 0; i < labels.length; i++) {
            SnsPlatform p = mBoard.get(i);
            int id = mActivity.getResources().getIdentifier(p.mShowWord, "string", mActivity.getPackageName());
            // The board lists plain text labels without icons, unlike UMeng's icon grid.
            labels[i] = p.mPlatform != null ? p.mPlatform.name() : id != 0 ? mActivity.getString(id) : p.mShowWord;
        }
        mBoardDialog = new AlertDialog.Builder(mActivity).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SnsPlatform p = mBoard.get(which);
                if (mBoardListener != null) mBoardListener.onclick(p, p.mPlatform);
                else setPlatform(p.mPlatform).share();
            }
        }).show();
    }

    public void close() {
        if (mBoardDialog != null) mBoardDialog.dismiss();
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia = image;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withFollow(String follow) {
        mFollow = follow;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        mCallback = callback;
        return this;
    }

    public void share() {
        if (mPlatform == null) {
            if (mCallback != null) mCallback.onError(null, new IllegalStateException("no share platform set"));
            return;
        }
        if (mCallback != null) mCallback.onStart(mPlatform);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Only plain text or a link's text is sent, and an image given to withMedia is dropped,
        // unlike UMeng, which shares images through each platform's SDK.
        String text = mMedia instanceof UMWeb ? ((UMWeb) mMedia).toString() : mText;
        send.putExtra(Intent.EXTRA_TEXT, mFollow == null ? text : text + "\n" + mFollow);
        String app = appOf(mPlatform);
        if (app == null) {
            send = Intent.createChooser(send, null);
        } else {
            send.setPackage(app);
            try {
                mActivity.getPackageManager().getPackageInfo(app, 0);
            } catch (PackageManager.NameNotFoundException e) {
                if (mCallback != null) mCallback.onError(mPlatform, new Throwable("没有安装应用"));
                return;
            }
        }
        mActivity.startActivity(send);
        // Success is reported as soon as the app is launched, unlike UMeng, which calls onResult
        // after the platform reports back.
        if (mCallback != null) mCallback.onResult(mPlatform);
    }

    /** The app that takes a platform's shares; null for MORE (the system chooser). */
    private static String appOf(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
            case WEIXIN_FAVORITE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            default:
                return null;
        }
    }
}
