/*
 * View contract for the quick-match presenter; it supplies only an Android Context.
 */
package com.ixvirio.app.xlove.supei.present;

import android.content.Context;

public interface MyQuickMatchView {

    Context getContext();
}
