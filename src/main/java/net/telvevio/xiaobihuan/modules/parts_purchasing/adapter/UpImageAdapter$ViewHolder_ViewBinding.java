/*
 * Binds the views of one upload-image cell to the fields of an UpImageAdapter.ViewHolder and sends
 * clicks on three of them to the holder's methods. The constructor does all lookups and click
 * wiring in one pass. unbind undoes that work and may run only once per binding; after it runs,
 * the holder's view fields are null.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.SquareRelativeLayout;

public class UpImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects a second
   * call.
   */
  private UpImageAdapter.ViewHolder target;

  /**
   * The clickable views are kept apart from the holder fields so that unbind can still remove
   * their listeners after the holder is released.
   */
  private View disPlayItemPhotoView;

  private View addPhotoView;

  private View deleteView;

  @UiThread
  public UpImageAdapter$ViewHolder_ViewBinding(UpImageAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id and puts the description text in the
    // message, so a missing id in item_up_image fails at bind time instead of showing up later as
    // a null field.
    view = Utils.findRequiredView(source, R.id.ivDisPlayItemPhoto, "field 'ivDisPlayItemPhoto' and method 'ivDisPlayItemPhoto'");
    target.ivDisPlayItemPhoto = Utils.castView(view, R.id.ivDisPlayItemPhoto, "field 'ivDisPlayItemPhoto'", ImageView.class);
    disPlayItemPhotoView = view;
    // A debouncing listener drops a click that follows another too quickly, so a fast double tap
    // does not run the holder method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ivDisPlayItemPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddPhoto, "field 'ivAddPhoto' and method 'ivAddPhoto'");
    target.ivAddPhoto = Utils.castView(view, R.id.ivAddPhoto, "field 'ivAddPhoto'", ImageView.class);
    addPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ivAddPhoto();
      }
    });
    // The count label and the root layout get no click handler; they are only looked up and
    // type-checked.
    target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tvPhotoCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'ivDelete'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ivDelete();
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", SquareRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpImageAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDisPlayItemPhoto = null;
    target.ivAddPhoto = null;
    target.tvPhotoCount = null;
    target.ivDelete = null;
    target.rootView = null;

    // The listener classes capture the holder, so clearing them lets the views stop referencing
    // it.
    disPlayItemPhotoView.setOnClickListener(null);
    disPlayItemPhotoView = null;
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
