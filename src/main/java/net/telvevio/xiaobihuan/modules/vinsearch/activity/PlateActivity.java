/*
 * Lets the user type a licence plate on a pop-up vehicle keyboard, checks its format and looks up
 * the VIN for it. The on-screen confirm button and the keyboard's confirm key both call
 * confirmClick. That runs plateEnabled and, if the plate passes, getCarFrameByPlate. On a code
 * 1000 response the activity returns plate and vin to its caller with RESULT_OK and finishes.
 * Cancel finishes with no result set.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.parkingwang.vehiclekeyboard.core.KeyboardEntry;
import com.parkingwang.vehiclekeyboard.core.KeyboardType;
import com.parkingwang.vehiclekeyboard.support.PopupKeyboard;
import com.parkingwang.vehiclekeyboard.view.InputView;
import com.parkingwang.vehiclekeyboard.view.KeyboardCallback;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.CarFrameByPlateResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlateActivity extends RxAppCompatActivity {

    @BindView(R.id.input_view)
    InputView mInputView;
    private Unbinder mUnBinder;
    private PopupKeyboard mPopupKeyboard;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        mUnBinder = ButterKnife.bind(this);
        initEventAndData();
    }

    protected void initEventAndData() {

        // Stretches the window to fill the screen and centres it; this is done before the keyboard
        // is attached.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.CENTER);

        mPopupKeyboard = new PopupKeyboard(getContext());
        mPopupKeyboard.attach(mInputView, getContext());
        // Fixes the keyboard layout to the CIVIL_WJ type offered by the keyboard library.
        mPopupKeyboard.getKeyboardView().setKeyboardType(KeyboardType.CIVIL_WJ);
        // 默认启动后，直接输入省份简称，因此我们移动光标到第1个。
        mInputView.performFirstItem();
        // 键盘上的确认键触发确定事件
        mPopupKeyboard.getKeyboardView().addKeyboardCallback(new KeyboardCallback() {
            @Override
            public void onTextKey(String text) {

            }

            @Override
            public void onDeleteKey() {

            }

            @Override
            public void onUpdateKeyboard(KeyboardEntry keyboard) {

            }

            @Override
            public void onConfirmKey() {
                confirmClick();
            }

        });

    }

    protected int getLayout() {
        return R.layout.activity_plate;
    }

    /**
     * One handler serves both buttons and branches on the clicked view's id.
     */
    @OnClick({R.id.tv_cancle, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                cancelClick();
                break;
            case R.id.tv_confirm:
                confirmClick();
                break;
        }
    }

    /**
     * Stops with a toast when offline. Otherwise it asks the server for the vehicle record of the
     * given plate.
     */
    private void getCarFrameByPlate(final String plate) {
        if (!AppInfo.checkInternet(this)) {//判断网络连接
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        RetrofitHelper.getBaseApis().getCarModelByPlate(
                plate)
                .enqueue(new Callback<CarFrameByPlateResponseBean>() {
                    @Override
                    public void onResponse(Call<CarFrameByPlateResponseBean> call, Response<CarFrameByPlateResponseBean> response) {
                        CarFrameByPlateResponseBean body = response.body();
                        // A null body or any code other than 1000 does nothing, so the screen
                        // stays open for another try.
                        if (body != null && body.getCode() == 1000) {
                            String vin = body.getResult().getVin();
                            // An empty VIN still returns RESULT_OK, with an empty vin extra, after
                            // the toast. Callers must handle that case themselves.
                            if (TextUtils.isEmpty(vin)) {
                                ToastUtil.show(getContext(), "未找到对应车牌vin");
                                Intent intent = new Intent();
                                intent.putExtra("plate", plate);
                                intent.putExtra("vin", vin);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("plate", plate);
                                intent.putExtra("vin", vin);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CarFrameByPlateResponseBean> call, Throwable t) {
                        // Network or parsing failures only show a retry toast; the screen stays
                        // open.
                        ToastUtil.show(getContext(), "请求数据失败，请重试");
                    }
                });
    }

    /**
     * 确定事件
     */
    private void confirmClick() {
        String plate = mInputView.getNumber();
        if (plateEnabled(plate)) {
            getCarFrameByPlate(plate);
        }
    }

    /**
     * 取消事件
     */
    private void cancelClick() {
        finish();
    }

    /**
     * Checks that the plate is non-empty, exactly 7 characters long and matches the pattern. The
     * pattern is one province character, one uppercase letter, four uppercase letters or digits,
     * then one final letter, digit or listed suffix. For example, "京A12345" passes as 京, A, 1234
     * and 5. An 8-character plate fails at the length check before the pattern is tried.
     */
    private boolean plateEnabled(String plate) {
        if (TextUtils.isEmpty(plate)) {
            ToastUtil.showShort(getContext(), "请填写车牌号");
            return false;
        } else if (7 != plate.length()) {
            Toast.makeText(getContext(), "车牌号应为7位字符,首字符应为省份简称", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            Pattern p = Pattern.compile("[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领测]{1}[A-Z]{1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$");
            Matcher m = p.matcher(plate);
            if (!m.matches()) {
                Toast.makeText(getContext(), "请填写真实车牌号", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreate.
        mUnBinder.unbind();
    }

    /**
     * Returns this activity, which serves as the Context for toasts and the keyboard.
     */
    private Activity getContext() {
        return this;
    }
}
