/*
 * Full-screen photo browser for a list of BeanChatImage passed as the Intent extras "photoList"
 * and "curPosition", with a button that saves the current photo to the gallery. The pager adapter
 * reports Integer.MAX_VALUE pages and maps each position onto the list with a modulo, so
 * curPosition is a raw pager position and every use reduces it with % size. Views and clicks are
 * wired by ButterKnife.bind, which must run before initData because initData uses vp_photos. A
 * save loads the full-size bitmap on a background thread with Glide, then writes it to MediaStore
 * on the UI thread and shows a toast.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.BeanChatImage;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.view.ViewPagerEx;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.other.king.photo.zoom.PhotoView;
import net.telvevio.xiaobihuan.other.king.photo.zoom.PhotoViewAttacher;

/**
 * 多图浏览,聊天收藏
 */
public class ActivitySharePhoto extends BaseActivity {
    public static final String TAG = "ActivitySharePhoto";

    @BindView(R.id.vp_photos)
    ViewPagerEx vp_photos;
    @BindView(R.id.tv_photo_index)
    TextView tv_photo_index;
    @BindView(R.id.tv_photo_count)
    TextView tv_photo_count;
    @BindView(R.id.ll_save)
    LinearLayout llSave;

    /**
     * Null when the extra is missing; init and save both check for null and empty.
     */
    List<BeanChatImage> photoList;
    /**
     * Raw ViewPager position, not a list index; it can be larger than the list size.
     */
    int curPosition;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share_photo);
        ButterKnife.bind(this);
        initData();
        init();
    }

    /**
     * 获取Intent传值过来
     */
    private void initData() {
        photoList = (List<BeanChatImage>) getIntent().getSerializableExtra("photoList");
        curPosition = getIntent().getIntExtra("curPosition", 0);
        // Null, empty or one-photo lists pass false to setSlide; two or more pass true.
        if (photoList == null || photoList.size() <= 1) {
            vp_photos.setSlide(false);
        } else {
            vp_photos.setSlide(true);
        }
    }

    void init() {
        // With no photos no adapter is set, and both labels keep their layout text.
        if (photoList == null || photoList.size() <= 0) return;
        tv_photo_count.setText(photoList.size() + "");
        vp_photos.setAdapter(new PictureListAdapter(getSupportFragmentManager(), photoList));
        // The label is 1-based: with curPosition 4 and 3 photos, 4 % 3 = 1, plus 1, so it shows
        // "2".
        tv_photo_index.setText((curPosition % photoList.size() + 1) + "");
        vp_photos.setCurrentItem(curPosition, true);
        vp_photos.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curPosition = position;
                // The same mapping as the initial label, for example position 7 with 3 photos
                // shows "2".
                tv_photo_index.setText((position % photoList.size() + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.iv_photo_close)
    void iv_photo_close() {
        finish();
    }


    /**
     * 保存图片
     * @param context 上下文
     * @param bitmap  图片
     * @return 是否保存成功
     */
    private boolean addBitmapToAlbum(Context context, Bitmap bitmap) {
        // insertImage returns a content URI string, or null on failure, which makes this method
        // return false with no message.
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "", "");
        if (url != null) {
            // Resolves the new row's file path; a null path also returns false silently.
            String filePath = getFilePathByContentResolver(context, Uri.parse(url));
            if (filePath != null) {
                ContentResolver cr = context.getContentResolver();
                ContentValues cv = new ContentValues(4);
                cv.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                cv.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                cv.put(MediaStore.Images.Media.ORIENTATION, 0);
                cv.put(MediaStore.Images.Media.DATA, filePath);
                // Adds a row to the external images table pointing at the same file with these
                // values, then asks the media scanner to scan that file.
                cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
                // The toast is shown only on this success path, so this must run on the UI thread.
                Toast toast = Toast.makeText(this, "图片保存成功！", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Returns null for a null URI or when the query does not give exactly one row; throws
     * IllegalArgumentException if the resolver returns no cursor at all.
     */
    private String getFilePathByContentResolver(Context context, Uri uri) {
        if (null == uri) {
            return null;
        }
        Cursor c = context.getContentResolver().query(uri, null, null, null, null);
        String filePath = null;
        if (null == c) {
            throw new IllegalArgumentException("Query on " + uri + " returns null result.");
        }
        try {
            if ((c.getCount() != 1) || !c.moveToFirst()) {
            } else {
                // Throws if the cursor has no DATA column; the finally block closes the cursor
                // either way.
                filePath = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } finally {
            c.close();
        }
        return filePath;
    }

    /**
     * Supplies one PhotoFragment per page from the shared list; FragmentStatePagerAdapter keeps
     * only nearby pages' fragments alive.
     */
    class PictureListAdapter extends FragmentStatePagerAdapter {

        public List<BeanChatImage> photoList = new ArrayList<>();


        public PictureListAdapter(FragmentManager fm, List<BeanChatImage> vdata) {
            super(fm);
            photoList = vdata;
        }

        @Override
        public Fragment getItem(int position) {
            // Wraps any position onto the list, for example position 1000 with 3 photos gives
            // index 1.
            int index = position % photoList.size();
            return PhotoFragment.newInstance(photoList.get(index));
        }

        @Override
        public int getCount() {
            // Reports Integer.MAX_VALUE pages for a non-empty list, so swiping keeps going and
            // cycles through the photos; 0 for null or empty means getItem is never called.
            return (photoList == null || photoList.size() == 0) ? 0 : Integer.MAX_VALUE;
        }
    }

    /**
     * Shows one photo in a zoomable PhotoView; tapping the image closes the whole activity.
     */
    @Instrumented
    public static class PhotoFragment extends Fragment {

        /**
         * Cached root: onCreateView inflates only on the first call for this instance and reuses
         * the same view afterwards.
         */
        FrameLayout view = null;

        PhotoView pv_house_photo;
        TextView tv_photo_desc;
        Activity context;
        ProgressBar loadingPb;

        private BeanChatImage photoUrl;
        public static final String CSTRHOUSEPHOTO = "photoUrl";

        /**
         * Stores the image in the argument bundle, so onCreate can read it back even after the
         * fragment is recreated.
         */
        public static PhotoFragment newInstance(BeanChatImage houseImage) {
            PhotoFragment fragment = new PhotoFragment();
            Bundle args = new Bundle();
            args.putSerializable(CSTRHOUSEPHOTO, houseImage);
            fragment.setArguments(args);
            return fragment;
        }

        public void onAttach(Activity activity) {
            super.onAttach(activity);
            context = activity;

        }

        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                photoUrl = (BeanChatImage) getArguments().getSerializable(CSTRHOUSEPHOTO);
            }
        }

        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            if (view == null) {
                // Inflated with no parent, so the container's layout params are not applied.
                view = (FrameLayout) inflater.inflate(R.layout.fragment_browse_photo, null);

                pv_house_photo = (PhotoView) view.findViewById(R.id.pv_house_photo);
                tv_photo_desc = (TextView) view.findViewById(R.id.tv_photo_desc);
                loadingPb = (ProgressBar) view.findViewById(R.id.loadingPb);

            }

            // Listener and image load run on every onCreateView, including when the cached view is
            // reused.
            pv_house_photo.setOnViewTapListener(onViewTapListener);
            ImageLoaderUtil.loadNormal(getContext(), pv_house_photo, photoUrl.getNetImageUrl());

            return view;
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            // These overrides only report lifecycle and visibility changes to the analytics SDK
            // after the normal handling.
            VdsAgent.onFragmentHiddenChanged(this, hidden);
        }

        @Override
        public void onPause() {
            super.onPause();
            VdsAgent.onFragmentPause(this);
        }

        @Override
        public void onResume() {
            super.onResume();
            VdsAgent.onFragmentResume(this);
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        }

        //点击关闭图片
        PhotoViewAttacher.OnViewTapListener onViewTapListener = new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float v, float v1) {
                getActivity().finish();
            }
        };

    }

    /**
     * Saves the image shown (curPosition follows the pager) to the gallery, loading it off the main
     * thread as Glide's get() requires.
     */
    @OnClick(R.id.ll_save)
    public void onClick() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                save();
            }
        }).start();
    }

    /**
     * Runs on the background thread from onClick; an empty or missing list returns without a
     * message.
     */
    private void save() {
        if (photoList == null || photoList.isEmpty()) {
            return;
        }
        //保存图片
        String netImageUrl = photoList.get(curPosition % photoList.size()).getNetImageUrl();
        Bitmap bitmap = null;
        try {
            // get() blocks until Glide finishes, and SIZE_ORIGINAL requests full resolution; an
            // interrupt or load failure is only printed, leaving bitmap null so nothing is saved
            // and no toast appears.
            bitmap = Glide.with(this)
                    .load(netImageUrl)
                    .asBitmap()
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        if(bitmap!=null){
            // Final copy so the UI-thread Runnable can capture it.
            final Bitmap loaded = bitmap;
            // Returns to the UI thread because addBitmapToAlbum shows a Toast.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addBitmapToAlbum(ActivitySharePhoto.this, loaded);
                }
            });
        }
    }
}
