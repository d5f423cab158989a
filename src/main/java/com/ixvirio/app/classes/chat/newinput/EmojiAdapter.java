/*
 * Fills one page of a 21-cell emoji grid from the default emoji list. Cells 0–19 show the emoji at
 * startIndex + position, and cell 20 is always a delete cell. Each cell stores its Emoji as the
 * view tag, and cells past the end of the list carry a null tag.
 */
package com.ixvirio.app.classes.chat.newinput;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixvirio.app.R;
import com.ixvirio.app.common.view.Emoji;
import com.ixvirio.app.common.view.EmojiManager;

import java.util.List;

public class EmojiAdapter extends BaseAdapter {

    private int startIndex;
    private Context context;
    private List<Emoji> emojiList;

    public EmojiAdapter(Context context, int startIndex) {
        this.context = context;
        this.startIndex = startIndex;
        emojiList = EmojiManager.getDefaultEmojiList();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_emoji, parent, false);
        }
        ImageView ivEmoji = convertView.findViewById(R.id.iv_emoji);
        // Position 20 is the last of the 21 cells, so every page ends with the delete cell
        // whatever startIndex is. For example, with startIndex 20, positions 0–19 show list
        // indexes 20–39.
        if (position == 20) {
            convertView.setTag(new Emoji("[删除]",null));
            ivEmoji.setImageResource(R.drawable.face_delete);
        } else if (startIndex + position < emojiList.size()) {
            Emoji emoji = emojiList.get(position + startIndex);
            // The drawable is looked up at runtime by the emoji's file name in this package's
            // drawable resources.
            ivEmoji.setImageResource(context.getResources().getIdentifier(emoji.getFile(),"drawable",context.getPackageName()));
            convertView.setTag(emoji);
        } else {
            // Cells beyond the list are blanked and made unclickable so a short last page keeps
            // its grid shape.
            convertView.setTag(null);
            ivEmoji.setImageDrawable(null);
            ivEmoji.setClickable(false);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return 21;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

}
