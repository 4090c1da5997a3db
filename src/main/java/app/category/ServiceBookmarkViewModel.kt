/*
 * Tracks whether one service is bookmarked and switches that state through ConfigService, exposing
 * bookmarked, loading and a string-resource message as LiveData. loadBookmarkStatus seeds
 * bookmarked, falling back to false on any error. toggleBookmark asks the repository again to
 * choose between add and remove. It sends a missing-user failure to the login callback and any
 * other failure to message.
 */
package app.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bookmark.ConfigService
import app.dialog.ErrorHandlingViewModel
import error.MissingUserException
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo

/**
 * ViewModel for the bookmark state of a service.
 */
class ServiceBookmarkViewModel(
    private val repository: ConfigService,
) : ErrorHandlingViewModel() {

  val bookmarks = repository.bookmarksFlow()

  private val mutableBookmarked = MutableLiveData(false)
  val bookmarked: LiveData<Boolean> = mutableBookmarked
  private val mutableLoading = MutableLiveData(false)
  val loading: LiveData<Boolean> = mutableLoading
  private val mutableMessage = MutableLiveData<Int>()
  val message: LiveData<Int> = mutableMessage

  fun loadBookmarkStatus(serviceId: String) {
    launchSafely(block = {
      mutableBookmarked.value = repository.isBookmarked(serviceId).getOrThrow()
    }, onError = {
      mutableBookmarked.value = false
    })
  }

  fun toggleBookmark(
      info: LayoutInfo,
      toLogin: () -> Unit,
  ) {
    // This is read from the cached value before the coroutine starts, and null counts as not
    // bookmarked. It only picks which failure message to show. For example, cached false gives
    // toBookmark true, so a failure shows the add-failed string.
    val toBookmark = mutableBookmarked.value == null || mutableBookmarked.value == false
    launchSafely(block = {
      mutableLoading.value = true

      if (!repository.isBookmarked(info.serviceId).getOrThrow()) {
        // bookmarked changes only when the repository returns true. A false result leaves it
        // unchanged.
        if (repository.addBookmark(info.serviceId).getOrThrow()) mutableBookmarked.value = true
      } else {
        if (repository.removeBookmark(info.serviceId).getOrThrow()) mutableBookmarked.value = false
      }

      mutableLoading.value = false

    }, onError = { exception ->
      mutableLoading.value = false
      if (exception is MissingUserException) {
        toLogin.invoke()
      } else {
        mutableMessage.value = if (toBookmark) {
          R.string.services_info_add_bookmark_failed
        } else {
          R.string.services_info_remove_bookmark_failed
        }
      }
    }
    )
  }

}
