// Stand-in for ShareSDK's WechatClientNotExistException (cn.sharesdk.wechat.utils): WeChat's client
// is not installed.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Throwable {
    public WechatClientNotExistException() {
        super("WeChat client is not installed");
    }
}
