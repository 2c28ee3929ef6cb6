/*
 * Collects the photos and the spoken or typed remark for an image-based parts enquiry, then
 * publishes them. A photo comes from the camera or the gallery. It is downsampled, saved,
 * uploaded, and the bean the server returns is appended to imageBeans, which the grid adapter
 * shows. Dictation goes through the iFlytek recognizer dialog: startRecord resets the segment map
 * and records the existing text, and printResult rebuilds the remark from both on every result.
 * Submitting joins the uploaded image ids, sends them with the remark and the intent extras, and
 * on success opens the success screen and closes this screen and PartsPurchasingActivity.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.BeanChatImage;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.ActivityManager;
import net.telvevio.xiaobihuan.common.utils.BitmapUtil;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.JsonParser;
import net.telvevio.xiaobihuan.common.utils.NoFastClickUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.parts_purchasing.adapter.UpImageAdapter;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.ImageEnquiryDataBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.ImageResposeBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.PublishResposeBean;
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

/**
 * Runs as a dialog-style screen. Button clicks for submit and close reach onClick; the voice
 * button and the grid items have their own listeners.
 */
public class ImageDialogActivity extends BaseActivityByGushi implements View.OnClickListener {
    private static final String TAG = ImageDialogActivity.class.getSimpleName();
    private ImageButton voiceBtn;
    private TextView subTV;
    private EditText resultET;
    //附加信息
    private String storeIdS, tid, ifinvoice,brandName, seriesName, plate, vin_code;
    /**
     * Starts empty so the remark box is blank when no ImageEnquiryDataBean is passed; initData
     * replaces it with the bean's remark.
     */
    private String remark = "";
    public static final String INTENT_KEY_IFINVOICE = "ifinvoice";
    /**
     * Extra key for a serializable ImageEnquiryDataBean whose remark and image list prefill the
     * screen.
     */
    public static final String INTENT_KEY_IMAGE_ENQUIRY_DATA_BEAN = "imageEnquiryDataBean";
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    // Text already in the box when the current dictation started
    private String mIatPrefix = "";
    /**
     * Opened in initData and read in startRecord for the punctuation setting.
     */
    private SharedPreferences mSharedPreferences;

    public static final int REQUEST_CODE_PHOTO_GRAPH = 10004;
    public static final int REQUEST_CODE_PHOTO_ALBUM = 10005;
    /**
     * Request codes for runtime permission prompts; onRequestPermissionsResult resumes the camera
     * or gallery flow that each one belongs to.
     */
    private static final int REQUEST_TAKE_PHOTO_PERMISSION = 1000;
    private static final int REQUEST_RRED_WRITE_PERMISSION = 2000;

    /**
     * Name of the private preferences file that holds the dictation settings.
     */
    private static final String PREFER_NAME = "com.iflytek.setting";
    private RecyclerView rcUploadImg;
    private UpImageAdapter upImageAdapter;
    /**
     * The adapter gets this same list object in initView, so every add or remove here followed by
     * notifyDataSetChanged updates the grid. Its order also sets the photo viewer's order and the
     * order of ids sent on submit.
     */
    private List<ImageResposeBean> imageBeans = new ArrayList<>();

    /**
     * Holds the URI handed to the camera as EXTRA_OUTPUT. The result handler reads the fixed file
     * path directly instead of this field.
     */
    private Uri imageUri;
    private int position = -1;

