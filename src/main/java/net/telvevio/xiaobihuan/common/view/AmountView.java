/*
 * Builds its three child views in code and keeps the count in mAmount, which drives both the text
 * field and the button states. Button clicks and edits in the field both pass through the same
 * clamp from 0 to mMax. showAmount rewrites the field and enables or disables the buttons.
 * mSetting marks text changes the view makes itself, so afterTextChanged ignores them and does not
 * loop or fire a second callback.
 */
package net.telvevio.xiaobihuan.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * @类:AmountView
 * @描述: 数量加减控件 [-][数量][+], 数量保持在 0 到 setMaX 之间, 数量变化时回调
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    /**
     * Minimum gap in ms between button clicks; quicker clicks are refused with an errorMsg
     * callback.
     */
    private static final long SPACE_TIME = 200;
    private final Button mBtnDecrease;
    private final Button mBtnIncrease;
    private final EditText mEtAmount;
    private int mAmount;
    private int mMax = Integer.MAX_VALUE;
    private boolean mCanTextChanged = true;
    /**
     * True only while showAmount sets the text, so the afterTextChanged that follows returns
     * early.
     */
    private boolean mSetting;
    private long mLastClickTime;
    private OnAmountChangeListener mListener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mBtnDecrease = new Button(context);
        mBtnDecrease.setText("-");
        // Both minimum widths are cleared so the buttons shrink to their one-character labels.
        mBtnDecrease.setMinWidth(0);
        mBtnDecrease.setMinimumWidth(0);
        mEtAmount = new EditText(context);
        mEtAmount.setGravity(Gravity.CENTER);
        // The number input class accepts only digits, so a minus sign cannot be typed; negative
        // values come only through code and are clamped.
        mEtAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtAmount.setMinEms(2);
        mBtnIncrease = new Button(context);
        mBtnIncrease.setText("+");
        mBtnIncrease.setMinWidth(0);
        mBtnIncrease.setMinimumWidth(0);
        addView(mBtnDecrease, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mEtAmount, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mBtnIncrease, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mBtnDecrease.setOnClickListener(this);
        mBtnIncrease.setOnClickListener(this);
        mEtAmount.addTextChangedListener(this);
        // Shows the starting 0 and disables minus before any listener is attached.
        showAmount();
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    /** 设置显示的数量, 不触发回调 */
    public void setCurrentNum(int num) {
        // For example, with a max of 5, an input of 8 shows 5 and an input of -3 shows 0.
        mAmount = Math.max(0, Math.min(num, mMax));
        showAmount();
    }

    public void setMaX(int max) {
        mMax = max;
        // A lower max clamps the current amount; otherwise only the button states are refreshed.
        if (mAmount > max) setCurrentNum(max);
        else showAmount();
    }

    /** false 时手动输入的数量不回调, 只有加减按钮回调 */
    public void setCanTextChangedListener(boolean can) {
        mCanTextChanged = can;
    }

    public EditText getEditView() {
        return mEtAmount;
    }

    private void showAmount() {
        mSetting = true;
        mEtAmount.setText(String.valueOf(mAmount));
        mSetting = false;
        mBtnDecrease.setEnabled(mAmount > 0);
        mBtnIncrease.setEnabled(mAmount < mMax);
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - mLastClickTime < SPACE_TIME) {
            if (mListener != null) mListener.errorMsg("太快了，慢点");
            return;
        }
        mLastClickTime = now;
        // Any view other than the plus button counts as minus.
        int amount = v == mBtnIncrease ? mAmount + 1 : mAmount - 1;
        // Steps past either bound are dropped without a callback.
        if (amount < 0 || amount > mMax) return;
        mAmount = amount;
        showAmount();
        if (mListener != null) mListener.onAmountChange(this, mAmount);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mSetting) return;
        int amount;
        try {
            // An empty field counts as 0; text that does not fit in an int, such as eleven digits,
            // falls back to mMax.
            amount = s.length() == 0 ? 0 : Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            amount = mMax;
        }
        int clamped = Math.max(0, Math.min(amount, mMax));
        // With a max of 10, typing 25 rewrites the field to 10 and moves the caret to the end; the
        // rewrite's own text event is skipped through mSetting.
        if (clamped != amount) {
            mAmount = clamped;
            showAmount();
            mEtAmount.setSelection(mEtAmount.length());
        } else {
            mAmount = amount;
            // In range, the text already matches the amount, so only the buttons are updated and
            // the caret stays where the user left it.
            mBtnDecrease.setEnabled(mAmount > 0);
            mBtnIncrease.setEnabled(mAmount < mMax);
        }
        // Fires on every user edit, including one that leaves the amount unchanged.
        if (mCanTextChanged && mListener != null) mListener.onAmountChange(this, mAmount);
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);

        void errorMsg(String msg);
    }
}
