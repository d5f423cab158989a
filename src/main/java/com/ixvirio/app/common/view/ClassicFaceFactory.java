/*
 * Turns message text into styled text. A bracketed or braced tag that matches a loaded emoji
 * becomes an inline image span, and a bracketed run containing @ is tinted green and loses its
 * brackets. init starts a one-time background load, which parses the emoji list and builds a
 * tag-to-drawable map, then on the main thread sets mLoaded and notifies the listener. Until then
 * every render call returns the text unstyled. All state is static and shared by every caller.
 */
package com.ixvirio.app.common.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.common.view.widget.EmojiconSpan;

import java.util.ArrayList;
import java.util.List;

public class ClassicFaceFactory {
    /**
     * Tag, brackets or braces included, to drawable resource id; filled on the background thread
     * and read by txtToImg and getEmoji.
     */
    private static SimpleArrayMap<String, Integer> emojiMap;
    private static Context mContext;
    private static List<Emoji> emojiList;
    /**
     * Pixels added to the TextView's text size to get the emoji span's width and height.
     */
    private static int emojiSizeInterpolation = 6;
    private static boolean mLoaded;
    private static FaceLoadListener mListener;

    public static void init(final Context nCon, FaceLoadListener listener) {
        if (!mLoaded) {
            mContext = nCon;
            mListener = listener;
            emojiMap = new SimpleArrayMap<>();
            loadFaces();
        }
    }

    private static void loadFaces() {
        AppTools.getAppExecutors()
                .backThread()
                .execute(() -> {
                    EmojiManager.init(mContext);
                    emojiList = EmojiManager.getDefaultEmojiList();
                    loadEmbedFace();
                    AppTools.getAppExecutors()
                            .mainThread()
                            .execute(() -> {
                                // Set only after emojiMap is filled, so txtToImg starts converting
                                // only once the map is complete; the listener is cleared so it
                                // fires once.
                                mLoaded = true;
                                if (mListener != null) {
                                    mListener.onLoaded();
                                    mListener = null;
                                }
                            });
                });
    }

    public static void renderChatEditTextView(final TextView view) {
        // The size is the truncated text size plus 6, so a 14.5px font gives 20px emoji;
        // renderChatTextView adds 2 more for 22px.
        SpannableStringBuilder builder = txtToImg(view.getText().toString().trim(),
                view.getContext(), (int) view.getTextSize() + emojiSizeInterpolation);
        view.setText(builder);
    }

    public static void renderChatTextView(final TextView view) {
        SpannableStringBuilder builder = txtToImg(view.getText().toString().trim(),
                view.getContext(), (int) view.getTextSize() + emojiSizeInterpolation + 2);
        view.setText(builder);
    }

    public static void render(final TextView view) {
        SpannableStringBuilder builder = txtToImg(view.getText().toString().trim(),
                view.getContext(), (int) view.getTextSize() + emojiSizeInterpolation);
        view.setText(builder);
    }

    public static void render(final TextView view, boolean trim) {
        String text = view.getText().toString();
        if (trim) {
            text = text.trim();
        }
        SpannableStringBuilder builder = txtToImg(text, view.getContext(),
                (int) view.getTextSize() + emojiSizeInterpolation);
        view.setText(builder);
    }

