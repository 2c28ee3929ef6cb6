// Stand-in for SafeKeyboard (com.ziyeyouhu.library): an on-screen letter/digit keyboard built in code below the activity content.
package com.ziyeyouhu.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class KeyboardUtil {
    public static final int KEYBOARD_SHOW = 1, KEYBOARD_HIDE = 2;
    private static final String DELETE = "删除", SEARCH = "搜索", DONE = "完成";
    private static final String[] ROWS = {"1234567890", "QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"};

    /** 按键区域（随最近创建的 KeyboardUtil） */
    public static View keyboardView;
    public boolean isShow;

    private final Activity mActivity;
    private final ScrollView mScrollView;
    private final LinearLayout mLayout;
    private final TextView mLabel;
    private EditText mEditText;
    private int mKeyboardType;
    private InputFinishListener mInputOverListener;
    private KeyBoardStateChangeListener mStateListener;
    private ButtonListener mButtonListener;

    public interface InputFinishListener {
        void inputHasOver(int onclickType, EditText editText);
    }

    public interface KeyBoardStateChangeListener {
        void KeyBoardStateChange(int state, EditText editText);
    }

    public interface ButtonListener {
        void buttonEvent(EditText editText);
    }

    public KeyboardUtil(Activity activity, LinearLayout rootView, ScrollView scrollView) {
        mActivity = activity;
        mScrollView = scrollView;
        mLayout = new LinearLayout(activity);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setBackgroundColor(Color.LTGRAY);
        mLayout.setVisibility(View.GONE);
        // 顶部一行：提示文字 + 完成
        LinearLayout bar = new LinearLayout(activity);
        mLabel = new TextView(activity);
        bar.addView(mLabel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(key(activity, DONE));
        mLayout.addView(bar);
        LinearLayout keys = new LinearLayout(activity);
        keys.setOrientation(LinearLayout.VERTICAL);
        for (int r = 0; r < ROWS.length; r++) {
            LinearLayout row = new LinearLayout(activity);
            for (char c : ROWS[r].toCharArray()) row.addView(key(activity, String.valueOf(c)), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            if (r == ROWS.length - 1) {
                row.addView(key(activity, DELETE), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
                row.addView(key(activity, SEARCH), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
            }
            keys.addView(row);
        }
        mLayout.addView(keys);
        keyboardView = keys;
        rootView.addView(mLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private Button key(Context context, final String text) {
        Button b = new Button(context);
        b.setText(text);
        b.setMinWidth(0);
        b.setPadding(0, 0, 0, 0);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKey(text);
            }
        });
        return b;
    }

    private void onKey(String key) {
        if (mEditText == null) return;
        if (DONE.equals(key)) {
            hideKeyboardLayout();
            if (mInputOverListener != null) mInputOverListener.inputHasOver(mKeyboardType, mEditText);
        } else if (SEARCH.equals(key)) {
            if (mButtonListener != null) mButtonListener.buttonEvent(mEditText);
        } else {
            int start = Math.max(0, mEditText.getSelectionStart()), end = Math.max(start, mEditText.getSelectionEnd());
            if (!DELETE.equals(key)) mEditText.getText().replace(start, end, key);
            else if (end > start) mEditText.getText().delete(start, end);
            else if (start > 0) mEditText.getText().delete(start - 1, start);
        }
    }

    /** 为 editText 显示自定义键盘；scrollTo >= 0 时把 ScrollView 滚到该位置 */
    public void showKeyBoardLayout(EditText editText, int keyboardType, final int scrollTo) {
        mEditText = editText;
        // The type picks no layout in this stub: the same digit and letter rows show for every
        // type, and the value only goes back through InputFinishListener, while the library
        // switches among numeric, letter and symbol keyboards by type.
        mKeyboardType = keyboardType;
        editText.setShowSoftInputOnFocus(false);
        hideSystemKeyBoard();
        keyboardView.setVisibility(View.VISIBLE);
        mLayout.setVisibility(View.VISIBLE);
        isShow = true;
        if (scrollTo >= 0 && mScrollView != null) mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.smoothScrollTo(0, scrollTo);
            }
        });
        if (mStateListener != null) mStateListener.KeyBoardStateChange(KEYBOARD_SHOW, editText);
    }

    /** 这些输入框使用系统键盘：触摸时收起自定义键盘 */
    public void setOtherEdittext(EditText... editTexts) {
        for (EditText e : editTexts) {
            e.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        ((EditText) v).setShowSoftInputOnFocus(true);
                        hideKeyboardLayout();
                    }
                    return false;
                }
            });
        }
    }

    public void setKeyLabel(String label) {
        mLabel.setText(label);
    }

    public void hideKeyboardLayout() {
        if (!isShow) return;
        mLayout.setVisibility(View.GONE);
        isShow = false;
        if (mStateListener != null) mStateListener.KeyBoardStateChange(KEYBOARD_HIDE, mEditText);
    }

    public void hideAllKeyBoard() {
        hideSystemKeyBoard();
        keyboardView.setVisibility(View.GONE);
    }

    public void hideSystemKeyBoard() {
        View focus = mActivity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public void setInputOverListener(InputFinishListener listener) {
        mInputOverListener = listener;
    }

    public void setKeyBoardStateChangeListener(KeyBoardStateChangeListener listener) {
        mStateListener = listener;
    }

    public void setOnButtonListener(ButtonListener listener) {
        mButtonListener = listener;
    }
}