    ImageEnquiryDataBean imageEnquiryDataBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_image_dialog;
    }

    @Override
    protected void initEventAndData() {
        // Widens the window to full width and fits its height to the content, so the dialog layout
        // spans the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // initData must run before initView, because initView puts remark into the text box and
        // hands imageBeans to the adapter.
        initData();
        initView();
    }

    void initData() {
        Intent intent = getIntent();
        storeIdS = intent.getStringExtra("storeIdS");
        tid = intent.getStringExtra("tid");
        brandName = intent.getStringExtra("brandName");
        seriesName = intent.getStringExtra("seriesName");
        plate = intent.getStringExtra("plate");
        vin_code = intent.getStringExtra("vin_code");
        ifinvoice = intent.getStringExtra(INTENT_KEY_IFINVOICE);
        // Null when the caller passes no prefill, and then remark and imageBeans keep their empty
        // defaults.
        imageEnquiryDataBean = (ImageEnquiryDataBean) intent.getSerializableExtra(INTENT_KEY_IMAGE_ENQUIRY_DATA_BEAN);
        if (imageEnquiryDataBean != null) {
            remark = imageEnquiryDataBean.getRemark();
            List<ImageResposeBean> imageResposeBeanList = imageEnquiryDataBean.getImageResposeBeanList();
            if (imageResposeBeanList != null) {
                // Appends to the activity's own list, so removing items later does not change the
                // bean's list.
                imageBeans.addAll(imageResposeBeanList);
            }

        }

        // 使用SpeechUtility.createUtility初始化科大讯飞
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APPID");

        mSharedPreferences = getSharedPreferences(PREFER_NAME, Activity.MODE_PRIVATE);
    }

    private void initView() {
        voiceBtn = (ImageButton) findViewById(R.id.btn_voice);
        voiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRecord();
            }
        });
        resultET = (EditText) findViewById(R.id.tv_result_content);
        resultET.setText(remark);
        subTV = (TextView) findViewById(R.id.tv_sub);
        subTV.setOnClickListener(this);
        findViewById(R.id.iv_delete).setOnClickListener(this);
        // Drawable alpha runs from 0 to 255, so 100 leaves this background view partly
        // transparent.
        findViewById(R.id.view).getBackground().setAlpha(100);
        rcUploadImg = (RecyclerView) findViewById(R.id.rc_upload_img);
        upImageAdapter = new UpImageAdapter(this, imageBeans);
        upImageAdapter.setOnAddPhotoClickListener(addPhotoClickListener);
        upImageAdapter.setOnDeleteItemPhotoListener(deleteItemPhotoListener);
        upImageAdapter.setOnDisplayPhotoClickListener(displayItemPhotoListener);
        // Shows images in rows of four.
        rcUploadImg.setLayoutManager(new GridLayoutManager(this, 4));
        rcUploadImg.setAdapter(upImageAdapter);
    }

    /**
     * 点击语音识别
     */
    private void startRecord() {
        // 显示听写对话框
        RecognizerDialog mIatDialog = new RecognizerDialog(this,null);
        // Clears the segments of the previous dictation so they cannot reappear. It then snapshots
        // the current text so new speech is added after it instead of replacing it.
        mIatResults.clear();
        mIatPrefix = resultET.getText().toString();
        // 设置参数
        mIatDialog.setParameter("domain", "iat");
        mIatDialog.setParameter("language", "zh_cn");
        mIatDialog.setParameter("accent", "mandarin ");
        // Defaults to "0" when the setting was never stored, and is passed straight through as
        // asr_ptt.
        String pref_key_iat_punc_preference= mSharedPreferences.getString("iat_punc_preference", "0");//是否有标点符号设置
        mIatDialog.setParameter("asr_ptt", pref_key_iat_punc_preference);
        mIatDialog.setListener(new MyRecognizerDialogListener());
        mIatDialog.show();
    }

    /**
     * Feeds every partial and final recognition result to printResult. The isLast flag is not
     * used, because each call rebuilds the whole text.
     */
    class MyRecognizerDialogListener implements RecognizerDialogListener {


        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results);
        }

        @Override
        public void onError(SpeechError error) {
            String errorInfo = error.getPlainDescription(true);
        }

    }

    private void printResult(RecognizerResult results) {
        // JsonParser extracts the recognized words, and the raw JSON is parsed again below only
        // for its sn segment number.
        String text = JsonParser.parseIatResult(results.getResultString());

        // Stays null if the JSON cannot be parsed. LinkedHashMap accepts a null key, and such
        // results share that one slot.
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A result with an sn already seen overwrites that segment. A LinkedHashMap keeps the
        // first insertion order, so segments join in arrival order.
        mIatResults.put(sn, text);

        // The dictated text is rebuilt from every stored segment on each result instead of being
        // appended, so replaced segments do not duplicate.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        String content = resultBuffer.toString();
        // Drops one trailing full stop only when the text is longer than two characters. Example:
        // segments "更换大灯" and "。" give "更换大灯。" of length 5, which becomes "更换大灯"; a lone "。" has
        // length 1 and is kept.
        if (content.length() > 2 && content.endsWith("。")) {
            content = content.substring(0, content.length() - 1);
        }
        // Example: with "左前" in the box when dictation began, the box shows "左前更换大灯".
        resultET.setText(mIatPrefix + (TextUtils.isEmpty(content) ? "" : content));
        // Moves the cursor to the end of the rebuilt text so further typing continues after it.
        resultET.setSelection(resultET.length());

        // Only writes a log entry when NoFastClickUtils allows it; it does not affect the text.
        if (NoFastClickUtils.isAllowClick()) {
            Log.w(TAG, "\u89e6\u53d11111111111111111111111111111111111111111111111111111111111111111111111111111111");
        }
    }


    // 删除图片
    private void deletePhoto(final int position) {
        // Asks for confirmation before removing the image at the index the adapter reports. Cancel
        // only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
                // Uses List.remove(int), so position must still be a valid index when the user
                // confirms. The grid is then fully refreshed.
                imageBeans.remove(position);
                upImageAdapter.notifyDataSetChanged();
            }
        });
        builder.create().show();
    }


    // 添加图片
    public void showPicturePicker(final int position) {
        // Stores the adapter slot that was tapped before the chooser opens. Item 0 is the camera
        // and item 1 is the gallery.
        this.position = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择图片");
        builder.setNegativeButton("取消", null);
        builder.setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // Only CAMERA is checked here, but both CAMERA and WRITE_EXTERNAL_STORAGE
                        // are requested. The capture resumes in onRequestPermissionsResult.
                        if (getBaseContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ImageDialogActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    REQUEST_TAKE_PHOTO_PERMISSION);
                        } else {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // Every capture writes the same file in the external storage root,
                            // overwriting the last one. onActivityResult reads this exact path
                            // back.
                            File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
                                imageUri = FileProvider.getUriForFile(ImageDialogActivity.this, getApplicationContext().getPackageName() + ".fileProvider", file);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            } else {//否则使用Uri.fromFile(file)方法获取Uri
                                imageUri = Uri.fromFile(file);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            }
                            startActivityForResult(intent, REQUEST_CODE_PHOTO_GRAPH);
                        }
                        break;
                    case 1:
                        // The gallery path is gated on WRITE_EXTERNAL_STORAGE and uses its own
                        // request code, so the permission callback reopens the picker and not the
                        // camera.
                        if (getBaseContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ImageDialogActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    REQUEST_RRED_WRITE_PERMISSION);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, REQUEST_CODE_PHOTO_ALBUM);
                        }
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Builds a viewer list of the uploaded images' remote URLs in grid order. The tapped index is
     * passed as the starting page, so indexes match imageBeans.
     */
    private UpImageAdapter.DisplayItemPhotoListener displayItemPhotoListener = new UpImageAdapter.DisplayItemPhotoListener() {
        @Override
        public void onDisplayPhotoClick(int position) {
            List<BeanChatImage> list = new ArrayList<>();
            for (ImageResposeBean imageResposeBean : imageBeans) {
                BeanChatImage image = new BeanChatImage();
                image.setNetImageUrl(imageResposeBean.getPic_url());
                list.add(image);
            }

            Navigate.startSharePhotoActivity(ImageDialogActivity.this, list, position);
        }
    };

    private UpImageAdapter.DeleteItemPhotoListener deleteItemPhotoListener = new UpImageAdapter.DeleteItemPhotoListener() {
        @Override
        public void onDeletePhotoClick(int position) {
            deletePhoto(position);
        }
    };

    /**
     * Tapping the add slot does nothing once three images are held. Otherwise it opens the camera
     * or gallery chooser.
     */
    private UpImageAdapter.AddPhotoClickListener addPhotoClickListener = new UpImageAdapter.AddPhotoClickListener() {
        @Override
        public void onAddPhotoClick(int position) {
            if (imageBeans.size() == 3) {
                return;
            }
            showPicturePicker(position);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Repeats the capture setup from showPicturePicker with the same fixed file, so
        // onActivityResult finds the photo at the path it expects.
        if (requestCode == REQUEST_TAKE_PHOTO_PERMISSION) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                //动态权限申请使用
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
                    imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {//否则使用Uri.fromFile(file)方法获取Uri
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                }
                startActivityForResult(intent, REQUEST_CODE_PHOTO_GRAPH);
            } else {
                Toast toast = Toast.makeText(this, "请到设置页面开启拍照权限！", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

            }
        } else if (requestCode == REQUEST_RRED_WRITE_PERMISSION) {
            // Index 1 is the WRITE_EXTERNAL_STORAGE entry, because both requests list CAMERA first
            // and storage second.
            if (grantResults.length > 0
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_CODE_PHOTO_ALBUM);
            } else {
                ToastUtil.show(this, "请到设置开启应用存储权限！");
            }
        } else {
            // Other request codes are passed to the base class unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results (any code other than RESULT_OK) fall through both branches, and
        // nothing is uploaded.
        super.onActivityResult(requestCode, resultCode, data);

        Log.i(TAG, "onActivityResult()resultCode = " + resultCode);
        if (REQUEST_CODE_PHOTO_GRAPH == requestCode) {

            if (Activity.RESULT_OK == resultCode) {
                // Same file the camera was told to write, in the external storage root.
                String file_path = Environment.getExternalStorageDirectory() + "/image.jpg";
                // The full-size file is decoded at a requested 900 by 900 and re-saved through
                // BitmapUtil. The saved copy is what gets uploaded.
                Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(file_path, 900, 900);
                String photoPath = BitmapUtil.savePicture(this, bitmap, "");
                // The bitmap is recycled once saved because only the file on disk is needed from
                // here on. The gc call asks the runtime to free the pixel memory.
                if (bitmap != null) {
                    bitmap.recycle();
                }
                Runtime.getRuntime().gc();
                File mFile = new File(photoPath);
                // A missing file means the save failed, so the user is told to retry instead of
                // uploading.
                if (mFile.exists()) {//文件存在，开始上传
                    uploadImage(mFile);
                } else {
                    ToastUtil.show(this, "拍照图片出错，请重试");
                }
            }
        } else if (REQUEST_CODE_PHOTO_ALBUM == requestCode) {

            if (Activity.RESULT_OK == resultCode && null != data) {
                // The gallery returns a content URI. It is read through the ContentResolver rather
                // than as a file path.
                Uri selectedImage = data.getData();
                selectedImage.toString();
                ContentResolver cr = this.getContentResolver();
                try {

                    InputStream inputData = cr.openInputStream(selectedImage);
                    Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromStream(inputData, 900, 900);
                    String photoPath = BitmapUtil.savePicture(this, bitmap, "");
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    Runtime.getRuntime().gc();
                    File mFile = new File(photoPath);
                    if (mFile.exists()) {//文件存在，开始上传
                        uploadImage(mFile);
                    } else {
                        ToastUtil.show(this, "选择图片出错，请重试");
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ToastUtil.show(this, "选择图片出错，请重试");
                }

            }

        }
    }

    //上传图片
    private void uploadImage(File file) {
        // startLoading is matched by stopLoading in both callbacks. A response without code 1000
        // just stops the spinner and shows nothing.
        startLoading();
        String accesstoken = SpUtil.getString(this, Constant.ACCESSTOKEN, "");
        RequestBody requestImg = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file is sent as the multipart field "UploadForm[file]" under its own name. The
        // access token travels as a separate text/plain part.
        MultipartBody.Part imgPart = MultipartBody.Part.createFormData("UploadForm[file]", file.getName(), requestImg);
        RequestBody reaccessToken = RequestBody.create(MediaType.parse("text/plain"), accesstoken);
        Call<UploadImageResposeBean> call = RetrofitHelper.getBaseApis().uploadImage(reaccessToken, imgPart);
        call.enqueue(new Callback<UploadImageResposeBean>() {
            @Override
            public void onResponse(Call<UploadImageResposeBean> call, Response<UploadImageResposeBean> response) {
                stopLoading();

                if (response.body() != null && response.body().getCode() == 1000) {
                    // The server's bean, which carries the id used on submit and the URL used by
                    // the viewer, is appended. Grid order therefore follows upload completion
                    // order.
                    imageBeans.add(response.body().getResult());
                    upImageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<UploadImageResposeBean> call, Throwable t) {
                stopLoading();
                ToastUtil.show(ImageDialogActivity.this, "上传图片失败，请重试");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the SpeechUtility created in initData, if one exists.
        if (null != SpeechUtility.getUtility()) {
            SpeechUtility.getUtility().destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sub:
                // Submit needs a store id from the intent and at least one uploaded image. Each
                // failed check shows a message and sends nothing.
                if (StringUtils.isEmpty(storeIdS)) {
                    ToastUtil.show(this, "请先选中店铺");
                    return;
                }
                if (imageBeans.size() == 0) {
                    ToastUtil.showShort(this, "请上传图片");
                    return;
                }
                // Joins the image ids with commas and no trailing comma. Example: ids 11, 12, 13
                // give "11,12,13", and a single id 11 gives "11".
                StringBuilder attached_id = new StringBuilder();
                for (int i = 0; i < imageBeans.size(); i++) {
                    attached_id.append(imageBeans.get(i).getId());
                    if (i != imageBeans.size() - 1) {
                        attached_id.append(",");
                    }
                }
                // Uses a loading indicator that cannot be cancelled while the publish request
                // runs. Both callbacks stop it.
                startNoCancelLoading();
                String image_remark = resultET.getText().toString();
                String accesstoken = SpUtil.getString(this, Constant.ACCESSTOKEN, "");
                // The remark is whatever the text box holds, typed or dictated. The other
                // arguments are the intent extras, passed as received, including nulls.
                RetrofitHelper.getBaseApis().publishPartsForImage(accesstoken, "2", storeIdS
                        , attached_id.toString(), image_remark, tid
                        , brandName, seriesName, plate,vin_code, ifinvoice)
                        .enqueue(new Callback<PublishResposeBean>() {
                            @Override
                            public void onResponse(Call<PublishResposeBean> call, Response<PublishResposeBean> response) {
                                stopLoading();
                                // Only code 1000 leaves the screen. Any other body just stops the
                                // loading, with no message.
                                if (response.body() != null && response.body().getCode() == 1000) {
                                    String store_ids = response.body().getResult().getStore_ids();

                                    Navigate.startPublishSuccessActivity(ImageDialogActivity.this, store_ids);
                                    // Closes PartsPurchasingActivity as well as this screen, so
                                    // returning from the success screen skips both.
                                    ActivityManager.getInstance().finishActivity(PartsPurchasingActivity.class);
                                    finish();
                                }

                            }

                            @Override
                            public void onFailure(Call<PublishResposeBean> call, Throwable t) {
                                stopLoading();
                                ToastUtil.show(ImageDialogActivity.this, "发布失败");
                            }
                        });
                break;
            // Closes the screen without publishing; uploaded images stay on the server.
            case R.id.iv_delete:
                finish();
                break;
            default:
        }
    }
}
