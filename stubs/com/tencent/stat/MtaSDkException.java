/*
 * Stand-in for Tencent MTA statistics: the failure to start it.
 */
package com.tencent.stat;

public class MtaSDkException extends Exception {
    public MtaSDkException(String message) {
        super(message);
    }
}
