/*
 * Holds a LiveData slot for content template data alongside a ContentTemplateUseCase; template
 * exposes the same object as mutableTemplate.
 */
package content.template

import androidx.lifecycle.MutableLiveData
import com.rallemex.rallemex.network.usecases.contents.ContentTemplateUseCase
import app.base2.DisposableViewModel

class ContentTemplateViewModel(
  val useCase: ContentTemplateUseCase
) : DisposableViewModel() {

  val mutableTemplate = MutableLiveData<Any>()

  val template: MutableLiveData<Any> = mutableTemplate
}
