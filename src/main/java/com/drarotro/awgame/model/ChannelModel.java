/*
 * Immutable pair of channel identifiers, built by CommUtils.getChannel from manifest metadata and
 * read back through getters.
 */
package com.drarotro.awgame.model;

public class ChannelModel {
    private final String uid;
    private final String suid;

    public ChannelModel(String uid, String suid) {
        this.uid = uid;
        this.suid = suid;
    }

    public String getUid() {
        return uid;
    }

    public String getSuid() {
        return suid;
    }
}
