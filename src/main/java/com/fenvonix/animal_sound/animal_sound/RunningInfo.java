/*
 * Keeps a countdown on a Handler for the current sound or video playback and reports when a sound
 * playback's time runs out. registerPlayback starts the countdown, and pause and resume cancel and
 * re-post it while switching playMode between its play and pause values. EndTimerTask then fires
 * the callback. playMode only reaches a playing value through setPlayMode or resume, and pauseTime
 * only gets an elapsed value through setPauseTime, so callers set both alongside these calls.
 */
package com.fenvonix.animal_sound.animal_sound;

import android.os.Handler;

public class RunningInfo {

    private Handler countDown = new Handler();
    private Runnable endTimerTask = new EndTimerTask();
    private long duration;
    private long pauseTime = -1;//暂停的时候的时间，为-1的时候意味着没有暂停
    private int playMode = 0;

    private CallBack mCallBack;

    public RunningInfo() {
    }

    public void registerPlayback(long duration) {
        // 正在播放时不重新注册
        if (playMode == PLAY_MODE.PLAY_ANIMAL_VIDEO || playMode == PLAY_MODE.PLAY_ANIMAL_SOUND) {
            return;
        }
        this.duration = duration;
        pauseTime = -1;
        countDown.postDelayed(endTimerTask, this.duration);
    }

    /**
     * 暂停定时器
     */
    public void pause() {
        if (countDown != null) {
            switch (playMode) {
                case PLAY_MODE.PLAY_ANIMAL_SOUND:
                    playMode = PLAY_MODE.PAUSE_ANIMAL_SOUND;
                    break;
                case PLAY_MODE.PLAY_ANIMAL_VIDEO:
                    playMode = PLAY_MODE.PAUSE_ANIMAL_VIDEO;
                    break;
            }
            countDown.removeCallbacks(endTimerTask);
        }
    }

    /**
     * 恢复定时器
     */
    public void resume() {
        switch (playMode) {
            case PLAY_MODE.PAUSE_ANIMAL_SOUND:
                playMode = PLAY_MODE.PLAY_ANIMAL_SOUND;
                break;
            case PLAY_MODE.PAUSE_ANIMAL_VIDEO:
                playMode = PLAY_MODE.PLAY_ANIMAL_VIDEO;
                break;
        }
        // 重新计算时间
        countDown.postDelayed(endTimerTask, duration - pauseTime);
        pauseTime = -1;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public long getPauseTime() {
        return pauseTime;
    }

    public void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
    }

    private class EndTimerTask implements Runnable {

        @Override
        public void run() {
            // Only an unpaused sound in play mode triggers the callback; the video modes never do
            // here.
            if (mCallBack != null && pauseTime < 0 && playMode == PLAY_MODE.PLAY_ANIMAL_SOUND) {
                mCallBack.onSoundPlayEnd();
            }
        }
    }

    public interface CallBack {

        void onVideoPlayEnd();

        void onSoundPlayEnd();

    }

    public void setCallBackListener(CallBack listener) {
        this.mCallBack = listener;
    }

    /**
     * These are plain int constants compared against playMode; 3 and 4 are the paused counterparts
     * of 1 and 2.
     */
    public class PLAY_MODE {
        public static final int STOP = 0;
        public static final int PLAY_ANIMAL_SOUND = 1;// 听动物sound
        public static final int PLAY_ANIMAL_VIDEO = 2;// 看动物video
        public static final int PAUSE_ANIMAL_SOUND = 3; //暂停播放
        public static final int PAUSE_ANIMAL_VIDEO = 4; //暂停播放
    }

}
