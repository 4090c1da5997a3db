package app.home

sealed interface Result2 {
  data object Failed : Result2
  data object Loading : Result2
  /**
   * data may itself be null and still counts as success.
   */
  data class Succeed(val data: Any?) : Result2
}
