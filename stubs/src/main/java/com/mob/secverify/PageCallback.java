// Stand-in for SecVerify's PageCallback (com.mob.secverify): events of the authorization page.
package com.mob.secverify;

public interface PageCallback {
    void pageCallback(int code, String event);
}
