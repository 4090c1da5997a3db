package app.category

import app.bookmark.ProfileService
import app.dialog.ErrorHandlingViewModel

/**
 * ViewModel for services information.
 */
class ServiceDetailViewModel(
  repository: ProfileService
) : ErrorHandlingViewModel() {

  /**
   * Passes the repository's history flow through unchanged.
   */
  val historyFlow = repository.historyFlow()

}
