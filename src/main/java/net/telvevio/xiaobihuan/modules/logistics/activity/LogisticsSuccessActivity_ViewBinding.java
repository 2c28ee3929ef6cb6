/*
 * Connects LogisticsSuccessActivity's toolbar, title and submit button to the views under a root
 * view, and undoes that in unbind. Only the submit button gets a click listener, and that listener
 * calls the activity's no-argument handler. unbind nulls the fields, detaches the listener, and
 * throws if it is called a second time.
 */
package net.telvevio.xiaobihuan.modules.logistics.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class LogisticsSuccessActivity_ViewBinding implements Unbinder {
	private LogisticsSuccessActivity target;

	/**
	 * Kept so that unbind can remove the listener after the activity's btnSubmit field has been
	 * nulled.
	 */
	private View viewBtnSubmit;

	@UiThread
	public LogisticsSuccessActivity_ViewBinding(LogisticsSuccessActivity target) {
		// Binds from the window's decor view, so the layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LogisticsSuccessActivity_ViewBinding(final LogisticsSuccessActivity target, View source) {
		this.target = target;

		View view;
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
		target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
		viewBtnSubmit = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				// The handler takes no view, because only one view is bound to it.
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		LogisticsSuccessActivity target = this.target;
		// The target doubles as the bound flag, so calling unbind a second time throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.title = null;
		target.btnSubmit = null;

		// Detaching the listener stops later taps from reaching an activity whose fields are now
		// null.
		viewBtnSubmit.setOnClickListener(null);
		viewBtnSubmit = null;
	}
}
