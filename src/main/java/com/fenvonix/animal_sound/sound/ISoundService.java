package com.fenvonix.animal_sound.sound;

import java.util.List;

/**
 * Sounds are grouped under integer categories, and playing a category picks one clip from its
 * group. In SoundService the play methods return the milliseconds until playback and its trailing
 * pause end.
 */
public interface ISoundService {
    /**
     * Setting a listener replaces any earlier one.
     */
    public void setInitComplatedListener(OnInitCompleteListener listener);

    /**
     *  Загрузить в кэш звуки из файлов для воспроизведения
     * @param aCategory - категория-идентификатор для объединения групп звуков
     * @param aClipId - ресурс-клип
     */
    public void load(int aCategory, Integer aClipId);

    /**
     *  Загрузить группу звуков
     * @param aCategori - категория-идентификатор для объединения групп звуков
     * @param aClipsIds - список ресурсов-клипов
     */
    public void load(int aCategori, List<Integer> aClipsIds);

    /**
     *  Воспроизвести звук немедленно
     * @param aCategori
     */
    public int play(int aCategori);

    /**
     *  Воспроизвести с задержкой
     * @param aCategori
     * @param aDelay
     * @return
     */
    public int play(int aCategori, int aDelay);

    /**
     * Воспроизвести звук с задержкой и обработчиком по окончании воспроизведения
     * @param aCategori - код группы звуков
     * @param aDelay - Время задержки начала воспроизведения
     */
    public int play(int aCategori, int aDelay, OnPlayCompleteListener completeListener);

    /**
     * Воспроизвести группу аудиоклипов, каждый звук начнет воспроизводиться после завершения воспроизведения предыдущего пяти за задержкой в 300 милисекунд
     * @param aCategories - список идентификаторов групп звуков
     */
    public int playGroup(List<Integer> aCategories);

    /**
     * Воспроизвести группу аудиоклипов, каждый звук начнет воспроизводиться после завершения воспроизведения предыдущего пяти за задержкой в 300 милисекунд
     * @param aCategories - список идентификаторов групп звуков
     * @param aDelay - задержка перед началом воспроизведения
     */
    public int playGroup(List<Integer> aCategories, int aDelay);

    /**
     * Воспроизвести группу аудиоклипов
     * @param aCategories - список идентификаторов групп звуков
     * @param aDelay - задержка перед началом воспроизведения
     * @param aBetween - пауза после последнего звука перед вызовом onPlayComplete
     */
    public int playGroup(List<Integer> aCategories, int aDelay, int aBetween);

    /**
     * Воспроизвести группу аудиоклипов
     * @param aCategories - список идентификаторов групп звуков
     * @param aDelay - задержка перед началом воспроизведения
     * @param aBetween - пауза после последнего звука перед вызовом onPlayComplete
     * @param onPlayCompleteListener - обработчик событий воспроизведения звуков
     */
    public int playGroup(List<Integer> aCategories, int aDelay, int aBetween, OnPlayCompleteListener onPlayCompleteListener);

    /**
     *  Выгрузить группу звуков из кэша по категории
     * @param aCategori
     */
    public void remove(int aCategori);
    /**
     *  Остановить воспроизведение звуков и отложенные вызовы
     */
    public void stop();
    /**
     *  Полностью завершить работу с методом загрузки и воспроизведения звуков
     */
    public void release();

    /**
     * In SoundService this fires when the loaded count reaches the requested count. Until then
     * play requests produce no sound. Loading more clips later makes it fire again.
     */
    interface OnInitCompleteListener {
        public void onInitComplete();
    }

    /**
     * In SoundService, each onAfterSoundPlay comes one clip duration plus 300 ms after that clip
     * starts. Indexes run from 0 to the list size minus one. onPlayComplete follows after the
     * extra pause.
     */
    interface OnPlayCompleteListener {
        /**
         * Вызывается после проигрывания очередного звука
         * @param aIndex - целочисленный индекс только что проигранного звука
         */
        public void onAfterSoundPlay(int aIndex);
        /**
         * Вызывается после окончания проигрывания последнего звука очереди
         */
        public void onPlayComplete();
    }

}
