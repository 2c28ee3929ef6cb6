/*
 * Numeric stepper: an EditText between a decrease and an increase button that keeps an int amount
 * within [Min, MaX]. Button clicks write the new amount into the text, and afterTextChanged parses
 * typed or set text, clamps it, and hides the button whose bound is reached. The listener hears
 * onAmountChange only when amount differs from lastNum, the last value reported. Button taps pass
 * through a throttle whose time fields are static, so its timing is shared by every instance. A
 * tap that comes too soon is refused and reported through errorMsg. Bounds, start amount, throttle
 * interval and sizes come from the AmountView XML attributes.
 */
package net.telvevio.xiaobihuan.modules.enquiry.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.telvevio.xiaobihuan.R;

public class NewAmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    private String TAG = "NewAmountView";
    private Button btnDecrease;
    private Button btnIncrease;
    private EditText etAmount;
    /**
     * Mirrored into etAmount with setText, which runs afterTextChanged again.
     */
    private int amount = 0;
    private int MaX = Integer.MAX_VALUE;
    private int Min = 0;
    /**
     * Starts at 0, so reaching 0 from the initial state is not reported.
     */
    private int lastNum = 0;
    private OnAmountChangeListener mListener;
    /**
     * Static, so a tap on one stepper affects the throttle of every other.
     */
    private static long lastClickTime;
    /** 间隔时间 ，防止频繁点击*/
    private static int spaceTime = 200;

    public NewAmountView(Context context) {
        this(context, null);
    }

    /**
     * lastClickTime is updated even when a tap is refused. With spaceTime 200 and taps at 0, 150
     * and 300 ms, the first passes, and the other two are refused because each gap to the previous
     * tap is 150.
     */
    public static boolean isAllowClick() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick;
        if (currentTime - lastClickTime > spaceTime) {
            isAllowClick = true;
        } else {
            isAllowClick = false;
        }
        lastClickTime = currentTime;
        return isAllowClick;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.mListener = listener;
    }

    public void setMaX(int max) {
        this.MaX = max;
    }

    public void setMin(int min) {
        this.Min = min;
    }

    /**
     * amount is set first, then setText runs afterTextChanged, which clamps the value and may
     * notify the listener.
     */
    public void setCurrentNum(int currentNum) {
        amount = currentNum;
        etAmount.setText(currentNum+"");
        Log.e(TAG,"etAmount  ="+etAmount.getText().toString());
        Log.e(TAG,"amount  ="+amount);
    }

    /**
     * Writes the static field, so it changes the interval for every instance; each constructor
     * also overwrites it from the attribute.
     */
    public void setSpaceTime(int time) {
        spaceTime = time;
    }

    public NewAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view before the child lookups below.
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);

        etAmount = (EditText) findViewById(R.id.etAmount);

        btnDecrease = (Button) findViewById(R.id.btnDecrease);
        btnIncrease = (Button) findViewById(R.id.btnIncrease);

        btnDecrease.setBackgroundResource(R.drawable.ic_control_point_reduce_24dp);
        btnIncrease.setBackgroundResource(R.drawable.ic_control_point_add_24dp);

        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);

        etAmount.addTextChangedListener(this);
