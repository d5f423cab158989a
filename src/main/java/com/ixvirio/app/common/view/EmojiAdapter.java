/*
 * Fills one page of the emoji grid: up to 20 emoji from startIndex in the shared list, then a
 * delete cell. Each cell keeps its Emoji in the view tag, which the picker's click handler reads
 * back.
 */
package com.ixvirio.app.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixvirio.app.common.R;
import com.ixvirio.app.utils.extras.ResourceUtil;

import java.util.List;

public class EmojiAdapter extends BaseAdapter {
    private List<Emoji> emojiList;
    private Context context;
    private int startIndex;

    public EmojiAdapter(Context context, int startIndex, List<Emoji> list) {
        this.context = context;
        this.startIndex = startIndex;
        emojiList = list;
    }

    @Override
    public int getCount() {
        // Always 21 cells, 20 emoji slots plus the delete cell at position 20, even on a last page
        // with fewer emoji.
        return EmojiManager.PRE_PAGE_COUNT + 1;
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
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_emoji, parent, false);
        }

        ImageView iv = view.findViewById(R.id.iv_emoji);

        if (position == EmojiManager.PRE_PAGE_COUNT) {
            view.setTag(new Emoji(Emoji.DELETE_TAG, null));
            iv.setImageResource(ResourceUtil.getDrawableId(context, "face_delete"));
        } else if ((startIndex + position) < emojiList.size()) {
            Emoji emoji = emojiList.get(position + startIndex);
            // 加载表情图片
            iv.setImageResource(ResourceUtil.getDrawableId(context, emoji.getFile()));
            // 表情存入Tag中
            view.setTag(emoji);
        } else {
            // Slots past the end of the list stay blank and carry a null tag, which the picker's
            // click handler passes on as is.
            view.setTag(null);
            iv.setImageDrawable(null);
            iv.setClickable(false);
        }

        return view;
    }
}
