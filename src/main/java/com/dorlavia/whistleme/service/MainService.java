/*
 * Runs whistle detection and the alert it raises as a started Android service. Callers send an
 * Action through startAction as an intent extra, and onStartCommand passes it through handleIntent
 * to handleAction. handleAction starts or stops recording on the detector's recorder, plays or
 * silences the alert, and posts or cancels the alert notification. All actions share the
 * collaborators built in onCreate, so they assume onCreate has run. Stopping the sound restarts
 * detection at once and posts StopDetectTask. One second later that task stops detection again
 * unless the keyguard is restricting input.
 */
package com.dorlavia.whistleme.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.dorlavia.whistleme.Application;
import com.dorlavia.whistleme.free.R;
import com.dorlavia.whistleme.free.WakeUpActivity;

import java.util.Date;
import java.util.HashMap;

import unnamed.AlertPlayer;
import unnamed.BaseHolder;
import unnamed.ChannelHelper;
import unnamed.ContextHolder;
import unnamed.Detector;
import unnamed.DetectionThread;
import unnamed.LocalizedStrings;
import unnamed.MusicReceiverManager;
import unnamed.NotificationBuilder;
import unnamed.NotificationController;
import unnamed.OtherSoundReceiver;
import unnamed.Recorder;
import unnamed.ScreenReceiver;
import unnamed.ScreenReceiverManager;
import unnamed.SoundActivity;
import unnamed.SoundPoolHolder;
import unnamed.Logger2;
import unnamed.SettingsActivity;
import unnamed.ThreadChecker;
import unnamed.FocusListener;
import unnamed.LocalBinder;
import unnamed.VolumeFadeTask;
import unnamed.WakeLockManager;

public class MainService extends Service {

    /**
     * These are the commands handleAction understands; startAction carries one as a Serializable
     * extra under the key "action".
     */
    public enum Action {START_NOTIFICATION, STOP_NOTIFICATION, START_DETECT, STOP_DETECT, START_SOUND, STOP_SOUND}

	public static final String LOG_TAG = Logger2.createTag(MainService.class, "max ");

	public final LocalBinder binder = new LocalBinder();
	/**
	 * A Handler built with no Looper uses the constructing thread's, which for a service is the
	 * main thread, so work posted here, such as StopDetectTask, runs there.
	 */
	public final Handler handler = new Handler();

    /**
     * These collaborators are null until onCreate assigns them, and every action in handleAction
     * reads them.
     */
    public NotificationController stateHelper;
	public ContextHolder contextHolder;
	public ScreenReceiverManager screenReceiverManager;
	public MusicReceiverManager musicReceiverManager;
	public Detector detector;
	public AlertPlayer ringer;
	public WakeLockManager wakeLockManager;

    public SharedPreferences prefs;
	public AudioManager audioManager;
	/**
	 * The same listener instance is passed to each focus request and to abandonAudioFocus, so it
	 * is the one the audio manager removes.
	 */
	public final FocusListener focusListener = new FocusListener(this);

	/**
	 * True from the service's creation to its destruction.
	 */
	public static boolean running;

	public static void start(Context context) {
		context.startService(new Intent(context, MainService.class));
	}

	public static void stop(Context context) {
		context.stopService(new Intent(context, MainService.class));
	}

	/**
	 * Returns the static flag that onCreate sets and onDestroy clears; the context argument is not
	 * read.
	 */
	public static boolean isRunning(Context context) {
		return running;
	}

	/**
	 * The action reaches handleAction through startService and onStartCommand, so it runs on the
	 * main thread whichever thread calls this.
	 */
	public static void startAction(Context context, Action action) {
        Intent intent = new Intent(context, MainService.class);
        intent.putExtra("action", action);
        context.startService(intent);
    }

