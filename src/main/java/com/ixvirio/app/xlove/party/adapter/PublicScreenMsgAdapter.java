/*
 * Renders the party room's public chat screen from the shared static list
 * PartyConstant.screenMsgList, which it reads for the item count, the row type and every bind.
 * Callers either append through addNewData or change the list themselves and then call notifyData;
 * both can scroll the layout manager to the newest row. Each message maps to one of three row
 * layouts chosen from its box and detail fields. Message text is HTML whose link spans are swapped
 * for clickable spans that pass the link to dealRouter. Rows with a box load up to four SVGA
 * corner animations, and each view is tagged with its URL so that a late decode for a rebound row
 * is dropped.
 */
package com.ixvirio.app.xlove.party.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ixvirio.app.R;
import com.ixvirio.app.common.utils.CustomUrlSpan;
import com.ixvirio.app.common.utils.HtmlUtil;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.entity.PublicScreenMsgEntity;
import com.ixvirio.app.xlove.party.gift.GiftSendDetailsDialog;
import com.ixvirio.app.xlove.party.gift.GiftView;
import com.ixvirio.app.xlove.party.presenter.PartyRoomPresenter;
import com.ixvirio.app.xlove.party.view.customview.GradientRoundSquare;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

public class PublicScreenMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private PartyRoomPresenter roomPresenter;
    private GiftView giftView;
    private LinearLayoutManager layoutManager;
    private int rid;
    private int identity;
    private int ownerUid = AccountManager.getAccount().getUid();
    private RecyclerView rv_msg;


    public PublicScreenMsgAdapter(Context context, RecyclerView recyclerView, LinearLayoutManager linearLayoutManager, GiftView giftView, int rid, int identity, PartyRoomPresenter roomPresenter) {
        this.context = context;
        this.giftView = giftView;
        rv_msg = recyclerView;
        this.rid = rid;
        layoutManager = linearLayoutManager;
        this.identity = identity;
        this.roomPresenter = roomPresenter;
        // The list is static, so it may already hold messages when the adapter is built; in that
        // case the view opens scrolled to the newest entry.
        if (PartyConstant.screenMsgList.size() > 0) {
            LogUtil.d("screenMsgList size:{}", PartyConstant.screenMsgList.size());
            layoutManager.scrollToPositionWithOffset(PartyConstant.screenMsgList.size() - 1, 0);
        }

    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void addNewData(PublicScreenMsgEntity msg, boolean shouldScroll) {
        // Caps the list at 100 entries: with 100 present, index 0 is dropped and the new one
        // appended, leaving 100. notifyDataSetChanged then redraws every position, which also
        // covers the shift caused by the removal.
        if (PartyConstant.screenMsgList.size() >= 100) {
            //达到100条的时候删除最前面的一条
            PartyConstant.screenMsgList.remove(0);
        }
        PartyConstant.screenMsgList.add(msg);
        notifyDataSetChanged();
        if (shouldScroll) {
            layoutManager.scrollToPositionWithOffset(PartyConstant.screenMsgList.size() - 1, 0);
        }
    }

    //list数据有变化刷新适配器
    public void notifyData(boolean shouldScroll) {
        // An empty list gets a full refresh so old rows disappear. Otherwise only the last
        // position is redrawn, so this path only reflects a change to the newest message.
        if (PartyConstant.screenMsgList.size() == 0) {
            LogUtil.d("notifyData 1");
            notifyDataSetChanged();
        } else {
            LogUtil.d("notifyData 2: {}", shouldScroll);
            //更新最后一项
            notifyItemRangeChanged(PartyConstant.screenMsgList.size() - 1, 1);
            if (shouldScroll)
                layoutManager.scrollToPositionWithOffset(PartyConstant.screenMsgList.size() - 1, 0);
        }
    }

    //item的类型
    private static final int TYPE_GENERAL = 0;//普通消息（为了高亮点击显示用）
    private static final int TYPE_SVGA = 1;//svga资源消息
    private static final int TYPE_GIFT = 2;//侧贴礼物消息

    /**
     * A non-null box takes precedence and gives an SVGA row. Without a box, a non-empty detail
     * gives a gift row, else a general row. For example, box null and detail "" gives
     * TYPE_GENERAL.
     */
    @Override
    public int getItemViewType(int position) {

        if (PartyConstant.screenMsgList.get(position).getBox() == null) {
            //不是侧贴消息
            if (TextUtils.isEmpty(PartyConstant.screenMsgList.get(position).getDetail())) {
                return TYPE_GENERAL;
            } else {
                return TYPE_GIFT;
            }
        } else {
            return TYPE_SVGA;
        }
    }

    /**
     * Corner animations are restarted whenever an SVGA row comes back on screen and are stopped in
     * onViewRecycled, so off-screen rows do not keep animating.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof SvgaHolder) {
            SvgaHolder svgaHolder = (SvgaHolder) holder;
            svgaHolder.svga_lb.startAnimation();
            svgaHolder.svga_lt.startAnimation();
            svgaHolder.svga_rb.startAnimation();
            svgaHolder.svga_rt.startAnimation();
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof SvgaHolder) {
            SvgaHolder svgaHolder = (SvgaHolder) holder;
            svgaHolder.svga_lb.stopAnimation();
            svgaHolder.svga_lt.stopAnimation();
            svgaHolder.svga_rb.stopAnimation();
            svgaHolder.svga_rt.stopAnimation();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtil.d("PublicScreenMsgEntity11 viewType:{}", viewType);
        // Any view type other than 0 or 2 falls through to the SVGA layout.
        if (viewType == TYPE_GENERAL) {
            //普通消息
            return new GeneralHolder(LayoutInflater.from(context).inflate(R.layout.item_party_public_screen_general, parent, false));
        } else if (viewType == TYPE_GIFT) {
            //礼物消息
            return new GiftHolder(LayoutInflater.from(context).inflate(R.layout.item_party_public_screen_gift, parent, false));
        } else {
            //svga消息
            return new SvgaHolder(LayoutInflater.from(context).inflate(R.layout.item_party_public_screen_svga, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Serializes the whole message to JSON for the log on every bind.
        LogUtil.d("PublicScreenMsgEntity11:{}", AppTools.getGson().toJson(PartyConstant.screenMsgList.get(position)));
        PublicScreenMsgEntity.Box box = PartyConstant.screenMsgList.get(position).getBox();
        String content = PartyConstant.screenMsgList.get(position).getContent();
        if (holder instanceof SvgaHolder) {
            SvgaHolder svgaHolder = (SvgaHolder) holder;
            if (box != null) {
                //背景颜色
                String bg = box.getBg();
                if (!TextUtils.isEmpty(bg)) {
                    // bg holds one or two colour strings joined by "-". "a-b" fills both gradient
                    // slots, while a single colour leaves the second slot 0, which as an ARGB int
                    // is fully transparent. Color.parseColor throws IllegalArgumentException on
                    // text it cannot parse.
                    String[] split = bg.split("-");
                    int[] colors = new int[2];
                    for (int i = 0; i < split.length; i++) {
                        colors[i] = Color.parseColor(split[i]);
                    }
                    svgaHolder.gradientRoundSquare.setColors(colors);
                    svgaHolder.gradientRoundSquare.setVisibility(View.VISIBLE);
                } else {
                    svgaHolder.gradientRoundSquare.setVisibility(View.GONE);
                }
                // Each corner is loaded on its own and hidden when its URL is empty. A corner
                // becomes visible only once its file has decoded.
                if (!TextUtils.isEmpty(box.getLt())) {
                    //左上
                    loadSvg(box.getLt(), svgaHolder.svga_lt);

                } else {
                    hideSvg(svgaHolder.svga_lt);
                }
                if (!TextUtils.isEmpty(box.getRt())) {
                    //右上
                    loadSvg(box.getRt(), svgaHolder.svga_rt);
                } else {
                    hideSvg(svgaHolder.svga_rt);
                }
                if (!TextUtils.isEmpty(box.getLd())) {
                    //左下
                    loadSvg(box.getLd(), svgaHolder.svga_lb);
                } else {
                    hideSvg(svgaHolder.svga_lb);
                }
                if (!TextUtils.isEmpty(box.getRd())) {
                    //右下
                    loadSvg(box.getRd(), svgaHolder.svga_rb);
                } else {
                    hideSvg(svgaHolder.svga_rb);
                }

            } else {
                // With no box, all four corners and the background are hidden.
                svgaHolder.svga_lt.setVisibility(View.GONE);
                svgaHolder.svga_rt.setVisibility(View.GONE);
                svgaHolder.svga_lb.setVisibility(View.GONE);
                svgaHolder.svga_rb.setVisibility(View.GONE);
                svgaHolder.gradientRoundSquare.setVisibility(View.GONE);
            }
            svgaHolder.tv_msg.setText(getClickableHtml(content, svgaHolder.tv_msg));
            svgaHolder.tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (holder instanceof GiftHolder) {
            GiftHolder giftHolder = (GiftHolder) holder;
            giftHolder.tv_msg.setText(getClickableHtml(content, giftHolder.tv_msg));
            giftHolder.tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
            //礼物详情
            String detail = PartyConstant.screenMsgList.get(position).getDetail();
            // Gift rows are only created for messages with a non-empty detail, so this branch is
            // the normal case for a GiftHolder.
            if (!TextUtils.isEmpty(detail)) {
                giftHolder.group_detail.setVisibility(View.VISIBLE);
                giftHolder.tv_detail.setText(getClickableHtml(detail, giftHolder.tv_detail));
                giftHolder.tv_detail.setMovementMethod(LinkMovementMethod.getInstance());

            }
        } else if (holder instanceof GeneralHolder) {
            GeneralHolder generalHolder = (GeneralHolder) holder;
            generalHolder.tv_msg.setText(getClickableHtml(content, generalHolder.tv_msg));
            generalHolder.tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    //获取可点击的html
    private CharSequence getClickableHtml(String html, TextView textView) {
        // HtmlUtil parses the HTML into a mutable builder. Each CustomUrlSpan is then replaced
        // over the same range, and the LinkMovementMethod set by the callers delivers taps to the
        // new spans.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(HtmlUtil.fromHtml(html, textView));

        CustomUrlSpan[] urlSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), CustomUrlSpan.class);
        for (final CustomUrlSpan urlSpan : urlSpans) {
            setLinkClickable(spannableStringBuilder, urlSpan);
        }

        return spannableStringBuilder;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final CustomUrlSpan urlSpan) {

        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        // Any exception thrown while routing, such as a non-numeric uid or a link without "=", is
        // printed and swallowed here, so a bad link cannot crash the tap handler.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                try {
                    dealRouter(urlSpan.getURL());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Span colour is applied only when given. Alpha is a 0–1 float scaled to 0–255 and
                // truncated, so 0.5 becomes 127.
                super.updateDrawState(ds);

                // 设置文字的颜色
                if (!StringUtils.isEmpty(urlSpan.getColor()))
                    ds.setColor(Color.parseColor(urlSpan.getColor()));
                // 设置透明度
                ds.setAlpha((int) (urlSpan.getAlpha() * 255.0F));
                // 取消下划线
                ds.setUnderlineText(false);
            }
        };
        // The original span is removed before the replacement is added, so the clickable span is
        // the only link on that range.
        clickableHtmlBuilder.removeSpan(urlSpan);
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    private void dealRouter(String url) {
        // Taps that PartyCommon.isFastClick reports as too quick are ignored.
        if (PartyCommon.isFastClick()) {
            return;
        } else {
            try {
                // If decoding fails, the raw string is routed unchanged.
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            LogUtil.d("跳转地址链接：{}", url);
            if (url.contains("wucai.router.personalHomePage")) {
                //跳转到个人详情页面
                String[] split = url.split("=");
                if (split[1].equals("0")) {
                    //uid 为 0 时不跳转
                } else {
                    int uid = Integer.parseInt(split[1]);

                    Router.Wucai.createMyHomePageStation()
                            .setTargetId(uid)
                            .start(context);
                }
            } else if (url.contains("wucai.party.gift.detail")) {
                //查看礼物详情
                String[] split = url.split("=");

                GiftSendDetailsDialog giftSendDetailsDialog = new GiftSendDetailsDialog(context, split[1], rid);
                new XPopup.Builder(context).hasShadowBg(false).asCustom(giftSendDetailsDialog).show();
            } else {
                try {
                    // Everything after the first "params=" is URL-encoded again before it reaches
                    // the router. For example, "x?params={a:1}" becomes "x?params=%7Ba%3A1%7D".
                    // Links without "params=" are routed as they are.
                    String[] split = url.split("params=");
                    if (split.length < 2) {
                        Router.createStationWithUri(url)
                                .start(context);
                    } else {
                        String encode = URLEncoder.encode(split[1], "UTF-8");
                        Router.createStationWithUri(split[0] + "params=" + encode)
                                .start(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return PartyConstant.screenMsgList.size();
    }

    //侧贴消息
    class SvgaHolder extends RecyclerView.ViewHolder {
        private final GradientRoundSquare gradientRoundSquare;
        private final TextView tv_msg;
        private final SVGAImageView svga_lt;
        private final SVGAImageView svga_rt;
        private final SVGAImageView svga_lb;
        private final SVGAImageView svga_rb;

        public SvgaHolder(@NonNull View itemView) {
            super(itemView);
            gradientRoundSquare = itemView.findViewById(R.id.gradientRoundSquare);
            tv_msg = itemView.findViewById(R.id.tv_msg);
            svga_lt = itemView.findViewById(R.id.svga_lt);
            svga_rt = itemView.findViewById(R.id.svga_rt);
            svga_lb = itemView.findViewById(R.id.svga_lb);
            svga_rb = itemView.findViewById(R.id.svga_rb);
        }
    }

    //侧贴礼物消息
    class GiftHolder extends RecyclerView.ViewHolder {

        private final TextView tv_msg;
        /**
         * The constraint Group toggles all the detail views together.
         */
        private final Group group_detail;
        private final TextView tv_detail;

        public GiftHolder(@NonNull View itemView) {
            super(itemView);
            tv_msg = itemView.findViewById(R.id.tv_msg);
            group_detail = itemView.findViewById(R.id.group_detail);
            tv_detail = itemView.findViewById(R.id.tv_detail);
        }
    }

    //一般消息
    class GeneralHolder extends RecyclerView.ViewHolder {
        private final TextView tv_msg;

        public GeneralHolder(@NonNull View itemView) {
            super(itemView);
            tv_msg = itemView.findViewById(R.id.tv_msg);
        }


    }

    //加载svg资源
    private void hideSvg(SVGAImageView imageView) {
        // Clearing the tag makes any decode still running for this view discard its result when it
        // completes.
        imageView.setTag(null);
        imageView.setVisibility(View.GONE);
    }

    /**
     * The tag is set before decoding starts. onComplete compares the tag with its own url, so if
     * the row is rebound from URL A to URL B while A is decoding, A's result sees tag B and is
     * dropped.
     */
    private void loadSvg(final String url, final SVGAImageView imageView) {
        imageView.setTag(url);

        // A malformed URL is logged and the corner is hidden.
        URL svgaUrl = null;
        try {
            svgaUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            hideSvg(imageView);
            return;
        }
        // A new parser is created for each call, and decodeFromURL reports its result later
        // through the callback.
        SVGAParser svgaParser = new SVGAParser(context);
        svgaParser.decodeFromURL(svgaUrl, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                if (!url.equals(imageView.getTag())) {
                    return;
                }

                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                imageView.setImageDrawable(drawable);
                imageView.startAnimation();
                imageView.setVisibility(View.VISIBLE);
            }

            // A failed decode changes nothing, so the view keeps its previous drawable and
            // visibility.
            @Override
            public void onError() {

            }
        }, new SVGAParser.PlayCallback() {
            @Override
            public void onPlay(@NonNull List<? extends File> list) {
            }
        });
    }


}
