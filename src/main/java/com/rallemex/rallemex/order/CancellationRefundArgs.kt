/*
 * Parcelable arguments that hold the strings p1 and p2 plus an IssueDialogParams page.
 */
package com.rallemex.rallemex.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.refund.IssueDialogParams

@Parcelize
data class CancellationRefundArgs(
    val p1: String,
    val p2: String,
    val page: IssueDialogParams
) : Parcelable
