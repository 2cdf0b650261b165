/*
 * Keeps one app-wide ISoundService reference that callers set, query and release. Releasing calls
 * the service's own release and then clears the field. onCreate runs init and only prints any
 * exception, so app start continues.
 */
package com.fenvonix.animal_sound;

import android.content.Context;

import com.fenvonix.animal_sound.sound.ISoundService;

public class Application extends android.app.Application {
    private ISoundService gameSoundService = null;

    public ISoundService getGameSoundService() {
        return gameSoundService;
    }

    public boolean isGameSoundServiceLoaded() {
        // Loaded means a service has been set and not released since.
        return gameSoundService == null? false : true;
    }

    public void setGameSoundService(ISoundService gameSoundService) {
        this.gameSoundService = gameSoundService;
    }

    public void releaseGameSoundService() {
        if (this.gameSoundService != null){
            this.gameSoundService.release();
            this.gameSoundService = null;
        }
    }

    @Override
    public void onCreate() {
		super.onCreate();
		try {
            init(this);
		}catch ( Exception e){
			e.printStackTrace();
		}
    }

    private void init(Context context) throws Exception{

    }
}
