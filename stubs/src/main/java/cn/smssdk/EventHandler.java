// Stand-in for SMSSDK's EventHandler (cn.smssdk): receives the events of SMS code requests.
package cn.smssdk;

public abstract class EventHandler {
    public void beforeEvent(int event, Object data) {
    }

    public void afterEvent(int event, int result, Object data) {
    }
}
