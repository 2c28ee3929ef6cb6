/*
 * Shows a return cart: the launching intent supplies return groups and reasons, which the adapter
 * shows in a RecyclerView, while an adapter callback keeps the total and count labels current. On
 * start it also requests the user's address data to preset an address in the adapter. Picked or
 * captured images are uploaded, and the returned PicBean is stored in the adapter's selected
 * group. Submit reads the adapter's list, builds cart_list and order_list strings and posts them
 * together with mHandler; onHandlerThread then handles messages 14333 and 15333.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.Activity;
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
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.adapter.ReturnShopConfirmAdapter;
import net.telvevio.xiaobihuan.common.bean.retureGoodsNEW;
import net.telvevio.xiaobihuan.common.entity.MyUserInformationBean;
import net.telvevio.xiaobihuan.common.entity.PicBean;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsBean;
import net.telvevio.xiaobihuan.common.entity.RetureGoodsLocalBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.BitmapUtil;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.LoginUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnShopConfirmActivity extends BaseActivity implements View.OnClickListener {


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_return_shop_confirm);
        TextView title = (TextView) this.findViewById(R.id.common_title_name);
        this.findViewById(R.id.common_title_back).setOnClickListener(this);
        this.findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        this.findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        tatle_tv = (TextView) this.findViewById(R.id.tatle_tv);
        tatle_tv2 = (TextView) this.findViewById(R.id.tatle_tv2);
        // Both extras are unchecked casts of serialized lists; an absent extra makes the field
        // null, replacing the empty lists the fields start with.
        reasonLists = (List<RetureGoodsBean.ReasonList>) this.getIntent().getSerializableExtra("list2");
        lstList = (List<RetureGoodsLocalBean>) this.getIntent().getSerializableExtra("list1");
        title.setText("退货车");

        mRecycleView = (RecyclerView) this.findViewById(R.id.recycleView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getContext());
        mRecycleView.setLayoutManager(mLayoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.addItemDecoration(new DividerItemDecoration(this.getContext(), mLayoutManager.getOrientation()));
        // The adapter gets these same list objects, and submit later reads them back through
        // confirmAdapter.lst.
        confirmAdapter= new ReturnShopConfirmAdapter(this, lstList,reasonLists);
        mRecycleView.setFocusableInTouchMode(false);
        mRecycleView.setFocusable(false);
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setAdapter(confirmAdapter);
        // Whatever total and count strings the adapter reports go straight into tatle_tv and
        // tatle_tv2.
        confirmAdapter.setTotalPice(new ReturnShopConfirmAdapter.TotalPice() {

            @Override
            public void Receive(String totalprice,String number) {
                tatle_tv.setText(totalprice);
                tatle_tv2.setText(number);
            }
        });
        // Runs only after setTotalPice, so any totals it reports can already reach the labels.
        confirmAdapter.upTalalPrice();
        // Runs asynchronously; getCityCallBack fills in the adapter's address once the reply
        // arrives.
        getDataforNet();
        submit= (TextView) this.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's list carries the user's edits: checked flags, edited prices,
                // pictures, reason and remark.
                List<RetureGoodsLocalBean> lst = confirmAdapter.lst;
                RequestParams rp = new RequestParams("UTF-8");
                String cart_list="";//拼接退货商品ID（cart_id）+ “|” + 退货价格，以英文逗号分隔
                // order_list joins one entry per (group, order) with "@"; each entry is
                // order_sn|pics|order total|refundType|haveRecieve|reason|remark.
                String order_list="";
                for(RetureGoodsLocalBean rgl:lst){
                    // Collects the distinct order_sn values of the checked items in this group, so
                    // several checked items from one order give a single order_list entry.
                    HashSet retureGoodsNewbean=new HashSet<>();
                    for(retureGoodsNEW rm:rgl.getOrders()){

                        if(rm.isChack()){
                            String price="";
                            // Types 0 and 1 use the edited price, first writing goods_price into
                            // the item when no edit exists; type 2 always uses goods_price; any
                            // other type leaves price as "".
                            switch (rgl.retureType){
                                case 0:
                                    if(rm.getEdit_goods_price()==null) rm.setEdit_goods_price(rm.getGoods_price());
                                    price=rm.getEdit_goods_price();
                                    break;
                                case 1:
                                    if(rm.getEdit_goods_price()==null) rm.setEdit_goods_price(rm.getGoods_price());
                                    price=rm.getEdit_goods_price();
                                    break;
                                case 2:
                                    price=rm.getGoods_price();
                                    break;

                            }

                            // The first pair has no leading comma, e.g. cart ids 12 at "8.5" and
                            // 15 at "3" give "12|8.5,15|3".
                            if(cart_list.length()==0)
                                cart_list=rm.getRefundcart_id()+"|"+price;
                            else
                                cart_list+=","+rm.getRefundcart_id()+"|"+price;
                            retureGoodsNewbean.add(rm.getOrder_sn());
                        }

                    }
                    // Groups with no checked item add nothing to order_list.
                    if(retureGoodsNewbean.size()>0){

                        List<retureGoodsNEW> list = rgl.getOrders();
                        retureGoodsNEW rm=list.get(0);
                        String pic="";
                        // Joins the group's picture paths with commas, e.g. two pictures give
                        // "a.jpg,b.jpg"; with null or no pictures pic stays "".
                        if(rgl.picids!=null&&rgl.picids.size()>0){
                            for(int i=0;i<rgl.picids.size();i++){
                                PicBean pb= rgl.picids.get(i);
                                if(i==rgl.picids.size()-1){
                                    pic+=pb.getGoods_pics();
                                }else {
                                    pic+=pb.getGoods_pics()+",";

                                }
                            }
                        }

                        Iterator iterator = retureGoodsNewbean.iterator();
                        while (iterator.hasNext()){
                            String order_sn= (String) iterator.next();

                            // Null reason and remark are replaced with "" on the bean itself, so
                            // the entry never contains the text "null".
                            if(rgl.getOrderRmark()==null){
                                rgl.setOrderRmark("");
                            }
                            if(rgl.getOrderReson()==null){
                                rgl.setOrderReson("");
                            }
                            // Maps return type 0 to "2" and 1 to "1", and any other value, 2
                            // included, to "3".
                            String refundType="";
                            if(rgl.getRetureType().intValue() == 0){
                                refundType="2";
                            }else if(rgl.getRetureType().intValue() == 1){
                                refundType="1";
                            }else{
                                refundType="3";
                            }
                            // E.g. order "A1", pics "a.jpg", total "20.0", type 0 gives
                            // "A1|a.jpg|20.0|2|" followed by haveRecieve, reason and remark.
                            String str=order_sn+"|"+pic+"|"+getOrderPice(rgl,order_sn)+"|"+refundType+"|"+rgl.getHaveRecieve()+"|"+rgl.getOrderReson()+"|"+rgl.getOrderRmark();
                            if(order_list.length()==0)
                                order_list=str;
                            else
                                order_list+="@"+str;

                        }

                    }
                }
                // Nothing checked means no request is sent; only a prompt is shown.
                if(cart_list.length()==0){
                    ToastUtil.showShort(ReturnShopConfirmActivity.this,"请选择退货商品");
                    return;
                }
                rp.addBodyParameter("cart_list",cart_list);
                rp.addBodyParameter("order_list",order_list);
                UQIOnLineDatabaseD.getInstance().createrefundstep2(ReturnShopConfirmActivity.this, mHandler, rp);

            }
        });
    }

    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);
        switch (msg.what) {
            // Success: result code 1000 goes to the caller, a broadcast with action
            // "com.google.zxing.client.android.SCAN" carries the message text, and the screen
            // closes.
            case 14333:{
                mHandler.sendEmptyMessage(2);
                setResult(1000);
                Intent broadCast = new Intent("com.google.zxing.client.android.SCAN");
                broadCast.putExtra("message", "申请成功");
                sendBroadcast(broadCast);
                finish();
            }
                break;
                // Failure: shows the text in msg.obj and keeps the screen open.
                case 15333:{
                    ToastUtil.show(this,msg.obj.toString());
                    mHandler.sendEmptyMessage(2);
                }
                break;
        }
    }

    /**
     * Sums price times goods_num over the checked items of one order in one group, picking the
     * price by return type exactly as submit does. E.g. items at "8.5" x 2 and "3" x 1 give 20.0,
     * returned as "20.0". Prices and goods_num must be numeric strings or parsing throws.
     */
    private  String getOrderPice(RetureGoodsLocalBean rgl,String order_sn) {
        float price=0;
        for(retureGoodsNEW rm:rgl.getOrders()){
            String priceitem="";
            if(rm.isChack()&&rm.getOrder_sn().equals(order_sn)){
                switch (rgl.retureType){
                    case 0:
                        if(rm.getEdit_goods_price()==null) rm.setEdit_goods_price(rm.getGoods_price());
                        priceitem=rm.getEdit_goods_price();
                        break;
                    case 1:
                        if(rm.getEdit_goods_price()==null) rm.setEdit_goods_price(rm.getGoods_price());
                        priceitem=rm.getEdit_goods_price();
                        break;
                    case 2:
                        priceitem=rm.getGoods_price();
                        break;

                }
                // The double product is narrowed back to float by the compound assignment.
                price+=(Double.parseDouble(priceitem)*Integer.parseInt(rm.getGoods_num()));
            }

        }
        return price+"";
    }

    TextView tatle_tv,tatle_tv2,submit;
    RecyclerView mRecycleView;
    /**
     * Replaced in initView by the "list2" intent extra.
     */
    List<RetureGoodsBean.ReasonList> reasonLists=new ArrayList<>();
    ReturnShopConfirmAdapter confirmAdapter;

    @Override
    public  void onClick(View view) {
        int id = view.getId();
        switch (id){
            // Only the title back button is routed here; submit has its own listener.
            case R.id.common_title_back:this.finish();break;
        }
    }
    private void getDataforNet() {

        // The reply is handled by getCityCallBack.
        ApiGushi.myaddressdetail(getContext(), getCityCallBack);
    }

    RequestCallBack<String> getCityCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            try {
                String s = responseInfo.result;
                JSONObject j = new JSONObject(s);
                // Only code 1000 is read; a result of two characters or fewer, such as "[]" or
                // "{}", counts as no data.
                if (j.getInt("code") == 1000) {
                    final String response = j.getString("result");

                    if (response.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        return;
                    }
                    final Gson gson = new Gson();
                    MyUserInformationBean myUserInformationBean = gson.fromJson(response, MyUserInformationBean.class);

                    List<MyUserInformationBean.AddressListBean> address_list = myUserInformationBean.getAddress_list();
                    // The loop keeps going after a match, so with several is_default "1" entries
                    // the last one wins; if the adapter still has no address, the first entry is
                    // used.
                    if(address_list.size()>0){
                        for(MyUserInformationBean.AddressListBean am:address_list){
                            if(am.getIs_default().equals("1")){
                               confirmAdapter.setAddressListBean(am);
                            }
                        }
                        if(confirmAdapter.getAddressListBean()==null){
                            confirmAdapter.setAddressListBean(address_list.get(0));
                        }
                    }


                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // On failure the loading indicator is stopped and an error prompt is shown; the
            // adapter's address is left unchanged.
            LoginUtils.stopLoading();
            ToastUtil.show(getContext(), "请求失败请重试！");
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                // Gallery result: the image at the returned Uri is decoded with a 900 by 900 size
                // bound and saved, then the file at CommDatas.xmPicPath is uploaded.
                case 2:
                    Bitmap bitmap = null;
                    Uri imageUri = data.getData();
                    ContentResolver resolver = getContentResolver();
                    try {
                        InputStream inputStream = resolver.openInputStream(imageUri);
                        bitmap = BitmapUtil.decodeSampledBitmapFromStream(inputStream, 900, 900);
                        startProgressDialog("");
                        BitmapUtil.savePic(ReturnShopConfirmActivity.this, bitmap, imageUri.getPath());
                        ApiGushi.upLoadPics(ReturnShopConfirmActivity.this.getContext(), CommDatas.xmPicPath, uploadImageCallBack);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                // Camera result: the photo is read from image.jpg in external storage, then saved
                // and uploaded the same way.
                case 1:
                    String path = Environment.getExternalStorageDirectory() + "/image.jpg";
                    bitmap = BitmapUtil.decodeSampledBitmapFromFile(path, 900, 900);
                    startProgressDialog("");
                    BitmapUtil.savePic(ReturnShopConfirmActivity.this, bitmap, path);
                    ApiGushi.upLoadPics(ReturnShopConfirmActivity.this.getContext(), CommDatas.xmPicPath, uploadImageCallBack);
                    break;
            }
        }
    }

    RequestCallBack<String> uploadImageCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // The dialog is closed first, so every outcome below ends with it gone.
            stopProgressDialog();
            String result = responseInfo.result;
            if (TextUtils.isEmpty(result)) {
                ToastUtil.showShort(ReturnShopConfirmActivity.this.getContext(), "上传图片失败，请稍后重试");
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 1000) {
                        String response = jsonObject.getString("result");

                        if (response.length() <= 2) {
                            ToastUtil.showShort(ReturnShopConfirmActivity.this.getContext(), "上传图片失败，请稍后重试");
                            return;
                        }
                        Type type = new TypeToken<PicBean>() {
                        }.getType();
                        PicBean picBean = new Gson().fromJson(response, type);
                        // SelectIndex picks the group; that group's own selectIndex picks the
                        // slot: an empty list or a selectIndex equal to its size appends, and any
                        // other index replaces. E.g. with two pictures, selectIndex 2 adds a third
                        // and 0 replaces the first.
                        int sw = confirmAdapter.SelectIndex;
                        RetureGoodsLocalBean retureGoodsBean = confirmAdapter.lst.get(sw);
                        if (retureGoodsBean.picids.size() == 0) {
                            retureGoodsBean.picids.add(picBean);
                        } else {
                            if (retureGoodsBean.picids.size() == retureGoodsBean.selectIndex) {
                                retureGoodsBean.picids.add(picBean);
                            } else {
                                retureGoodsBean.picids.set(retureGoodsBean.selectIndex, picBean);
                            }
                        }
                        // Refreshes only the row of the group that received the picture.
                        confirmAdapter.notifyItemChanged(sw);

                    } else {
                        ToastUtil.show(ReturnShopConfirmActivity.this.getContext(), message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(ReturnShopConfirmActivity.this.getContext(), "上传图片失败，请稍后重试");
                }

            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopProgressDialog();
            ToastUtil.showShort(ReturnShopConfirmActivity.this.getContext(), "上传图片失败，请稍后重试");
        }
    };


    /**
     * Replaced in initView by the "list1" intent extra, and the same list is handed to the
     * adapter.
     */
    private List<RetureGoodsLocalBean> lstList = new ArrayList<>();



}
