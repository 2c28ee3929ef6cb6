/*
 * Collects return-shipment logistics details for an order and submits them: carrier name, sender,
 * phone and up to three uploaded photos. initView reads the order serial and an optional existing
 * logistics record from the launching intent. It prefills the fields and pictures, then appends an
 * "add" tile to pictureList. Tapping that tile opens a camera/album chooser. onActivityResult
 * decodes and saves the image and starts an upload, and the upload callback inserts the returned
 * picture id at the tile's remembered position. commitTv joins the ids of "image" entries and
 * posts everything; on success it opens the return details screen and closes this one.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.ALog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.PictureAdapter;
import net.telvevio.xiaobihuan.common.entity.AddLogisticBean;
import net.telvevio.xiaobihuan.common.entity.ReturnGoodEnity;
import net.telvevio.xiaobihuan.common.entity.UploadImageBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.BitmapUtil;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.TimeUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.navigate.Navigate;

import org.json.JSONException;
import org.json.JSONObject;

public class AddReturnsLogisticsInfoActivity extends BaseActivity {

    public static final String TAG = "AddReturnsLogisticsInfoActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.logisticsNameEt)
    EditText logisticsNameEt;

    @BindView(R.id.sendPersonEt)
    EditText sendPersonEt;

    @BindView(R.id.phoneEt)
    EditText phoneEt;

    @BindView(R.id.uploadGridView)
    GridView pctureGridView;



    @BindView(R.id.commitTv)
    TextView commitTv;




    /**
     * Order serial from the "orderSN" extra; sent with the submission and passed to the details
     * screen after success.
     */
    private String orderSN;

    /**
     * Request codes that tell camera results from album results in onActivityResult.
     */
    public static final int REQUEST_CODE_PHOTO_GRAPH = 10004;
    public static final int REQUEST_CODE_PHOTO_ALBUM = 10005;

    /**
     * Backing list of the picture grid, shared with pictureAdapter, so every change here must be
     * followed by notifyDataSetChanged; the entry typed "add" is the add tile.
     */
    private ArrayList<UploadImageBean> pictureList = new ArrayList<>();


    /**----------------------------------图片-----------------------------------------------*/
    //相册
    private Uri uri;
    private ContentResolver resolver;
    //当前显示的图片
    private Bitmap bitmap;
    //当前显示的小图片
    private Bitmap smallBitmap;
    private PictureAdapter pictureAdapter;

    private String url;
    private String path;
    //当前进行操作的图片
    private int curSelectPhotoPosition;
    ReturnGoodEnity.LogisticsBean logisticsBean;
    private Map<String, String> map;

    /**
     * Stays empty when adding new info; set from the passed logisticsBean when editing, so the
     * submission carries that record's id.
     */
    private String logisticsId = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_returns_logistics_info);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        orderSN = getIntent().getStringExtra("orderSN");

        // Present only when editing an existing record; null leaves the form blank with just the
        // add tile.
        logisticsBean = (ReturnGoodEnity.LogisticsBean)getIntent().getSerializableExtra("logisticsBean");

        if(logisticsBean != null){
            logisticsId = logisticsBean.getId();

            logisticsNameEt.setText(logisticsBean.getLogistics_name());
            sendPersonEt.setText(logisticsBean.getDelivery_person());
            phoneEt.setText(logisticsBean.getTel());

            //图片数据
            List<ReturnGoodEnity.UploadImageBean> imgList = logisticsBean.getPics_list2();

            if(imgList != null && imgList.size() > 0){
                for(ReturnGoodEnity.UploadImageBean item: imgList){
                    UploadImageBean uploadImageBean = new UploadImageBean(item.getGoods_pics(),item.getPic_url());
                    pictureList.add(uploadImageBean);
                }
            }
        }

        // Appended after any prefilled pictures, so the add tile starts as the last grid entry.
        pictureList.add(new UploadImageBean("", "", "add"));

        pictureAdapter = new PictureAdapter(getContext(), pictureList);
        pctureGridView.setAdapter(pictureAdapter);
        pctureGridView.setOnItemClickListener(pctureOnitemClickListener);
        pctureGridView.setOnItemLongClickListener(pctureItemLongClickListener);


    }

    AdapterView.OnItemClickListener pctureOnitemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only the add tile reacts to taps; picture entries ignore them.
            if (TextUtils.equals("add", pictureList.get(position).getType())) {
                //最多只能添加3张
                if (position >= 3) {
                    ToastUtil.showShort(getContext(), "不能添加更多图片了");
                    return;
                }

                showPicturePicker(position);
            }
        }
    };
    /**
     * 长按删除图片
     */
    AdapterView.OnItemLongClickListener pctureItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            //去除添加图标长按删除事件
            if (TextUtils.equals("add", pictureList.get(position).getType())) {
                ToastUtil.show(getContext(), "此项不可删除");
                return true;
            }

            // Removal is local only; the picture's id simply drops out of the ids joined at
            // submission.
            pictureList.remove(position);
            pictureAdapter.notifyDataSetChanged();

            ToastUtil.show(getContext(), "已删除！");

            return true;
        }
    };


    public void showPicturePicker(int position) {
        // Remembered because the upload result arrives later in uploadImageCallBack, which needs
        // this index.
        this.curSelectPhotoPosition = position;

        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(getContext(), true);
        alertDialog.setTitle("选择图片");
        alertDialog.setNegativeButton("取消", null);
        alertDialog.setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                // which is the index into the item array: 0 is the camera, 1 is the album.
                switch (which) {
                    case 0:
                        //拍照
                        int hasCameraPermission = getBaseContext().checkCallingOrSelfPermission(android.Manifest.permission.CAMERA);
                        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {

                            AlertDialog.Builder noServiceDialog = DialogUtils.getAlertDialog(getContext(), true);
                            AlertDialog permissionDialog = noServiceDialog.setTitle("提示")
                                    .setMessage("相机功能好像有问题哦~您可以去设置里检查是否开启相机权限！")
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getContext().finish();
                                        }
                                    }).create();
                            permissionDialog = noServiceDialog.show();

                        } else {
                            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera writes the full photo to image.jpg at the external
                            // storage root; onActivityResult reads it back from that same path.
                            capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg")));
                            startActivityForResult(capture, REQUEST_CODE_PHOTO_GRAPH);

                        }
                        break;
                    case 1:
                        //相册
                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Restricts the picker to image MIME types; the chosen item's content Uri
                        // comes back in the result intent.
                        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(i, REQUEST_CODE_PHOTO_ALBUM);
                        break;
                }
            }
        });
        AlertDialog dialog = alertDialog.create();
        dialog.show();

    }


    /**
     * 判断上传图片的集合中，是否含有添加图标
     *
     * @param list
     */
    boolean isHaveAddImage(ArrayList<UploadImageBean> list) {

        // Returns true only when an "add" entry appears before the last position; the final entry
        // is not examined, so an empty or one-element list gives false.
        boolean isHave = false;

        for (int i = 0; i < list.size() - 1; i++) {
            if ("add".equals(list.get(i).getType())) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //返回的点击事件
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.commitTv)
    public void commitTv(){

        // Rejects rapid repeated taps so a double tap does not send two submissions.
        if(TimeUtil.isFastDoubleClick()){
            Toast toast = Toast.makeText(getContext(),"太快了，您慢点！",Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        String logisticsName = logisticsNameEt.getText().toString().trim();
        String tel = phoneEt.getText().toString().trim();
        String delPerson = sendPersonEt.getText().toString().trim();
        // Built as comma-joined upload ids with a trailing comma; ids 12 and 15 give "12,15,", and
        // no "image" entries give an empty string.
        String imgs = "";
        if (pictureList != null && pictureList.size() > 0) {

            for (int i = 0; i < pictureList.size(); i++) {
                if (TextUtils.equals(pictureList.get(i).getType(), "image")) {
                    imgs += pictureList.get(i).getUploadId() + ",";
                }
            }
        }

        // The request is asynchronous; its outcome is handled in addLogisticCallBack.
        ApiGushi.addLogistic(getContext(), orderSN, logisticsId, logisticsName, delPerson, tel, imgs, addLogisticCallBack);

    }
    RequestCallBack<String> addLogisticCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {

            // An empty response body shows nothing and leaves the screen open.
            if (!StringUtils.isEmpty(responseInfo.result)) {

                try {
                    AddLogisticBean entity = new Gson().fromJson(responseInfo.result, AddLogisticBean.class);
                    // 1000 is the success code, the same value the upload callback checks.
                    if (1000 == entity.getCode()) {

                        ToastUtil.showShort(getContext(), "提交成功");

                        //最终结果页面
                        Navigate.startReturnGoodsDetialsActivity(getContext(), orderSN);

                        finish();


                    } else {
                        ToastUtil.showShort(getContext(), "提交失败, 请重试...");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(getContext(), "提交失败, 请重试...");
                }
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            ToastUtil.showShort(getContext(), "提交失败, 请重试...");
        }
    };

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_PHOTO_GRAPH == requestCode) {//拍照完成回调


            if (RESULT_OK == resultCode) {

                //图片上传
                startProgressDialog("", true);


                // Same file the capture intent was told to write to.
                url = Environment.getExternalStorageDirectory() + "/image.jpg";

                // Decodes a downsampled bitmap bounded by roughly 900 by 900 to limit memory, then
                // saves it back over the same path.
                bitmap = BitmapUtil.decodeSampledBitmapFromFile(url, 900, 900);
                BitmapUtil.savePic(this, bitmap, url);
                // The upload reads the file at CommDatas.xmPicPath; its result arrives in
                // uploadImageCallBack, which also closes the progress dialog.
                ApiGushi.upLoadPics(getContext(),CommDatas.xmPicPath, uploadImageCallBack);

            }

        }else if (REQUEST_CODE_PHOTO_ALBUM == requestCode) {//相册选择完成

            // A null intent, for example when the picker is cancelled, skips the upload entirely.
            if (RESULT_OK == resultCode && null != data) {

                //图片上传
                startProgressDialog("", true);

                uri = data.getData();
                smallBitmap = null;
                resolver = getContentResolver();
                try {
                    // If the stream cannot be opened, the dialog is closed and nothing is
                    // uploaded.
                    smallBitmap = BitmapUtil.decodeSampledBitmapFromStream(resolver.openInputStream(uri), 900, 900);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    stopProgressDialog();
                    ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
                    return;
                }

                //需要通过Uri获取到图片路径即可
                path = uri.toString();
                BitmapUtil.savePic(this, smallBitmap, path);

                ApiGushi.upLoadPics(getContext(),CommDatas.xmPicPath, uploadImageCallBack);

            }

        }
    }

    RequestCallBack<String> uploadImageCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {

            // Closed first so that every branch below, success or error, leaves the dialog
            // dismissed.
            stopProgressDialog();

            String result = responseInfo.result;

            ALog.json(TAG,result);

            if (!TextUtils.isEmpty(result)) {
                try {

                    JSONObject json = new JSONObject(result);

                    int code = json.getInt("code");
                    String message = json.getString("message");

                    if (code == 1000) {

                        String dataResult = json.getString("result");
                        // Requires more than two characters, which rules out empty results such as
                        // "{}" or "[]" before parsing as an object.
                        if (dataResult.length() > 2) {

                            final JSONObject dataJson = new JSONObject(dataResult);

                            String goodPicsId = dataJson.optString("goods_pics");

                            //本地路径
                            String path = CommDatas.xmPicPath;

                            // Inserting at the tile's index pushes the add tile one place to the
                            // right.
                            pictureList.add(curSelectPhotoPosition, new UploadImageBean(goodPicsId, path));

                            // Caps the list at eight entries: reaching nine drops the entry at
                            // index 8.
                            if (pictureList.size() >= 9) {
                                //也有添加的图片，所以将第9个移除即可
                                pictureList.remove(8);
                            }

                            pictureAdapter.notifyDataSetChanged();

                        } else {
                            ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
                        }

                    } else {
                        // For any code other than 1000, the server's message is shown as is.
                        ToastUtil.show(getContext(), message);
                    }

                }catch (JSONException e1){
                    e1.printStackTrace();
                    ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
                }

            } else {
                ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopProgressDialog();
            ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
        }
    };




}
