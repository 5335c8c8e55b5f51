/*
 * Stand-in for Tencent MTA statistics' settings: it keeps them and nothing else.
 */
package com.tencent.stat;

public class StatConfig {

    public static boolean debugEnable;
    public static boolean autoExceptionCaught;
    public static StatReportStrategy statSendStrategy;
    public static int sendPeriodMinutes;

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    /**
     * Only stored here; in MTA, true makes the SDK catch and report uncaught exceptions.
     */
    public static void setAutoExceptionCaught(boolean caught) {
        autoExceptionCaught = caught;
    }

    public static void setStatSendStrategy(StatReportStrategy strategy) {
        statSendStrategy = strategy;
    }

    public static void setSendPeriodMinutes(int minutes) {
        sendPeriodMinutes = minutes;
    }
}
