package net.telvevio.xiaobihuan.common.timeline.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.telvevio.xiaobihuan.common.timeline.mode.OrderStatus;
import net.telvevio.xiaobihuan.common.timeline.mode.Orientation;
import net.telvevio.xiaobihuan.common.timeline.mode.TimeLineModel;

import java.util.List;

/**
 * @类:TimeLineAdapter
 * @描述: 时间轴列表, 每项为节点标记 (连线 + 圆点) 加内容和时间; 首项不画前段连线, 末项不画后段连线
 */
public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineAdapter.TimeLineViewHolder> {
    private static final int COLOR_DONE = Color.rgb(0xf5, 0x0b, 0x2d);
    private final List<TimeLineModel> mFeedList;
    private final Orientation mOrientation;
    private final boolean mWithLinePadding;

    public TimeLineAdapter(List<TimeLineModel> feedList, Orientation orientation, boolean withLinePadding) {
        mFeedList = feedList;
        mOrientation = orientation;
        mWithLinePadding = withLinePadding;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 首项, 2 末项, 1 中间项 (只有一项时算首项并且不画连线)
        if (position == 0) return getItemCount() == 1 ? 3 : 0;
        return position == getItemCount() - 1 ? 2 : 1;
    }

    @Override
    public TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        boolean vertical = mOrientation == Orientation.VERTICAL;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(vertical ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(vertical ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                vertical ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
        int markerSize = (int) (32 * density);
        Marker marker = new Marker(context, viewType, vertical, mWithLinePadding ? (int) (4 * density) : 0);
        row.addView(marker, vertical ? new LinearLayout.LayoutParams(markerSize, ViewGroup.LayoutParams.MATCH_PARENT)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, markerSize));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (8 * density);
        texts.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(context);
        message.setTextColor(Color.DKGRAY);
        TextView date = new TextView(context);
        date.setTextColor(Color.GRAY);
        texts.addView(message);
        texts.addView(date);
        row.addView(texts, vertical ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TimeLineViewHolder(row, marker, message, date);
    }

    @Override
    public void onBindViewHolder(TimeLineViewHolder holder, int position) {
        TimeLineModel model = mFeedList.get(position);
        holder.mMarker.setStatus(model.getStatus());
        holder.mMessage.setText(model.getMessage());
        holder.mDate.setText(model.getDate());
        holder.mDate.setVisibility(model.getDate() == null || model.getDate().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mFeedList == null ? 0 : mFeedList.size();
    }

    static class TimeLineViewHolder extends RecyclerView.ViewHolder {
        final Marker mMarker;
        final TextView mMessage;
        final TextView mDate;

        TimeLineViewHolder(View itemView, Marker marker, TextView message, TextView date) {
            super(itemView);
            mMarker = marker;
            mMessage = message;
            mDate = date;
        }
    }

    /** 节点标记: 已完成为实心点, 进行中为空心圈, 未开始为灰点 */
    static class Marker extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mLineType;
        private final boolean mVertical;
        private final int mLinePadding;
        private OrderStatus mStatus = OrderStatus.COMPLETED;

        Marker(Context context, int lineType, boolean vertical, int linePadding) {
            super(context);
            mLineType = lineType;
            mVertical = vertical;
            mLinePadding = linePadding;
            mPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        void setStatus(OrderStatus status) {
            mStatus = status == null ? OrderStatus.COMPLETED : status;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float radius = Math.min(getWidth(), getHeight()) / 5f;
            float cx = mVertical ? getWidth() / 2f : radius * 2;
            float cy = mVertical ? radius * 2 : getHeight() / 2f;
            mPaint.setColor(Color.LTGRAY);
            float gap = radius + mLinePadding;
            if (mLineType == 1 || mLineType == 2) {
                if (mVertical) canvas.drawLine(cx, 0, cx, cy - gap, mPaint);
                else canvas.drawLine(0, cy, cx - gap, cy, mPaint);
            }
            if (mLineType == 0 || mLineType == 1) {
                if (mVertical) canvas.drawLine(cx, cy + gap, cx, getHeight(), mPaint);
                else canvas.drawLine(cx + gap, cy, getWidth(), cy, mPaint);
            }
            mPaint.setColor(mStatus == OrderStatus.INACTIVE ? Color.LTGRAY : COLOR_DONE);
            mPaint.setStyle(mStatus == OrderStatus.ACTIVE ? Paint.Style.STROKE : Paint.Style.FILL);
            canvas.drawCircle(cx, cy, radius, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
        }
    }
}
