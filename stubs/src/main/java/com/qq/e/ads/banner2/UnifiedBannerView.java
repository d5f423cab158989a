// Stand-in for the Tencent GDT ad SDK (com.qq.e): a banner ad view. With no ad service on this
// device it stays empty.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {
    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
    }
}
