/*
 * Pairs an svga animation URL with the session id it belongs to; the no-arg constructor leaves
 * both null until the setters fill them.
 */
package com.ixvirio.app.xlove.party.gift.model;

public class SvgaGiftBean {
    private String svgaUrl;
    private String sessionId;

    public SvgaGiftBean(){}

    public SvgaGiftBean(String svgaUrl, String sessionId) {
        this.svgaUrl = svgaUrl;
        this.sessionId = sessionId;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
