// Stand-in for React Native's com.facebook.react.bridge.Promise (no React Native host here):
// the result handle a JavaScript call gets back.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);
}
