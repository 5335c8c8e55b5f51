/*
 * Puts a layout on the host activity when the device is online and hands its root to the listener;
 * otherwise it shows a centred retry text whose tap simply calls load again. The context must be
 * an Activity, because load casts it in order to set the content view. Set the listener before
 * calling load, or the first successful inflate goes unreported.
 */
package com.drarotro.awgame.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotro.awgame.R;
import com.drarotro.awgame.utils.NetWorkUtils;

/**
 * 有网络时加载布局并交给监听者，无网络时显示点击重试
 */
public class PageLoader {

    public interface ReloadListener {
        void onReloadSuccess(ViewGroup group);
    }

    private final Context context;
    private final int layoutId;
    private ReloadListener reloadListener;

    public PageLoader(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public void load() {
        Activity activity = (Activity) context;
        if (NetWorkUtils.isNetworkConnected(context)) {
            // Inflated without a parent, so the root's own XML layout parameters are ignored; it
            // becomes the activity's whole content.
            ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null);
            activity.setContentView(root);
            if (reloadListener != null) {
                reloadListener.onReloadSuccess(root);
            }
        } else {
            TextView retryView = new TextView(context);
            retryView.setText(R.string.page_loader_retry);
            retryView.setGravity(Gravity.CENTER);
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap checks the network again; while still offline it just replaces the
                    // retry view with a fresh one.
                    load();
                }
            });
            activity.setContentView(retryView);
        }
    }
}
