/*
 * Wraps one shared MediaPlayer as a lazily built singleton and relays its prepared, start, pause,
 * seek, buffering, completion and error events to a static list of OnPlayListener objects. The
 * player's callbacks are wired once, when getInstance first builds it. start and seekTo compare
 * the requested uri with the last one prepared: a new uri is prepared synchronously and started
 * from the prepared or seek-complete callback, while the same uri is resumed or sought directly.
 * stop and release forget the uri, so the next start prepares again.
 */
package com.dorrerio.heart.partner.utils;

import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AudioPlayUtils {
    /**
     * Static, so listeners stay registered after release() and are also notified by the player
     * that getInstance builds next.
     */
    private static List<OnPlayListener> playListener = new ArrayList<>();
    private static AudioPlayUtils voicePlayUtils;
    private MediaPlayer mediaPlayer;
    /**
     * Uri of the last successful prepare; null after stop, release or clearUri, which makes the
     * next start or seekTo prepare again.
     */
    private String resUri;

    private AudioPlayUtils() {
    }

    /**
     * The instance and its listener wiring are created together on the first call, or on the first
     * call after release() cleared the singleton.
     */
    public static AudioPlayUtils getInstance() {
        if (voicePlayUtils == null) {
            voicePlayUtils = new AudioPlayUtils();
            voicePlayUtils.mediaPlayer = new MediaPlayer();
            voicePlayUtils.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Listeners get the duration before playback starts, so they can size a
                    // progress display first.
                    onPreparePlay(mp.getDuration());
                    mp.start();
                    onStartPlay();
                }
            });
            voicePlayUtils.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    onPlayCompletion();
                }
            });
            voicePlayUtils.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    onPlayError("音频播放出错");
                    // Returning false tells MediaPlayer the error was not handled, so it also
                    // calls the completion listener: listeners see onError and then onCompletion.
                    return false;
                }
            });
            voicePlayUtils.mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    // Every completed seek resumes playback, including the seek that seekTo issues
                    // right after preparing a new uri.
                    mp.start();
                    onStartPlay();
                    onSeekToCompleted();
                }
            });
            voicePlayUtils.mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    onPlayBufferingUpdate(percent);
                }
            });
        }
        return voicePlayUtils;
    }

    /**
     * Clearing the uri makes the next start with the same uri prepare from the beginning instead
     * of resuming.
     */
    public void clearUri() {
        if (voicePlayUtils != null) {
            voicePlayUtils.resUri = null;
        }
    }

    private static void onSeekToCompleted() {
        for (OnPlayListener onPlayListener : playListener) {
            if (onPlayListener != null) {
                onPlayListener.onSeekToCompleted();
            }
        }
    }

    private static void onPlayBufferingUpdate(int percent) {
        for (OnPlayListener onPlayListener : playListener) {
            if (onPlayListener != null) {
                onPlayListener.onBufferUpdate(percent);
            }
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void addListener(OnPlayListener listener) {
        if (listener != null) {
            playListener.add(listener);
        }
    }

    public void removeListener(OnPlayListener listener) {
        if (listener != null) {
            playListener.remove(listener);
        }
    }

    /**
     * reset() first puts the player back in its idle state so a new data source can be set
     * whatever state it was in. On an IOException, listeners receive the exception message and
     * false is returned.
     */
    public boolean prepare(String resUri, boolean async) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(resUri);
            if (async) {
                mediaPlayer.prepareAsync();
            } else {
                mediaPlayer.prepare();
            }
            // Stored only once prepare succeeded, so a failed uri is retried on the next start.
            this.resUri = resUri;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            onPlayError(e.getMessage());
            return false;
        }
    }

    /**
     * Does nothing unless a uri is prepared and the player is actually playing, so listeners never
     * get a pause without a running playback.
     */
    public void pause() {
        if (!TextUtils.isEmpty(resUri)) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                onPlayPause();
            }
        }
    }

    public void start(String resUri) {
        if (TextUtils.isEmpty(resUri)) {
            onPlayError("没有播放资源");
            return;
        }
        if (!TextUtils.equals(this.resUri, resUri)) {
            // Nothing here calls start; playback begins in the prepared listener, which also fires
            // onStartPlay.
            prepare(resUri, false);
        } else {
            mediaPlayer.start();
            onStartPlay();
        }
    }

    public void seekTo(String resUri, int time) {
        if (TextUtils.isEmpty(resUri)) {
            onPlayError("没有播放资源");
            return;
        }

        if (!TextUtils.equals(this.resUri, resUri)) {
            prepare(resUri, false);
            // A target at or past the current position is moved back one second. With the position
            // at 5000 ms, time 8000 seeks to 7000, while time 3000 seeks to 3000 unchanged.
            if (time >= mediaPlayer.getCurrentPosition()) {
                time -= 1000;
            }
            mediaPlayer.seekTo(time);
        } else {
            if (time >= mediaPlayer.getCurrentPosition()) {
                time -= 1000;
            }
            mediaPlayer.seekTo(time);
        }
    }

    public String getResUri() {
        return resUri;
    }

    private static void onPreparePlay(int duration) {
        for (OnPlayListener onPlayListener : playListener) {
            if (onPlayListener != null) {
                onPlayListener.onPrepared(duration);
            }
        }
    }

    private static void onStartPlay() {
        for (OnPlayListener onPlayListener : playListener) {
            if (onPlayListener != null) {
                onPlayListener.onStartPlay();
            }
        }
    }

    private static void onPlayError(String message) {
        for (OnPlayListener onPlayListener : playListener) {
            if (onPlayListener != null) {
                onPlayListener.onError(message);
            }
        }
    }

    private static void onPlayCompletion() {
        for (OnPlayListener onPlayListener : playListener) {
            if (onPlayListener != null) {
                onPlayListener.onCompletion();
            }
        }
    }

    private void onPlayPause() {
        for (OnPlayListener onPlayListener : playListener) {
            if (onPlayListener != null) {
                onPlayListener.onPausePlay();
            }
        }
    }

    /**
     * Forgetting the uri matters because a stopped player must be prepared again; the next start
     * goes through prepare, which resets the player.
     */
    public void stop() {
        mediaPlayer.stop();
        resUri = null;
    }

    /**
     * The singleton is cleared only if it is this instance, so getInstance later builds a new
     * player with fresh callbacks.
     */
    public void release() {
        mediaPlayer.release();
        resUri = null;
        if (voicePlayUtils == this) {
            voicePlayUtils = null;
        }
    }

    public interface OnPlayListener {
        void onPausePlay();

        void onCompletion();

        void onPrepared(int duration);

        void onStartPlay();

        void onError(String message);

        void onSeekToCompleted();

        void onBufferUpdate(int percent);
    }
}