//      自定义属性
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);

        // Button width defaults to WRAP_CONTENT and text width to 80 px; text sizes of 0 mean the
        // default size is kept.
        int btnWidth = a.getDimensionPixelSize(R.styleable.AmountView_btnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        int tvWidth = a.getDimensionPixelSize(R.styleable.AmountView_tvWidth, 80);

        int tvTextSize = a.getDimensionPixelSize(R.styleable.AmountView_tvTextSize, 0);
        int btnTextSize = a.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 0);

        MaX = a.getInteger(R.styleable.AmountView_maxValue, Integer.MAX_VALUE);
        Min = a.getInteger(R.styleable.AmountView_minValue, 0);
        amount = a.getInteger(R.styleable.AmountView_amount, amount);
        // Defaults to 500 and writes the shared static interval.
        spaceTime = a.getInteger(R.styleable.AmountView_spaceTime, 500);
        a.recycle();

        // A single LayoutParams object is used for both buttons.
        LayoutParams btnParams = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(btnParams);

        btnIncrease.setLayoutParams(btnParams);
        if (btnTextSize != 0) {
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }

        LayoutParams tvParams = new LayoutParams(tvWidth, LayoutParams.MATCH_PARENT);
        etAmount.setLayoutParams(tvParams);
        if (tvTextSize != 0)
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);

        etAmount.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Empty text becomes "1" on focus loss; that text goes through afterTextChanged,
                // which clamps it if Min is higher.
                if (!hasFocus) {
                    String numStr = etAmount.getText().toString();
                    if (numStr == null || "".equals(numStr))
                        etAmount.setText("1");
                }
            }
        });
        etAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the Enter key; returning true consumes every editor action,
                // including ones not handled here.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    etAmount.clearFocus();

                    InputMethodManager imm = (InputMethodManager) v.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDecrease:
                if (isAllowClick()) {
                    // Steps down only while the result stays above Min; otherwise it snaps to Min
                    // and hides decrease. With Min 0 and amount 1, the value becomes 0 and
                    // decrease is hidden.
                    if (amount - 1 > Min) {
                        amount--;
                        etAmount.setText(amount + "");
                        btnDecrease.setVisibility(VISIBLE);
                        btnIncrease.setVisibility(VISIBLE);
                    } else {
                        amount = Min;
                        etAmount.setText(amount + "");
                        btnDecrease.setVisibility(INVISIBLE);
                        btnIncrease.setVisibility(VISIBLE);
                    }
                } else {
                    if (mListener != null) {
                        mListener.errorMsg("太快了，慢点");
                    }
                }
                break;
            case R.id.btnIncrease:
                if (isAllowClick()) {
                    // Mirror of the decrease case: it steps up while amount + 1 is below MaX,
                    // otherwise it snaps to MaX and hides increase.
                    if (amount + 1 < MaX) {
                        amount++;
                        etAmount.setText(amount + "");
                        btnDecrease.setVisibility(VISIBLE);
                        btnIncrease.setVisibility(VISIBLE);
                    } else {
                        amount = MaX;
                        etAmount.setText(amount + "");
                        btnDecrease.setVisibility(VISIBLE);
                        btnIncrease.setVisibility(INVISIBLE);
                    }
                } else {
                    if (mListener != null) {
                        mListener.errorMsg("太快了，慢点");
                    }
                }
                break;
        }
        // Clearing focus here also fires the focus listener above.
        etAmount.clearFocus();
        // setText above usually notified already and updated lastNum, so this normally finds no
        // change.
        if (mListener != null && amount!=lastNum) {
            lastNum = amount;
            mListener.onAmountChange(this, amount);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text sets amount to 0 without clamping or changing button visibility.
        if (s.toString().isEmpty())
            amount = 0;
        else {
            // Text that is not a parseable int is replaced by the bound on its side.
            try {
                amount = Integer.valueOf(s.toString());
            } catch (NumberFormatException e) {
                // For example, "-99999999999" becomes Min and "99999999999" becomes MaX; the
                // setText re-enters with a parseable value.
                amount = s.toString().startsWith("-") ? Min : MaX;
                etAmount.setText(amount + "");
            }
            if (amount > MaX) {
                amount = MaX;
                // This setText re-enters with the clamped value, which takes the in-range branch
                // and notifies. The outer call then sees lastNum equal and stays silent.
                etAmount.setText(amount + "");
                btnIncrease.setVisibility(View.INVISIBLE);
                btnDecrease.setVisibility(View.VISIBLE);
            } else if (amount < Min) {
                amount = Min;
                etAmount.setText(amount + "");
                btnIncrease.setVisibility(View.VISIBLE);
                btnDecrease.setVisibility(View.INVISIBLE);
            }else {
                // Inside the range, each button shows only while a step toward its bound is still
                // possible.
                btnIncrease.setVisibility(amount < MaX ? View.VISIBLE : View.INVISIBLE);
                btnDecrease.setVisibility(amount > Min ? View.VISIBLE : View.INVISIBLE);
            }
        }
        // Only a change from the last reported value reaches the listener.
        if (mListener != null && amount!=lastNum) {
            lastNum = amount;
            mListener.onAmountChange(this, amount);
        }
    }

    public void setBtnDecreaseBackground(int res) {
        btnDecrease.setBackgroundResource(res);
    }

    public void setBtnIncreaseBackground(int res) {
        btnIncrease.setBackgroundResource(res);
    }

    /**
     * Text set through the returned EditText still passes through this view's watcher.
     */
    public EditText getEditText() {
        return etAmount;
    }

    /**
     * Enabled state is kept apart from the visibility that the clamping code toggles.
     */
    public void setBtnDecreaseEnabled(boolean enabled) {
        btnDecrease.setEnabled(enabled);
    }

    public void setBtnIncreaseEnabled(boolean enabled) {
        btnIncrease.setEnabled(enabled);
    }

    /**
     * onAmountChange gets this view and the new amount, and errorMsg gets the message for a
     * throttled tap.
     */
    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);

        void errorMsg(String msg);
    }
}
