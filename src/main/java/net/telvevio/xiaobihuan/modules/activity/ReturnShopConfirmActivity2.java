/*
 * Runs the return-cart screen. It takes the goods list and reason list from the launching Intent
 * and shows them through ReturnShopConfirmAdapter2. When submit is tapped, it builds a return
 * application from the adapter's first cart entry. The adapter reports totals back through its
 * TotalPice callback, and that callback also keeps the amount later sent as totalPrice. A separate
 * request loads the user's addresses and gives the adapter the default one, or the first. Gallery
 * or camera photos are scaled, saved and uploaded, and each uploaded picture is placed into the
 * adapter row that is selected; the submit outcome comes back as handler messages 3008 and 3009.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.adapter.ReturnShopConfirmAdapter2;
import net.telvevio.xiaobihuan.common.bean.retureGoodsNEW;
import net.telvevio.xiaobihuan.common.entity.MyUserInformationBean;
import net.telvevio.xiaobihuan.common.entity.PicBean;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsBean;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsLocalBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.BitmapUtil;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.LoginUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public  class ReturnShopConfirmActivity2 extends BaseActivity implements View.OnClickListener {
    RecyclerView mRecycleView;

    TextView tatle_tv;
    TextView tatle_tv2;

    List<RetureGoodsBean.ReasonList> reasonLists= new ArrayList<>();
    private List<RetureGoodsLocalBean> lstList =   new ArrayList<>();
    ReturnShopConfirmAdapter2 confirmAdapter;
    TextView submit;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_return_shop_confirm);

        TextView title = (TextView) findViewById(R.id.common_title_name);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        tatle_tv=findViewById(R.id.tatle_tv);
        tatle_tv2=findViewById(R.id.tatle_tv2);
        // Both lists are replaced by the Intent extras "list2" and "list1" through unchecked
        // casts, and the adapter is built from these instances below.
        reasonLists= (List<RetureGoodsBean.ReasonList>) getIntent().getSerializableExtra("list2");
        lstList= (List<RetureGoodsLocalBean>) getIntent().getSerializableExtra("list1");

        title.setText("退货车");

        mRecycleView=findViewById(R.id.recycleView);
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(linearLayoutManager);
//设置增加或删除条目的动画
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
//设置Item之间间隔样式
        mRecycleView.addItemDecoration(new DividerItemDecoration(getContext(), linearLayoutManager.getOrientation()));
//设置适配器
        confirmAdapter=new ReturnShopConfirmAdapter2(ReturnShopConfirmActivity2.this,lstList,reasonLists);
        mRecycleView.setAdapter(confirmAdapter);
        mRecycleView.setFocusableInTouchMode(false);
        mRecycleView.setFocusable(false);
        mRecycleView.setHasFixedSize(true);
        // The listener is registered before upTalalPrice is called so that the first totals reach
        // the two views. It also stores s2 in totalPrice1, which submit sends unchanged as
        // totalPrice.
        confirmAdapter.setTotalPice(new ReturnShopConfirmAdapter2.TotalPice() {
            @Override
            public void Receive(String s, String s2) {
                tatle_tv.setText(s);
                tatle_tv2.setText(s2);
                totalPrice1=s2;
            }
        });
        confirmAdapter.upTalalPrice();
        // The address request runs asynchronously; getCityCallBack hands its result to the adapter
        // whenever it arrives.
        getDataforNet();
        submit=findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the adapter's live list, so the row edits made on screen (checked state,
                // edited prices, pictures) are what gets submitted. An empty cart does nothing.
                List<RetureGoodsLocalBean> lst = confirmAdapter.lst;
                if (lst.size()==0 || lst==null){
                    return;
                }
                // Only the first cart entry is submitted, and its order_sn comes from that entry's
                // first order item.
                RetureGoodsLocalBean bean = lst.get(0);

                String imgs="";

                // Joins the picture names with commas and no trailing comma, so pictures a, b, c
                // give "a,b,c". With no pictures the string stays "".
                if (bean.picids!=null&& bean.picids.size()>0)
                for (int i=0;i<bean.picids.size();i++){
                    PicBean piclist = bean.picids.get(i);
                    if(i==bean.picids.size()-1){
                        imgs+=piclist.getGoods_pics();
                    }else
                    imgs+=piclist.getGoods_pics()+",";
                }
                if (bean.getOrders().size()==0)return;
                List<Map> map=new ArrayList<>();
                List<Map> maps=new ArrayList<>();
                String goods_info="";
                // Only checked items are sent. Each one appends ",id|num" to goods_info, so ids 7
                // (quantity 2) and 9 (quantity 1) give ",7|2,9|1" with a leading comma. map
                // collects each item's reason and remark, and maps collects each item's price.
                for (int i=0;i<bean.getOrders().size();i++){
                    retureGoodsNEW goodsNEW = bean.getOrders().get(i);
                    if (goodsNEW.isChack()) {

                        goods_info += ("," + goodsNEW.getGoods_id() + "|" + goodsNEW.getGoods_num());
                        Map<String, String> map1 = new HashMap<>();
                        map1.put("goods_id", goodsNEW.getGoods_id());
                        map1.put("reason", goodsNEW.getReason());
                        map1.put("remark",goodsNEW.getRemark());
                        map.add(map1);

                        Map<String,String> mapS=new HashMap<>();
                        mapS.put("goods_id",goodsNEW.getGoods_id());
                        // Return types 0 and 1 send the edited price. If no edited price was set,
                        // the original price is written back into the item first. Every other type
                        // sends the original price.
                        if(bean.getRetureType()==1||bean.getRetureType()==0) {
                            if (goodsNEW.getEdit_goods_price()==null){
                                goodsNEW.setEdit_goods_price(goodsNEW.getGoods_price());
                            }
                            mapS.put("goods_price", goodsNEW.getEdit_goods_price());
                        }else
                            mapS.put("goods_price",goodsNEW.getGoods_price());
                        maps.add(mapS);
                    }
                }
                // If no item is checked, the user is told to pick goods and no request is made.
                if (maps.size()==0){
                    ToastUtil.showShort(ReturnShopConfirmActivity2.this,"请选择商品");
                    return;
                }
                // Each map becomes one JSON object, for example
                // [{"goods_id":"7","reason":"…","remark":"…"}], and is sent as a string field.
                JSONArray goods_reason = new JSONArray(map);
                JSONArray jsonArray=new JSONArray(maps);
                retureGoodsNEW orderListBean = bean.getOrders().get(0);
                // Null order remark and reason are replaced by "" so the form never carries null.
                // The remark is sent under both commentMessage and remark.
                if (bean.getOrderRmark()==null){
                    bean.setOrderRmark("");
                }
                if (bean.getOrderReson()==null)bean.setOrderReson("");
                Map<String, String> map1 = new HashMap<>();
                map1.put("totalPrice",totalPrice1+"");
                map1.put("commentMessage", bean.getOrderRmark());
                map1.put("store_id", bean.getStore_id());
                map1.put("order_sn", orderListBean.getOrder_sn());
                map1.put("goods_pics", imgs);
                map1.put("goods_reason", goods_reason.toString());
                map1.put("goods_status", bean.getHaveRecieve());//是否收到货
                map1.put("remark", bean.getOrderRmark());
                map1.put("goods_price", jsonArray.toString());
                map1.put("reason", bean.getOrderReson());
                // Maps the cart's return type to refund_type: 0 gives "2", 1 gives "1", and
                // anything else gives "3".
                if(bean.getRetureType()==0)
                    map1.put("refund_type","2");
                else if (bean.getRetureType()==1)
                    map1.put("refund_type","1");
                else
                    map1.put("refund_type","3");

                map1.put("goods_info", goods_info);
                // Runs after the parameters are built but before anything is sent; when offline,
                // only a toast is shown.
                if (!AppInfo.checkInternet(ReturnShopConfirmActivity2.this)) {
                    ToastUtil.show(ReturnShopConfirmActivity2.this, R.string.network_is_not_connected);
                    return;
                }
                // Paired with the message 2 that onHandlerThread sends when result 3008 or 3009
                // arrives.
                mHandler.sendEmptyMessage(1);
                // The outcome is delivered to mHandler and handled in onHandlerThread.
                UQIOnLineDatabaseA.getInstance().getApplyReturn(ReturnShopConfirmActivity2.this, mHandler, map1);

            }
        });

    }

    private void getDataforNet(){
        ApiGushi.myaddressdetail(getContext(),getCityCallBack);
    }
    /**
     * Only code 1000 is acted on. A result of two characters or fewer, such as "{}", counts as no
     * data. JSON parse errors are only printed.
     */
    RequestCallBack   getCityCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            try {
                String strResult = responseInfo.result;
                JSONObject  jsonObject = new JSONObject(strResult);
                int code = jsonObject.getInt("code");
                if (code == 1000) {
                    String result = jsonObject.getString("result");
                    if (result.length() > 2) {
                        Gson gson = new Gson();
                        MyUserInformationBean myUserInformationBean = gson.fromJson(result, MyUserInformationBean.class);
                        List<MyUserInformationBean.AddressListBean> address_list = myUserInformationBean.getAddress_list();
                        if (address_list.size() > 0) {
                            // Every address marked default is set in turn, so if several are
                            // marked, the last one wins.
                            for (MyUserInformationBean.AddressListBean addressListBean : address_list) {
                                if (addressListBean.getIs_default().equals("1")) {
                                    confirmAdapter.setAddressListBean(addressListBean);
                                }
                            }
                            // If no address was marked default and the adapter still has none, the
                            // first address is used.
                            if (confirmAdapter.getAddressListBean() == null)
                                confirmAdapter.setAddressListBean(address_list.get(0));
                        }
                    } else {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // Stops the shared loading indicator and asks the user to retry.
            LoginUtils.stopLoading();
            ToastUtil.show(getContext(), "请求失败请重试！");
        }
    };
    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);
        switch (msg.what){
            // On failure, msg.obj carries the message text shown to the user.
            case 3008:// 申请失败
                mHandler.sendEmptyMessage(2);
                ToastUtil.show(this,(String) msg.obj);
                break;
            // On success, it broadcasts the action "com.google.zxing.client.android.SCAN" with a
            // "message" extra and then closes the screen.
            case 3009:// 申请成功
                mHandler.sendEmptyMessage(2);
                ToastUtil.show(this,"申请成功，请等待审核");
                Intent intent=new Intent("com.google.zxing.client.android.SCAN");
                intent.putExtra("message","申请成功");
                sendBroadcast(intent);
                finish();
                break;
        }
    }

    /**
     * Request codes that onActivityResult switches on; any other code is ignored.
     */
    private static final int PHOTOREQUESTCAREMA = 1;// 拍照
    private static final int PHOTOREQUESTGALLERY = 2;// 从相册中选择
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the cart unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PHOTOREQUESTGALLERY:
                Uri uri = data.getData();
                ContentResolver cr = this.getContentResolver();
                Bitmap galleryBitmap = null;
                try {
                    // The image is decoded with sampling bounded by 900x900 and then saved. The
                    // upload always sends the file at CommDatas.xmPicPath, whatever path is given
                    // to savePic. If the stream cannot be opened, nothing is uploaded and no
                    // dialog is started.
                    galleryBitmap = BitmapUtil.decodeSampledBitmapFromStream(cr.openInputStream(uri), 900, 900);
                    startProgressDialog("");
                    BitmapUtil.savePic(this, galleryBitmap, uri.getPath());
                    ApiGushi.upLoadPics(getContext(), CommDatas.xmPicPath, uploadImageCallBack);
                }  catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case PHOTOREQUESTCAREMA:
                // The camera photo is read from image.jpg at the root of external storage and goes
                // through the same save and upload as the gallery case.
                String filePathStr = Environment.getExternalStorageDirectory() + "/image.jpg";
                Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(filePathStr, 900, 900);
                startProgressDialog("");
                BitmapUtil.savePic(this, bitmap, filePathStr);
                ApiGushi.upLoadPics(getContext(), CommDatas.xmPicPath, uploadImageCallBack);
                break;
        }
    }
    /**
     * Every outcome stops the progress dialog started before the upload. A successful response is
     * parsed into a PicBean and put into the adapter row at SelectIndex.
     */
    RequestCallBack<String> uploadImageCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopProgressDialog();
            String result = responseInfo.result;
            if (TextUtils.isEmpty(result)){
                ToastUtil.showShort(getContext(),"上传图片失败，请稍后重试");
            }else{
                try {
                    JSONObject jsonObject=new JSONObject(result);
                     int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code==1000){
                        String result1 = jsonObject.getString("result");
                        if (result1.length() > 2) {
                            Type type = new TypeToken<PicBean>() {
                            }.getType();
                            Gson gson = new Gson();
                            PicBean person = gson.fromJson(result1, type);
                            // Within the selected row, the row's own selectIndex picks the slot.
                            // An empty list, or a slot equal to the list size, appends the
                            // picture; otherwise that slot is replaced. With 2 pictures,
                            // selectIndex 2 appends a third and selectIndex 0 replaces the first.
                            int selectIndex = confirmAdapter.SelectIndex;
                            RetureGoodsLocalBean orderListBean = confirmAdapter.lst.get(selectIndex);
                            if (orderListBean.picids.size() == 0) {
                                orderListBean.picids.add(person);
                            } else if (orderListBean.picids.size()==orderListBean.selectIndex){
                                orderListBean.picids.add(person);
                            }else{
                                orderListBean.picids.set(orderListBean.selectIndex, person);
                            }
                            // Only the changed row is redrawn, which shows the new picture without
                            // rebinding the whole list.
                            confirmAdapter.notifyItemChanged(selectIndex);
                        }else{
                            ToastUtil.showShort(getContext(),"上传图片失败，请稍后重试");
                        }
                    }else{
                        ToastUtil.show(getContext(),message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(getContext(),"上传图片失败，请稍后重试");
                }

            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopProgressDialog();
            ToastUtil.showShort(getContext(),"上传图片失败，请稍后重试");
        }
    };
    /**
     * Holds the latest s2 from the adapter's total callback, and stays "" until the first
     * callback.
     */
    String totalPrice1="";
    @Override
    public void onClick(View view) {
        // Only the title back button is handled here.
        switch (view.getId()) {
            case R.id.common_title_back:
                finish();
                break;
        }
    }
}
