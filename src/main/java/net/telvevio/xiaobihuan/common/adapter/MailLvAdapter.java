/*
 * Renders MailEntity.Mail notices in a ListView: an icon chosen by mail type, the content, a
 * formatted send time and a delete button. A delete tap first checks connectivity, then hands the
 * row position to the registered DeleteNoticeListener and leaves the removal to it. Separately,
 * deletePattern and collapse shrink a row to nothing over one second. When that animation ends,
 * they remove the item from mList and refresh the list.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.MailEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;

public class MailLvAdapter extends BaseAdapter {

    private List<MailEntity.Mail> mList;
    private Context mContext;
    /**
     * Optional; without it, a delete tap does nothing beyond the connectivity check.
     */
    private DeleteNoticeListener deleteNoticeListener;

    public MailLvAdapter(Context context, List<MailEntity.Mail> list) {

        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // mList must be non-null, since its size is read directly.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lvmail_item, null);
            holder.imageView1 = (ImageView) convertView.findViewById(R.id.lvmail_img1);
            holder.imageView2 = (ImageView) convertView.findViewById(R.id.lvmail_img2);
            holder.textView1 = (TextView) convertView.findViewById(R.id.lvmail_text1);
            holder.textView2 = (TextView) convertView.findViewById(R.id.lvmail_text2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MailEntity.Mail mail = mList.get(position);
        // Type "1" picks the yellow icon and any other value picks the blue one. The icon is
        // loaded again on every bind so that recycled rows match their mail.
        if(mail.getType().equals("1")){
            ImageLoaderUtil.load(mContext, holder.imageView1, R.drawable.mailyellow);
        }else{
            ImageLoaderUtil.load(mContext, holder.imageView1, R.drawable.mailblue);
        }
        holder.textView1.setText(mail.getContent());

        // ctime holds seconds and Date expects milliseconds, hence the factor of 1000: a ctime of
        // 60 becomes 60000 ms.
        Date date = new Date(CHGUtils.parseLong(mail.getCtime()) * 1000);
        // The pattern puts two spaces between the date and the time. A new formatter is created on
        // each bind.
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd  HH:mm:ss");
        holder.textView2.setText(sdf.format(date));

        // Replaced on every bind, so the captured final position always matches the row currently
        // shown.
        holder.imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // When the device is offline, only a toast appears and the listener is not told,
                // so nothing is removed.
                if (AppInfo.checkInternet(mContext)) {
                    if(deleteNoticeListener != null){
                        deleteNoticeListener.Delete(position);
                    }
                } else {
                    ToastUtil.show(mContext, R.string.network_is_not_connected);
                }

            }
        });

        return convertView;
    }

    /**
     * Runs collapse on the row view. Once the collapse ends, it removes the entry at position and
     * calls notifyDataSetChanged so the ListView drops the row.
     */
    private void deletePattern(final View view, final int position) {
        Animation.AnimationListener al = new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                // Removal waits for the animation to end, so the row stays in the list while it
                // shrinks.
                mList.remove(position);
                notifyDataSetChanged();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        };
        collapse(view, al);
    }

    private void collapse(final View view, Animation.AnimationListener al) {
        // The start height is read only once. The view must already be measured; otherwise this is
        // 0 and there is nothing to shrink.
        final int origHeight = view.getMeasuredHeight();

        Animation animation = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame the view is hidden rather than given a height of 0.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    // The height shrinks linearly with the interpolated time. With an original
                    // height of 200 px, a time of 0.25 gives 200 - 50 = 150 px.
                    view.getLayoutParams().height = origHeight
                            - (int) (origHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                // Reports that the animation changes the view's bounds, which it does by rewriting
                // the height on every frame.
                return true;
            }
        };

        if (al != null) {
            animation.setAnimationListener(al);
        }
        // One second, given in milliseconds.
        animation.setDuration(1000);
        view.startAnimation(animation);
    }

    public void setDeleteNoticeListener(DeleteNoticeListener deleteNoticeListener){
        this.deleteNoticeListener = deleteNoticeListener;
    }
    public interface DeleteNoticeListener{
        void Delete(int position);
    }


    class ViewHolder {
        ImageView imageView1;
        ImageView imageView2;
        TextView textView1;
        TextView textView2;
    }
}
