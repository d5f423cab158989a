/*
 * Turns emoji tags written as "[...]" or "{...}" inside text into inline drawable spans. init
 * loads the tag list through PartyEmojiManager on a background thread and maps each tag to a
 * drawable resource id. It then marks loading as done on the main thread and notifies the listener
 * once. Until that point txtToImg returns the text unchanged. The render methods read a TextView's
 * text, convert it with an image size slightly larger than the text size, and set the result back.
 * All state is static and shared by every caller.
 */
package com.ixvirio.app.common.view.partyemoji;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.common.view.Emoji;
import com.ixvirio.app.common.view.widget.EmojiconSpan;

import java.util.List;

/**
 * Face factory.
 *
 */
public class PartyClassicFaceFactory {

    private static Context mContext;
    private static List<Emoji> emojiList;
    private static SimpleArrayMap<String, Integer> emojiMap;
    /**
     * Set to true only after the background load has filled emojiMap; while it is false, txtToImg
     * adds no spans.
     */
    private static boolean mLoaded = false;
    private static FaceLoadListener mListener;
    /**
     * Pixels added to the text size to get the emoji bounds; for a text size of 42.5 the image is
     * (int) 42.5 + 6 = 48.
     */
    private static int emojiSizeInterpolation = 6;

    public static void init(final Context context, final FaceLoadListener listener) {
        // Calls made after loading has finished are ignored, so the first context and map are
        // kept.
        if (!mLoaded) {
            mContext = context;
            mListener = listener;
            emojiMap = new SimpleArrayMap<>();
            loadFaces();
        }
    }

    private static void loadFaces() {
        AppTools.getAppExecutors().backThread().execute(() -> {
            PartyEmojiManager.init(mContext);
            emojiList = PartyEmojiManager.getDefaultEmojiList();
            loadEmbedFace();
            AppTools.getAppExecutors().mainThread().execute(() -> {
                PartyClassicFaceFactory.mLoaded = true;
                if (mListener != null) {
                    mListener.onLoaded();
                    // Cleared so that the listener is notified at most once and is not held
                    // afterwards.
                    mListener = null;
                }
            });
        });
    }

    public static void renderChatEditTextView(TextView textView) {
        String msgText = textView.getText().toString().trim();
        textView.setText(txtToImg(msgText, textView.getContext(), (int) textView.getTextSize() + emojiSizeInterpolation));
    }

    public static void renderChatTextView(TextView textView) {
        String msgText = textView.getText().toString().trim();
        // Chat bubbles use emojis two pixels larger than the other render methods do.
        textView.setText(txtToImg(msgText, textView.getContext(), (int) textView.getTextSize() + emojiSizeInterpolation + 2));
    }

    /***
     * Render face
     */
    public static void render(final TextView tv) {
        String msgText = tv.getText().toString().trim();
        tv.setText(txtToImg(msgText, tv.getContext(), (int) tv.getTextSize() + emojiSizeInterpolation));
    }

    public static void render(final TextView tv, boolean trim) {
        String msgText = tv.getText().toString();
        // When trim is false, leading and trailing whitespace is kept in the rendered text.
        if (trim) {
            msgText = msgText.trim();
        }
        tv.setText(txtToImg(msgText, tv.getContext(), (int) tv.getTextSize() + emojiSizeInterpolation));
    }

