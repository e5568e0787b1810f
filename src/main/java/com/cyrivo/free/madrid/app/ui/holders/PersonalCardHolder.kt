/*
 * Binds a PersonalCard to a list row. The row shows the card number and description, and a
 * multi-line summary built from balance entries. Click listeners forward the row's adapterPosition
 * to extraCallbacks. For each entry in balance.ctmTitles, values are found by keys made of "T",
 * the 1-based index and a suffix. They are appended as a name line and then as charge and recharge
 * sections of labelled amounts.
 */
package com.cyrivo.free.madrid.app.ui.holders

import android.text.SpannableStringBuilder
import android.view.View
import holderlist.BaseHolder
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.databinding.ListItemPersonalCardBinding
import com.cyrivo.free.madrid.mvp.domain.entities.PersonalCard
import com.cyrivo.free.madrid.mvp.presenter.card.IPersonalCardExtraCallbacks
import formatting.AmountFormatter
import app.ui.extensions.appendField
import app.ui.extensions.appendText

class PersonalCardHolder(itemView: View) : BaseHolder<PersonalCard>(itemView) {

    /**
     * A new binding is made on every call, and every text, listener and alpha is set again, so a
     * recycled holder keeps nothing from its previous item.
     */
    override fun fillWithData(item: PersonalCard) = with(ListItemPersonalCardBinding.bind(itemView)) {
        val ctx = itemView.context

        detailText.text = item.cardNumber
        // A null description shows the no_description string. Any other value is wrapped in
        // parentheses, including an empty string, so "Gold" becomes "(Gold)".
        if (item.description == null) {
            subtitleText.text = ctx.getString(R.string.no_description)
        } else {
            subtitleText.text = "(${item.description})"
        }
        val spanBuilder = SpannableStringBuilder()
        // With a null balance the builder stays empty and titleText is cleared.
        item.balance?.let {
            // At index 0 the name is under "T1N" and the amounts are under "T1CFPV", "T1CFPU",
            // "T1VCFF" and "T1VC"; at index 1 they use "T2".
            it.ctmTitles.forEachIndexed { index, ctmTitle ->
                if (!ctmTitle.data.isNullOrEmpty()) {
                    ctmTitle.data.firstOrNull { n -> n.auxName == "T${index + 1}N" }?.value.let { value ->
                        if (value != null) {
                            // The separator precedes every named entry except the first, so named
                            // entries read as blocks divided by "----" lines.
                            if (index != 0) {
                                spanBuilder.append("----\n")
                            }
                            spanBuilder.appendText(value)
                            spanBuilder.appendText("\n")
                        }
                    }
                }
                // The !! operators below rely on this check, which is false when carga or its data
                // is null.
                if (!ctmTitle.carga?.data.isNullOrEmpty()) {
                    // The VCFI entry is looked up but its value is not shown
                    ctmTitle.carga!!.data!!.firstOrNull { n -> n.auxName == "T${index + 1}VCFI" }?.value
                    val pidil = ctmTitle.carga!!.data!!.firstOrNull { n -> n.auxName == "T${index + 1}CFPU" }?.value
                    val tfpt = ctmTitle.carga!!.data!!.firstOrNull { n -> n.auxName == "T${index + 1}CFPV" }?.value
                    val dest = ctmTitle.carga!!.data!!.firstOrNull { n -> n.auxName == "T${index + 1}VCFF" }?.value
                    val vc = ctmTitle.carga!!.data!!.firstOrNull { n -> n.auxName == "T${index + 1}VC" }?.value

                    // A missing amount is formatted as an empty string rather than skipped, so its
                    // label is still appended.
                    spanBuilder.appendField(ctx.getString(R.string.charge_cfpv_label), AmountFormatter.format(tfpt ?: ""))
                    spanBuilder.appendField(ctx.getString(R.string.charge_cfpu_label), AmountFormatter.format(pidil ?: ""))
                    spanBuilder.appendField(ctx.getString(R.string.charge_vcff_label), AmountFormatter.format(dest ?: ""))
                    // A VC of exactly "0" leaves out the VC line.
                    if (vc != "0") {
                        spanBuilder.appendField(ctx.getString(R.string.charge_vc_label), vc)
                    }
                }
                // The recharge block always opens with a separator, even at index 0, and uses the
                // recharge_ labels.
                if (!ctmTitle.recarga?.data.isNullOrEmpty()) {
                    spanBuilder.append("----\n")
                    // The VCFI entry is looked up but its value is not shown
                    ctmTitle.recarga!!.data!!.firstOrNull { n -> n.auxName == "T${index + 1}VCFI" }?.value
                    val pidil = ctmTitle.recarga!!.data!!.firstOrNull { n -> n.auxName == "T${index + 1}CFPU" }?.value
                    val tfpt = ctmTitle.recarga!!.data!!.firstOrNull { n -> n.auxName == "T${index + 1}CFPV" }?.value
                    val dest = ctmTitle.recarga!!.data!!.firstOrNull { n -> n.auxName == "T${index + 1}VCFF" }?.value
                    val vc = ctmTitle.recarga!!.data!!.firstOrNull { n -> n.auxName == "T${index + 1}VC" }?.value

                    spanBuilder.appendField(ctx.getString(R.string.recharge_cfpv_label), AmountFormatter.format(tfpt ?: ""))
                    spanBuilder.appendField(ctx.getString(R.string.recharge_cfpu_label), AmountFormatter.format(pidil ?: ""))
                    spanBuilder.appendField(ctx.getString(R.string.recharge_vcff_label), AmountFormatter.format(dest ?: ""))
                    if (vc != "0") {
                        spanBuilder.appendField(ctx.getString(R.string.recharge_vc_label), vc)
                    }
                }
            }
        }
        titleText.text = spanBuilder

        thirdButton.setOnClickListener { onFirstButtonClick() }
        secondButton.setOnClickListener { onSecondButtonClick() }
        firstButton.setOnClickListener { onThirdButtonClick() }
        menuButton.setOnClickListener { onFourthButtonClick() }
        // Each button is fully opaque when its alarm flag is set and dimmed to 0.2 otherwise.
        firstButton.alpha = if (item.alarm0) 1.0f else 0.2f
        secondButton.alpha = if (item.alarm1) 1.0f else 0.2f
        thirdButton.alpha = if (item.alarm3) 1.0f else 0.2f
        subtitleText.setOnClickListener { onDescriptionClick() }
        avatar.setOnClickListener { onLastButtonClick() }
    }

