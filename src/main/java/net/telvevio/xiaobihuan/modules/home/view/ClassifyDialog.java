/*
 * Shows a dialog anchored to the right edge that hosts the ClassifyFragment registered in the host
 * activity's support fragment manager. The fragment is set to "dialog" display with the store id
 * in onCreate. refreshData passes an id to that fragment and installs a listener that forwards
 * child clicks to this dialog's own listener, then dismisses. dismiss clears that fragment
 * listener again. Because the fragment is only found in onCreate, refreshData has no effect until
 * the dialog has been created.
 */
package net.telvevio.xiaobihuan.modules.home.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Unbinder;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.home.fragment.ClassifyFragment;

public class ClassifyDialog extends Dialog {
    private Unbinder unbinder;
    private Context mContext;
    private ClassifyFragment fragmentClassify;
    private View view;
    private String store_id;
    /**
     * Sizes the window before any content exists: full screen height and 80% of the width, pinned
     * right. For example, a 1080x1920 display gives a 864x1920 window.
     */
    public ClassifyDialog(Context context, String store_id) {
        super(context, R.style.Dialog_Filter);
        this.mContext = context;
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        params.height = (int) (d.heightPixels*1.0);
        params.width = (int) (d.widthPixels*0.8);
        params.gravity = Gravity.RIGHT;
        dialogWindow.setAttributes(params);
        this.store_id = store_id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_classify, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        initFragment();
    }

    /**
     * The fragment is looked up, not created, so the context must be an AppCompatActivity.
     * R.id.fragment_classify must also resolve in its fragment manager; otherwise the cast fails
     * or setShowType is called on null.
     */
    private void initFragment() {
        fragmentClassify = (ClassifyFragment) ((AppCompatActivity)mContext).getSupportFragmentManager().findFragmentById(R.id.fragment_classify);
        fragmentClassify.setShowType("dialog");
        fragmentClassify.setStoreId(store_id);
    }

    /**
     * Only updates the field, which initFragment reads; a call after onCreate does not reach the
     * fragment already set up.
     */
    public void setStoreId(String store_id) {
        this.store_id = store_id;
    }

    /**
     * Each call replaces the fragment's click listener. Before onCreate, fragmentClassify is null
     * and the whole call is skipped.
     */
    public void refreshData(String id) {
        if (fragmentClassify != null){
            fragmentClassify.refreshData(id);
            fragmentClassify.setMyItemOnClickListener(new ClassifyFragment.MyItemOnClickListener() {
                @Override
                public void onChildClick(String id) {
                    // Without a dialog listener the click is ignored and the dialog stays open.
                    if (myItemOnClickListener != null){
                        myItemOnClickListener.onChildClick(id);
                        dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (unbinder != null){
            unbinder.unbind();
        }
        // Detaching the listener stops clicks that happen in the fragment after the dialog closes
        // from reaching the caller; refreshData installs it again.
        if (fragmentClassify != null){
            fragmentClassify.setMyItemOnClickListener(null);
        }
    }

    private MyItemOnClickListener myItemOnClickListener;

    public void setMyItemOnClickListener(MyItemOnClickListener listener){
        myItemOnClickListener = listener;
    }

    /**
     * Callback receiving the id of the child item clicked inside the fragment.
     */
    public interface MyItemOnClickListener{
        void onChildClick(String id);
    }
}
