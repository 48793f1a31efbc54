/*
 * Stand-in for the chat SDK (com.easemob), which no package serves: a contact; for a group the
 * nick is the group name.
 */
package com.easemob.chat;

public class EMContact {

    String nick;

    public String getNick() {
        return nick;
    }
}
