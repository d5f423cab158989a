/*
 * Text view that shows one comment line, with the author's nickname drawn bold in a blue-gray
 * color, and for replies the replied-to nickname as well. setComment formats the text from a
 * string resource and turns it into emoji spans through ClassicFaceFactory. It then styles the
 * name ranges by character offset.
 */
package com.ixvirio.app.presentation.home.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.classes.chat.input.faces.ClassicFaceFactory;
import com.ixvirio.app.utils.ScreenUtils;

public class CommentItemView extends AppCompatTextView {

    public CommentItemView(Context context) {
        super(context);
        init();
    }

    public CommentItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors: padding of ScreenUtils.dip2px(3) on every side, text size
     * 14 and black text.
     */
    private void init() {
        int padding = ScreenUtils.dip2px(3);
        setPadding(padding, padding, padding, padding);
        setTextSize(14);
        setTextColor(Color.parseColor("#000000"));
    }

    public void setComment(String nickname, String replyNickname, String content) {
        // With a null nickname the text stays empty, so setText clears any earlier comment; a null
        // content becomes an empty string before formatting.
        CharSequence text = "";
        if (content == null) {
            content = "";
        }
        if (nickname != null) {
            if (!StringUtils.isEmpty(replyNickname)) {
                String commentText = getContext().getString(R.string.txt_home_comment_reply, nickname, replyNickname, content);
                // The emoji size follows the current text size, so a different text size must be
                // set before calling setComment.
                SpannableStringBuilder ssb = ClassicFaceFactory.getInstance().getEmojiSpannableString(getContext(), commentText, (int) getTextSize());
                text = ssb;
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#5B6A91")), 0, nickname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, nickname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // The second range assumes txt_home_comment_reply puts replyNickname exactly two
                // characters after nickname. For nickname "Ann" and replyNickname "Bo" it styles
                // offsets 5 to 7, after 0 to 3 for the first name. Changing that format, or emoji
                // conversion changing the length of text before those offsets, shifts the
                // highlight.
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#5B6A91")), nickname.length() + 2, nickname.length() + 2 + replyNickname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new StyleSpan(Typeface.BOLD), nickname.length() + 2, nickname.length() + 2 + replyNickname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                String commentText = getContext().getString(R.string.txt_home_comment, nickname, content);
                SpannableStringBuilder ssb = ClassicFaceFactory.getInstance().getEmojiSpannableString(getContext(), commentText, (int) getTextSize());
                text = ssb;
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#5B6A91")), 0, nickname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, nickname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        setText(text);
    }

}
