/*
 * No-op implementation of GameDownLoadEvent; the callback ignores its Activity argument.
 */
package com.ixvirio.app.event;

import android.app.Activity;

public final class GameDownLoadEventImpl implements GameDownLoadEvent {

    @Override
    public void onGameDownLoad(Activity activity) {
    }
}
