/*
 * Stand-in for Tencent MTA statistics: when reports would be sent.
 */
package com.tencent.stat;

public enum StatReportStrategy {
    BATCH, PERIOD
}
