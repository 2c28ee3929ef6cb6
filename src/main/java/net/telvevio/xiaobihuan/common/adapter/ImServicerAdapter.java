/*
 * Shows one row per IMServiceBean in a ListView: an online or offline icon, the IM nickname, and
 * the service brand list after a 主负责 label. Inflated rows are reused through a ViewHolder stored
 * in the view tag.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.IMServiceBean;

public class ImServicerAdapter extends BaseAdapter {

    private List<IMServiceBean> mList;
    private Context mContext;

    public ImServicerAdapter(Context context, List<IMServiceBean> list) {
        mContext = context;
        mList = list;
    }

    public void setmList(List<IMServiceBean> list) {
        // Swaps the backing list without telling the ListView. The new rows appear only after
        // notifyDataSetChanged is called.
        mList = list;
    }

    @Override
    public int getCount() {
        // mList must be non-null once the adapter is attached, because its size is read directly.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.im_kefulist_item, null);
            holder.avatarIv = (ImageView) convertView.findViewById(R.id.avatarIv);
            holder.serverperson = (TextView) convertView.findViewById(R.id.tv_server);
            holder.brandListTv = (TextView) convertView.findViewById(R.id.brandListTv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IMServiceBean bean = mList.get(position);
        // Only the exact string "1" selects the on_line drawable; any other value, such as "0",
        // shows the off icon. The icon is set on every bind so a recycled row does not keep the
        // previous bean's state.
        holder.avatarIv.setImageResource(bean.getIsonline().equals("1") ?
                (R.drawable.on_line):(R.drawable.off));

        holder.serverperson.setText(bean.getIm_nickname());
        // The brand list text follows the label unchanged, so a value of A,B shows as 主负责: A,B.
        holder.brandListTv.setText("主负责: " + bean.getService_brand_list());


        return convertView;
    }

    private class ViewHolder {
        private ImageView avatarIv;
        private TextView serverperson;//客服昵称
        private TextView brandListTv;

    }
}
