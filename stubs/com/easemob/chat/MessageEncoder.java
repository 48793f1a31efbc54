/*
 * Stand-in for the chat SDK (com.easemob), which no package serves: turns messages into JSON and
 * back, in the MSG form of the chat protocol that the chat service of stubs/apiserver speaks.
 * With local = true the JSON also holds the fields kept only on this device (direction, status,
 * read flags, the voice file's path); that form is what the local store writes.
 */
package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class MessageEncoder {

    public static String getJSONMsg(EMMessage message, boolean local) {
        try {
            return toJson(message, local).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject toJson(EMMessage message, boolean local) throws JSONException {
        JSONObject body = new JSONObject();
        if (message.body instanceof TextMessageBody) {
            body.put("text", ((TextMessageBody) message.body).getMessage());
        } else if (message.body instanceof VoiceMessageBody) {
            VoiceMessageBody voice = (VoiceMessageBody) message.body;
            body.put("length", voice.getLength()).put("filename", voice.getFileName());
            if (local) {
                body.put("localUrl", voice.getLocalUrl());
            }
        } else if (message.body instanceof CmdBody) {
            body.put("action", ((CmdBody) message.body).action);
        }
        JSONObject json = new JSONObject().put("msgId", message.msgId).put("from", message.from)
                .put("to", message.to).put("chatType", message.chatType.name())
                .put("type", message.type.name()).put("time", message.msgTime).put("body", body)
                .put("attrs", message.attributes);
        if (local) {
            json.put("direct", message.direct.name()).put("status", message.status.name())
                    .put("unread", message.unread).put("listened", message.listened)
                    .put("acked", message.isAcked);
        }
        return json;
    }

    /**
     * Reads a message. A received one (local = false) gets direction RECEIVE, status SUCCESS and
     * counts as unread; its voice clip is expected at voiceFile.
     */
    static EMMessage fromJson(JSONObject json, boolean local, File voiceFile) throws JSONException {
        EMMessage message = new EMMessage(EMMessage.Type.valueOf(json.getString("type")));
        message.msgId = json.getString("msgId");
        message.from = json.optString("from", "");
        message.to = json.optString("to", "");
        message.chatType = EMMessage.ChatType.valueOf(json.optString("chatType", "Chat"));
        message.msgTime = json.optLong("time");
        JSONObject attrs = json.optJSONObject("attrs");
        message.attributes = attrs != null ? attrs : new JSONObject();
        JSONObject body = json.optJSONObject("body");
        if (body == null) {
            body = new JSONObject();
        }
        if (message.type == EMMessage.Type.TXT) {
            message.body = new TextMessageBody(body.optString("text", ""));
        } else if (message.type == EMMessage.Type.VOICE) {
            File file = local ? new File(body.optString("localUrl")) : voiceFile;
            message.body = new VoiceMessageBody(file, body.optInt("length"));
        } else {
            message.body = new CmdBody(body.optString("action", ""));
        }
        if (local) {
            message.direct = EMMessage.Direct.valueOf(json.getString("direct"));
            message.status = EMMessage.Status.valueOf(json.getString("status"));
            message.unread = json.optBoolean("unread");
            message.listened = json.optBoolean("listened");
            message.isAcked = json.optBoolean("acked");
        } else {
            message.direct = EMMessage.Direct.RECEIVE;
            message.status = EMMessage.Status.SUCCESS;
        }
        return message;
    }

    /** The body of a CMD message: an action name, shown nowhere. */
    static class CmdBody extends MessageBody {
        final String action;

        CmdBody(String action) {
            this.action = action;
        }
    }
}
