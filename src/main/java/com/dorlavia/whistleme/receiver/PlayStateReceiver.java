/*
 * Broadcast receiver that stops or restarts whistle detection in MainService from a playing flag
 * in the received intent.
 */
package com.dorlavia.whistleme.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dorlavia.whistleme.service.MainService;

import unnamed.Logger2;

public class PlayStateReceiver extends BroadcastReceiver {

	private static final String TAG = Logger2.createTag(PlayStateReceiver.class, "max ");
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// pause whistle detection while another player is playing sound
		boolean playing = intent.getBooleanExtra("playing", false) | intent.getBooleanExtra("isPlaying", false);
		if (playing) {
			Log.i(TAG, "other sound playing");
			MainService.startAction(context, MainService.Action.STOP_DETECT);
		} else {
			Log.i(TAG, "other sound end playing");
			MainService.startAction(context, MainService.Action.START_DETECT);
		}
	}
}
