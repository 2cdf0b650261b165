package com.fenvonix.animal_sound.sound;

import java.util.List;

/**
 * Each list holds raw audio resource ids, and GameSoundService loads each list as one category.
 */
public interface IVoicesRepository {
  /**
   *  Вопросительные фразы для использования в игре
   */
  public List<Integer> getQuestionPhrases();
  /**
   *  Поощрительные фразы, когда ответ совпал
   * @return - возвращает список ресурсов - аудиофайлов со звуками фраз
   */
  public List<Integer> getRightPhrases();
  /**
   *  Поощрительные фразы, когда ответ НЕ совпал
   */
  public List<Integer> getWrongPhrases();

}
