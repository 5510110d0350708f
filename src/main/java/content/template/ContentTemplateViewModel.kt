package content.template

import androidx.lifecycle.AS
import com.rallemex.rallemex.network.usecases.contents.ContentTemplateUseCase
import app.base2.DisposableViewModel

class ContentTemplateViewModel(
  val useCase: ContentTemplateUseCase
) : DisposableViewModel() {

  val mutableTemplate = AS<Any>()

  /**
   * The same object as mutableTemplate, exposed under a separate name.
   */
  val template: AS<Any> = mutableTemplate
}
