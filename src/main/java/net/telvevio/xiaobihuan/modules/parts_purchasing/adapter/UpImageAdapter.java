/*
 * Feeds a RecyclerView with one cell per uploaded image plus one trailing add-photo cell.
 * getItemCount reports the list size plus one. onBindViewHolder shows the picture and a delete
 * button for an in-range item with a non-null pic_url, and shows the add button and count label
 * otherwise. Taps on a whole cell return through onClick, using the position stored in the view
 * tag. Taps on the add, picture and delete views go through the ViewHolder to whichever of the
 * three callback listeners has been set; a tap is ignored when its listener is unset.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.SquareRelativeLayout;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.ImageResposeBean;

public class UpImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * The ViewHolder click methods read these; each stays null until its setter is called, and
     * clicks are ignored until then.
     */
    AddPhotoClickListener addPhotoClickListener;
    DisplayItemPhotoListener displayItemPhotoListener;
    DeleteItemPhotoListener deleteItemPhotoListener;
    private Context mContext;
    private MyItemClickListener myItemClickListener;
    /**
     * The caller's own list is stored, so changes the caller makes to it change what the next bind
     * shows.
     */
    private List<ImageResposeBean> imageBeans;

    public UpImageAdapter(Context mContext, List<ImageResposeBean> imageBeans) {
        this.mContext = mContext;
        this.imageBeans = imageBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item itself; passing parent
        // still lets the layout parameters resolve against it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_up_image, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Every cell, the add cell included, reports whole-item taps to this adapter's onClick.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag holds the position at bind time and is read back in onClick, whereas the child
        // buttons ask getAdapterPosition at click time.
        holder.itemView.setTag(position);
        ViewHolder holder1 = (ViewHolder) holder;
        // Each branch sets all four views because holders are recycled: a cell that showed a photo
        // can be rebound as the add cell and must not keep the old picture or delete button.
        if (imageBeans != null && position < imageBeans.size()) {
            String imagePath = imageBeans.get(position).getPic_url();
            // An in-range item whose pic_url is null is drawn as an add cell, the same as the
            // extra last slot.
            if (imagePath != null) {
                holder1.ivAddPhoto.setVisibility(View.GONE);
                holder1.tvPhotoCount.setVisibility(View.GONE);
                holder1.ivDisPlayItemPhoto.setVisibility(View.VISIBLE);
                // Glide shows default_ask until the image arrives, fades the image in, and caches
                // both the source and the resized image on disk.
                Glide.with(mContext).load(imagePath).placeholder(R.drawable.default_ask).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder1.ivDisPlayItemPhoto);
                //删除图片
                holder1.ivDelete.setVisibility(View.VISIBLE);
            } else {
                holder1.ivDisPlayItemPhoto.setVisibility(View.GONE);
                holder1.ivDelete.setVisibility(View.GONE);
                holder1.ivAddPhoto.setVisibility(View.VISIBLE);
                holder1.tvPhotoCount.setVisibility(View.VISIBLE);
            }
        } else {
            // With 3 images getItemCount is 4, so position 3 lands here and becomes the add cell.
            holder1.ivDisPlayItemPhoto.setVisibility(View.GONE);
            holder1.ivDelete.setVisibility(View.GONE);
            holder1.ivAddPhoto.setVisibility(View.VISIBLE);
            holder1.tvPhotoCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // An empty or null list still gives one cell, the add cell, so the list is never blank and
        // the add button is always reachable.
        if (imageBeans == null || imageBeans.size() <= 0) {
            return 1;
        }
        return imageBeans.size() + 1;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The position comes from the tag that onBindViewHolder set.
        int position = (Integer) v.getTag();
        if (myItemClickListener != null) {
            myItemClickListener.onItemClick(v, position);
        }
    }

    public void setOnAddPhotoClickListener(AddPhotoClickListener addPhotoClickListener) {
        this.addPhotoClickListener = addPhotoClickListener;
    }

    public void setOnDisplayPhotoClickListener(DisplayItemPhotoListener displayItemPhotoListener) {
        this.displayItemPhotoListener = displayItemPhotoListener;
    }

    public void setOnDeleteItemPhotoListener(DeleteItemPhotoListener deleteItemPhotoListener) {
        this.deleteItemPhotoListener = deleteItemPhotoListener;
    }

    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    public interface MyItemClickListener {
        public void onItemClick(View view, int position);
    }

    public interface AddPhotoClickListener {
        public void onAddPhotoClick(int position);
    }

    public interface DisplayItemPhotoListener {
        public void onDisplayPhotoClick(int position);
    }

    public interface DeleteItemPhotoListener {
        public void onDeletePhotoClick(int position);
    }

    /**
     * The class is non-static, so its click methods can read the adapter's listener fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivDisPlayItemPhoto)
        ImageView ivDisPlayItemPhoto;
        @BindView(R.id.ivAddPhoto)
        ImageView ivAddPhoto;
        @BindView(R.id.tv_photo_count)
        TextView tvPhotoCount;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;
        @BindView(R.id.rootView)
        SquareRelativeLayout rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looks up the views through the ViewBinding class and wires the three click methods
            // below.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.ivAddPhoto)
        public void ivAddPhoto() {
            if (addPhotoClickListener != null) {
                // getAdapterPosition is read at click time and is RecyclerView.NO_POSITION (-1)
                // when the holder no longer stands for an item, such as during a removal; the
                // listener receives that value unchecked.
                addPhotoClickListener.onAddPhotoClick(getAdapterPosition());
            }
        }

        @OnClick(R.id.ivDisPlayItemPhoto)
        public void ivDisPlayItemPhoto() {
            if (displayItemPhotoListener != null) {
                displayItemPhotoListener.onDisplayPhotoClick(getAdapterPosition());
            }
        }

        @OnClick(R.id.ivDelete)
        public void ivDelete() {
            if (deleteItemPhotoListener != null) {
                deleteItemPhotoListener.onDeletePhotoClick(getAdapterPosition());
            }
        }
    }

}
