package url.codec

import buffer.OutputBuffer
import hex.HexParser
import text.CharSearch

object UrlCodec {
  val hexDigits =
    charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

  /**
   * Returns the range start..end unchanged unless some code point in it needs escaping; only then
   * is a buffer built.
   */
  fun String.encode(
    start: Int = 0,
    end: Int = length,
    charsToEscape: String,
    allowPercent: Boolean = false,
    checkPercent: Boolean = false,
    encodePlus: Boolean = false,
    unicodeAllowed: Boolean = false
  ): String {
    var i = start
    while (i < end) {
      val codePoint = this.codePointAt(i)
      // Control characters, DEL, non-ASCII (unless unicodeAllowed), anything in charsToEscape, and
      // '+' when encodePlus force escaping. '%' is escaped unless allowPercent is set; with
      // checkPercent too, only a '%' not starting a valid %XX triple is escaped.
      if (codePoint < 0x20 ||
        codePoint == '\u007f'.code ||
        codePoint >= 0x80 && !unicodeAllowed ||
        CharSearch.containsChar(charsToEscape, codePoint.toChar()) ||
        codePoint == '%'.code &&
        (!allowPercent || checkPercent && !isPercentEncoded(i, end, this)) ||
        codePoint == '+'.code && encodePlus
      ) {
        // Slow path: the character at i requires encoding!
        val out = OutputBuffer()

        // Copy the unescaped characters we've traversed so far.
        out.writeSubstring(start, i, this)

        // Copy characters that do and do not require encoding.
        var c: OutputBuffer? = null
        while (i < end) {
          val codePoint2 = this.codePointAt(i)

          when {
            // With allowPercent, tab, LF, form feed and CR are dropped from the output entirely.
            allowPercent && (codePoint2 == '\t'.code || codePoint2 == '\n'.code || codePoint2 == 0x0c || codePoint2 == '\r'.code) -> Unit
            // Identity check: only the form encode set turns spaces into '+'.
            codePoint2 == ' '.code && charsToEscape === " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~" -> {
              out.writeString("+")
            }
            codePoint2 == '+'.code && encodePlus -> {
              out.writeString(if (allowPercent) "+" else "%2B")
            }
            (codePoint2 < 0x20 ||
                codePoint2 == '\u007f'.code ||
                codePoint2 >= 0x80 && !unicodeAllowed ||
                CharSearch.containsChar(charsToEscape, codePoint2.toChar()) ||
                codePoint2 == '%'.code &&
                (!allowPercent || checkPercent && !isPercentEncoded(i, end, this))) -> {
              // Percent encode this character.
              if (c == null) {
                // Created once and reused, because the loop below drains it after each code point.
                c = OutputBuffer()
              }

              c.writeCodePoint(codePoint2)

              while (!c.isExhausted()) {
                // readByte() is signed, so a byte like 0xE9 arrives as -23; (-23 shr 4) and 0xf is
                // 14, giving "%E9".
                val b = c.readByte().toInt()
                out.writeByte('%'.code)
                out.writeByte(hexDigits[b shr 4 and 0xf].code)
                out.writeByte(hexDigits[b and 0xf].code)
              }
            }
            else -> {
              // This character doesn't need encoding. Just copy it over.
              out.writeCodePoint(codePoint2)
            }
          }
          i += Character.charCount(codePoint2)
        }
        return out.readString()
      }
      // A surrogate pair advances i by 2.
      i += Character.charCount(codePoint)
    }

    // No characters needed encoding. Return the string as-is.
    return substring(start, end)
  }

  /**
   * Needs both hex digits before end: "%2F" at index 0 with end 3 passes (2 < 3), but the same
   * text with end 2 does not.
   */
  fun isPercentEncoded(index: Int, end: Int, string: String): Boolean {
    return index + 2 < end &&
      string[index] == '%' &&
      HexParser.digitValue(string[index + 1]) != -1 &&
      HexParser.digitValue(string[index + 2]) != -1
  }

  fun String.decode(
    start: Int = 0,
    end: Int = length,
    plusIsSpace: Boolean = false
  ): String {
    var i = start
    while (i < end) {
      val c = this[i]
      // Fast path: '+' counts as plain text unless plusIsSpace.
      if (c != '%' && (c != '+' || !plusIsSpace)) {
        i++
        continue
      }

      // Slow path: the character at i requires decoding!
      val out = OutputBuffer()

      // Copy the characters we've traversed to the output.
      out.writeSubstring(start, i, this)

      // Decode the remaining characters.
      while (i < end) {
        val codePoint = this.codePointAt(i)
        // A '%' without two following hex digits before end falls through and is copied literally.
        if (codePoint == '%'.code && i + 2 < end) {
          val d1 = HexParser.digitValue(this[i + 1])
          val d2 = HexParser.digitValue(this[i + 2])
          if (d1 != -1 && d2 != -1) {
            out.writeByte((d1 shl 4) + d2)
            // Skips the '%' and both hex digits, 3 chars in all.
            i += 2 + Character.charCount(codePoint)
            continue
          }
        } else if (codePoint == '+'.code && plusIsSpace) {
          out.writeByte(' '.code)
          i++
          continue
        }
        out.writeCodePoint(codePoint)
        i += Character.charCount(codePoint)
      }
      return out.readString()
    }

    // No characters needed decoding. Return the string as-is.
    return substring(start, end)
  }
}
