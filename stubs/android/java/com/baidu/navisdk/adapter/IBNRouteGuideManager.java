// Stand-in for the Baidu navigation SDK's IBNRouteGuideManager: the guidance view of the planned route.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.view.View;

public interface IBNRouteGuideManager {
    View onCreate(Activity activity);
}
