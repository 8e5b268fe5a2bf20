/*
 * Plays alerts for the service: it raises the music stream volume, speaks text through a
 * TextToSpeech kept in a TtsHolder, and tears everything down in stop. State is shared through
 * public fields: soundPool with its uri-keyed and resource-keyed MediaPlayer maps, ringtoneUri and
 * soundResId selecting the current players, the fade timerTask, and savedVolume, which stop
 * restores when it is not negative.
 */
package unnamed;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.util.SparseArray;

import com.dorlavia.whistleme.service.MainService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;

public final class AlertPlayer
{
	public static final String TAG = Logger2.createTag(AlertPlayer.class, "max ");

	public final Service service;
	public final SharedPreferences preferences;
	public final Vibrator vibrator;

	public final Timer timer = new Timer();

	public VolumeFadeTask timerTask;

	public SoundPoolHolder soundPool;
	public int soundResId;
	public String ringtoneUri;

	public int volume;
	public int savedVolume = -1;

	public final AudioManager audioManager;
	public TtsHolder ttsHolder;

	public AlertPlayer(MainService mainService, SharedPreferences preferences)
	{
		this.service = mainService;
		this.preferences = preferences;
		this.audioManager = (AudioManager) this.service.getSystemService(Context.AUDIO_SERVICE);
		this.vibrator = (Vibrator) this.service.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/**
	 * Converts volume, a STREAM_MUSIC index, to the player's 0..1 scale (volume 10 with a maximum
	 * of 15 gives 0.667) for the player keyed by res; a null res skips that part. The stream is
	 * only ever raised to volume, never lowered.
	 */
	public void applyVolume(String res)
	{
		int volumeToApply = volume;
		if (res != null)
		{
			SoundPoolHolder sp = soundPool;
			// The player takes a 0..1 scalar, not a stream volume index.
			float convertToVolume = (float) volumeToApply / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			MediaPlayer player = sp.uriPlayers.get(res);
			if (player != null)
			{
				player.setVolume(convertToVolume, convertToVolume);
			}
		}

		AudioManager am = audioManager;
		int streamVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (volumeToApply > streamVolume)
		{
			am.setStreamVolume(AudioManager.STREAM_MUSIC, volumeToApply, 0);
		}
	}
	/**
	 * Each call makes a fresh TtsHolder and stores it so stop can reach its engine; the
	 * preference, true by default, first lifts the stream volume.
	 */
	public void speak(int repeat, final String message)
	{
		if( preferences.getBoolean("force.volume.max", true) )
			applyVolume(null);

		TtsHolder holder = new TtsHolder(0);
		ttsHolder = holder;
		holder.listener = new OverflowTouchListener(this);
		TextToSpeech textToSpeech = holder.tts;
		// A TextToSpeech cannot speak before its init callback, so message and repeat go to the
		// init listener instead of being spoken here.
		if( textToSpeech == null )
		{
			holder.tts = new TextToSpeech(service, new TtsInitListener(holder, message, repeat));
		}
		else
			holder.speak( repeat, message );
	}

	public void stop()
	{
		Log.i(TAG, "stop");

		// Cancelling leaves the task in the timer queue until purge removes it.
		if (timerTask != null)
		{
			timerTask.cancel();
			timerTask = null;
		}
		timer.purge();

		SoundPoolHolder sp = soundPool;
		if (sp != null)
		{
			String resource = ringtoneUri;
			// The current players are paused and marked first, but every player is then stopped,
			// released and cleared below, which also empties the pause marks.
			if( sp.enabled )
			{
				MediaPlayer namedPlayer = sp.uriPlayers.get(resource);
				if( namedPlayer == null )
				{
					String msg = "Pool is empty for resource " + resource;
					Log.e(SoundPoolHolder.TAG, msg);
				}
				else
				{
					namedPlayer.pause();
					sp.uriPaused.put( resource, Boolean.TRUE );
				}
			}

			int streamId = soundResId;
			if( sp.enabled )
			{
				MediaPlayer mp = sp.resPlayers.get(streamId);
				if( mp == null )
				{
		            String msg = "Pool is empty for resource " + streamId;
		            Log.e(SoundPoolHolder.TAG, msg);
				}
				else if (mp.isPlaying())
				{
					mp.pause();
					sp.resPaused.put( streamId, Boolean.TRUE );
				}
			}

			SparseArray<MediaPlayer> players = sp.resPlayers;
			// Only playing players are stopped; every non-null one is released, and the map is
			// cleared so no released player is looked up again.
			for (int i = 0, len = players.size(); i < len; i++)
			{
				MediaPlayer mediaPlayer = players.valueAt(i);
				if (mediaPlayer != null)
				{
					if (mediaPlayer.isPlaying())
						mediaPlayer.stop();
					mediaPlayer.release();
				}
			}
			players.clear();
			sp.resPaused.clear();

			HashMap<String, MediaPlayer> namedPlayers = sp.uriPlayers;
			Set<String> set = namedPlayers.keySet();
			for (Iterator<String> iterator = set.iterator(); iterator.hasNext();)
			{
				String key = iterator.next();
				MediaPlayer value = namedPlayers.get(key);
				if (value != null)
				{
					if (value.isPlaying())
						value.stop();
					value.release();
				}
			}
			namedPlayers.clear();
			sp.uriPaused.clear();
		}
		int lastVolume = savedVolume;
		// A negative savedVolume means there is nothing to restore; resetting it to -1 keeps a
		// second stop from applying it again.
		if (lastVolume >= 0)
		{
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, lastVolume, 0);
			savedVolume = -1;
		}
		final TtsHolder holder = ttsHolder;
		if (holder != null)
		{
			final TextToSpeech textToSpeech = holder.tts;
			if (textToSpeech != null)
				textToSpeech.stop();
		}
		final Vibrator vib = vibrator;
		if( vib != null )
		{
            // A NullPointerException from cancel is caught and printed, so stop still returns
            // normally.
            try
            {
                vib.cancel();
            }
            catch (NullPointerException e)
            {
                e.printStackTrace();
            }
		}
	}
}
