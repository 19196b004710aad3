// Stand-in for the Baidu navigation SDK's BaiduNaviManagerFactory: no navigation engine here. Init passes the key check
// and succeeds; route planning takes the nodes it is given as the route (start to destination, no road data) and
// reports "plan started" then "enter navigation"; the guidance view shows that planned route's start and destination.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BaiduNaviManagerFactory {
    private static boolean inited;
    private static List<BNRoutePlanNode> plannedRoute = new ArrayList<>();

    private static final IBaiduNaviManager NAVI_MANAGER = new IBaiduNaviManager() {
        @Override
        public boolean isInited() {
            return inited;
        }

        @Override
        public void init(Activity activity, String sdcardRootPath, String appFolderName, INaviInitListener listener) {
            // The listener is called synchronously inside init and never gets initFailed, unlike
            // the Baidu SDK, which checks the key and reports the outcome later.
            listener.onAuthResult(0, "");
            listener.initStart();
            inited = true;
            listener.initSuccess();
        }
    };

    private static final IBNRoutePlanManager ROUTE_PLAN_MANAGER = new IBNRoutePlanManager() {
        @Override
        public boolean routeplanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler) {
            if (nodes == null || nodes.size() < 2) {
                handler.obtainMessage(MSG_NAVI_ROUTE_PLAN_FAILED).sendToTarget();
                return false;
            }
            plannedRoute = new ArrayList<>(nodes);
            handler.obtainMessage(MSG_NAVI_ROUTE_PLAN_START).sendToTarget();
            handler.obtainMessage(MSG_NAVI_ROUTE_PLAN_TO_NAVI).sendToTarget();
            return true;
        }
    };

    private static final IBNRouteGuideManager ROUTE_GUIDE_MANAGER = new IBNRouteGuideManager() {
        @Override
        public View onCreate(Activity activity) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < plannedRoute.size(); i++) {
                BNRoutePlanNode node = plannedRoute.get(i);
                text.append(i == 0 ? "起点：" : i == plannedRoute.size() - 1 ? "终点：" : "途经：").append(node.getName())
                        .append(String.format(Locale.ROOT, "\n%.6f, %.6f\n\n", node.getLatitude(), node.getLongitude()));
            }
            TextView view = new TextView(activity);
            view.setText(text.toString().trim());
            view.setTextSize(16);
            int pad = (int) (24 * activity.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            return view;
        }
    };

    /**
     * initTTS does nothing here, so no voice prompts are ever set up, unlike the Baidu SDK's TTS
     * manager.
     */
    private static final IBNTTSManager TTS_MANAGER = new IBNTTSManager() {
        @Override
        public void initTTS(Context context, String sdcardRootPath, String appFolderName, String appId) {
        }
    };

    public static IBaiduNaviManager getBaiduNaviManager() {
        return NAVI_MANAGER;
    }

    public static IBNRoutePlanManager getRoutePlanManager() {
        return ROUTE_PLAN_MANAGER;
    }

    public static IBNRouteGuideManager getRouteGuideManager() {
        return ROUTE_GUIDE_MANAGER;
    }

    public static IBNTTSManager getTTSManager() {
        return TTS_MANAGER;
    }
}
