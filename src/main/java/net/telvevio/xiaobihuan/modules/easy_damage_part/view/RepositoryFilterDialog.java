/*
 * A dialog pinned to the right edge at full screen height that offers three repository choices:
 * all, self and supplier. Each constructor sizes the window before any content exists. onCreate
 * then inflates dialog_filter_repository, binds the three TextViews with ButterKnife and lets
 * outside touches cancel. A tap on any of the three goes to onViewClicked, which calls
 * ToastUtil.show with a label for that view and then dismisses. The listener set through
 * setOnRepositoryFilterClickListener is called only from handleSelectedData, which passes null as
 * its list.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;

/**
 * 功    能：仓库，
 */

public class RepositoryFilterDialog extends Dialog {
    @BindView(R.id.tv_repository_all)
    TextView tvRepositoryAll;
    @BindView(R.id.tv_repository_self)
    TextView tvRepositorySelf;
    @BindView(R.id.tv_repository_supplier)
    TextView tvRepositorySupplier;

     private View view;
    private Context mContext;

    private MyVinOnFilterClickListener myVinOnFilterClickListener;

    /**
     * Width is 85% of the screen width, truncated by the cast. For example, a 1080-pixel-wide
     * screen gives 918.0, so the width is 918 pixels.
     */
    public RepositoryFilterDialog(@NonNull Context context) {
        super(context, R.style.Dialog_Filter);
        mContext = context;
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        lp.height = (int) (metrics.heightPixels * 1.0); // 高度为屏幕高度
        lp.width = (int) (metrics.widthPixels * 0.85); // 宽度设置为屏幕的0.85
        lp.gravity = Gravity.RIGHT; // 靠右显示
        win.setAttributes(lp);
    }

    /**
     * Unlike the one-argument constructor, this one uses the caller's theme and a fixed width of
     * 800 pixels whatever the screen size.
     */
    public RepositoryFilterDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        lp.height = metrics.heightPixels * 1; // 高度为屏幕高度
        lp.width = 800; // 固定宽度
        lp.gravity = Gravity.RIGHT; // 靠右显示
        win.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null parent, the root element's layout attributes are not applied, so the window
        // size set in the constructor governs the dialog.
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_filter_repository, null);
        setContentView(view);

        // Binding must follow setContentView on this same inflated view, because the @BindView
        // fields and the @OnClick handler are resolved from it.
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 选中的数据回传内部接口
     */
    private void handleSelectedData() {
        // The callback receives null rather than a list, so any listener must cope with a null
        // argument.
        if (myVinOnFilterClickListener != null) {
            myVinOnFilterClickListener.onFilterClick(null);
        }
    }

    @OnClick({R.id.tv_repository_all, R.id.tv_repository_self, R.id.tv_repository_supplier})
    public void onViewClicked(View view) {
        // An id other than the three bound ones matches no case and goes straight to dismiss.
        switch (view.getId()) {
            case R.id.tv_repository_all:
                ToastUtil.show(getContext(), "tv_repository_all");
                break;
            case R.id.tv_repository_self:
                ToastUtil.show(getContext(), "tv_repository_self");
                break;
            case R.id.tv_repository_supplier:
                ToastUtil.show(getContext(), "tv_repository_supplier");
                break;
        }
        // The dialog dismisses after every handled tap, so one choice closes it.
        dismiss();
    }


    public void setOnRepositoryFilterClickListener(MyVinOnFilterClickListener myVinOnFilterClickListener) {
        this.myVinOnFilterClickListener = myVinOnFilterClickListener;
    }

    /**
     * The callback carries an untyped Object list.
     */
    public interface MyVinOnFilterClickListener {
        void onFilterClick(List<Object> beans);
    }
}
