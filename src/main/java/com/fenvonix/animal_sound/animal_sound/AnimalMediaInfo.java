/*
 * A mutable record for one animal: its display name, drawable resource id, two sound URIs and a
 * start/end time pair. GameActivity builds one record per gallery item. It reads the name and both
 * URIs when an item is selected, and passes 0 for both times in every record it creates.
 */
package com.fenvonix.animal_sound.animal_sound;

import android.net.Uri;

public class AnimalMediaInfo {
    private String animalName;
    /**
     * Drawable resource id; GameActivity passes the outline image ids.
     */
    private int imageRes;
    private Uri soundAnimal;
    /**
     * Second sound of the entry; GameActivity fills it from the ch raw resources and plays it
     * through a separate player.
     */
    private Uri soundAnimalVoice;
    /**
     * Unit is not stated in this code; both times are 0 in every entry GameActivity builds.
     */
    private long videoStartTime;
    private long videoEndTime;

    public AnimalMediaInfo(String animalName, int imageRes, Uri soundAnimal, Uri soundAnimalVoice, long videoStartTime, long videoEndTime) {
        this.animalName = animalName;
        this.imageRes = imageRes;
        this.soundAnimal = soundAnimal;
        this.soundAnimalVoice = soundAnimalVoice;
        this.videoStartTime = videoStartTime;
        this.videoEndTime = videoEndTime;
    }

    public String getAnimalName() {
        return animalName;
    }

    public void setAnimalName(String animalName) {
        this.animalName = animalName;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public Uri getSoundAnimal() {
        return soundAnimal;
    }

    public void setSoundAnimal(Uri soundAnimal) {
        this.soundAnimal = soundAnimal;
    }

    public Uri getSoundAnimalVoice() {
        return soundAnimalVoice;
    }

    public void setSoundAnimalVoice(Uri soundAnimalVoice) {
        this.soundAnimalVoice = soundAnimalVoice;
    }

    public long getVideoStartTime() {
        return videoStartTime;
    }

    public void setVideoStartTime(long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    public long getVideoEndTime() {
        return videoEndTime;
    }

    public void setVideoEndTime(long videoEndTime) {
        this.videoEndTime = videoEndTime;
    }

}
