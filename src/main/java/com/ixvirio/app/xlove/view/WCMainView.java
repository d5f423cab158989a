/*
 * One callback asking the main screen to render its mark count.
 */
package com.ixvirio.app.xlove.view;

public interface WCMainView {

    void renderMarkCountByMine();

}
