// Stand-in for EaseUI 3 (com.hyphenate.easeui.widget.emojicon): EaseEmojiconMenu, a grid of the emojis of every group added; a tap reports the emoji
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class EaseEmojiconMenu extends GridView {
    public interface EaseEmojiconMenuListener {
        void onExpressionClicked(EaseEmojicon emojicon);
    }

    private final List<EaseEmojicon> emojicons = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return emojicons.size();
        }

        @Override
        public Object getItem(int position) {
            return emojicons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView != null ? (ImageView) convertView : new ImageView(parent.getContext());
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(parent.getContext(), 40)));
            view.setImageResource(emojicons.get(position).getIcon());
            return view;
        }
    };
    private EaseEmojiconMenuListener listener;

    public EaseEmojiconMenu(Context context) {
        this(context, null);
    }

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every group added goes into one seven-column grid, with no tabs, pages or delete key.
        // EaseUI pages each group separately and its listener also has onDeleteImageClicked.
        setNumColumns(7);
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onExpressionClicked(emojicons.get(position));
            }
        });
    }

    public void addEmojiconGroup(EaseEmojiconGroupEntity groupEntity) {
        emojicons.addAll(groupEntity.getEmojiconList());
        adapter.notifyDataSetChanged();
    }

    public void addEmojiconGroup(List<EaseEmojiconGroupEntity> groupEntities) {
        for (EaseEmojiconGroupEntity groupEntity : groupEntities) {
            addEmojiconGroup(groupEntity);
        }
    }

    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        this.listener = listener;
    }
}
