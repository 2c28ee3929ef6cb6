// Stand-in for vehicle keyboard (com.parkingwang.vehiclekeyboard): shows a KeyboardView at the bottom of an activity and types into an InputView.
package com.parkingwang.vehiclekeyboard.support;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.parkingwang.vehiclekeyboard.core.KeyboardEntry;
import com.parkingwang.vehiclekeyboard.view.InputView;
import com.parkingwang.vehiclekeyboard.view.KeyboardCallback;
import com.parkingwang.vehiclekeyboard.view.KeyboardView;

public class PopupKeyboard {
    private final KeyboardView mKeyboardView;

    public PopupKeyboard(Context context) {
        mKeyboardView = new KeyboardView(context);
        mKeyboardView.setVisibility(View.GONE);
    }

    public KeyboardView getKeyboardView() {
        return mKeyboardView;
    }

    public void attach(final InputView inputView, Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(mKeyboardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // 选中输入格时显示对应键盘
        inputView.setOnSelectedChangedListener(new InputView.OnSelectedChangedListener() {
            @Override
            public void onSelectedChanged(int index) {
                mKeyboardView.update(index, inputView.getNumber());
                mKeyboardView.setVisibility(View.VISIBLE);
            }
        });
        mKeyboardView.addKeyboardCallback(new KeyboardCallback() {
            @Override
            public void onTextKey(String text) {
                inputView.updateSelectedCharAndSelectNext(text);
            }

            @Override
            public void onDeleteKey() {
                inputView.removeLastCharOfNumber();
            }

            @Override
            public void onUpdateKeyboard(KeyboardEntry keyboard) {
            }

            @Override
            public void onConfirmKey() {
            }
        });
    }
}
