// Stand-in for SafeKeyboard (com.ziyeyouhu.library): shows the KeyboardUtil keyboard when its EditText is tapped.
package com.ziyeyouhu.library;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class KeyboardTouchListener implements View.OnTouchListener {
    private final KeyboardUtil mKeyboardUtil;
    private final int mKeyboardType, mScrollTo;

    public KeyboardTouchListener(KeyboardUtil keyboardUtil, int keyboardType, int scrollTo) {
        mKeyboardUtil = keyboardUtil;
        mKeyboardType = keyboardType;
        mScrollTo = scrollTo;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) mKeyboardUtil.showKeyBoardLayout((EditText) v, mKeyboardType, mScrollTo);
        return false;
    }
}
