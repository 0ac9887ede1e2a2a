// Stand-in for drake spannable's SpanUtilsKt, written from what spannablex calls (setSpan, replaceSpan).
package com.drake.spannable

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned

/** Sets [what] (a span, or an array/list of spans) over the whole text. */
fun CharSequence.setSpan(what: Any?, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    val text = this as? Spannable ?: SpannableStringBuilder(this)
    applySpans(text, what, 0, text.length, flags)
    return text
}

/**
 * For each match of [regex], [replacement] gives null (left alone), a CharSequence (replaces the match)
 * or span(s) set over the match; with [quoteGroup] the match is first replaced by its first group.
 */
fun CharSequence.replaceSpan(
    regex: Regex,
    quoteGroup: Boolean = false,
    replacement: (MatchResult) -> Any?
): CharSequence {
    val matches = regex.findAll(this).toList()
    if (matches.isEmpty()) return this
    val text = this as? SpannableStringBuilder ?: SpannableStringBuilder(this)
    var offset = 0
    for (match in matches) {
        val result = replacement(match) ?: continue
        val start = match.range.first + offset
        var end = match.range.last + 1 + offset
        val newText = result as? CharSequence
            ?: if (quoteGroup && match.groupValues.size > 1) match.groupValues[1] else null
        if (newText != null) {
            text.replace(start, end, newText)
            offset += newText.length - (end - start)
            end = start + newText.length
        }
        if (result !is CharSequence) applySpans(text, result, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return text
}

private fun applySpans(text: Spannable, what: Any?, start: Int, end: Int, flags: Int) {
    when (what) {
        null -> Unit
        is Array<*> -> what.forEach { applySpans(text, it, start, end, flags) }
        is List<*> -> what.forEach { applySpans(text, it, start, end, flags) }
        else -> text.setSpan(what, start, end, flags)
    }
}
