// Stand-in for SecVerify's OAuthPageEventCallback (com.mob.secverify): hooks on the events of the
// authorization page.
package com.mob.secverify;

/**
 * SecVerify calls the handlers collected here as its authorization page opens, closes or is
 * clicked; in this stub no page ever opens, so a handler that is registered is stored and never
 * called.
 */
public abstract class OAuthPageEventCallback {

    public abstract void initCallback(OAuthPageEventResultCallback resultCallback);

    public interface PageOpenedCallback { void handle(); }

    public interface LoginBtnClickedCallback { void handle(); }

    public interface AgreementPageClosedCallback { void handle(); }

    public interface AgreementClickedCallback { void handle(); }

    public interface CusAgreement1ClickedCallback { void handle(); }

    public interface CusAgreement2ClickedCallback { void handle(); }

    public interface CheckboxStatusChangedCallback { void handle(boolean status); }

    public interface PageClosedCallback { void handle(); }

    /** Collects the handlers the app registers for each page event. */
    public static class OAuthPageEventResultCallback {
        PageOpenedCallback pageOpened;
        LoginBtnClickedCallback loginBtnClicked;
        AgreementPageClosedCallback agreementPageClosed;
        AgreementClickedCallback agreementPageOpened;
        CusAgreement1ClickedCallback cusAgreement1Clicked;
        CusAgreement2ClickedCallback cusAgreement2Clicked;
        CheckboxStatusChangedCallback checkboxStatusChanged;
        PageClosedCallback pageClosed;

        public void pageOpenCallback(PageOpenedCallback c) { pageOpened = c; }

        public void loginBtnClickedCallback(LoginBtnClickedCallback c) { loginBtnClicked = c; }

        public void agreementPageClosedCallback(AgreementPageClosedCallback c) { agreementPageClosed = c; }

        public void agreementPageOpenedCallback(AgreementClickedCallback c) { agreementPageOpened = c; }

        public void cusAgreement1ClickedCallback(CusAgreement1ClickedCallback c) { cusAgreement1Clicked = c; }

        public void cusAgreement2ClickedCallback(CusAgreement2ClickedCallback c) { cusAgreement2Clicked = c; }

        public void checkboxStatusChangedCallback(CheckboxStatusChangedCallback c) { checkboxStatusChanged = c; }

        public void pageCloseCallback(PageClosedCallback c) { pageClosed = c; }
    }
}
