/*
 * Lists the user's saved delivery addresses and hands the chosen one's address_id back to the
 * caller. mList is the list the adapter draws; getDataforNet fetches the addresses during setup
 * and on every resume, and its callback replaces mList's contents in place. Row actions from the
 * adapter either call the server (delete, set default) or open EditAddressActivity. Picking a row,
 * or an OK result from the edit screen, sets RESULT_OK with the address_id and finishes. Each
 * request first checks connectivity, shows a loading indicator, and treats response code 1000 as
 * success.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.MineAddressAdapter;
import net.telvevio.xiaobihuan.common.entity.MyUserInformationBean;
import net.telvevio.xiaobihuan.common.entity.UserAddressDetailBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description:收货地址
 */
public class MineAddressActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rl_recylerView)
    RecyclerView mRecycleView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Id of the address being deleted: onDel sets it and delectCallBack reads it when the response
     * arrives, so it names the row chosen most recently; onActivityResult also stores the returned
     * id here.
     */
    private String address_id;

    /**
     * The adapter holds this same list object, so updates must change it in place and then notify
     * the adapter.
     */
    List<MyUserInformationBean.AddressListBean> mList = new ArrayList<>();
    /**
     * Request code for both the edit and the add screen, checked in onActivityResult.
     */
    private static final int EDITCODE = 1000;
    private static final int NEWCODE = 1001;
    private MineAddressAdapter mineAddressAdapter;
    private UserAddressDetailBean userAddressDetailBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_address;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "我的地址");

        // 初始化
        linearLayoutManager = new LinearLayoutManager(getContext());
        // 设置布局管理器
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mineAddressAdapter = new MineAddressAdapter(getContext(), mList);
        mRecycleView.setAdapter(mineAddressAdapter);
        mineAddressAdapter.setOnDelListener(new MineAddressAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                // Positions outside the list are ignored, so a stale index sends no request.
                if (pos >= 0 && pos < mList.size()) {
                    MyUserInformationBean.AddressListBean addressListBean = mList.get(pos);
                    address_id = addressListBean.getAddress_id();
                    //删除地址
                    delectforNet(address_id);
                }

            }

            @Override
            public void onMoren(int pos) {
                if (pos >= 0 && pos < mList.size()) {
                    // The id read below is a local that shadows the field, so setting a default
                    // leaves the pending-delete id alone; the row's current fields are sent back
                    // unchanged with the default flag "1", and a successful reply reloads the
                    // list.
                    MyUserInformationBean.AddressListBean addressDetailBean = mList.get(pos);
                    //地址id
                    String address_id = addressDetailBean.getAddress_id();
                    //省市区、详细地址及联系人
                    String province_id = addressDetailBean.getProvince_id();
                    String city_id = addressDetailBean.getCity_id();
                    String area_id = addressDetailBean.getArea_id();
                    String address = addressDetailBean.getAddress();
                    String mob_phone = addressDetailBean.getMob_phone();
                    String true_name = addressDetailBean.getTrue_name();

                    //网络请求设定默认地址
                    getAmendAdressForNet(address_id, "1", province_id, city_id, area_id, address, mob_phone, true_name);

                }
            }

            @Override
            public void onEditAddress(int pos) {
                MyUserInformationBean.AddressListBean addressDetailBean = mList.get(pos);
                Intent intent = new Intent(getContext(), EditAddressActivity.class);
                // "2" opens EditAddressActivity in edit mode (the add button sends "3"); the row
                // travels as a serializable extra and the result comes back under EDITCODE.
                intent.putExtra("adressType", "2");
                Bundle bundle = new Bundle();
                bundle.putSerializable("addressListBean", addressDetailBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, EDITCODE);

            }

            @Override
            public void onItemClick(int postion) {
                MyUserInformationBean.AddressListBean addressDetailBean = mList.get(postion);
                Intent addressIntent = new Intent(getContext(), ConfirmOrderActivity.class);
                // Only the address_id extra matters here; setResult delivers it to whatever
                // started this screen for a result, and the class named in the intent plays no
                // part.
                addressIntent.putExtra("address_id", addressDetailBean.getAddress_id());
                MineAddressActivity.this.setResult(RESULT_OK, addressIntent);
                MineAddressActivity.this.finish();
            }
        });

        getDataforNet();


    }

    /**
     * 修改create_addressupdate
     */
    private void getAmendAdressForNet(String address_id, String addressdefault, String province_id, String city_id, String area_id, String address, String mob_phone, String true_name) {

        // Without a connection a toast appears and neither the request nor the loading indicator
        // starts; otherwise startLoading is matched by stopLoading in both callback paths.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.addressupdate(getContext(), address_id, addressdefault, province_id, city_id, area_id, address, mob_phone, true_name, addressupdateCallBack);

    }

    RequestCallBack<String> addressupdateCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // The indicator stops before parsing, so a malformed body or a missing code or message
            // key only prints the JSONException and shows no toast.
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                if (code == 1000) {
                    ToastUtil.show(getContext(), message);
                    // A successful update reloads the whole list instead of patching one row, so
                    // the default flags shown are the ones the server reports.
                    getDataforNet();
                } else {
                    ToastUtil.show(getContext(), message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "网络错误请重试！");
        }
    };

    /**
     * 删除
     */
    private void delectforNet(String addressId) {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.delectaddress(getContext(), addressId, delectCallBack);

    }

    RequestCallBack<String> delectCallBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                String result = responseInfo.result;
                JSONObject jsonObject = new JSONObject(result);

                int code = jsonObject.getInt("code");
                if (code == 1000) {
                    // The value is unused, but a missing result key throws here, which skips the
                    // removal.
                    jsonObject.getString("result");
                    // A deletion counts as done only when code is 1000 and the message is exactly
                    // "成功"; any other code shows nothing at all.
                    if (!"成功".equals(jsonObject.getString("message"))) {
                        ToastUtil.show(getContext(), "删除失败！");

                    } else {
                        // Walking from the end lets remove(i) run without shifting entries not yet
                        // checked; every row with the deleted id goes, e.g. ids [a, b, a] after
                        // deleting a leave [b].
                        for (int i = mList.size() - 1; i >= 0; i--) {
                            if (address_id != null && address_id.equals(mList.get(i).getAddress_id())) {
                                mList.remove(i);
                            }
                        }
                        mineAddressAdapter.notifyDataSetChanged();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "网络错误请重试！");
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume shows changes made elsewhere, such as an edit screen that
        // closed without an OK result.
        getDataforNet();

    }


    /**
     * 网络请求数据
     */
    private void getDataforNet() {


        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.myaddressdetail(getContext(), getCityCallBack);

    }

    RequestCallBack<String> getCityCallBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                String result = responseInfo.result;
                JSONObject jsonObject = new JSONObject(result);

                int code = jsonObject.getInt("code");
                if (code == 1000) {
                    String message = jsonObject.getString("result");
                    // A result of two characters or fewer, such as "[]" or "{}", counts as no
                    // data: a toast appears and the current list stays as it is.
                    if (message.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                    } else {
                        Gson gson = new Gson();
                        MyUserInformationBean objectFromData = gson.fromJson(message, MyUserInformationBean.class);
                        List<MyUserInformationBean.AddressListBean> addressListBeans = objectFromData.getAddress_list();
                        // clear and addAll keep the list object the adapter holds; assigning a new
                        // list would leave the adapter drawing the old one.
                        if (mList.size() > 0) {
                            mList.clear();
                        }
                        mList.addAll(addressListBeans);
                        mineAddressAdapter.notifyDataSetChanged();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "请求失败请重试！");
        }
    };


    /**
     * 新增地址
     */
    @OnClick(R.id.btn_addAdress)
    public void btn_addAdress() {
        Intent intent = new Intent(getContext(), EditAddressActivity.class);

        // "3" tells EditAddressActivity to create a new address rather than edit one.
        intent.putExtra("adressType", "3");
        // A saved new address is forwarded the same way as an edited one.
        startActivityForResult(intent, EDITCODE);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case EDITCODE:
                // On RESULT_OK the edit screen must return an intent carrying address_id, which is
                // passed straight through to this screen's caller before finishing; any other
                // result keeps the screen open, and onResume then reloads the list.
                if (RESULT_OK == resultCode) {
                    address_id = data.getStringExtra("address_id");
                    Intent addressIntent = new Intent(getContext(), ConfirmOrderActivity.class);
                    addressIntent.putExtra("address_id", address_id);
                    MineAddressActivity.this.setResult(RESULT_OK, addressIntent);
                    MineAddressActivity.this.finish();
                }

                break;
        }
    }

}
