/*
 * Receives the outcome of the startup report. When the response's a() returns 0, it stores
 * is_first as "1", so the next postStatistic sends is_first "0". On an exception nothing is
 * stored, so the next report still counts as the first.
 */
package com.drarotro.awgame;

import android.content.Context;

import com.drarotro.awgame.utils.SharedPreferencesUtils;

class StatisticCallback extends me.jiatao.baselibrary.a.b.a_2<String> {
    final StatisticReporter owner;
    final Context context;

    StatisticCallback(StatisticReporter owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void a(me.jiatao.baselibrary.a.a.b<String> response) {
        if (response.a() == 0) {
            SharedPreferencesUtils.setString(context, "is_first", "1");
        }
    }

    @Override
    public void a(Exception e) {
    }
}
