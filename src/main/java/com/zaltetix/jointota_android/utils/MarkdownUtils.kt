/*
 * Turns Markdown text into styled Android text or into plain text. parseToSpannable parses with
 * the strikethrough and table extensions, then renderNode walks the syntax tree depth first,
 * appending every node's text to one shared SpannableStringBuilder. Styling works by noting the
 * builder length before and after a child renders and spanning that range, so spans on nested
 * nodes stack. Lists pass a growing depth down the recursion for indentation, and getListItemIndex
 * supplies the ordered list numbers. stripMarkdown works separately and returns text with no
 * spans.
 */
package com.zaltetix.jointota_android.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import androidx.core.content.ContextCompat
import com.zaltetix.jointota_android.R
import org.commonmark.ext.gfm.strikethrough.StrikethroughExtension
import org.commonmark.ext.gfm.tables.TablesExtension
import org.commonmark.node.BulletList
import org.commonmark.node.Code
import org.commonmark.node.Emphasis
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Heading
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.Link
import org.commonmark.node.ListItem
import org.commonmark.node.Node
import org.commonmark.node.OrderedList
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text
import org.commonmark.node.ThematicBreak
import org.commonmark.parser.Parser
import org.commonmark.renderer.text.TextContentRenderer

class MarkdownUtils {
    companion object {

    fun parseToSpannable(context: Context, markdown: String): CharSequence {
        // Empty input returns an empty string without parsing.
        if (markdown.isEmpty()) return ""

        // 配置扩展：支持删除线和表格 (GFM)
        val extensions = listOf(
            StrikethroughExtension.create(),
            TablesExtension.create()
        )
        
        val parser = Parser.builder().extensions(extensions).build()
        val document = parser.parse(markdown)
        
        val builder = SpannableStringBuilder()
        renderNode(context, document, builder, 0)
        
        return builder
    }

    /**
     * Returns how many characters this call appended, measured from the builder length on entry.
     */
    private fun renderNode(context: Context, node: Node, builder: SpannableStringBuilder, listDepth: Int): Int {
        var child = node.firstChild
        val start = builder.length

        // Siblings are visited in order. Any node type not matched below, such as the document,
        // block quotes, strikethrough or table nodes, falls to the last branch, which renders only
        // its children, so their text appears without extra styling.
        while (child != null) {
            when (child) {
                is Text -> builder.append(child.literal)
                is Paragraph -> {
                    renderNode(context, child, builder, listDepth)
                    // The blank line goes only between blocks, so the last paragraph leaves no
                    // trailing blank line.
                    if (child.next != null) {
                        builder.append("\n\n")
                    }
                }
                is Heading -> {
                    val headStart = builder.length
                    renderNode(context, child, builder, listDepth)
                    val headEnd = builder.length
                    // Heading sizes relative to a 13-unit body text
                    val scale = when(child.level) {
                        1 -> 18f / 13f
                        2 -> 17f / 13f
                        3 -> 16f / 13f
                        4 -> 15f / 13f
                        5 -> 14f / 13f
                        else -> 1.0f
                    }
                    builder.setSpan(RelativeSizeSpan(scale), headStart, headEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(StyleSpan(Typeface.BOLD), headStart, headEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Unlike a paragraph, a heading always adds a blank line, even when it is the
                    // last block.
                    builder.append("\n\n")
                }
                is Emphasis -> { // 斜体 *text*
                    val eStart = builder.length
                    renderNode(context, child, builder, listDepth)
                    val eEnd = builder.length
                    builder.setSpan(StyleSpan(Typeface.ITALIC), eStart, eEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                is StrongEmphasis -> { // 加粗 **text**
                    val bStart = builder.length
                    renderNode(context, child, builder, listDepth)
                    val bEnd = builder.length
                    builder.setSpan(StyleSpan(Typeface.BOLD), bStart, bEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                is Code -> { // 行内代码 `code`
                    val cStart = builder.length
                    builder.append(child.literal)
                    val cEnd = builder.length
                    // Empty inline code gets no spans, so no zero-length ranges are created.
                    if (cEnd > cStart) {
                        builder.setSpan(BackgroundColorSpan(Color.parseColor("#F5F5F5")), cStart, cEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        builder.setSpan(ForegroundColorSpan(Color.parseColor("#E83E8C")), cStart, cEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        builder.setSpan(TypefaceSpan("monospace"), cStart, cEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                is Link -> { // 链接 [text](url)
                    val lStart = builder.length
                    renderNode(context, child, builder, listDepth)
                    val lEnd = builder.length
                    // URLSpan makes the range open its destination when the TextView uses link
                    // movement.
                    builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.ai_primary)), lStart, lEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(URLSpan(child.destination), lStart, lEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                is ThematicBreak -> { // 分隔符 ---
                    builder.append("---").append("\n\n")
                }
                is BulletList -> { // 无序列表
                    // The list's items render one level deeper, so even top-level items are
                    // indented by two spaces.
                    renderNode(context, child, builder, listDepth + 1)
                    if (child.next != null) {
                        builder.append("\n\n")
                    }
                }
                is OrderedList -> { // 有序列表
                    renderNode(context, child, builder, listDepth + 1)
                    if (child.next != null) {
                        builder.append("\n\n")
                    }
                }
                is ListItem -> {
                    val liStart = builder.length
                    // Two spaces per depth level; for example, an item in a list nested inside
                    // another list gets four spaces before its marker.
                    for (i in 0 until listDepth) builder.append("  ")
                    
                    // 检查父级是无序还是有序
                    val parent = child.parent
                    if (parent is BulletList) {
                        builder.append("• ")
                    } else if (parent is OrderedList) {
                        // The number is the item's position counted from 1, so a source list that
                        // starts at 5 still renders as 1., 2. and so on.
                        val index = getListItemIndex(child)
                        builder.append("$index. ")
                    }

                    // Paragraph separators only go between siblings, so an item holding a single
                    // paragraph adds no blank line.
                    renderNode(context, child, builder, listDepth)
                    
                    if (child.next != null) {
                        builder.append("\n")
                    }
                }
                is SoftLineBreak -> builder.append(" ")
                is HardLineBreak -> builder.append("\n")
                is FencedCodeBlock -> builder.append(child.literal)
                is IndentedCodeBlock -> builder.append(child.literal)
                else -> renderNode(context, child, builder, listDepth)
            }
            child = child?.next
        }
        return builder.length - start
    }

    /**
     * Counts the item itself plus every earlier sibling in its list.
     */
    private fun getListItemIndex(item: ListItem): Int {
        var count = 1
        var sibling: Node? = item.previous
        while (sibling != null) {
            count++
            sibling = sibling.previous
        }
        return count
    }

    /**
     * 完全移除 Markdown 格式并返回纯文本
     */
    fun stripMarkdown(markdown: String): String {
        if (markdown.isEmpty()) return ""
        // This parser has no extensions, so table and strikethrough syntax is not recognised here
        // the way it is in parseToSpannable.
        val parser = Parser.builder().build()
        val document = parser.parse(markdown)
        val renderer = TextContentRenderer.builder().build()
        // Trimming drops any leading or trailing whitespace from the rendered text.
        return renderer.render(document).trim()
    }
    }
}
