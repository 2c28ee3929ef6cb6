/*
 * Shows a list of VIN search records and lets the user filter, open or delete entries. On start it
 * reads the boot type and plate from the intent, attaches an adapter to the shared recordBeans
 * list, and loads records with an empty key. The search icon reloads the list using the trimmed
 * input as the key. Loads and deletes are asynchronous Retrofit calls that send the stored access
 * token; on a body code of 1000 they change recordBeans in place and notify the adapter. Tapping a
 * record either returns it to the caller or opens the car detail screen, depending on the boot
 * type.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ziyeyouhu.library.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.vinsearch.adapter.VinSearchRecordAdapter;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.CarInfoBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.ResponseBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.VinRecordBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VinHistoryActivity extends BaseActivityByGushi {

    private static final String TAG = VinHistoryActivity.class.getSimpleName();
    /**
     * Intent extra that says how the screen was started; only the value BOOT_TYPE_IM changes
     * behaviour, in mRecordItemClick.
     */
    public static final String INTENT_KEY_BOOT_TYPE = "boot_type";
    public static final String BOOT_TYPE_IM = "im";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_camera_icon)
    ImageView ivCameraIcon;
    @BindView(R.id.et_search_input)
    EditText etSearchInput;
    @BindView(R.id.iv_mic_icon)
    ImageView ivMicIcon;
    @BindView(R.id.iv_delete_icon)
    ImageView ivDeleteIcon;
    @BindView(R.id.iv_search_icon)
    ImageView ivSearchIcon;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.rc_search_record)
    RecyclerView rcSearchRecord;
    @BindView(R.id.ll_vin_record)
    LinearLayout llVinRecord;
    @BindView(R.id.sv_root_view)
    ScrollView svRootView;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    private VinSearchRecordAdapter vinSearchRecordAdapter;
    /**
     * Never null after initEventAndData, so the equals call in mRecordItemClick cannot throw.
     */
    private String bootType ="";
    /**
     * The single list shared with the adapter. It is cleared and refilled, or shrunk, in place
     * rather than replaced, because the adapter was built with this instance.
     */
    private List<VinRecordBean.ResultBean.ListBean> recordBeans =new ArrayList<>();
    /**
     * Plate passed in by the caller, possibly null, and forwarded unchanged with whichever record
     * the user opens.
     */
    private String plate;

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar,"历史记录");
        bootType =getIntent().getStringExtra(INTENT_KEY_BOOT_TYPE);
        if(bootType ==null){
            bootType ="";
        }
        plate = getIntent().getStringExtra("plate");
        // initAdapter must run before the first load, because the response callback calls
        // notifyDataSetChanged on the adapter.
        initAdapter();
        getVinRecordData("");
        initMoveKeyBoard();
    }
    private void initMoveKeyBoard() {
        etSearchInput.addTextChangedListener(mTextWatcher);
    }
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;
        private CharSequence previousText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    class buttonListener implements KeyboardUtil.ButtonListener {
        @Override
        public void buttonEvent(EditText editText) {
            getVinRecordData(editText.toString().trim());
        }
    }
    class KeyBoardStateListener implements KeyboardUtil.KeyBoardStateChangeListener {

        @Override
        public void KeyBoardStateChange(int state, EditText editText) {
        }
    }
    class inputOverListener implements KeyboardUtil.InputFinishListener {

        @Override
        public void inputHasOver(int i, EditText edit) {
        }
    }

    @Override
    protected int getLayout() {
        // The layout must contain every id bound by the fields above, or binding fails when the
        // screen opens.
        return R.layout.activity_vin_history;
    }

    private void initAdapter() {
        vinSearchRecordAdapter = new VinSearchRecordAdapter(this, recordBeans);
        vinSearchRecordAdapter.setOnItemClickListener(mRecordItemClick);
        vinSearchRecordAdapter.setOnDelClickListener(mDelItemClick);
        rcSearchRecord.setLayoutManager(new LinearLayoutManager(mContext));
        rcSearchRecord.setAdapter(vinSearchRecordAdapter);
    }
    /**
     * 根据VIN码记录
     * @param key
     */
    private void getVinRecordData(String key) {
        startLoading();
        // The token falls back to the empty string when none is stored, and the request is still
        // sent.
        String token = SpUtil.getString(this, Constant.ACCESSTOKEN,"");
        Call<VinRecordBean> call = RetrofitHelper.getBaseApis().getSearchRecond(token, key);
        call.enqueue(new Callback<VinRecordBean>() {
            @Override
            public void onResponse(Call<VinRecordBean> call, Response<VinRecordBean> response) {
                // Loading stops on every response before the body is checked. A null body or any
                // code other than 1000 therefore leaves the indicator off and the current list
                // unchanged, with no message.
                stopLoading();
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 1000 ){
                    // Clearing first makes this a full replacement: three records on screen and a
                    // response holding two leaves exactly those two.
                    recordBeans.clear();
                    recordBeans.addAll(response.body().getResult().getList());
                    vinSearchRecordAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<VinRecordBean> call, Throwable t) {
                stopLoading();
                ToastUtil.show(getContext(), "网络请求失败");
            }
        });
    }
    private VinSearchRecordAdapter.MyItemClickListener mRecordItemClick = new VinSearchRecordAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // position indexes recordBeans directly, which relies on the adapter being built on
            // this same list.
            CarInfoBean carInfoBean = recordBeans.get(position).getCar_data();
            String vin = recordBeans.get(position).getVin();
            // With boot type "im", the car data, VIN, plate and boot type go back to the caller as
            // RESULT_OK and this screen closes. Any other boot type keeps this screen open and
            // starts the detail screen instead.
            if(bootType.equals("im")){
                Intent intent = new Intent(getContext(), CarDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("boot_type", bootType);
                bundle.putSerializable("carInfoBean",carInfoBean);
                bundle.putString("vin_code",vin);
                bundle.putString("plate",plate);
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
            }else{
                Navigate.startCarDetailActivity(mContext, carInfoBean, vin, "", plate);
            }
        }
    };
    /**
     * 删除记录
     */
    private VinSearchRecordAdapter.MyDelClickListener mDelItemClick = new VinSearchRecordAdapter.MyDelClickListener() {
        @Override
        public void onDelClick(View view, int position) {
            // The size check only skips clicks on an empty list; the server request uses the
            // record's id, not the position.
            if(recordBeans.size()>0){
                String id = recordBeans.get(position).getId();
                Log.d(TAG, "mDelItemClick id= " + id );
                doRecordDel(id,position);
            }
        }
    };
    /**
     * 执行删除记录
     * @param id
     */
    private void doRecordDel(final String id, final int position) {
        // Unlike getVinRecordData, this shows no loading indicator. On failure only a short toast
        // appears and the list stays as it was.
        String token = SpUtil.getString(this, Constant.ACCESSTOKEN,"");
        Call<ResponseBean> call = RetrofitHelper.getBaseApis().delVinRecord(token, id);
        call.enqueue(new Callback<ResponseBean>() {
            @Override
            public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                if (response.body() != null && response.body().getCode() == 1000 ){
                    Log.d(TAG, "doRecordDel del success");
                    // The entry is found again by id rather than by the clicked position, because
                    // a reload may have replaced the list while the request was in flight. If no
                    // id matches, nothing is removed, but the adapter is still notified.
                    for (int i = 0; i < recordBeans.size(); i++) {
                        if (TextUtils.equals(recordBeans.get(i).getId(), id)) {
                            recordBeans.remove(i);
                            break;
                        }
                    }
                    vinSearchRecordAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ResponseBean> call, Throwable t) {
                ToastUtil.showShort(mContext,"删除记录失败");
            }
        });
    }

    @OnClick(R.id.iv_delete_icon)
    public void onDeleteClicked() {
        // Clears only the input; the list keeps its last results until the search icon is pressed
        // again.
        etSearchInput.setText("");
    }

    @OnClick(R.id.iv_search_icon)
    public void onSearchClicked() {
        // An empty field sends the same empty key as the first load.
        getVinRecordData(etSearchInput.getText().toString().trim());
    }
}
