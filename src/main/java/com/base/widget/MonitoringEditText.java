/*
 * Lets the parent handle each context-menu action first. For the two paste actions it then
 * rewrites the field from the clipboard, and it returns the parent's result unchanged.
 */
package com.base.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.rallemex.corev2.widget.CSTextInputEditText;

public class MonitoringEditText extends CSTextInputEditText {
    public MonitoringEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // After a paste, replaces the content with the digits of the clipboard text
    @Override
    public final boolean onTextContextMenuItem(int id) {
        // The parent runs first, so its normal paste is overwritten by the rewrite below.
        boolean onTextContextMenuItem = super.onTextContextMenuItem(id);
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            ClipData primaryClip = ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
            if (primaryClip != null) {
                int itemIndex = 0;
                // Each non-empty item clears the field before appending, so with several clip
                // items only the last non-empty one remains.
                while (itemIndex < primaryClip.getItemCount()) {
                    int nextIndex = itemIndex + 1;
                    String charSequence = primaryClip.getItemAt(itemIndex).coerceToText(getContext()).toString();
                    // Empty items are skipped and leave the earlier content in place.
                    if (!TextUtils.isEmpty(charSequence)) {
                        getText().clear();
                        Editable text = getText();
                        // Every non-digit is removed. For example "+1 (555) 010" becomes
                        // "1555010", and text with no digits leaves the field empty.
                        text.append(charSequence.replaceAll("[^0-9]", ""));
                    }
                    itemIndex = nextIndex;
                }
            }
        }
        return onTextContextMenuItem;
    }
}
