// Stand-in for the Baidu navigation SDK's IBNRoutePlanManager: plans a route and reports to a Handler.
package com.baidu.navisdk.adapter;

import android.os.Bundle;
import android.os.Handler;

import java.util.List;

public interface IBNRoutePlanManager {
    // 算路开始的消息
    int MSG_NAVI_ROUTE_PLAN_START = 1000;
    // 算路失败的消息
    int MSG_NAVI_ROUTE_PLAN_FAILED = 1003;
    // 算路成功、进入导航的消息
    int MSG_NAVI_ROUTE_PLAN_TO_NAVI = 8000;

    boolean routeplanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler);
}
