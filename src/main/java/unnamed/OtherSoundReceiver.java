/*
 * Pauses detection while other audio plays: a true "playing" or "isPlaying" extra sends
 * STOP_DETECT to MainService, and anything else, including both extras absent, sends START_DETECT.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dorlavia.whistleme.service.MainService;

public final class OtherSoundReceiver
extends BroadcastReceiver
{
	public static final String TAG = Logger2.createTag(OtherSoundReceiver.class, "max ");

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		if (intent.getBooleanExtra("playing", false) || intent.getBooleanExtra("isPlaying", false))
		{
			Log.i(TAG, "other sound playing");
			MainService.startAction(context, MainService.Action.STOP_DETECT);
		}
		else
		{
			Log.i(TAG, "other sound end playing");
			MainService.startAction(context, MainService.Action.START_DETECT);
		}
	}
}