    /**
     * With null extraCallbacks the click does nothing. A non-null value must implement
     * IPersonalCardExtraCallbacks, or the cast throws ClassCastException.
     */
    private fun onFirstButtonClick() {
        if (extraCallbacks != null) (extraCallbacks as IPersonalCardExtraCallbacks).firstButtonClicked(adapterPosition)
    }

    private fun onSecondButtonClick() {
        if (extraCallbacks != null) (extraCallbacks as IPersonalCardExtraCallbacks).secondButtonClicked(adapterPosition)
    }

    /**
     * The nullable cast turns null extraCallbacks into a skipped call. A non-null value must still
     * implement the interface.
     */
    private fun onDescriptionClick() {
        (extraCallbacks as IPersonalCardExtraCallbacks?)?.descriptionClicked(adapterPosition)
    }

    private fun onThirdButtonClick() {
        if (extraCallbacks != null) (extraCallbacks as IPersonalCardExtraCallbacks).thirdButtonClicked(adapterPosition)
    }

    private fun onFourthButtonClick() {
        if (extraCallbacks != null) (extraCallbacks as IPersonalCardExtraCallbacks).fourthButtonClicked(adapterPosition)
    }

    /**
     * Reached through the avatar listener set in fillWithData, with the same null handling as
     * onDescriptionClick.
     */
    private fun onLastButtonClick() {
        (extraCallbacks as IPersonalCardExtraCallbacks?)?.lastButtonClicked(adapterPosition)
    }
}
