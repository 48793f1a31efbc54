package com.calbevel.doctor.activity;

/**
 * Base of chat screens. ChatAdapter and VoicePlayer keep the id of the playing voice message in
 * CommonActivityBase.text, so a chat screen has to be one.
 */
public abstract class BaseChatActivity extends CommonActivityBase {
}
