package canvas

import app.base2.DisposableViewModel
import app.canvas.adapters.CanvasItem

class CanvasItemsHolder : DisposableViewModel(){
  /**
   * Mutable and replaceable list that starts empty for each holder.
   */
  var items = mutableListOf<CanvasItem>()
}