    /**
     * Text to image
     */
    public static SpannableStringBuilder txtToImg(final String str, final Context context, final int imgsize) {
        final SpannableStringBuilder builder = new SpannableStringBuilder(str);

        if (!mLoaded) {
            return builder;
        }

        // start and end track the search positions for '[' and ']', and curlyStart and curlyEnd do
        // the same for '{' and '}', so the two tag kinds are scanned independently.
        int start = 0;
        int end = 0;
        int curlyStart = 0;
        int curlyEnd = 0;
        // scan at most 300 passes over "[...]" and "{...}" tags
        for (int count = 0; count < 300; count++) {
            int leftStart = str.indexOf("[", start);
            int rightStart = str.indexOf("]", end);
            int leftEnd = str.indexOf("{", curlyStart);
            int rightEnd = str.indexOf("}", curlyEnd);
            // The loop stops once no bracket of either kind remains beyond the current positions.
            if (leftStart == -1 && rightStart == -1 && leftEnd == -1 && rightEnd == -1) {
                break;
            }
            if (leftStart != -1 && rightStart != -1) {
                // A ']' that comes before the next '[' is stray; the search moves past it and the
                // pass restarts without checking curly tags. Example: for "]a[b]", the first pass
                // sets start=2 and end=1, and the next pass finds "[b]" at 2..5.
                if (rightStart < leftStart) {
                    start = leftStart;
                    end = rightStart + 1;
                    continue;
                }
                start = rightStart + 1;
                String group = str.substring(leftStart, start);
                // Only tags found in emojiMap get a span; other bracketed text stays plain. Flag
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                if (emojiMap.get(group) != null) {
                    builder.setSpan(new EmojiconSpan(context, emojiMap.get(group), imgsize, imgsize), leftStart, leftStart + group.length(), 33);
                }
                end = start;
            }

            if (leftEnd != -1 && rightEnd != -1) {
                if (rightEnd < leftEnd) {
                    curlyStart = leftEnd;
                    curlyEnd = rightEnd + 1;
                } else {
                    // Makes the end index exclusive so the substring includes the '}'. Example:
                    // for "a{y}", leftEnd=1, rightEnd becomes 4, the group is "{y}", and the next
                    // search starts at 4.
                    rightEnd += 1;

                    String rightGroup = str.substring(leftEnd, rightEnd);

                    if (emojiMap.get(rightGroup) != null) {
                        builder.setSpan(new EmojiconSpan(context, emojiMap.get(rightGroup), imgsize, imgsize), leftEnd, leftEnd + rightGroup.length(), 33);
                    }

                    curlyStart = rightEnd;
                    curlyEnd = curlyStart;
                }
            }
        }

        return builder;
    }

    /***
     * Load embed face
     */
    private static void loadEmbedFace() {
        getOptions();
        for (int i = 0; i < emojiList.size(); i++) {
            Emoji emoji = emojiList.get(i);
            // Looks up the drawable by the emoji's file name within the app package.
            int id = mContext.getResources().getIdentifier(emoji.getFile(), "drawable", mContext.getPackageName());
            // If a tag repeats, its later id replaces the earlier one.
            emojiMap.put(emoji.getTag(), id);
        }
    }

    /***
     * Scale faces
     */
    private static BitmapFactory.Options getOptions() {
        int densityDpi = mContext.getResources().getDisplayMetrics().densityDpi;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Below 240 dpi the bitmap is decoded from 480 down to 240, which is half size. From 240
        // to 319 dpi it is decoded from 360 down to 240. At 320 dpi and above on KITKAT_WATCH or
        // later, inDensity is the density divided by 5 with no target set, so 480 gives 96. Older
        // releases use getScaledRate for both values, so 480 gives 120.
        if (densityDpi > 0) {
            if (densityDpi < 320) {
                options.inScaled = true;
                options.inTargetDensity = 240;
                if (densityDpi < 240) {
                    options.inDensity = 480;
                } else {
                    options.inDensity = 360;
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    options.inScaled = true;
                    options.inDensity = densityDpi / 5;
                } else {
                    options.inScaled = true;
                    options.inTargetDensity = getScaledRate(densityDpi);
                    options.inDensity = getScaledRate(densityDpi);
                }
            }
        }

        LogUtil.d("ClassicFaceFactory {} {} {} {} {}", densityDpi, options.inDensity, options.outHeight, options.outWidth, Build.VERSION.SDK_INT);
        return options;
    }

    /****
     * Get scaled rate
     */
    private static int getScaledRate(int densityDpi) {
        // Integer division of 57600 by the density, so 480 dpi gives 120; the density must be
        // non-zero, which the caller checks.
        return (240 * 240) / densityDpi;
    }

    public interface FaceLoadListener {
        void onLoaded();
    }

    public static Integer getEmoji(String tag) {
        // Returns null for a tag that is not in the map.
        return emojiMap.get(tag);
    }
}
