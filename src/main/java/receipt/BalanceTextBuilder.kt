/*
 * Turns a map of balance keys into one styled text: optional header lines, then three numbered
 * groups whose keys are built as T1, T2 and T3 prefixes, then a footer string from resources.
 * Absent keys are skipped, labels come from string resources and are bold, and amount values pass
 * through AmountFormatter while the others are copied as given. The text is built once in the
 * constructor, and getText hands back that same builder.
 */
package receipt

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.cyrivo.free.madrid.R
import formatting.AmountFormatter

//This class is used to format the Balance of a given card into a text message
class BalanceTextBuilder(context: Context, balanceMap: Map<String, String>)  {
    private val text: SpannableStringBuilder = SpannableStringBuilder()

    init {
        buildText(context, balanceMap)
    }
    private fun appendBoldLine(builder: SpannableStringBuilder, line: String) {
        builder.append(line)
        // The span covers only the appended part: if the length is 10 before a 5-character line is
        // appended, the span runs from 10 to 15, and EXCLUSIVE_EXCLUSIVE keeps later appends at
        // the end out of the bold.
        builder.setSpan(StyleSpan(Typeface.BOLD), builder.length - line.length, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun appendLabelValue(builder: SpannableStringBuilder, label: String, value: String) {
        appendBoldLine(builder, label)
        // Only the label is bold; the value follows a space and ends the line.
        builder.append(" ").append(value).append("\n")
    }
    private fun buildText(context: Context, balanceMap: Map<String, String>) {
        if (balanceMap["NUM"] != null){
            appendLabelValue(text, (context.getString(R.string.balance_label_num)), (balanceMap["NUM"]!!))
        }
        if (balanceMap["FFV"] != null){
            appendLabelValue(text, (context.getString(R.string.balance_label_ffv)), AmountFormatter.format(balanceMap["FFV"]!!))
        }
        // Blank line after the header, so an empty map yields four newlines followed by the
        // footer.
        text.append("\n")
        // Group 1 reads extra keys that groups 2 and 3 lack; the else branch builds its keys from
        // i, so i = 2 reads T2N, T2P, T2VC and T2VR.
        for (i in 1..3) {
            when (i) {
                1 -> {
                    if (balanceMap["T1N"] != null){
                        appendBoldLine(text, (balanceMap["T1N"]!!))
                        text.append("\n")
                    }
                    if (balanceMap["T1P"] != null){
                        appendBoldLine(text, (balanceMap["T1P"]!!))
                        text.append("\n")
                    }
                    if (balanceMap["T1VCFI"] != null){
                        appendLabelValue(text, (context.getString(R.string.balance_label_t1vcfi)), AmountFormatter.format(balanceMap["T1VCFI"]!!))
                    }
                    if (balanceMap["T1VCFF"] != null){
                        // The two keys ending in FF use formatAlternate, while the other amount
                        // keys use format.
                        appendLabelValue(text, (context.getString(R.string.balance_label_t1vcff)), AmountFormatter.formatAlternate(balanceMap["T1VCFF"]!!))
                    }
                    if (balanceMap["T1VRFI"] != null){
                        appendLabelValue(text, (context.getString(R.string.balance_label_t1vrfi)), AmountFormatter.format(balanceMap["T1VRFI"]!!))
                    }
                    if (balanceMap["T1VRFF"] != null){
                        appendLabelValue(text, (context.getString(R.string.balance_label_t1vrff)), AmountFormatter.formatAlternate(balanceMap["T1VRFF"]!!))
                    }
                    if (balanceMap["T1CFPU"] != null){
                        appendLabelValue(text, (context.getString(R.string.balance_label_t1cfpu)), AmountFormatter.format(balanceMap["T1CFPU"]!!))
                    }
                    if (balanceMap["T1RFPU"] != null){
                        appendLabelValue(text, (context.getString(R.string.balance_label_t1rfpu)), AmountFormatter.format(balanceMap["T1RFPU"]!!))
                    }
                    if (balanceMap["T1CFPV"] != null){
                        appendLabelValue(text, (context.getString(R.string.balance_label_t1cfpv)), AmountFormatter.format(balanceMap["T1CFPV"]!!))
                    }
                    if (balanceMap["T1RFPV"] != null){
                        appendLabelValue(text, (context.getString(R.string.balance_label_t1rfpv)), AmountFormatter.format(balanceMap["T1RFPV"]!!))
                    }
                    if (balanceMap["T1VC"] != null){
                        // VC and VR values are shown unformatted, under the same labels in every
                        // group.
                        appendLabelValue(text, (context.getString(R.string.balance_label_vc)), (balanceMap["T1VC"]!!))
                    }
                    if (balanceMap["T1VR"] != null){
                        appendLabelValue(text, (context.getString(R.string.balance_label_vr)), (balanceMap["T1VR"]!!))
                    }
                }
                else -> {
                    if (balanceMap["T${i}N"] != null){
                        appendBoldLine(text, (balanceMap["T${i}N"]!!))
                        text.append("\n")
                    }
                    if (balanceMap["T${i}P"] != null){
                        appendBoldLine(text, (balanceMap["T${i}P"]!!))
                        text.append("\n")
                    }
                    if (balanceMap["T${i}VC"] != null){
                        appendLabelValue(text, (context.getString(R.string.balance_label_vc)), (balanceMap["T${i}VC"]!!))
                    }
                    if (balanceMap["T${i}VR"] != null){
                        appendLabelValue(text, (context.getString(R.string.balance_label_vr)), (balanceMap["T${i}VR"]!!))
                    }
                }
            }
            // A blank line closes each group, even when none of its keys were present.
            text.append("\n")
        }
        // The footer is appended whatever the map holds.
        text.append(context.getString(R.string.balance_footer))
    }

    /**
     * Returns the builder itself, so changes a caller makes to it show up in later getText calls.
     */
    fun getText():SpannableStringBuilder{
        return  text
    }
}
