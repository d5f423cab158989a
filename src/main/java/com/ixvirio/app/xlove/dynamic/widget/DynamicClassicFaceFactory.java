/*
 * Turns emoji tags in text into inline images, and in one variant turns bracketed link tags into
 * colored clickable titles. init starts a background load that builds a static map from each
 * emoji's tag to a drawable resource id. It then marks the factory loaded and notifies the
 * listener on the main thread. The render methods pass a TextView's text to txtToImg with an image
 * size of the text size plus a margin, and set the result back. txtToImg scans square-bracket and
 * curly-brace pairs with separate cursors and adds image spans only for pairs whose full text,
 * delimiters included, is a map key.
 */
package com.ixvirio.app.xlove.dynamic.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.common.view.Emoji;
import com.ixvirio.app.common.view.partyemoji.PartyEmojiManager;
import com.ixvirio.app.common.view.widget.EmojiconSpan;
import com.ixvirio.app.xlove.dynamic.entity.DynamicContentLinks;

import java.util.List;

public class DynamicClassicFaceFactory {

    /**
     * Keys are tags as they appear in text, so a tag matches only if stored with its brackets or
     * braces. Values come from getIdentifier. The map is created only in init.
     */
    private static SimpleArrayMap<String, Integer> emojiMap;

    private static FaceLoadListener mListener;

    private static Context mContext;

    private static List<Emoji> emojiList;

    /**
     * Set only after loading finishes, on the main thread. Until then txtToImg returns the text
     * unchanged.
     */
    private static boolean mLoaded = false;

    /**
     * Pixels added to the text size for the emoji size. For example, 42 px text gives 48 px
     * images, or 50 px in renderChatTextView.
     */
    private static int emojiSizeInterpolation = 6;


    public interface FaceLoadListener{

        void onLoaded ();
    }

    /**
     * The guard checks only mLoaded. The listener is called once when loading ends and then
     * dropped, and the context is kept in a static field for the loader.
     */
    public static void init (Context context , FaceLoadListener listener){
        if (!mLoaded ){
            mContext = context;
            mListener = listener;
            emojiMap = new SimpleArrayMap<>();
            loadFaces();
        }
    }


    private static void loadFaces (){

        AppTools.getAppExecutors().backThread().execute(() -> {


            // Load embed classic faces.
            PartyEmojiManager.init(mContext);
            emojiList = PartyEmojiManager.getDefaultEmojiList();
            loadEmbedFace ();


            // The flag and the callback are set on the main thread, after emojiMap is filled.
            AppTools.getAppExecutors().mainThread().execute(() -> {
                mLoaded = true;
                if ( mListener != null ){
                    mListener.onLoaded();
                    mListener = null;
                }
            });
        });
    }

    public static void renderChatEditTextView(TextView textView){
        String content = textView.getText().toString().trim();
        SpannableStringBuilder spannableString = txtToImg(content, textView.getContext(), (int) textView.getTextSize() + emojiSizeInterpolation);
        textView.setText(spannableString);
    }

    public static void renderChatTextView(TextView textView){
        String content = textView.getText().toString().trim();
        SpannableStringBuilder spannableString = txtToImg(content, textView.getContext(), (int) textView.getTextSize() + emojiSizeInterpolation +2);
        textView.setText(spannableString);
    }

    public static void render(final TextView textView){
        String content = textView.getText().toString().trim();
        SpannableStringBuilder spannableString = txtToImg(content, textView.getContext(), (int) textView.getTextSize() + emojiSizeInterpolation);
        textView.setText(spannableString);
    }

    /**
     * Unlike render(TextView), the caller chooses whether surrounding whitespace is kept. The
     * spans index into the string actually set.
     */
    public static void render(final TextView textView , boolean trim) {
        String content = textView.getText().toString();
        SpannableStringBuilder spannableString = txtToImg(  trim ? content.trim() : content, textView.getContext(), (int) textView.getTextSize() + emojiSizeInterpolation);
        textView.setText(spannableString);
    }

