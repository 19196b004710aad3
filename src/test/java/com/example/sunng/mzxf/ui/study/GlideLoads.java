package com.example.sunng.mzxf.ui.study;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** What Glide last loaded into each view (a resource id, a URL), so tests can tell which icon a row shows. */
public final class GlideLoads {
    private final Map<View, Object> models = new HashMap<>();

    /** starts Glide afresh with a listener on every load; call {@link #stop()} after the test */
    public static GlideLoads start() {
        GlideLoads loads = new GlideLoads();
        Glide.tearDown();
        Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder().addGlobalRequestListener(new RequestListener<Object>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                loads.put(target, model);
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                loads.put(target, model);
                return false;
            }
        }));
        return loads;
    }

    private synchronized void put(Target<?> target, Object model) {
        if (target instanceof ViewTarget) {
            models.put(((ViewTarget<?, ?>) target).getView(), model);
        }
    }

    public synchronized Object of(View view) {
        return models.get(view);
    }

    public void stop() {
        Glide.tearDown();
    }
}
