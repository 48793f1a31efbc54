/*
 * Asks the chat SDK to fetch a voice message on a background thread. It then refreshes the
 * player's list adapter on the main thread so the row shows the message's new status.
 */
package com.calbevel.doctor.voice;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

class FetchMessageTask extends AsyncTask<Void, Void, Void> {
    FetchMessageTask(final VoicePlayer voicePlayer) {
        super();
        this.voicePlayer = voicePlayer;
    }

    protected Void doInBackground(final Void... arg0) {
        EMChatManager.getInstance().asyncFetchMessage(voicePlayer.message);
        return null;
    }

    final VoicePlayer voicePlayer;

    @Override
    protected void onPostExecute(final Void aVoid) {
        super.onPostExecute(aVoid);
        voicePlayer.adapter.notifyDataSetChanged();
    }
}
