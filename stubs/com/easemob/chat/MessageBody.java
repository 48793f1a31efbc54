/*
 * Stand-in for the chat SDK (com.easemob), which no package serves: the body of a message.
 */
package com.easemob.chat;

public abstract class MessageBody {
}