    /**
     * Runs two independent scanners, one for [..] pairs and one for {..} pairs. Each keeps
     * separate search starts for its opening and closing marks, so stray or nested marks can be
     * stepped over. Spans use the original indices, and mention brackets are deleted only after
     * the scan.
     */
    public static SpannableStringBuilder txtToImg(String text, Context context, int textSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (!mLoaded) {
            return builder;
        }
        int startImg = 0;
        int endImg = 0;
        int startPhrase = 0;
        int endPhrase = 0;
        List<Integer> plainTags = new ArrayList<>();
        // Each pass advances each scanner by at most one pair, and the 300 cap bounds the scan
        // even when an unmatched mark leaves the search positions unchanged.
        for (int i = 0; i < 300; i++) {
            int indexImg = text.indexOf("[", startImg);
            int indexImgEnd = text.indexOf("]", endImg);
            int indexPhrase = text.indexOf("{", startPhrase);
            int indexPhraseEnd = text.indexOf("}", endPhrase);
            if (indexImg == -1 && indexImgEnd == -1 && indexPhrase == -1 && indexPhraseEnd == -1) {
                break;
            }
            if (indexImg != -1 && indexImgEnd != -1) {
                // A closing bracket before the next opening one is stray. Skip past it and retry
                // with the same opening bracket; continue also skips the brace scanner for this
                // pass.
                if (indexImgEnd < indexImg) {
                    startImg = indexImg;
                    endImg = indexImgEnd + 1;
                    continue;
                } else {
                    startImg = indexImgEnd + 1;
                    String phrase = text.substring(indexImg, startImg);
                    LogUtil.d("phrase:{}", phrase);
                    if (phrase.contains("@")) {
                        String content = phrase.substring(1, phrase.length() - 1);
                        LogUtil.d("phrase substring:{}", content);
                        plainTags.add(indexImg);
                        plainTags.add(indexImgEnd);
                        int starts = indexImg + 1;
                        LogUtil.d("phrase starts:{}", starts);
                        // For "hi [@Tom] x" the brackets sit at 3 and 8, so green covers 4..8;
                        // after the deletions below, the span shifts to cover "@Tom" at 3..7.
                        builder.setSpan(new ForegroundColorSpan(Color.GREEN), starts, starts + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        startImg = indexImgEnd + 1;
                        endImg = indexImgEnd + 1;
                    } else {
                        if (emojiMap.get(phrase) != null) {
                            builder.setSpan(new EmojiconSpan(context,
                                            emojiMap.get(phrase),
                                            textSize,
                                            textSize),
                                    indexImg,
                                    indexImg + phrase.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            endImg = startImg;
                        } else {
                            startImg = indexImg + 1;
                            endImg = indexImgEnd;
                        }
                    }
                }
            }
            if (indexPhrase != -1 && indexPhraseEnd != -1) {
                if (indexPhraseEnd < indexPhrase) {
                    startPhrase = indexPhrase;
                    endPhrase = indexPhraseEnd + 1;
                } else {
                    endPhrase = indexPhraseEnd + 1;
                    String phrase = text.substring(indexPhrase, endPhrase);
                    if (emojiMap.get(phrase) != null) {
                        builder.setSpan(new EmojiconSpan(context,
                                        emojiMap.get(phrase),
                                        textSize,
                                        textSize),
                                indexPhrase,
                                indexPhrase + phrase.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // An unmatched brace pair is skipped whole, not retried from an inner opening
                    // brace as brackets are.
                    startPhrase = endPhrase;
                }
            }
        }
        // Deletes from the last pair backwards, closing bracket first, so each deletion leaves the
        // earlier stored indices valid; the builder shifts existing spans to match.
        for (int k = plainTags.size() - 2; k >= 0; k -= 2) {
            builder.delete(plainTags.get(k + 1), plainTags.get(k + 1) + 1);
            builder.delete(plainTags.get(k), plainTags.get(k) + 1);
        }
        return builder;
    }

    /**
     * Resolves each file name to a drawable id by name; an unknown name gives 0, and a repeated
     * tag keeps its last entry's id.
     */
    private static void loadEmbedFace() {
        getOptions();
        for (int i = 0; i < emojiList.size(); i++) {
            Emoji emoji = emojiList.get(i);
            int emojiId = mContext.getResources().getIdentifier(
                    emoji.getFile(), "drawable", mContext.getPackageName());
            emojiMap.put(emoji.getTag(), emojiId);
        }
    }

    /**
     * Below 240 dpi, decoding scales from a density of 480 to 240, and from 240 to 319 dpi it
     * scales from 360 to 240. At 320 dpi or more on API 20 and later, only the source density is
     * set, to dpi/5, so 480 gives 96. Otherwise getScaledRate sets both densities.
     */
    private static BitmapFactory.Options getOptions() {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int dpi = metrics.densityDpi;
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (dpi > 0) {
            if (dpi < 320) {
                options.inScaled = true;
                options.inTargetDensity = 240;
                if (dpi < 240) {
                    options.inDensity = 480;
                } else {
                    options.inDensity = 360;
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                options.inScaled = true;
                options.inDensity = dpi / 5;
            } else {
                options.inScaled = true;
                options.inTargetDensity = getScaledRate(dpi);
                options.inDensity = getScaledRate(dpi);
            }
        }
        LogUtil.d("ClassicFaceFactory {} {} {} {} {}", dpi, options.inDensity, options.outHeight, options.outWidth, Build.VERSION.SDK_INT);
        return options;
    }

    /**
     * 57600 divided by dpi, so 320 dpi gives 180; it is reached only with dpi of 320 or more.
     */
    private static int getScaledRate(int dpi) {
        return (240 * 240) / dpi;
    }

    /**
     * Returns null for a tag not in the map; init must have run first, since emojiMap is created
     * there.
     */
    public static Integer getEmoji(String key) {
        return emojiMap.get(key);
    }

    public interface FaceLoadListener {
        void onLoaded();
    }
}
