/*
 * Plays one voice at a time on a single shared MediaPlayer and keeps the list icon that animates
 * for it. The network play resets the player, prepares it asynchronously and reports buffering,
 * playing and errors to the one registered PlayCallBack. The local play prepares and starts at
 * once. Completion, stop and errors all return the player to its idle state, and completion and
 * stop also restore the icon's static image.
 */
package com.alvivik.jxyhsystem.util.common;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.alvivik.jxyhsystem.R;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 语音播放：one MediaPlayer for the app. A voice from the server is prepared asynchronously and
 * reported through PlayCallBack (buffering, playing, error); a local recording plays at once.
 */
public class MediaUtil {

    private static MediaUtil mediaUtil;
    /**
     * Created once, with the instance, and reused by every call; each play resets it before giving
     * it a new source.
     */
    private MediaPlayer player;
    /**
     * Only one listener is held; setting a new one replaces the previous one for every later play.
     */
    private PlayCallBack playCallBack;
    /**
     * Icon of the voice currently playing from the network; null when none is playing or after it
     * has been restored.
     */
    private ImageView animView;

    private MediaUtil(Context context) {
        player = new MediaPlayer();
        // Registered once here, so any playback that ends normally restores the icon of a network
        // voice.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                resetAnimView();
            }
        });
    }

    public static synchronized MediaUtil getInstance(Context context) {
        if (mediaUtil == null) {
            // Holds the application context, so the singleton never keeps a passed Activity alive.
            mediaUtil = new MediaUtil(context.getApplicationContext());
        }
        return mediaUtil;
    }

    public void setPlayCallBack(PlayCallBack playCallBack) {
        this.playCallBack = playCallBack;
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    /**
     * 播放网络语音
     *
     * @param animView 播放动画的图标，播放结束时还原
     */
    public void play(String url, ImageView animView) {
        // Tapping a different voice restores the old icon first; tapping the same icon keeps it,
        // so its animation is not cut.
        if (this.animView != animView) {
            resetAnimView();
        }
        this.animView = animView;
        try {
            // reset returns the player to Idle, the only state in which setDataSource is allowed,
            // whatever the previous call left it in.
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(url);
            // Listeners are set again on every play, so the current playCallBack is read when
            // preparation ends, not when play was called.
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    if (playCallBack != null) {
                        playCallBack.OnPlaying();
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    onPlayError();
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            if (playCallBack != null) {
                playCallBack.OnBuffering();
            }
            // Returns at once; OnPlaying or OnPlayError follows later on the listener's thread.
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            onPlayError();
        }
    }

    /**
     * 播放本地录音
     */
    public void play(FileInputStream inputStream) {
        // Detaches any network icon, so that a later completion does not change it; no buffering
        // or playing callback is made here.
        animView = null;
        try {
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(inputStream.getFD());
            // Synchronous prepare: a local file needs no buffering, so playback starts before this
            // method returns.
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            onPlayError();
        }
    }

    public void stop() {
        // stop is called only while playing; reset then brings the player to Idle from any state.
        if (player.isPlaying()) {
            player.stop();
        }
        player.reset();
        resetAnimView();
    }

    /**
     * @return 音频时长（秒），读不出时为0
     */
    public long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Metadata gives milliseconds as text and is rounded to whole seconds: "12345" gives
            // 12.345, which gives 12, and "12600" gives 13.
            return duration == null ? 0 : Math.round(Long.parseLong(duration) / 1000.0);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                // Released in finally, so the native retriever is freed on both the success and
                // the failure paths.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets the player so that the next play starts from Idle, then tells the listener.
     */
    private void onPlayError() {
        player.reset();
        if (playCallBack != null) {
            playCallBack.OnPlayError();
        }
    }

    private void resetAnimView() {
        // Stops the frame animation, shows the static play image and drops the reference, so a
        // second call does nothing.
        if (animView != null) {
            Drawable drawable = animView.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
            animView.setImageResource(R.mipmap.ic_audio_play);
            animView = null;
        }
    }

    public interface PlayCallBack {
        void OnPlaying();

        void OnBuffering();

        void OnPlayError();
    }
}
