/*
 * Stand-in for the chat SDK (com.easemob), which no package serves: a voice body, the clip's local
 * file and its length in seconds. A received clip is written to a local file when it arrives.
 */
package com.easemob.chat;

import java.io.File;

public class VoiceMessageBody extends MessageBody {

    private final String localUrl;
    private final int length;

    public VoiceMessageBody(File file, int length) {
        this.localUrl = file.getAbsolutePath();
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    String getFileName() {
        return new File(localUrl).getName();
    }
}
