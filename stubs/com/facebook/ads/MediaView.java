// Stand-in for the Meta Audience Network SDK's MediaView (not served): the view a native ad's media
// plays in. The SDK is absent, so no ad fills and no media ever plays.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
