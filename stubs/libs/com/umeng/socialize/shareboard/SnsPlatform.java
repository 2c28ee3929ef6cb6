// Stand-in for UMeng share SDK 6.x (com.umeng.socialize): one entry of the share board.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public String mShowWord;
    public String mKeyword;
    public String mIcon;
    public String mGrayIcon;
    /** 自定义按钮为 null */
    public SHARE_MEDIA mPlatform;
}
