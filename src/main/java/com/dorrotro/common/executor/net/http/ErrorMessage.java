package com.dorrotro.common.executor.net.http;

/**
 * The error template the server puts, as JSON, in a failed response's message: display 2 asks
 * for a titled dialog, any other value for a short tip of the content.
 */
public class ErrorMessage {
    private int display;
    private String title;
    private String content;

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ErrorMessage{display=" + display + ", title='" + title + "', content='" + content + "'}";
    }
}
