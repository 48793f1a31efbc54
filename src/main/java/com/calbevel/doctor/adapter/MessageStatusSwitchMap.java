/*
 * Lookup table from each EMMessage.Status ordinal to a small case number: SUCCESS is 1, FAIL is 2
 * and INPROGRESS is 3, and any other status stays 0.
 */
package com.calbevel.doctor.adapter;

import com.easemob.chat.EMMessage;

class MessageStatusSwitchMap {

    // Case index of each message status in the status switch
    static final int[] $SwitchMap$com$easemob$chat$EMMessage$Status = new int[EMMessage.Status.values().length];

    static {
        // Each entry sits in its own try, so a status constant missing from the chat library at
        // run time raises NoSuchFieldError only for that entry and leaves the other entries
        // intact.
        try {
            $SwitchMap$com$easemob$chat$EMMessage$Status[EMMessage.Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$easemob$chat$EMMessage$Status[EMMessage.Status.FAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$easemob$chat$EMMessage$Status[EMMessage.Status.INPROGRESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
