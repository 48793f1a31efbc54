/*
 * Click handler for one voice message row. A tap starts, stops or switches playback, routes sound
 * to the speaker or earpiece, animates the row icon, and marks received messages read and
 * listened. Static isPlaying and current allow one clip at a time across all rows. The activity's
 * text field holds the id of the playing message, which onClick compares to tell a second tap from
 * a tap on another row.
 */
package com.calbevel.doctor.voice;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.CommonActivityBase;
import com.calbevel.widget.ToastUtils;

import java.io.File;

public class VoicePlayer implements View.OnClickListener {
	EMMessage message;
	VoiceMessageBody voiceBody;
	ImageView voiceIcon;
	ImageView unreadView;
	Activity activity;
	MediaPlayer mediaPlayer = null;
	BaseAdapter adapter;
	public static boolean isPlaying = false;
	public static VoicePlayer current = null;
	private EMMessage.ChatType chatType;

	public VoicePlayer(EMMessage message, ImageView imgView, ImageView unreadView, BaseAdapter adapter,
			Activity activity, String username) {
		this.message = message;
		this.voiceBody = (VoiceMessageBody) message.getBody();
		this.unreadView = unreadView;
		this.adapter = adapter;
		this.voiceIcon = imgView;
		this.activity = activity;
		chatType = message.getChatType();

	}

	private AnimationDrawable animation = null;

	private void startAnimation() {
		if (message.direct == EMMessage.Direct.RECEIVE)
			voiceIcon.setImageResource(R.drawable.voice_from_icon);
		else
			voiceIcon
					.setImageResource(R.drawable.voice_to_icon);
		// The icon resources are cast to AnimationDrawable and started, with separate styles for
		// received and sent messages.
		animation = (AnimationDrawable) voiceIcon.getDrawable();
		animation.start();
	}

	/**
	 * Shows the still frame, stops and releases any player, clears the playing flag and id, then
	 * refreshes the list.
	 */
	public void stop() {
		animation.stop();
		if (message.direct == EMMessage.Direct.RECEIVE) {
			voiceIcon.setImageResource(R.drawable.icon_voice_anim_3);
		} else {
			voiceIcon
					.setImageResource(R.drawable.icon_voice_white_anim_3);
		}
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		isPlaying = false;
		((CommonActivityBase) activity).text = null;
		adapter.notifyDataSetChanged();
	}

	public void play(String filePath) {
		File file = new File(filePath);
		if (!file.exists()) {
			return;
		}
		((CommonActivityBase) activity).text = message.getMsgId();
		AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		mediaPlayer = new MediaPlayer();
		// Speaker mode plays on the ring stream with the speakerphone on. Otherwise sound goes to
		// the earpiece in call mode on the voice-call stream.
		if (EMChatManager.getInstance().getChatOptions().getUseSpeaker()) {
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(true);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
		} else {
			audioManager.setSpeakerphoneOn(false);
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
		}
		try {
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));

			isPlaying = true;
			current = VoicePlayer.this;
			mediaPlayer.start();
			startAnimation();
			if (message.direct == EMMessage.Direct.RECEIVE) {
				try {
					if (!message.isAcked) {
						// isAcked is set before the network ack so a repeat play does not ack
						// again, and it is reset if the ack throws. Group messages are only marked
						// locally.
						message.isAcked = true;
						if (chatType != EMMessage.ChatType.GroupChat)
							EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
					}
				} catch (Exception e) {
					message.isAcked = false;
				}

				// Only a visible unread badge triggers marking the message listened. INVISIBLE
				// hides the badge but keeps its space.
				if (!message.isListened() && unreadView != null && unreadView.getVisibility() == View.VISIBLE) {
					unreadView.setVisibility(View.INVISIBLE);
					EMChatManager.getInstance().setMessageListened(message);
				}
			}

		} catch (Exception e) {
			// Any failure releases and drops the player and clears the playing id.
			mediaPlayer.release();
			mediaPlayer = null;
			((CommonActivityBase) activity).text = null;
			return;
		}
	}

	@Override
	public void onClick(View v) {
		// A tap on the playing row stops it. A tap on another row stops the current clip and goes
		// on to play this one.
		if (isPlaying) {
			if (((CommonActivityBase) activity).text != null
					&& ((CommonActivityBase) activity).text
							.equals(message.getMsgId())) {
				current.stop();
				return;
			} else {
				current.stop();
			}
		}

		// Sent messages play their local file. Received ones play only after a successful download
		// whose file exists.
		if (message.direct == EMMessage.Direct.SEND) {
			// 播放本地语音文件
			play(voiceBody.getLocalUrl());
		} else {
			if (message.status == EMMessage.Status.SUCCESS) {
				File file = new File(voiceBody.getLocalUrl());
				if (file.exists() && file.isFile()) {
					play(voiceBody.getLocalUrl());
				} else {
					System.err.println("file not exist");
				}

			} else if (message.status == EMMessage.Status.INPROGRESS) {
				ToastUtils.showToastText(activity, "正在下载语音，稍后点击", Toast.LENGTH_SHORT).show();
			} else if (message.status == EMMessage.Status.FAIL) {
				ToastUtils.showToastText(activity, "正在下载语音，稍后点击", Toast.LENGTH_SHORT).show();
				new FetchMessageTask(this).execute();
			}

		}
	}
}