    public static SpannableStringBuilder txtToImg (String content , final Context context, int size) {

        // 下一次查找的起始位置
        int leftFrom = 0;
        int rightFrom = 0;

        int leftFrom1 = 0;
        int rightFrom1 = 0;

        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        String phrase;

        // Returns before emojiMap is touched, so calls made before init or before loading ends get
        // plain text.
        if (!mLoaded)
            return spannableString;

        // The cap ends the loop when cursors stop moving. This happens, for example, when a '['
        // has no ']' after it, since then neither branch updates a cursor.
        for (int i = 0; i < 300; i++) {

            int leftIndex = content.indexOf("[", leftFrom);
            int rightIndex = content.indexOf("]", rightFrom);

            int leftIndex1 = content.indexOf("{",leftFrom1);
            int rightIndex1 = content.indexOf("}",rightFrom1);

            // Ends only when no bracket or brace of any kind remains past the cursors.
            if (leftIndex == -1 && rightIndex == -1 && leftIndex1 == -1 && rightIndex1 == -1) {
                break;
            }
            if (!(leftIndex == -1 || rightIndex == -1)) {
                // A ']' before the next '[' is skipped by moving only the right cursor past it.
                // The continue also skips the brace branch for this round.
                if (rightIndex < leftIndex) {
                    leftFrom = leftIndex;
                    rightFrom = rightIndex + 1;
                    continue;
                }
                leftFrom = rightIndex + 1;
                // The phrase includes both brackets, for example "[smile]".
                phrase = content.substring(leftIndex, leftFrom);
                LogUtil.d("phrase:{} emojiMap:{} get(phrase):{}",phrase,emojiMap.size(),emojiMap.get(phrase));
                if (emojiMap.get(phrase) != null) {
                    spannableString.setSpan(new EmojiconSpan(context,
                                    emojiMap.get(phrase), size,
                                    size), leftIndex,
                            leftIndex + phrase.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    rightFrom = leftFrom;
                } else {
                    // On a miss the left cursor moves one past this '[' but the same ']' is kept.
                    // For "[a[smile]", the first round tries "[a[smile]" and the next tries
                    // "[smile]".
                    leftFrom = leftIndex + 1;
                    rightFrom = rightIndex;
                }
            }

            // Braces behave like brackets except on a miss. The cursors still jump past the '}',
            // so in "{a{b}" the inner "{b}" is never tried.
            if (!(leftIndex1 == -1 || rightIndex1 == -1)){
                if (rightIndex1 < leftIndex1){
                    leftFrom1 = leftIndex1;
                    rightFrom1 = rightIndex1 + 1;
                }else {
                    rightIndex1 = rightIndex1 + 1;
                    phrase = content.substring(leftIndex1, rightIndex1);
                    LogUtil.d("phrase:{} emojiMap:{}",phrase,emojiMap.size());
                    if (emojiMap.get(phrase) != null) {
                        spannableString.setSpan(new EmojiconSpan(context,
                                        emojiMap.get(phrase), size,
                                        size), leftIndex1,
                                leftIndex1 + phrase.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    leftFrom1 = rightIndex1;
                    rightFrom1 = leftFrom1;
                }
            }



        }

        return spannableString;
    }


    /**
     * Works like the two-argument txtToImg, but a bracketed text that is not an emoji is looked up
     * by its inner text in linksList. If found, it is replaced by the link's title, which is
     * colored and made clickable.
     */
    public static SpannableStringBuilder txtToImg (String content , final List<DynamicContentLinks> linksList ,final Context context, int size) {

        LogUtil.d("phrase content {}",content);

        // 下一次查找的起始位置
        int leftFrom = 0;
        int rightFrom = 0;

        int leftFrom1 = 0;
        int rightFrom1 = 0;

        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        String phrase;

        if (!mLoaded)
            return spannableString;

        for (int i = 0; i < 300; i++) {
            LogUtil.d("leftIndex content:{}",content);
            //中括号的左索引
            int leftIndex = content.indexOf("[", leftFrom);
            //中括号的右索引
            int rightIndex = content.indexOf("]", rightFrom);

            int leftIndex1 = content.indexOf("{",leftFrom1);
            int rightIndex1 = content.indexOf("}",rightFrom1);

            if (leftIndex == -1 && rightIndex == -1 && leftIndex1 == -1 && rightIndex1 == -1) {
                break;
            }
            LogUtil.d("leftIndex:{} --- rightIndex:{}",leftIndex,rightIndex);
            //如果有左索引和右索引
            if (!(leftIndex == -1 || rightIndex == -1)) {
                //反向表情或超链接
                if (rightIndex < leftIndex) {
                    leftFrom = leftIndex;
                    rightFrom = rightIndex + 1;
                    continue;
                }
                leftFrom = rightIndex + 1;
                //phrase是表情或超链接
                phrase = content.substring(leftIndex, leftFrom);
                LogUtil.d("phrase:{} emojiMap:{} get(phrase):{}",phrase,emojiMap.size(),emojiMap.get(phrase));
                if (emojiMap.get(phrase) != null) {//表情
                    //表情替换
                    spannableString.setSpan(new EmojiconSpan(context,
                                    emojiMap.get(phrase), size,
                                    size), leftIndex,
                            leftIndex + phrase.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    rightFrom = leftFrom;
                }else {
                    // The tag is the text between the brackets, without them.
                    String tag = content.substring(leftIndex + 1, rightIndex);
                    LogUtil.d("phrase link tag: {}",tag);
                    //替换超连接文本
                    final DynamicContentLinks contentLinks = getLinkByTag(linksList,tag);
                    if(contentLinks == null){
                        leftFrom = leftIndex + 1;
                        rightFrom = rightIndex;
                    } else {
                        // Only this occurrence of the phrase is swapped, in the string and in the
                        // builder, so earlier spans are kept and the span indexes below refer to
                        // the new content, where the title starts at leftIndex.
                        content = content.substring(0, leftIndex) + contentLinks.getTitle() + content.substring(rightIndex + 1);
                        LogUtil.d("leftIndex phrase:{}",phrase);
                        LogUtil.d("phrase link replace {}",content);
                        spannableString.replace(leftIndex, rightIndex + 1, contentLinks.getTitle());
                        // Length change of the text. "[t1]" replaced by "Go" gives -2, so brace
                        // cursors that lie past the link move back by 2.
                        int delta = contentLinks.getTitle().length() - phrase.length();
                        if (leftFrom1 > leftIndex) leftFrom1 += delta;
                        if (rightFrom1 > leftIndex) rightFrom1 += delta;
                        // The brace indexes found earlier point into the old content, so they are
                        // searched again in the new one.
                        leftIndex1 = content.indexOf("{",leftFrom1);
                        rightIndex1 = content.indexOf("}",rightFrom1);
                        // Clicking opens the link URL through the router, and any failure is only
                        // printed. A ClickableSpan reacts only when the TextView uses a movement
                        // method such as LinkMovementMethod.
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                try {
                                    Router.createStationWithUri(contentLinks.getUrl()).start(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                            }
                        };

                        LogUtil.d("phrase link span {}, length {}", content.substring(leftIndex, leftIndex+contentLinks.getTitle().length()), contentLinks.getTitle().length());
                        spannableString.setSpan(clickableSpan, leftIndex, leftIndex+contentLinks.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Color.parseColor throws IllegalArgumentException for a color string it
                        // cannot parse.
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(contentLinks.getColor())),leftIndex,leftIndex+contentLinks.getTitle().length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Both branches give rightIndex + title length - tag length. After the -2
                        // this equals leftIndex + title length - 1. For "hi [t1] x" with title
                        // "Open", leftFrom becomes 6, the title's last character in "hi Open x".
                        if(tag.length() > contentLinks.getTitle().length()){
                            leftFrom = rightIndex - (tag.length() - contentLinks.getTitle().length());
                        }else {
                            leftFrom = rightIndex + (contentLinks.getTitle().length() - tag.length());
                        }
                        leftFrom = leftFrom - 2;
                        rightFrom = leftFrom;
                    }
                }
            }

            if (!(leftIndex1 == -1 || rightIndex1 == -1)){
                if (rightIndex1 < leftIndex1){
                    leftFrom1 = leftIndex1;
                    rightFrom1 = rightIndex1 + 1;
                }else {
                    rightIndex1 = rightIndex1 + 1;
                    phrase = content.substring(leftIndex1, rightIndex1);
                    LogUtil.d("phrase:{} emojiMap:{}",phrase,emojiMap.size());
                    if (emojiMap.get(phrase) != null) {
                        spannableString.setSpan(new EmojiconSpan(context,
                                        emojiMap.get(phrase), size,
                                        size), leftIndex1,
                                leftIndex1 + phrase.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    leftFrom1 = rightIndex1;
                    rightFrom1 = leftFrom1;
                }
            }

        }

        return spannableString;
    }

    /**
     * Returns the first entry whose tag equals the given text, or null for a null or empty list or
     * no match.
     */
    private static DynamicContentLinks getLinkByTag(List<DynamicContentLinks> list, String tag){
        if(list == null || list.size() <= 0){
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getTag().equals(tag)){
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * Must run after emojiList is set. A later emoji with the same tag overwrites the earlier one,
     * and a file name with no drawable maps to 0.
     */
    private static void loadEmbedFace (){

        BitmapFactory.Options options = getOptions();
        int resId = 0;
        Emoji emoji;

        for (int i = 0 , size = emojiList.size(); i < size ; i++) {
            emoji = emojiList.get(i);
            resId = mContext.getResources().getIdentifier(emoji.getFile(), "drawable", mContext.getPackageName());
            emojiMap.put(emoji.getTag(),resId);
        }
    }


    /**
     * Below 320 dpi, images target 240: for example 160 dpi gives inDensity 480. From 320 dpi on
     * SDK 20 or higher, inDensity is dpi / 5, so 480 dpi gives 96 with no target set. On older
     * SDKs both values are 57600 / dpi, so 480 dpi gives 120 for each.
     */
    private static BitmapFactory.Options getOptions() {
        int deviceDefaultDensity = mContext.getResources().getDisplayMetrics().densityDpi;


        BitmapFactory.Options opts = new BitmapFactory.Options();
        if (deviceDefaultDensity > 0) {
            if (deviceDefaultDensity < 320) {
                opts.inScaled = true;
                opts.inTargetDensity = 240;
                if (deviceDefaultDensity < 240) {
                    opts.inDensity = 480;
                } else {
                    opts.inDensity = 360;
                }
            } else {
                if (Build.VERSION.SDK_INT >= 20){//Build.VERSION_CODES.KITKAT_WATCH
                    opts.inScaled = true;
                    opts.inDensity = deviceDefaultDensity / 5;
                }else {
                    opts.inScaled = true;
                    opts.inTargetDensity = getScaledRate(deviceDefaultDensity);
                    opts.inDensity = getScaledRate(deviceDefaultDensity);
                }
            }
        }
        LogUtil.d("ClassicFaceFactory {} {} {} {} {}", deviceDefaultDensity , opts.inDensity , opts.outHeight , opts.outWidth , Build.VERSION.SDK_INT);

        return opts;
    }

    private static int getScaledRate(int deviceDefaultDensity) {

        // Called only when the density is above 0, so the division cannot be by zero.
        return 57600 / deviceDefaultDensity;
    }

    /**
     * Returns the drawable id for a full tag, or null if unknown. Throws if init was never called,
     * since the map is then null.
     */
    public static Integer getEmoji(String text) {
        return emojiMap.get(text);
    }
}
