/*
 * A commenter name, message text and integer rating, all of which stay mutable after construction.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
class MakeCommentCommentModel(var name: String, var message: String, var rate: Int)
