// Stand-in for CustomPopwindow (com.example.zhouwei.library): a builder around android.widget.PopupWindow.
package com.example.zhouwei.library;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class CustomPopWindow {
    private PopupWindow mPopupWindow;

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        if (mPopupWindow != null) mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private View mView;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT, mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        /**
         * The context is ignored here.
         */
        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View view) {
            mView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public CustomPopWindow create() {
            CustomPopWindow w = new CustomPopWindow();
            w.mPopupWindow = new PopupWindow(mView, mWidth, mHeight, true);
            // 点击外部消失
            w.mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            w.mPopupWindow.setOutsideTouchable(true);
            return w;
        }
    }
}
