/*
 * Getter and setter bean describing one shop item: title, price texts, source, buy count, jump
 * URL, tb_pid, two picture lists and a list of coupons. All scalar values are Strings, so no
 * number parsing or formatting happens here. Field names keep their underscores, and the accessors
 * follow them, for example getTip_price and getBuy_cnt. Every field stays null until it is set.
 */
package com.ixvirio.app.presentation.home.repository.entity;

import java.util.List;

public class ShopDetailEntity {

    private String title;
    /**
     * Kept as text; if arithmetic on prices is needed, parse price and tip_price at the point of
     * use.
     */
    private String price;
    private String tip_price;
    private String source;
    /**
     * The buy count is also a String, so compare or sum it only after parsing.
     */
    private String buy_cnt;
    private String jump_url;
    private String tb_pid;
    /**
     * The list getters return the stored references, and the setters keep the caller's list, so
     * both sides share one mutable list.
     */
    private List<String> preview_pics;
    private List<String> explain_pics;
    /**
     * Holds CouponBean entries; the field is null rather than empty when no coupons were set.
     */
    private List<CouponBean> coupon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTip_price() {
        return tip_price;
    }

    public void setTip_price(String tip_price) {
        this.tip_price = tip_price;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getBuy_cnt() {
        return buy_cnt;
    }

    public void setBuy_cnt(String buy_cnt) {
        this.buy_cnt = buy_cnt;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getTb_pid() {
        return tb_pid;
    }

    public void setTb_pid(String tb_pid) {
        this.tb_pid = tb_pid;
    }

    public List<String> getPreview_pics() {
        return preview_pics;
    }

    public void setPreview_pics(List<String> preview_pics) {
        this.preview_pics = preview_pics;
    }

    public List<String> getExplain_pics() {
        return explain_pics;
    }

    public void setExplain_pics(List<String> explain_pics) {
        this.explain_pics = explain_pics;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<CouponBean> coupon) {
        this.coupon = coupon;
    }

    /**
     * A static nested class, so a coupon can be created without an enclosing ShopDetailEntity; its
     * price and use_limit are Strings, like the outer price fields.
     */
    public static class CouponBean {

        private String price;
        private String use_limit;
        private String url;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUse_limit() {
            return use_limit;
        }

        public void setUse_limit(String use_limit) {
            this.use_limit = use_limit;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
