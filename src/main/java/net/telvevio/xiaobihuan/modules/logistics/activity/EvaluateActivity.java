/*
 * Lets the user rate a delivery with three rating bars and a remark, and attach up to three photos
 * shown in a four-column grid. An add click from the adapter opens a camera-or-album picker. The
 * chosen image comes back through onActivityResult, is decoded at reduced size, saved to a new
 * file and passed to uploadImage. A successful upload appends the server's bean to imageBeans, the
 * list the adapter was built over, so each change to it is followed by notifyDataSetChanged.
 * Delete asks for confirmation first, and a tap opens a viewer over all uploaded URLs. The publish
 * button opens the success screen with the character 'E'.
 */
package net.telvevio.xiaobihuan.modules.logistics.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.BeanChatImage;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.BitmapUtil;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.parts_purchasing.adapter.UpImageAdapter;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.ImageResposeBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.UploadImageResposeBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class EvaluateActivity extends BaseActivityByGushi {

    @BindView(R.id.tv_part_name)
    TextView tvPartName;
    @BindView(R.id.tv_consignor)
    TextView tvConsignor;
    @BindView(R.id.tv_logistics_store)
    TextView tvLogisticsStore;
    @BindView(R.id.rb_product_quality)
    RatingBar rbProductQuality;
    @BindView(R.id.rb_service_attitude)
    RatingBar rbServiceAttitude;
    @BindView(R.id.rb_delivery_speed)
    RatingBar rbDeliverySpeed;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.rc_imgs)
    RecyclerView rcImgs;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The adapter is built over imageBeans itself, so adding to or removing from this list and
     * then notifying the adapter is what changes the grid.
     */
    private UpImageAdapter upImageAdapter;
    /**
     * Holds only images the server accepted, in upload order; add, delete and the viewer all read
     * it.
     */
    private List<ImageResposeBean> imageBeans = new ArrayList<>();

    /**
     * Set by showPicturePicker to the slot that was clicked; stays -1 until the first add click.
     */
    private int position  =  -1;
    /**
     * Camera output URI handed to the camera app; onActivityResult reads the same file by its
     * fixed path rather than through this field.
     */
    private Uri imageUri;

    /**
     * The two request codes let onActivityResult tell a camera result from an album result.
     */
    public static final int REQUEST_CODE_PHOTO_GRAPH = 10004;// 表示调用照相机拍照
    public static final int REQUEST_CODE_PHOTO_ALBUM = 10005;// 表示从相册选择图片

    /**
     * Passed to requestPermissions by the camera branch; the album branch uses
     * REQUEST_RRED_WRITE_PERMISSION.
     */
    private static final int REQUEST_TAKE_PHOTO_PERMISSION = 1000;

    private static final int REQUEST_RRED_WRITE_PERMISSION = 2000;
    /**
     * Wires the adapter's three callbacks and sets up the grid; the listener fields are already
     * set because field initializers run before this is called.
     */
    @Override
    protected void initEventAndData() {
        setToolBar(toolbar,"发表评价");

        upImageAdapter = new UpImageAdapter(mContext,imageBeans);

        upImageAdapter.setOnAddPhotoClickListener(addPhotoClickListener);
        upImageAdapter.setOnDeleteItemPhotoListener(deleteItemPhotoListener);
        upImageAdapter.setOnDisplayPhotoClickListener(displayItemPhotoListener);

        // Four columns, so the three-photo limit plus an add cell fit on one row.
        rcImgs.setLayoutManager(new GridLayoutManager(mContext, 4));
        rcImgs.setAdapter(upImageAdapter);
    }
    //显示大图
    private UpImageAdapter.DisplayItemPhotoListener displayItemPhotoListener = new UpImageAdapter.DisplayItemPhotoListener(){
        @Override
        public void onDisplayPhotoClick(int position) {
            // Converts every uploaded bean into a URL-only image so the viewer can page through
            // all photos, starting at the clicked index.
            List<BeanChatImage> list = new ArrayList<>();
            for(ImageResposeBean result : imageBeans){
                BeanChatImage image = new BeanChatImage();
                image.setNetImageUrl(result.getPic_url());
                list.add(image);
            }
            Navigate.startSharePhotoActivity(getContext(),list,position);
        }
    };

    //删除图片
    private UpImageAdapter.DeleteItemPhotoListener deleteItemPhotoListener = new UpImageAdapter.DeleteItemPhotoListener(){
        @Override
        public void onDeletePhotoClick(int position) {
            // Deletion waits for the confirmation dialog; nothing is removed here.
            deletePhoto(position);
        }
    } ;

    //添加图片
    private UpImageAdapter.AddPhotoClickListener addPhotoClickListener = new UpImageAdapter.AddPhotoClickListener() {
        @Override
        public void onAddPhotoClick(int position) {
            // Caps attachments at three: once three uploads have succeeded, further add clicks are
            // ignored.
            if (imageBeans.size() == 3) {
                return;
            }
            showPicturePicker(position);
        }
    } ;

    /**
     * 选择图片
     * position 当前要上传的位置
     */
    public void showPicturePicker(int position){
        // Records the clicked slot before showing the dialog, which offers camera (index 0) or
        // album (index 1).
        this.position = position;
        //表示显示选择相册或拍照的dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("选择图片");
        // A null listener still dismisses the dialog when cancel is tapped.
        builder.setNegativeButton("取消",null);
        builder.setItems(new String[] {"拍照", "相册"}, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // `which` is the index into the items array, so the order of the two strings
                // decides which branch runs.
                switch (which) {
                    case 0:
                        //拍照
                        if (getBaseContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // Without camera permission, asks for camera and storage together and
                            // returns without launching, so the user has to tap add again once it
                            // is granted.
                            ActivityCompat.requestPermissions(
                                    getContext(),
                                    new String[]{Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_TAKE_PHOTO_PERMISSION);
                            return;
                        }

                        // The camera app writes the full-size photo to the EXTRA_OUTPUT location
                        // instead of returning a thumbnail in the result intent.
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        //照片命名
                        File out = new File(Environment.getExternalStorageDirectory(), "image.jpg");
                        //将File对象转换为Uri并启动照相程序
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                            //从文件中创建uri
                            imageUri = FileProvider.getUriForFile(getContext(), getContext().getApplicationContext()
                                    .getPackageName() + ".fileProvider", out);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        }else {
                            // Below API 24 a plain file URI for the same image.jpg is accepted.
                            imageUri = Uri.fromFile(out);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        }
                        //开启拍照的Activity
                        startActivityForResult(intent, REQUEST_CODE_PHOTO_GRAPH);
                        break;
                    case 1:
                        //从相册中选择照片
                        if (getBaseContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // The album branch checks storage permission only, but requests camera
                            // and storage together, then returns without opening the gallery.
                            ActivityCompat.requestPermissions(
                                    getContext(),
                                    new String[]{Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_RRED_WRITE_PERMISSION);
                            return;
                        }
                        Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,  "image/*");
                        startActivityForResult(innerIntent,REQUEST_CODE_PHOTO_ALBUM);//打开系统相册的界面
                        break;
                }
            }

        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        VdsAgent.showDialog(alertDialog);
    }

    /**
     * 删除图片
     * @param position
     */
    private void deletePhoto(int position) {
        // Confirms before removing; `position` is the adapter index captured when delete was
        // clicked.
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setTitle("提示");
        alert.setMessage("是否删除图片？");
        alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int whichButton) {
                VdsAgent.onClick(this, dialog, whichButton);
                //取消按钮事件
                dialog.dismiss();
            }
        });
        alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int whichButton) {
                VdsAgent.onClick(this, dialog, whichButton);

                // remove(int) deletes by index, so later photos shift left; for example, deleting
                // index 0 of three moves the old index 1 to 0.
                imageBeans.remove(position);
                upImageAdapter.notifyDataSetChanged();

            }
        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
        VdsAgent.showDialog(alertDialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code; a canceled result does nothing in either branch.
        super.onActivityResult(requestCode, resultCode, data);
        if(REQUEST_CODE_PHOTO_GRAPH == requestCode){
            if(RESULT_OK == resultCode){
                // Reads back the fixed image.jpg that the camera branch chose as output, decoded
                // at reduced size with 900×900 as the target, then re-saves it through BitmapUtil
                // to a new path that is uploaded.
                Bitmap thumbnails = BitmapUtil.decodeSampledBitmapFromFile(Environment.getExternalStorageDirectory() + "/image.jpg", 900, 900);
                String bitmapPath = BitmapUtil.savePicture(getContext(), thumbnails,"");

                // The saved file, not the bitmap, is uploaded, so the bitmap's pixel memory can be
                // freed here.
                if (thumbnails!=null) {
                    thumbnails.recycle();
                }
                System.gc();

                // Uploads only when the re-saved file exists; otherwise shows a retry toast.
                File imgFile = new File(bitmapPath);
                if (imgFile.exists()) {
                    uploadImage(imgFile);
                }else {
                    ToastUtil.show(mContext,"拍照图片出错，请重试");
                }
            }
        }else if(REQUEST_CODE_PHOTO_ALBUM == requestCode){
            // `data` carries the picked image's URI, so a null intent is treated like a cancel.
            if(RESULT_OK == resultCode && null!= data){
                //相册路径
                Uri uri = data.getData();
                uri.toString();
                //相册图片解析
                ContentResolver resolver = getContentResolver();
                try {
                    // If the URI cannot be opened, the user is asked to pick again.
                    InputStream in = resolver.openInputStream(uri);
                    // Decoding at reduced size keeps large gallery images from exhausting memory;
                    // the stream is read once here.
                    Bitmap thumbnails = BitmapUtil.decodeSampledBitmapFromStream(in, 900, 900);
                    // A null bitmap means the picked content could not be decoded; the user is
                    // told and nothing is saved.
                    if (thumbnails == null) {
                        ToastUtil.show(mContext,"选择图片出错，请重试");
                        return;
                    }
                    String bitmapPath = BitmapUtil.savePicture(getContext(), thumbnails,"");
                    thumbnails.recycle();
                    System.gc();

                    File imgFile = new File(bitmapPath);
                    if (imgFile.exists()) {
                        uploadImage(imgFile);
                    }else {
                        ToastUtil.show(mContext,"选择图片出错，请重试");
                    }
                } catch (FileNotFoundException e) {
                    // openInputStream throws FileNotFoundException when the URI cannot be opened;
                    // this ends in the same toast as a decode failure.
                    e.printStackTrace();
                    ToastUtil.show(mContext,"选择图片出错，请重试");
                }

            }
        }
    }

    //上传图片
    private void uploadImage(File imgFile ) {
        // Shows the loader; both callbacks below hide it, so every path out of the request ends
        // the loading state.
        startLoading();
        // Access token from shared preferences, defaulting to an empty string when none is stored.
        String accesstoken = SpUtil.getString(EvaluateActivity.this,Constant.ACCESSTOKEN,"");
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
        // The server reads the file from the form field "UploadForm[file]" and keeps the local
        // file name.
        MultipartBody.Part body =  MultipartBody.Part.createFormData("UploadForm[file]", imgFile.getName(), requestFile);
        // The token travels as a plain-text part next to the file.
        RequestBody description = RequestBody.create(MediaType.parse("text/plain"), accesstoken);

        // enqueue runs asynchronously; Retrofit on Android delivers these callbacks on the main
        // thread, so the list and adapter can be touched directly.
        RetrofitHelper.getBaseApis().uploadImage(description,body).enqueue(new retrofit2.Callback<UploadImageResposeBean>() {
            @Override
            public void onResponse(Call<UploadImageResposeBean> call, Response<UploadImageResposeBean> response) {
                stopLoading();
                // Only code 1000 counts as success. Other codes just hide the loader; network
                // failures also show a message.
                if (response.body() != null && response.body().getCode() == 1000) {
                    imageBeans.add(response.body().getResult());
                    upImageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<UploadImageResposeBean> call, Throwable t) {
                stopLoading();
                // Covers transport errors such as no network; the grid is left unchanged.
                ToastUtil.show(mContext,"上传图片失败，请重试");
            }
        });
    }

    @OnClick(R.id.btn_publish_evalueate)
    public void onViewClicked() {
        // Opens the success screen with the character 'E'; the ratings and remark are not read
        // here.
        Navigate.startLogisticsSuccessActivity(this,'E');
    }

    @Override
    protected int getLayout() {
        // Layout resource inflated by the base activity; its ids must match the ones used in the
        // ViewBinding.
        return R.layout.activity_evalueate;
    }
}
