// Stand-in for vehicle keyboard (com.parkingwang.vehiclekeyboard): province or letter/digit keys built in code.
package com.parkingwang.vehiclekeyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.parkingwang.vehiclekeyboard.core.KeyboardEntry;
import com.parkingwang.vehiclekeyboard.core.KeyboardType;

import java.util.ArrayList;
import java.util.List;

public class KeyboardView extends LinearLayout {
    private static final String DELETE = "删除", CONFIRM = "确定";
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领";
    private static final String LETTERS = "1234567890QWERTYUPASDFGHJKLZXCVBNM";
    private static final String LAST = "挂学警港澳";
    private static final int PER_ROW = 10;
    private final List<KeyboardCallback> mCallbacks = new ArrayList<>();
    private KeyboardType mType = KeyboardType.CIVIL;

    public KeyboardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setKeyboardType(KeyboardType type) {
        mType = type;
    }

    public void addKeyboardCallback(KeyboardCallback callback) {
        mCallbacks.add(callback);
    }

    /** 按输入位置重建按键：第1位省份简称，第2位字母，末位可含特殊字符，其余字母数字 */
    public void update(int index, String number) {
        String chars = index == 0 ? PROVINCES : index == 1 ? LETTERS.substring(10) : index == 6 ? LETTERS + LAST : LETTERS;
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < chars.length(); i++) keys.add(String.valueOf(chars.charAt(i)));
        if (index == 0 && mType == KeyboardType.CIVIL_WJ) keys.add("WJ");
        keys.add(DELETE);
        keys.add(CONFIRM);
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < keys.size(); i++) {
            if (i % PER_ROW == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            final String key = keys.get(i);
            Button b = new Button(getContext());
            b.setText(key);
            b.setMinWidth(0);
            b.setPadding(0, 0, 0, 0);
            b.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (KeyboardCallback c : new ArrayList<>(mCallbacks)) {
                        if (DELETE.equals(key)) c.onDeleteKey();
                        else if (CONFIRM.equals(key)) c.onConfirmKey();
                        else c.onTextKey(key);
                    }
                }
            });
            row.addView(b, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        KeyboardEntry entry = new KeyboardEntry(index, number, mType, keys.toArray(new String[0]));
        for (KeyboardCallback c : new ArrayList<>(mCallbacks)) c.onUpdateKeyboard(entry);
    }
}
