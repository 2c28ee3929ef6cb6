/*
 * Lets the user edit a part's remark details: which quality sources apply, free remark text (typed
 * or dictated by voice) and a small set of images, then hands the edited bean back to the caller.
 * The part bean arrives as an intent extra, and its comma-joined fields are split to fill the
 * views. Camera or album pictures are downscaled, saved to a new file and uploaded. The server's
 * answer is appended to the image list. The selection array and the image list are shared with
 * their adapters, so each change to them is followed by notifyDataSetChanged. Save joins
 * everything back into comma strings and finishes with RESULT_OK.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.BitmapUtil;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.JsonParser;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcSubPartBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.adapter.QualitySourceAdapter;
import net.telvevio.xiaobihuan.modules.parts_purchasing.adapter.UpImageAdapter;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.ImageResposeBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.UploadImageResposeBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemarkActivity extends BaseActivityByGushi {

    private static final String TAG = "RemarkActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rc_quality_source)
    RecyclerView rcQualitySource;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rc_upload_img)
    RecyclerView rcUploadImg;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.iv_mic_icon)
    ImageView ivMicIcon;
    /*品质来源*/
    private String[] qualities = new String[]{"原厂件", "品牌件", "副厂件", "再制造", "拆车件", "认证件", "配套件"};
    /*对应品质选中情况*/
    private boolean[] selecteds = new boolean[]{true, false, false, false, false, false, false};
    /*品质来源Adapter*/
    private QualitySourceAdapter qualitySourceAdapter;

    /*配件Bean*/
    private EpcSubPartBean epcSubPartBean;

    /*上传的图片集合Adapter*/
    private UpImageAdapter upImageAdapter;
    /**
     * Request codes for the runtime permission prompts; onRequestPermissionsResult uses them to
     * tell which picker to resume.
     */
    private static final int REQUEST_TAKE_PHOTO_PERMISSION = 1000;
    private static final int REQUEST_RRED_WRITE_PERMISSION = 2000;
    private Uri imageUri;
    /**
     * Request codes passed to startActivityForResult, matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_PHOTO_GRAPH = 10004;
    public static final int REQUEST_CODE_PHOTO_ALBUM = 10005;
    /**
     * Shared by reference with UpImageAdapter, so adding or removing here changes what the grid
     * shows once it is notified. When the part has its own image, index 0 holds it with an empty
     * id.
     */
    private List<ImageResposeBean> imageBeans = new ArrayList<>();
    private int position = -1;

    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    // Text already in the box when the current dictation started
    private String mIatPrefix = "";

    /**
     * 查看图片、修改备注信息
     */
    private static final int REQUEST_FROM_DRAW_VIEW = 10006;

    /**
     * The part bean must be present in the intent, because it is read right away. Both adapters
     * are built before initView runs, since initView notifies them after loading the saved values.
     */
    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "备注信息");
        //接收arguments
        epcSubPartBean = (EpcSubPartBean) getIntent().getSerializableExtra("epcSubPartBean");

        //品质原因
        qualitySourceAdapter = new QualitySourceAdapter(mContext, qualities, selecteds);
        //点击事件
        qualitySourceAdapter.setOnItemClickListener(new QualitySourceAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                //点击后状态取反
                selecteds[postion] = !selecteds[postion];
                qualitySourceAdapter.notifyDataSetChanged();
            }
        });
        // Quality chips are laid out four per row.
        rcQualitySource.setLayoutManager(new GridLayoutManager(mContext, 4));
        rcQualitySource.setAdapter(qualitySourceAdapter);

        //承接图片
        String parts_imagepath = epcSubPartBean.getParts_imagepath();//配件图片路径
        // The part's own image goes in first with an empty id; deletePhoto treats index 0 as this
        // image.
        if (!StringUtils.isEmpty(parts_imagepath)) {
            ImageResposeBean imageResposeBean = new ImageResposeBean();
            imageResposeBean.setId("");
            imageResposeBean.setPic_url(parts_imagepath);
            imageBeans.add(imageResposeBean);
        }
        //加载Adapter
        upImageAdapter = new UpImageAdapter(mContext, imageBeans);
        //监听
        upImageAdapter.setOnAddPhotoClickListener(addPhotoClickListener);
        upImageAdapter.setOnDeleteItemPhotoListener(deleteItemPhotoListener);
        upImageAdapter.setOnDisplayPhotoClickListener(displayItemPhotoListener);
        rcUploadImg.setLayoutManager(new GridLayoutManager(mContext, 4));
        rcUploadImg.setAdapter(upImageAdapter);
        // Saved values are loaded after the parts image, so extra images follow it in the list.
        initView();

        //初始化
        SpeechUtility.createUtility(RemarkActivity.this, "appid=YOUR_IFLYTEK_APPID");
    }

    /**
     * Saved quality names are matched against qualities by exact string. For example, "品牌件,拆车件"
     * selects indices 1 and 4. With no saved string, the default keeps 原厂件 selected.
     */
    private void initView() {
        // 设置品质来源
        String quality_source = epcSubPartBean.getQuality_source();
        if (!StringUtils.isEmpty(quality_source)) {
            String[] split = quality_source.split(",");
            // Clears the default selection of the first entry before the saved names are applied.
            Arrays.fill(selecteds, false);
            for (String s : split) {
                // Matching entries are switched on. Entries not named in the saved string are
                // cleared first, so only the saved qualities are selected.
                for (int i = 0; i < qualities.length; i++) {
                    if (s.equals(qualities[i])) {
                        selecteds[i] = true;
                    }
                }
            }
            qualitySourceAdapter.notifyDataSetChanged();
        }
        // 备注
        etRemark.setText(epcSubPartBean.getRemark());
        // 其他图片
        String part_img = epcSubPartBean.getPart_img();
        String part_img_url = epcSubPartBean.getPart_img_url();
        // Ids and URLs are paired by index, and both strings must be non-empty. For saved values
        // ",id1," and "p.jpg,u1.jpg,", split drops the trailing empty pieces. Index 0 is an empty
        // id and is skipped; index 1 adds id1 with u1.jpg. The URL index stays aligned because
        // both strings are split the same way.
        if (!TextUtils.isEmpty(part_img) && !TextUtils.isEmpty(part_img_url)) {
            String[] imgPaths = part_img.split(",");
            String[] PicUrls = part_img_url.split(",");

            for (int i = 0; i < imgPaths.length; i++) {
                String imgPath = imgPaths[i];
                if (!TextUtils.isEmpty(imgPath)) {
                    ImageResposeBean imageResposeBean = new ImageResposeBean();
                    imageResposeBean.setId(imgPath);
                    imageResposeBean.setPic_url(PicUrls[i]);
                    imageBeans.add(imageResposeBean);
                }
            }
            upImageAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Opens the viewer with the tapped image's id and URL. Its result comes back under
     * REQUEST_FROM_DRAW_VIEW, where id_old picks the item to update.
     */
    private UpImageAdapter.DisplayItemPhotoListener displayItemPhotoListener = new UpImageAdapter.DisplayItemPhotoListener() {
        @Override
        public void onDisplayPhotoClick(int postion) {
            //查看放大图片、修改备注
            ImageResposeBean imageResposeBean = imageBeans.get(postion);
            String id = imageResposeBean.getId();
            String pic_url = imageResposeBean.getPic_url();
            //打开界面
            Navigate.startDrawViewActivityForResult(getContext(), id, pic_url, REQUEST_FROM_DRAW_VIEW);

        }
    };

    /**
     * 删除已经选择的图片
     */
    private UpImageAdapter.DeleteItemPhotoListener deleteItemPhotoListener = new UpImageAdapter.DeleteItemPhotoListener() {
        @Override
        public void onDeletePhotoClick(int postion) {
            deletePhoto(postion);
        }
    };

    /**
     * Nothing is removed unless the user confirms; cancelling only closes the dialog.
     */
    private void deletePhoto(final int postion) {
        //跳出对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示");
        builder.setMessage("是否删除图片？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //判断删除的是否是配件图片
                if (postion == 0) {
                    //如果是配件图片  将对应的路径置空
                    epcSubPartBean.setParts_imagepath("");
                    epcSubPartBean.setPart_img_url("");
                }
                imageBeans.remove(postion);
                upImageAdapter.notifyDataSetChanged();
            }
        });
        builder.create().show();
    }

    /**
     * 添加照片
     */
    private UpImageAdapter.AddPhotoClickListener addPhotoClickListener = new UpImageAdapter.AddPhotoClickListener() {
        @Override
        public void onAddPhotoClick(int postion) {
            // The count includes the part's own image, so once three entries exist further add
            // taps are ignored.
            if (imageBeans.size() == 3) {
                return;//最多上传三张图片
            }
            //弹出选择图片  相机和相册
            showPicturePicker(postion);
        }
    };

    /**
     * 弹出获取图片对话框
     */
    public void showPicturePicker(int postion) {
        // Remembers which grid cell asked for the picture.
        position = postion;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("选择图片");
        builder.setNegativeButton("取消", null);
        builder.setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // When a permission is missing, both camera and storage are requested. The picker
                // then resumes in onRequestPermissionsResult rather than here.
                switch (which) {
                    case 0://拍照
                        // 相机
                        if (getBaseContext().checkCallingOrSelfPermission(
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) { // 请求相机权限
                            ActivityCompat.requestPermissions(getContext(),
                                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                                    , REQUEST_TAKE_PHOTO_PERMISSION);
                        } else {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // The camera writes to a fixed file in external storage, overwriting
                            // any previous capture. onActivityResult reads the same path back.
                            File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
                            //7.0添加话
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // From Android N a plain file Uri cannot be handed to another app.
                                // FileProvider.getUriForFile throws IllegalArgumentException
                                // unless a provider with this authority (package name plus
                                // ".fileProvider") is configured.
                                imageUri = FileProvider.getUriForFile(getContext(), getContext().getApplicationContext().getPackageName() + ".fileProvider", file);
                                // 给目标文件一个临时的权限
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            } else {
                                imageUri = Uri.fromFile(file);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            }
                            startActivityForResult(intent, REQUEST_CODE_PHOTO_GRAPH);
                        }
                        break;
                    case 1://相册
                        if (getBaseContext().checkCallingOrSelfPermission(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) { // 没有写文件的权限，去申请读写文件的权限，系统会弹出权限许可对话框
                            ActivityCompat.requestPermissions(getContext(),
                                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                                    , REQUEST_RRED_WRITE_PERMISSION);
                        } else {
                            /*相册图片 使用Action.Pick*/
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            // Restricts the picker to images from external media.
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, REQUEST_CODE_PHOTO_ALBUM);
                        }
                        break;
                    default:

                }
            }
        });
        builder.create().show();
    }

    /*########语音 添加备注#########*/
    @OnClick(R.id.iv_mic_icon)
    public void onMicClicked() {
        new RxPermissions(this)
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // 已经获取权限

                            // 使用RecognizerDialog,就是只有一个会话界面，RecognizerListener，就是说识别后后返回数据
                            RecognizerDialog mIatDialog = new RecognizerDialog(RemarkActivity.this, null);
                            // Old segments are dropped and the current text is kept as a prefix,
                            // so new speech is appended after what was already typed.
                            mIatResults.clear();
                            mIatPrefix = etRemark.getText().toString();
                            mIatDialog.setParameter(SpeechConstant.DOMAIN, "iat");
                            // 设置普通话
                            mIatDialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
                            // 设置接收口音
                            mIatDialog.setParameter(SpeechConstant.ACCENT, "mandarin ");
                            mIatDialog.setListener(new MyRecognizerDialogListener());
                            mIatDialog.show();
                        } else {
                            // 未获取权限
                            Toast.makeText(getContext(), "被拒绝", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 讯飞添加备注的Listener
     */
    class MyRecognizerDialogListener implements RecognizerDialogListener {

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            String text = JsonParser.parseIatResult(results.getResultString());

            String sn = null;
            // 读取json结果中的sn字段
            try {
                JSONObject resultJson = new JSONObject(results.getResultString());
                sn = resultJson.optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mIatResults.put(sn, text);

            StringBuffer resultBuffer = new StringBuffer();
            for (String key : mIatResults.keySet()) {
                resultBuffer.append(mIatResults.get(key));
            }
            //输入框赋值
            etRemark.setText(mIatPrefix + resultBuffer.toString());
        }

        @Override
        public void onError(SpeechError error) {
            // The SDK's readable error text is both logged and shown to the user.
            String description = error.getPlainDescription(true);
            Log.e(TAG, "onError: " + description);
            ToastUtil.show(RemarkActivity.this, description);
        }

    }


    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        //保存信息
        //配件来源
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < selecteds.length; i++) {
            if (selecteds[i]) {
                stringBuffer.append(qualities[i]).append(",");
            }
        }

        Log.e(TAG, "quality_source=" + stringBuffer);
        String quality_source = stringBuffer.toString();
        if (quality_source.endsWith(",")) {
            quality_source = quality_source.substring(0, quality_source.length() - 1);//去除尾部的“,”
        }
        epcSubPartBean.setQuality_source(quality_source);
        //备注
        epcSubPartBean.setRemark(etRemark.getText().toString().trim());
        //其他图片
        StringBuffer ids = new StringBuffer();
        StringBuffer pic_urls = new StringBuffer();

        // Every image, the part's own one included, is written out. Unlike the quality string, the
        // trailing comma is kept here; initView's split drops the resulting empty last piece when
        // reading it back.
        for (ImageResposeBean imageBean : imageBeans) {
            ids.append(imageBean.getId()).append(",");
            pic_urls.append(imageBean.getPic_url()).append(",");
        }
        //保存
        epcSubPartBean.setPart_img_url(pic_urls.toString());
        epcSubPartBean.setPart_img(ids.toString());

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("epcSubPartBean", epcSubPartBean);
        intent.putExtras(bundle);
        // The edited bean goes back under the same "epcSubPartBean" key it arrived with.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_remark;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_TAKE_PHOTO_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { //用户同意使用照相机
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
                //7.0添加话
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(getContext(), getContext().getApplicationContext().getPackageName() + ".fileProvider", file);
                    // 给目标文件一个临时的权限
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                }
                startActivityForResult(intent, REQUEST_CODE_PHOTO_GRAPH);
            } else { // 用户拒绝申请使用照相机
                Toast.makeText(this, "请到设置页面开启拍照权限！", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_RRED_WRITE_PERMISSION) { // 申请相册权限
            if (grantResults.length > 0 && grantResults[1] == PackageManager.PERMISSION_GRANTED) { //用户同意使用存储
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_CODE_PHOTO_ALBUM);
            } else { // 用户拒绝申请使用存储
                ToastUtil.show(getContext(), "请到设置开启应用存储权限！");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 图片选择结果
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult()resultCode = " + resultCode);
        // 拍照返回的结果
        if (REQUEST_CODE_PHOTO_GRAPH == requestCode) {
            if (Activity.RESULT_OK == resultCode) {

                // Reads the fixed capture file back, passing 900 by 900 as the size. The bitmap is
                // saved to a new file and recycled once written, so the upload uses the saved
                // copy.
                Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(Environment.getExternalStorageDirectory() + "/image.jpg", 900, 900);
                String filePath = BitmapUtil.savePicture(getContext(), bitmap, "");
                if (bitmap != null) {
                    bitmap.recycle();
                }
                System.gc();//主动释放bitmap

                File file = new File(filePath);
                // An upload is attempted only if the saved file exists; otherwise the user is
                // asked to try again.
                if (file.exists()) {
                    uploadImage(file);
                } else {
                    ToastUtil.show(mContext, "拍照图片出错，请重试");
                }
            }
        } else if (REQUEST_CODE_PHOTO_ALBUM == requestCode) { //从相册选取
            // The picked image is opened through the ContentResolver. If the stream cannot be
            // opened, the error is only printed and nothing is added.
            if (Activity.RESULT_OK == resultCode && data != null) {
                //得到图片的Uri
                Uri uri = data.getData();
                String string = uri.toString();
                ContentResolver cr = this.getContentResolver();

                try {
                    Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromStream(cr.openInputStream(uri), 900, 900);
                    String filePath = BitmapUtil.savePicture(getContext(), bitmap, "");
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    System.gc();
                    File file = new File(filePath);
                    if (file.exists()) {
                        uploadImage(file);
                    } else {
                        ToastUtil.show(mContext, "选择图片出错，请重试");
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if (REQUEST_FROM_DRAW_VIEW == requestCode) {
            // Either new value being empty aborts the update. Otherwise the first item whose id
            // equals id_old takes the new id and URL; with no match the list stays unchanged.
            if (Activity.RESULT_OK == resultCode && data != null) {
                String url = data.getStringExtra("url");
                String id = data.getStringExtra("id");
                String id_old = data.getStringExtra("id_old");
                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(url)) {
                    return;
                }
                //修改当前页面的备注、图片
                for (int i = 0; i < imageBeans.size(); i++) {
                    ImageResposeBean imageResposeBean = imageBeans.get(i);
                    if (imageResposeBean.getId().equals(id_old)) {
                        imageResposeBean.setId(id);
                        imageResposeBean.setPic_url(url);
                        break;
                    }
                }
                //更新界面
                upImageAdapter.notifyDataSetChanged();

            }
        }

    }

    /**
     * 提交图片到服务器
     */
    private void uploadImage(File file) {
        startLoading();
        String accessToken = SpUtil.getString(this, Constant.ACCESSTOKEN, "");
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("UploadForm[file]", file.getName(), requestFile);
        RequestBody accesstoken = RequestBody.create(MediaType.parse("text/plain"), accessToken);
        RetrofitHelper.getBaseApis().uploadImage(accesstoken, body).enqueue(new Callback<UploadImageResposeBean>() {
            @Override
            public void onResponse(Call<UploadImageResposeBean> call, Response<UploadImageResposeBean> response) {
                stopLoading();
                if (response.body() != null && response.body().getCode() == 1000) {
                    imageBeans.add(response.body().getResult());
                    upImageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<UploadImageResposeBean> call, Throwable t) {
                stopLoading();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Releases the speech utility set up in initEventAndData, if one exists.
        super.onDestroy();
        if (null != SpeechUtility.getUtility())
            SpeechUtility.getUtility().destroy();
    }

}
