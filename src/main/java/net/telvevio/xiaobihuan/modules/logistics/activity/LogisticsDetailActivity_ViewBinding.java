/*
 * Connects LogisticsDetailActivity's annotated fields and its click handler to the views under a
 * root view, and undoes that in unbind. The constructor looks up each id, checks its type, and
 * writes the view into the activity's field. The five clickable views get a listener that forwards
 * to onViewClicked, and they are also kept in this object's own fields. unbind clears the
 * activity's fields and then detaches those listeners. It can run only once, because the target
 * reference doubles as the "still bound" flag.
 */
package net.telvevio.xiaobihuan.modules.logistics.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class LogisticsDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind. A second unbind sees the null and throws.
	 */
	private LogisticsDetailActivity target;

	/**
	 * Kept apart from the activity's fields so that unbind can still reach these views to remove
	 * their listeners after it has nulled the activity's fields.
	 */
	private View viewBtnViewOrder;
	private View viewBtnDistributionMap;
	private View viewBtnConfirmReceipt;
	private View viewLlContactStore;
	private View viewLlContactDistributor;

	@UiThread
	public LogisticsDetailActivity_ViewBinding(LogisticsDetailActivity target) {
		// Uses the window's decor view as the root, so the activity's layout must already be set
		// when this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LogisticsDetailActivity_ViewBinding(final LogisticsDetailActivity target, View source) {
		this.target = target;

		View view;
		// Finds and casts in one step. It is used for views that only need a field and no click
		// handler. The quoted text names the field in the error raised when the view is missing or
		// of the wrong type.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		// Clickable views are looked up and cast in two steps, because the raw view is also needed
		// to attach the listener and is saved for unbind.
		view = Utils.findRequiredView(source, R.id.btn_view_order, "field 'btnViewOrder' and method 'onViewClicked'");
		target.btnViewOrder = Utils.castView(view, R.id.btn_view_order, "field 'btnViewOrder'", Button.class);
		viewBtnViewOrder = view;
		// ButterKnife's debouncing listener drops taps that repeat too quickly, so a fast double
		// tap reaches onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				// Passes the clicked view itself, because onViewClicked chooses its action by
				// switching on the view's id.
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_distribution_map, "field 'btnDistributionMap' and method 'onViewClicked'");
		target.btnDistributionMap = Utils.castView(view, R.id.btn_distribution_map, "field 'btnDistributionMap'", Button.class);
		viewBtnDistributionMap = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_confirm_receipt, "field 'btnConfirmReceipt' and method 'onViewClicked'");
		target.btnConfirmReceipt = Utils.castView(view, R.id.btn_confirm_receipt, "field 'btnConfirmReceipt'", Button.class);
		viewBtnConfirmReceipt = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tvPartName'", TextView.class);
		target.tvConsignor = Utils.findRequiredViewAsType(source, R.id.tv_consignor, "field 'tvConsignor'", TextView.class);
		target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
		target.tvExpectDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_expect_delivery_time, "field 'tvExpectDeliveryTime'", TextView.class);
		target.tvPackageNum = Utils.findRequiredViewAsType(source, R.id.tv_package_num, "field 'tvPackageNum'", TextView.class);
		target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_contact_store, "field 'llContactStore' and method 'onViewClicked'");
		target.llContactStore = Utils.castView(view, R.id.ll_contact_store, "field 'llContactStore'", LinearLayout.class);
		viewLlContactStore = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.tvLogisticsStore = Utils.findRequiredViewAsType(source, R.id.tv_logistics_store, "field 'tvLogisticsStore'", TextView.class);
		target.tvLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.tv_logistics_number, "field 'tvLogisticsNumber'", TextView.class);
		target.tvDistributor = Utils.findRequiredViewAsType(source, R.id.tv_distributor, "field 'tvDistributor'", TextView.class);
		target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
		target.tvRemarkDistribute = Utils.findRequiredViewAsType(source, R.id.tv_remark_distribute, "field 'tvRemarkDistribute'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_contact_distributor, "field 'llContactDistributor' and method 'onViewClicked'");
		target.llContactDistributor = Utils.castView(view, R.id.ll_contact_distributor, "field 'llContactDistributor'", LinearLayout.class);
		viewLlContactDistributor = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.tvDispath = Utils.findRequiredViewAsType(source, R.id.tv_dispath, "field 'tvDispath'", TextView.class);
		target.tvDispathDesc = Utils.findRequiredViewAsType(source, R.id.tv_dispath_desc, "field 'tvDispathDesc'", TextView.class);
	}

	/**
	 * After this runs, the activity's view fields are null, so any code that touches them later
	 * must not assume they are bound.
	 */
	@Override
	@CallSuper
	public void unbind() {
		LogisticsDetailActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulls every field the constructor set, so the activity no longer holds its views.
		target.toolbar = null;
		target.btnViewOrder = null;
		target.btnDistributionMap = null;
		target.btnConfirmReceipt = null;
		target.tvPartName = null;
		target.tvConsignor = null;
		target.tvDeliveryTime = null;
		target.tvExpectDeliveryTime = null;
		target.tvPackageNum = null;
		target.tvRemark = null;
		target.llContactStore = null;
		target.tvLogisticsStore = null;
		target.tvLogisticsNumber = null;
		target.tvDistributor = null;
		target.tvFreight = null;
		target.tvRemarkDistribute = null;
		target.llContactDistributor = null;
		target.tvDispath = null;
		target.tvDispathDesc = null;

		// Removes each listener so the views no longer call back into the activity, then drops the
		// saved reference.
		viewBtnViewOrder.setOnClickListener(null);
		viewBtnViewOrder = null;
		viewBtnDistributionMap.setOnClickListener(null);
		viewBtnDistributionMap = null;
		viewBtnConfirmReceipt.setOnClickListener(null);
		viewBtnConfirmReceipt = null;
		viewLlContactStore.setOnClickListener(null);
		viewLlContactStore = null;
		viewLlContactDistributor.setOnClickListener(null);
		viewLlContactDistributor = null;
	}
}
