/*
 * Maps integer status codes to switch kinds.
 */
package com.rallemex.rallemex.network.model

enum class SwitchStatus(val status: Int) {
   Flower(1),
   Extra(2);

   companion object {
      /**
       * Unknown codes, such as 5, fall back to Flower.
       */
      fun getByStatus(status: Int) = values().find { it.status == status } ?: Flower
   }
}
