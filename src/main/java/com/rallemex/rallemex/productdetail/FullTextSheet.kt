/*
 * Shows a title and text passed as navigation arguments in a sheet, and opens any tapped link in
 * the text through an ACTION_VIEW intent.
 */
package com.rallemex.rallemex.productdetail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.sheet.BaseSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.databinding.SheetFullTextBinding
import app.util3.CommonUtils

class FullTextSheet : BaseSheet(9) {

  private val binding by viewBinding(SheetFullTextBinding::bind)

  private val viewModel by navArgs<FullTextSheetArgs>()

  override fun getDefaultTitle(): String = viewModel.data.title

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.text.text = viewModel.data.text
    // The handler gets the tapped URL as a string; startActivity throws if no installed app can
    // handle the parsed Uri.
    CommonUtils.setLinkMovementHandler(binding.text) { url ->
      startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
  }
}
