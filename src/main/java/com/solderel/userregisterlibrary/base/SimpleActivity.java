/*
 * Base activity that locks portrait orientation, inflates the layout a subclass supplies, fills
 * its fields by reflection and by ButterKnife, registers with ActivityManager and then hands
 * control to initEventAndData. Subclasses implement getLayout and initEventAndData. onViewCreated
 * is an optional hook that runs between view binding and that call. One progress dialog field is
 * shared by startLoading, startProgressDialog, startNoCancelLoading and stopLoading. onDestroy
 * dismisses that dialog and releases the ButterKnife binding.
 */
package com.solderel.userregisterlibrary.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.solderel.userregisterlibrary.model.ActivityManager;
import com.solderel.userregisterlibrary.util.InjectView;
import com.solderel.userregisterlibrary.widget.MyProgressDialog;

import java.lang.reflect.Field;

public abstract class SimpleActivity extends RxAppCompatActivity {
    /**
     * Set to this activity in onCreate, so it is null only before onCreate runs.
     */
    protected Activity mContext;
    /**
     * The bundle passed to onCreate, which is null on a first launch.
     */
    protected Bundle mSavedInstanceState;
    private Unbinder mUnBinder;
    /**
     * Created lazily by the start methods and reset to null by stopLoading, so each show after a
     * stop builds a new dialog.
     */
    private MyProgressDialog progressDialog;

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    public Activity getContext() {
        return this.mContext;
    }

    public Bundle getSavedInstanceState() {
        return this.mSavedInstanceState;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Every subclass is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The content view must be set first, because both the reflective injection and
        // ButterKnife look views up in it.
        setContentView(getLayout());
        superInitView(this);
        this.mUnBinder = ButterKnife.bind(this);
        // mContext and mSavedInstanceState are set before onViewCreated and initEventAndData, so
        // both hooks can use getContext and getSavedInstanceState.
        this.mContext = this;
        this.mSavedInstanceState = bundle;
        onViewCreated();
        ActivityManager.getInstance().addActivity(this);
        initEventAndData();
    }

    protected void onViewCreated() {
    }

    /**
     * Makes the toolbar the action bar with a white title and an up arrow whose click runs
     * onBackPressed. A subclass that calls setNavigationOnClickListener afterwards replaces this
     * listener.
     */
    protected void setToolBar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                SimpleActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left attached to a window
        // that is going away. The ButterKnife binding is released last.
        ActivityManager.getInstance().finishActivity(this);
        stopLoading();
        super.onDestroy();
        this.mUnBinder.unbind();
    }

    public void startLoading() {
        if (this.progressDialog == null) {
            this.progressDialog = MyProgressDialog.createDialog(this);
        }
        this.progressDialog.show();
        VdsAgent.showDialog(this.progressDialog);
    }

    /**
     * The message and the touch-outside setting are applied only when a new dialog is built here.
     * If a dialog already exists, it is shown with its earlier settings.
     */
    public void startProgressDialog(String msg, boolean isShow) {
        if (this.progressDialog == null) {
            this.progressDialog = MyProgressDialog.createDialog(this);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setMessage(msg);
        }
        this.progressDialog.show();
        VdsAgent.showDialog(this.progressDialog);
    }

    /**
     * Unlike startLoading, these flags stop the back key and outside touches from dismissing the
     * dialog, so only stopLoading closes it.
     */
    public void startNoCancelLoading() {
        if (this.progressDialog == null) {
            this.progressDialog = MyProgressDialog.createDialog(this);
        }
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.show();
        VdsAgent.showDialog(this.progressDialog);
    }

    /**
     * Does nothing when no dialog exists, so it can be called more than once for the same request.
     */
    public void stopLoading() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    /**
     * Any reflection failure is printed and swallowed, so onCreate goes on with those fields left
     * as they were.
     */
    private void superInitView(Activity activity) {
        try {
            injectView(activity);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    // Assigns each field annotated with @InjectView the view with the given id
    private void injectView(Activity activity) throws Exception {
        // getDeclaredFields returns only the fields declared by the runtime class itself, so
        // annotated fields inherited from an intermediate superclass are not filled here.
        for (Field field : activity.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(InjectView.class)) {
                InjectView injectView = field.getAnnotation(InjectView.class);
                int value = injectView.value();
                // An id of zero or less is skipped.
                if (value > 0) {
                    field.setAccessible(true);
                    field.set(activity, activity.findViewById(value));
                }
            }
        }
    }
}
