package canvas

import app.base2.DisposableViewModel

class CanvasItemsHolder : DisposableViewModel(){
  /**
   * The canvas preview images (data URIs); mutable and replaceable, empty for each new holder.
   */
  var items = mutableListOf<String>()
}
