/*
 * Lets the user view, mark up, save and share an image given by URL. initEventAndData loads the
 * URL through Glide with memory and disk caching off, scales the bitmap to the DrawView's size and
 * sets it as the background. The editor button swaps the button bar and turns history on. Saving
 * captures the drawing as a bitmap, writes a JPEG to external storage, adds it to the gallery and
 * uploads it, after which imgUrl and imgId hold the server's values. Leaving through the toolbar
 * returns both ids and the URL to the caller.
 */
package net.telvevio.xiaobihuan.modules.draw_view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.byox.drawview.enums.BackgroundScale;
import com.byox.drawview.enums.BackgroundType;
import com.byox.drawview.enums.DrawingCapture;
import com.byox.drawview.utils.BitmapUtils;
import com.byox.drawview.views.DrawView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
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
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.ImageResposeBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.UploadImageResposeBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class DrawViewActivity extends BaseActivityByGushi {

    @BindView(R.id.draw_view)
    DrawView drawView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_editor)
    TextView tvEditor;
    @BindView(R.id.tv_big_image)
    TextView tvBigImage;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * Starts as the URL passed in; after a successful upload it holds the uploaded picture's URL,
     * which is what quit returns and what the big-image view shows.
     */
    private String imgUrl;
    /**
     * Set only by a successful upload, so it is null in the result if nothing was uploaded.
     */
    private String imgId;
    /**
     * Holds the id passed in under key "id"; it is handed back under "id_old" so the caller gets
     * both the old and the new id.
     */
    private String imgIdOld;

    private static final String TAG = DrawViewActivity.class.getSimpleName();

    /**
     * Key "id" is read on entry as the old id but written on exit with the new uploaded id.
     */
    public static final String INTENT_KEY_IMG_ID = "id";
    public static final String INTENT_KEY_IMG_URL = "url";
    public static final String INTENT_KEY_IMG_ID_OLD = "id_old";
    //申请读写外部存储权限返回码
    private final int REQUEST_STORAGE_PERMISSIONS = 1001;


    @Override
    protected int getLayout() {
        return R.layout.activity_draw_view;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "图片编辑");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                quit();
            }
        });

        imgIdOld = getIntent().getStringExtra(INTENT_KEY_IMG_ID);
        imgUrl = getIntent().getStringExtra(INTENT_KEY_IMG_URL);
        // History recording is switched off here and turned on only by the editor button; cancel
        // turns it off again.
        drawView.setHistorySwitch(false);
        // startLoading is matched by stopLoading in both Glide callbacks, including the
        // recycled-bitmap branch.
        startLoading();
        // Caching is skipped in memory and on disk, so each open fetches the image anew.
        Glide.with(getContext()).load(imgUrl).asBitmap().skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (resource.isRecycled()) {
                    ToastUtil.showShort(getContext(), "birmap异常");
                } else {
                    int bitmapSize = getBitmapSize(resource);
                    Log.e(TAG, "onResourceReady: bitmapSize1==" + bitmapSize);
                    // The view's size is read when the bitmap arrives and passed to
                    // BitmapUtils.zoomImg; its result becomes the background only when it is not
                    // null.
                    int height = drawView.getHeight();
                    int width = drawView.getWidth();
                    Log.e(TAG, "onResourceReady: height==" + height);
                    Log.e(TAG, "onResourceReady: width==" + width);
                    Bitmap resource1 = BitmapUtils.zoomImg(resource, width, height);
                    int bitmapSize2 = getBitmapSize(resource);
                    Log.e(TAG, "onResourceReady: bitmapSize2==" + bitmapSize2);
                    if (resource1 != null) {
                        drawView.setBackgroundImage(resource1, BackgroundType.BITMAP, BackgroundScale.CENTER_CROP);
                    }
                }
                stopLoading();

            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                stopLoading();
                ToastUtil.showShort(getContext(), "图片加载失败");
            }
        });
    }

    /**
     * Returns the bitmap's size in bytes using the call the running API level offers:
     * getAllocationByteCount from 19, getByteCount from 12, else row bytes times height. For
     * example, 400 rows of 4000 bytes give 1,600,000.
     */
    public int getBitmapSize(Bitmap bitmap) {
        //API 19
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        //API 12
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        //earlier version
        return bitmap.getRowBytes() * bitmap.getHeight();
    }


    /**
     * Returns RESULT_OK with the current id, URL and old id, then closes the screen; it runs from
     * the toolbar's back arrow.
     */
    private void quit() {
        Intent intent = new Intent();
        intent.putExtra(INTENT_KEY_IMG_ID, imgId);
        intent.putExtra(INTENT_KEY_IMG_URL, imgUrl);
        intent.putExtra(INTENT_KEY_IMG_ID_OLD, imgIdOld);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.tv_editor, R.id.tv_big_image, R.id.tv_cancel, R.id.tv_save, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Editor flips the bar to cancel, save and send, and starts recording drawing history.
            case R.id.tv_editor:
                switchShow();
                drawView.setHistorySwitch(true);
                break;
            case R.id.tv_big_image:
                // Needs a URL: an empty one shows a toast and returns, otherwise a one-item list
                // opens in the photo viewer at index 0.
                if (TextUtils.isEmpty(imgUrl)) {
                    ToastUtil.showShort(getContext(), "图片异常，无法查看");
                    return;
                }
                List<BeanChatImage> beanChatImages = new ArrayList<>();
                BeanChatImage beanChatImage = new BeanChatImage();
                beanChatImage.setNetImageUrl(imgUrl);
                beanChatImages.add(beanChatImage);
                Navigate.startSharePhotoActivity(getContext(), beanChatImages, 0);
                break;
            // Cancel flips the bar back, discards the drawing history and turns recording off
            // until the editor is pressed again.
            case R.id.tv_cancel:
                switchShow();
                drawView.clearHistory();
                drawView.setHistorySwitch(false);
                break;
            case R.id.tv_save:
                saveImageClick();
                break;
            case R.id.tv_send:
                // From API 23 the write permission is asked for at run time and the capture is
                // shared only when it is granted; older versions share at once, since there the
                // permission is granted at install.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    new RxPermissions(getContext()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        // createCapture returns an array whose first item is taken
                                        // here as the Bitmap.
                                        Bitmap bitmap = (Bitmap) drawView.createCapture(DrawingCapture.BITMAP)[0];
                                        sharePricture(bitmap);
                                    } else {
                                        Toast toast = Toast.makeText(getContext(), "被拒绝", Toast.LENGTH_SHORT);
                                        toast.show();
                                        VdsAgent.showToast(toast);
                                    }
                                }
                            });
                } else {
                    Bitmap bitmap = (Bitmap) drawView.createCapture(DrawingCapture.BITMAP)[0];
                    sharePricture(bitmap);
                }
                break;
        }
    }

    /**
     * Toggles between two button sets: editor and big image, or cancel, save and send. It tests
     * isShown on both, so the first set counts as shown only if both buttons are visible on
     * screen.
     */
    private void switchShow() {
        if (tvEditor.isShown() && tvBigImage.isShown()) {
            tvEditor.setVisibility(View.GONE);
            tvBigImage.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
            tvSave.setVisibility(View.VISIBLE);
            tvSend.setVisibility(View.VISIBLE);
        } else {
            tvEditor.setVisibility(View.VISIBLE);
            tvBigImage.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            tvSave.setVisibility(View.GONE);
            tvSend.setVisibility(View.GONE);
        }
    }

    /**
     * Saves at once when both storage permissions are held; otherwise it asks for them, and
     * onRequestPermissionsResult goes on to saveToGallery when they are granted.
     */
    private void saveImageClick() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            saveToGallery();
        } else {
            //没有申请权限，进行申请
            ActivityCompat.requestPermissions(getContext(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSIONS);
        }

    }

    @Deprecated
    private void saveImage() {
        Bitmap bitmap = (Bitmap) drawView.createCapture(DrawingCapture.BITMAP)[0];
        String imagePath = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg";
        imagePath = BitmapUtil.savePicture(getContext(), bitmap, imagePath);
        // BitmapUtil.savePicture gives back the path it used; an empty result or a missing file
        // ends with a failure toast and no upload.
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtil.show(getContext(), "图片保存失败！");
            return;
        }
        File imageFile = new File(imagePath);
        if (imageFile.exists()) {
            uploadImage(imageFile);
        } else {
            ToastUtil.show(getContext(), "图片保存失败！");
        }
    }

    /**
     * Writes the current drawing to a JPEG in a folder on external storage, registers it with the
     * gallery, then uploads it. Each call makes a new file named by System.currentTimeMillis().
     */
    private void saveToGallery() {
        Bitmap bitmap = (Bitmap) drawView.createCapture(DrawingCapture.BITMAP)[0];
        //第一步获取sd卡根目录，在其中新建uqionline文件夹
        File appDir = new File(Environment.getExternalStorageDirectory(), "uqionline");
        // mkdir creates just this last folder level; if the folder is still missing, opening the
        // stream below throws FileNotFoundException.
        if (!appDir.exists()) {
            //如果该文件不存在，就创建文件
            appDir.mkdir();
        }
        //第二步创建图片保存路径：当前时间＋图片格式
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            //第三步生成文件
            fos = new FileOutputStream(file);
            //第四步以JPEG格式、质量100压缩图片
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // The finally block also closes the stream, which covers the case where compress or
            // flush throws before this close.
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Toast toast = Toast.makeText(getContext(), "图片保存失败", Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        // The upload runs only when insertImage does not throw FileNotFoundException. An IO error
        // while writing the file above shows a toast and stops before this step; a file that cannot
        // be opened is only logged.
        try {
            //第五步，保存图片到系统相册，参数是：1.访问图片的内容器  2.图片文件路径   3.图片名称  4.图片描述信息
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), file.getAbsolutePath(), fileName, "小闭环");
            //第六步扫描相册通知图片插入相册（发广播）      参数是图片的路径
            Uri localUri = Uri.fromFile(file);
            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
            getContext().sendBroadcast(localIntent);

            uploadImage(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast toast = Toast.makeText(getContext(), "图片保存失败", Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    //权限返回回调结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == REQUEST_STORAGE_PERMISSIONS) {
            // grantResults follows the order of the request, so index 0 is the read permission; an
            // empty array, as when the request is interrupted, counts as refused.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveToGallery();
            } else {
                Toast toast = Toast.makeText(this, "请到设置页面开启读写权限！", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        }

    }

    /**
     * Sends the file as multipart part "UploadForm[file]", with the saved access token as a
     * plain-text part, through Retrofit's enqueue, whose callbacks run on the main thread. Only a
     * body with code 1000 updates imgUrl and imgId and shows success; other replies just stop the
     * loader.
     */
    private void uploadImage(File imageFile) {
        startLoading();
        String accessToken = SpUtil.getString(this, Constant.ACCESSTOKEN, "");
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("UploadForm[file]", imageFile.getName(), requestFile);
        RequestBody access_token = RequestBody.create(MediaType.parse("text/plain"), accessToken);
        Call<UploadImageResposeBean> call = RetrofitHelper.getBaseApis().uploadImage(access_token, body);
        call.enqueue(new retrofit2.Callback<UploadImageResposeBean>() {
            @Override
            public void onResponse(Call<UploadImageResposeBean> call, Response<UploadImageResposeBean> response) {
                stopLoading();
                if (response.body() != null && response.body().getCode() == 1000) {
                    ImageResposeBean result = response.body().getResult();
                    imgUrl = result.getPic_url();
                    imgId = result.getId();
                    ToastUtil.show(getContext(), "图片保存成功！");
                }
            }

            @Override
            public void onFailure(Call<UploadImageResposeBean> call, Throwable t) {
                stopLoading();
                ToastUtil.show(getContext(), "上传图片失败，请重试");
            }
        });
    }


    //分享
    private void sharePricture(final Bitmap shareBitmap) {
        // Opens the share board with QQ, WEIXIN and one extra button. Choosing any entry shares
        // the given bitmap as an image, with itself as thumbnail, to that platform, and results go
        // to umShareLongListener.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                .addButton("save_load", "save_load", "save_load", "save_load")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The loader started here is stopped in the listener's onStart, not when
                        // the result comes.
                        startLoading();
                        UMImage umImage = new UMImage(DrawViewActivity.this, shareBitmap);
                        umImage.setThumb(umImage);
                        new ShareAction(DrawViewActivity.this)
                                .withText("商品截图").setPlatform(share_media)
                                .setCallback(umShareLongListener)
                                .withMedia(umImage)
                                .withFollow("来自小闭环Android客户端")
                                .share();
                    }
                }).open();
    }

    /**
     * Handles share outcomes: onStart ends the loader started by the board click, onResult and
     * onError only show toasts, and a cancel does nothing.
     */
    private UMShareListener umShareLongListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
            stopLoading();
            ToastUtil.show(getContext(), "处理中请稍后");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            com.umeng.socialize.utils.Log.d("plat", "platform" + platform);
            Toast toast = Toast.makeText(getContext(), " 分享成功啦", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                com.umeng.socialize.utils.Log.d("throw", "throw:" + t.getMessage());
                // Errors whose message contains the not-installed text get their own toast; other
                // errors show a generic failure, and a null throwable shows nothing.
                if (t.getMessage().toString().contains("没有安装应用")) {
                    Toast toast = Toast.makeText(getContext(), " 没有安装应用", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                } else {
                    Toast toast = Toast.makeText(getContext(), " 分享失败啦", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onDestroy() {
        // Clears any Glide request held for the DrawView before the activity is torn down.
        if (drawView != null) {
            Glide.clear(drawView);
        }
        super.onDestroy();
    }
}