    /**
     * A null action is only logged. START_NOTIFICATION and STOP_NOTIFICATION reach the default
     * branch and do nothing.
     */
    public final void handleAction(Action action) {
	    Log.i(LOG_TAG, "handle : " + action);
        if (action != null) {
            switch (action) {
                case START_DETECT: {
                    // Starting detection first finishes any wake-up screen the application still
                    // tracks and clears that reference, whether or not the app is enabled.
                    Application app = (Application) getApplication();
                    SoundActivity wuActivity = app.wakeUpActivity;
                    if (wuActivity != null) {
                        wuActivity.finish();
                        app.wakeUpActivity = null;
                    }
                    // When the app is disabled in the settings nothing more happens, and the
                    // detection wake lock is not taken.
                    if (SettingsActivity.isAppEnabled(prefs)) {
                        ThreadChecker.check();
                        // The wake lock is taken before the recorder check, so it is acquired even
                        // when recording has already started.
                        wakeLockManager.detectWakeLock.acquire();
                        if (!detector.recorder.isStarted()) {
                            Log.i(Detector.TAG, "start");
                            // The level and whistle count are written to static fields of
                            // BaseHolder, so each start of detection reloads them from the
                            // preferences.
                            float level = detector.prefs.getFloat("detection.level", 0.5F);
                            BaseHolder.setDetectionLevel(level);
                            // The stored choice is an index, not a count. It is clamped to 0..4 so
                            // it always indexes whistleCounts; a stored 9 becomes 4 and a stored
                            // -2 becomes 0.
                            int whistleIndex = detector.prefs.getInt("detection.nb.whistle", 1);
                            if (whistleIndex < 0) {
                                whistleIndex = 0;
                            }
                            if (whistleIndex >= 5) {
                                whistleIndex = 4;
                            }
                            BaseHolder.whistleCount = SettingsActivity.whistleCounts[whistleIndex];
                            Recorder recorder = detector.recorder;
                            // Recorder fields are changed under the recorder's own lock, so code
                            // that also locks it sees started, thread and audioRecord change
                            // together.
                            synchronized (recorder) {
                                AudioRecord audioRecord = recorder.audioRecord;
                                if (audioRecord != null && !recorder.started) {
                                    // An uninitialized AudioRecord goes through init. If it is
                                    // still not initialized afterwards, started stays false and a
                                    // later START_DETECT tries again.
                                    if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                                        recorder.init();
                                    }
                                    // The field is read again rather than the local, in case init
                                    // replaced the AudioRecord.
                                    if (recorder.audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                                        recorder.audioRecord.startRecording();
                                        // The detection thread is created only once and kept.
                                        // Later starts reuse it and only set started, and as a
                                        // daemon it does not keep the VM alive.
                                        if (recorder.thread == null) {
                                            (recorder.thread = new DetectionThread(recorder)).setDaemon(true);
                                            recorder.thread.start();
                                        }
                                        recorder.started = true;
                                    }
                                }
                            }
                        } else {
                            Log.i(Detector.TAG, "already start");
                        }
                    }
                }
                break;
                case STOP_DETECT: {
                    // The detector is reset before the wake lock goes. The isHeld check makes a
                    // repeated STOP_DETECT harmless.
                    detector.reset();
                    ThreadChecker.check();
                    PowerManager.WakeLock detectWakeLock = wakeLockManager.detectWakeLock;
                    if (detectWakeLock.isHeld()) {
                        detectWakeLock.release();
                    }
                }
                break;
                // The alert runs only if audio focus is granted. On refusal the listener is
                // abandoned and nothing plays or is posted.
                case START_SOUND: {
                    int res;
				    // API 26 and later request transient focus through an AudioFocusRequest with
				    // alarm usage, so the alert holds it only while it plays. Older versions use the
				    // stream-based call with transient gain on the alarm stream.
				    if (Build.VERSION.SDK_INT >= 26) {
                        final AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
                        final AudioFocusRequest request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setAudioAttributes(audioAttributes).setOnAudioFocusChangeListener(focusListener).build();
                        res = audioManager.requestAudioFocus(request);
                    } else {
					    res = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_ALARM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    }
					// On a grant, the sound wake lock is taken, the ringer starts and the detector
					// is reset. Any earlier alert notification with id 5678 is cancelled before a
					// new one is posted.
					if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
						Log.i(LOG_TAG, "requestAudioFocus GRANTED");
						ThreadChecker.check();
						wakeLockManager.soundWakeLock.acquire();
						startRinger();
						detector.reset();
						Context context = contextHolder.context;
						NotificationManager notificationManager = (NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);
						notificationManager.cancel(5678);
						// The notification appears only when "notification.visible" is true, which
						// is the default; the ringer plays either way.
						if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("notification.visible", true)) {
							NotificationBuilder notificationBuilder = new NotificationBuilder(context, null);
							notificationBuilder.notification.icon = R.mipmap.ic_launcher;
							String appName = context.getString(R.string.app_name);
							notificationBuilder.contentTitle = NotificationBuilder.limitLength(appName);
							String message = LocalizedStrings.getStringOrEmpty("notification.message", "structure");
							notificationBuilder.contentText = NotificationBuilder.limitLength(message);
							notificationBuilder.addFlags(Notification.FLAG_AUTO_CANCEL);
							notificationBuilder.priority = Notification.PRIORITY_HIGH;
							notificationBuilder.category = Notification.CATEGORY_ALARM;
							Notification notificationData = notificationBuilder.notification;
							// The notification itself stays silent, with no sound and the default
							// stream type, because the ringer already plays the alert.
							notificationData.sound = null;
							notificationData.audioStreamType = Notification.STREAM_DEFAULT;
							notificationData.audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
							// As an ongoing event, the user cannot swipe the notification away;
							// STOP_SOUND removes it by cancelling id 5678.
							notificationBuilder.addFlags(Notification.FLAG_ONGOING_EVENT);
							// Tapping opens WakeUpActivity when the package name ends in ".free",
							// otherwise SoundActivity. The two flags start it in a new task that
							// replaces any existing one.
							final Intent loginIntent = new Intent(context, context.getPackageName().endsWith(".free") ? WakeUpActivity.class : SoundActivity.class);
							loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							// FLAG_UPDATE_CURRENT keeps one PendingIntent for request code 0 and
							// refreshes its intent. FLAG_MUTABLE supplies the explicit mutability
							// that API 31 and later require.
							notificationBuilder.contentIntent = PendingIntent.getActivity(context, 0, loginIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
							notificationBuilder.addFlags(Notification.FLAG_HIGH_PRIORITY);
							if (Build.VERSION.SDK_INT >= 26) {
								// The channel id is fixed text joined to the ContextHolder class's
								// string form, so it is the same on every alert. Creating a
								// channel with an existing id does not add a second one.
								String channelId = "WhistlemeChannel" + ContextHolder.class;
								NotificationChannel mChannel = ChannelHelper.createChannel(channelId, context.getString(R.string.app_name));
								ChannelHelper.setDefaults(mChannel);
								ChannelHelper.setBypassDnd(mChannel);
								notificationManager.createNotificationChannel(mChannel);
								notificationBuilder.channelId = channelId;
							}
							Notification notification = notificationBuilder.build();
							notificationManager.notify(5678, notification);
						}
					} else {
						Log.i(LOG_TAG, "requestAudioFocus LOSS");
						audioManager.abandonAudioFocus(focusListener);
					}
				}
				break;
                // Stopping the sound cancels the notification, stops the ringer and drops the
                // sound wake lock, then restarts detection directly. For example, on an unlocked
                // phone detection then runs for about 1000 ms before StopDetectTask stops it; on a
                // locked one it keeps running.
                case STOP_SOUND: {
					Context context = contextHolder.context;
					NotificationManager notificationManager = (NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);
					notificationManager.cancel(5678);
					ringer.stop();
					ThreadChecker.check();
					PowerManager.WakeLock soundWakeLock = wakeLockManager.soundWakeLock;
					if (soundWakeLock.isHeld()) {
						soundWakeLock.release();
					}
                    handleAction(Action.START_DETECT);
                    handler.postDelayed(new StopDetectTask(this), 1000L);
                }
                break;
                default:
                    break;
            }
        }
    }

    // Plays the alert chosen in the preferences: spoken text, spoken time or a looping ringtone.
    private void startRinger() {
        // An unknown "mode" value falls through to ringing, as the default "mode.ring" does.
        AlertPlayer ringer = this.ringer;
        Log.i(AlertPlayer.TAG, "start");
        SharedPreferences ringerPrefs = ringer.preferences;
        String mode = ringerPrefs.getString("mode", "mode.ring");
        AudioManager ringerAudio = ringer.audioManager;
        // Before any mode runs, the current music-stream volume is saved on the ringer and its
        // volume is set to that stream's maximum.
        ringer.savedVolume = ringerAudio.getStreamVolume(AudioManager.STREAM_MUSIC);
        ringer.volume = ringerAudio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if ("mode.text".equals(mode)) {
            String text = ringerPrefs.getString("mode.text.value", "Examplesoft");
            // Repetition choices are indices clamped to 0..4 into textRepetitions and
            // timeRepetitions; the default 3 selects the fourth entry.
            int textIndex = ringerPrefs.getInt("mode.text.nb.repetition", 3);
            if (textIndex < 0) {
                textIndex = 0;
            }
            if (textIndex >= 5) {
                textIndex = 4;
            }
            ringer.speak(SettingsActivity.textRepetitions[textIndex], text);
        } else if ("mode.time".equals(mode)) {
            // The time is formatted in the device's 12- or 24-hour style, as
            // DateFormat.getTimeFormat gives it for the service context.
            String time = DateFormat.getTimeFormat(ringer.service).format(new Date());
            int timeIndex = ringerPrefs.getInt("mode.time.nb.repetition", 3);
            if (timeIndex < 0) {
                timeIndex = 0;
            }
            if (timeIndex >= 5) {
                timeIndex = 4;
            }
            ringer.speak(SettingsActivity.timeRepetitions[timeIndex], time);
        } else {
            // The fade task is scheduled before the ringer-mode check, so it is scheduled even
            // when no ringtone then plays.
            VolumeFadeTask fadeTask = ringer.timerTask = new VolumeFadeTask(ringer);
            // This index is clamped to 0..6 into ringTimes, which holds seconds. With index 3
            // the fade task runs after ringTimes[3] * 1000 ms.
            int ringIndex = ringerPrefs.getInt("ring.time.index", 3);
            if (ringIndex < 0) {
                ringIndex = 0;
            }
            if (ringIndex >= 7) {
                ringIndex = 6;
            }
            ringer.timer.schedule(fadeTask, SettingsActivity.ringTimes[ringIndex] * 1000);
            int ringerMode = ringerAudio.getRingerMode();
            // Sound plays when "silent.mode" is true, which is the default, or when the phone's
            // ringer mode is normal. With "silent.mode" false and the phone silent or on vibrate,
            // there is neither sound nor vibration.
            if (ringerPrefs.getBoolean("silent.mode", true) || ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                String uri = ringerPrefs.getString("uriringtone", null);
                ringer.ringtoneUri = uri;
                // An empty ringtone means silence; null falls back to the bundled sound.
                if (uri == null || !uri.isEmpty()) {
                    // Each ring builds a new SoundPoolHolder, so the player caches below start
                    // empty for this alert.
                    ringer.soundPool = new SoundPoolHolder(ringer.service);
                    if (ringerPrefs.getBoolean("force.volume.max", true)) {
                        ringer.applyVolume(ringer.ringtoneUri);
                    }
                    if (ringerPrefs.getBoolean("vibrator", true)) {
                        // The pattern waits 100 ms, then vibrates 400 ms, and repeat index 0 loops
                        // the whole pattern until the vibration is cancelled.
                        long[] pattern = {100L, 400L};
                        Vibrator vibrator = ringer.vibrator;
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(pattern, 0);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    String ringtoneUri = ringer.ringtoneUri;
                    // A stored ringtone gets a MediaPlayer cached by URI, created on a miss with
                    // the pool's stream type. If MediaPlayer.create returns null, the URI is
                    // cleared so the bundled sound plays instead.
                    if (ringtoneUri != null) {
                        SoundPoolHolder pool = ringer.soundPool;
                        HashMap<String, MediaPlayer> uriPlayers = pool.uriPlayers;
                        MediaPlayer player = uriPlayers.get(ringtoneUri);
                        if (player == null) {
                            player = MediaPlayer.create(pool.context, Uri.parse(ringtoneUri));
                            if (player != null) {
                                player.setAudioStreamType(pool.streamType);
                            }
                        }
                        uriPlayers.put(ringtoneUri, player);
                        // Because the URI is marked unpaused just before playback, the check below
                        // finds false, so the ringtone always restarts from position 0.
                        pool.uriPaused.put(ringtoneUri, Boolean.FALSE);
                        if (player != null) {
                            SoundPoolHolder playPool = ringer.soundPool;
                            String playUri = ringer.ringtoneUri;
                            // Playback happens only while the pool is enabled; otherwise the
                            // player is cached but stays silent.
                            if (playPool.enabled) {
                                MediaPlayer loopPlayer = playPool.uriPlayers.get(playUri);
                                if (loopPlayer == null) {
                                    Log.e(SoundPoolHolder.TAG, "Pool is empty for resource " + playUri);
                                } else {
                                    loopPlayer.setLooping(true);
                                    HashMap<String, Boolean> uriPaused = playPool.uriPaused;
                                    if (!uriPaused.get(playUri)) {
                                        loopPlayer.seekTo(0);
                                    }
                                    loopPlayer.start();
                                    uriPaused.put(playUri, Boolean.FALSE);
                                }
                            }
                        } else {
                            ringer.ringtoneUri = null;
                        }
                    }
                    // This runs when no ringtone was stored or the stored one failed to load. It
                    // repeats the cache-and-loop steps for the bundled raw sound, keyed by its
                    // resource id.
                    if (ringer.ringtoneUri == null) {
                        ringer.soundResId = R.raw.wakup;
                        SoundPoolHolder pool = ringer.soundPool;
                        SparseArray<MediaPlayer> resPlayers = pool.resPlayers;
                        MediaPlayer player = resPlayers.get(R.raw.wakup);
                        if (player == null) {
                            player = MediaPlayer.create(pool.context, R.raw.wakup);
                            if (player != null) {
                                player.setAudioStreamType(pool.streamType);
                            }
                        }
                        resPlayers.put(R.raw.wakup, player);
                        // As with the URI case, marking the resource unpaused here makes the check
                        // below seek to 0 every time.
                        pool.resPaused.put(R.raw.wakup, false);
                        SoundPoolHolder playPool = ringer.soundPool;
                        int resId = ringer.soundResId;
                        if (playPool.enabled) {
                            MediaPlayer loopPlayer = playPool.resPlayers.get(resId);
                            if (loopPlayer == null) {
                                Log.e(SoundPoolHolder.TAG, "Pool is empty for resource " + resId);
                            } else {
                                loopPlayer.setLooping(true);
                                SparseBooleanArray resPaused = playPool.resPaused;
                                if (!resPaused.get(resId)) {
                                    loopPlayer.seekTo(0);
                                }
                                loopPlayer.start();
                                resPaused.put(resId, false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * An intent without the "action" extra yields null, which handleAction ignores. A null intent
     * is how the system restarts a sticky service. Detection then starts only if the keyguard
     * restricts input, sent as a fresh command through startAction.
     */
    public final void handleIntent(Intent intent) {
        if (intent != null) {
            Action action = (Action) intent.getSerializableExtra("action");
            handleAction(action);
        }
        else {
            Log.i(LOG_TAG, "restart");
            if (wakeLockManager.keyguardManager.inKeyguardRestrictedInputMode()) {
                startAction(this, Action.START_DETECT);
            }
        }
    }

	@Override
	public final IBinder onBind(Intent intent) {
		// Every bind gets the same binder instance, created with the service.
		return binder;
	}

	@Override
	public final void onCreate() {
		Log.i(LOG_TAG, "create");
		super.onCreate();
		// The running flag is set before the collaborators exist, so it reads true while onCreate
		// is still building them.
		running = true;
        // The preferences and the audio manager come first because NotificationController,
        // Detector and AlertPlayer are built with these preferences.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        this.stateHelper = new NotificationController(this, prefs);
        this.contextHolder = new ContextHolder(this);
        this.screenReceiverManager = new ScreenReceiverManager(this);
        this.musicReceiverManager = new MusicReceiverManager(this);
        this.detector = new Detector(this, prefs);
        this.ringer = new AlertPlayer(this, prefs);
        this.wakeLockManager = new WakeLockManager(this);
		Log.i(ScreenReceiverManager.TAG, "start");
		// The screen receiver listens for screen on, screen off and user present. onDestroy
		// unregisters the same receiver object kept on its manager.
		IntentFilter screenFilter = new IntentFilter("android.intent.action.SCREEN_ON");
		screenFilter.addAction("android.intent.action.SCREEN_OFF");
		screenFilter.addAction("android.intent.action.USER_PRESENT");
		ScreenReceiver screenReceiver = screenReceiverManager.receiver = new ScreenReceiver();
		screenReceiverManager.service.registerReceiver(screenReceiver, screenFilter);
		Log.i(MusicReceiverManager.TAG, "start");
		// Each supported music player broadcasts its own play-state action, so each needs a
		// separate addAction, and another player means another line here.
		IntentFilter musicFilter = new IntentFilter();
		musicFilter.addAction("com.android.music.playstatechanged");
		musicFilter.addAction("com.htc.music.playstatechanged");
		musicFilter.addAction("com.miui.player.playstatechanged");
		musicFilter.addAction("com.real.IMP.playstatechanged");
		musicFilter.addAction("com.sonyericsson.android.mediascape.playstatechanged");
		musicFilter.addAction("com.sonyericsson.android.mediascape.music.playstatechanged");
		musicFilter.addAction("com.rdio.android.playstatechanged");
		musicFilter.addAction("com.samsung.sec.android.MusicPlayer.playstatechanged");
		musicFilter.addAction("com.sec.android.app.music.playstatechanged");
		musicFilter.addAction("com.samsung.music.playstatechanged");
		musicFilter.addAction("com.samsung.MusicPlayer.playstatechanged");
		musicFilter.addAction("com.samsung.sec.android.playstatechanged");
		musicFilter.addAction("com.nullsoft.winamp.playstatechanged");
		musicFilter.addAction("com.amazon.mp3.playstatechanged");
		musicFilter.addAction("com.rhapsody.playstatechanged");
		musicFilter.addAction("com.maxmpz.audioplayer.playstatechanged");
		musicFilter.addAction("fm.last.android.playstatechanged");
		musicFilter.addAction("com.adam.aslfms.notify.playstatechanged");
		musicFilter.addAction("net.jjc1138.android.scrobbler.action.MUSIC_STATUS");
		musicFilter.addAction("com.adam.aslfms.service.playstatechanged");
		musicFilter.addAction("com.doubleTwist.androidPlayer.playstatechanged");
		OtherSoundReceiver musicReceiver = new OtherSoundReceiver();
		musicReceiverManager.receiver = musicReceiver;
		MainService musicService = musicReceiverManager.service;
		// Play-state broadcasts come from other apps, so from API 33 the receiver is registered
		// as exported. Earlier versions use the plain call.
		if (Build.VERSION.SDK_INT >= 33) {
			musicService.registerReceiver(musicReceiver, musicFilter, Context.RECEIVER_EXPORTED);
		} else {
			musicService.registerReceiver(musicReceiver, musicFilter);
		}
		// Called after running is set, as onDestroy calls it after running is cleared.
		stateHelper.refreshForeground();
		// A service created while the keyguard restricts input starts detecting without being
		// asked. The request goes as a command through startAction rather than a direct call.
		if (wakeLockManager.keyguardManager.inKeyguardRestrictedInputMode()) {
			Log.i(LOG_TAG, "auto start detect");
			startAction(this, Action.START_DETECT);
		}
	}

	@Override
	public final void onDestroy() {
		Log.i(LOG_TAG, "destroy");
		running = false;
		Log.i(ScreenReceiverManager.TAG, "stop");
		screenReceiverManager.service.unregisterReceiver(screenReceiverManager.receiver);
		Log.i(MusicReceiverManager.TAG, "stop");
		musicReceiverManager.service.unregisterReceiver(musicReceiverManager.receiver);
		stateHelper.refreshForeground();
		// Teardown resets the detector, then releases its AudioRecord if one exists.
		detector.reset();
		Log.i(Detector.TAG, "destroy");
		AudioRecord audioRecord = detector.recorder.audioRecord;
		if (audioRecord != null) {
			audioRecord.release();
		}
		ringer.stop();
		ringer.stop();
		ThreadChecker.check();
		// Each wake lock is released only if held, since releasing an unheld lock throws.
		PowerManager.WakeLock detectWakeLock = wakeLockManager.detectWakeLock;
		if (detectWakeLock.isHeld()) {
			detectWakeLock.release();
		}
		PowerManager.WakeLock soundWakeLock = wakeLockManager.soundWakeLock;
		if (soundWakeLock.isHeld()) {
			soundWakeLock.release();
		}
		super.onDestroy();
	}

	@Override
	public final void onStart(Intent intent, int startId) {
        // The older onStart entry point hands the intent to handleIntent, as onStartCommand does.
        handleIntent(intent);
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		handleIntent(intent);
		// START_STICKY asks the system to recreate the service after it is killed and to call
		// onStartCommand with a null intent, which handleIntent treats as a restart.
		return START_STICKY;
	}

}
