/*
 * Shows a card-number form made of a prefix spinner, a text field and a button, and hands each
 * submission to a MonthCardInputPresenter. The presenter gets this view as its MonthCardView,
 * through which showError and notifyCardNumber are reached. notifyCardNumber forwards the number
 * to the listener callback, so a listener has to be set before a submission reaches it.
 */
package com.cyrivo.free.madrid.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.databinding.ViewMonthCardInputBinding
import si.MonthCardInputPresenter

class MonthCardInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), MonthCardInputPresenter.MonthCardView {
    val layout: Int = R.layout.m0

    var listener: ((String) -> Unit)? = null

    lateinit var presenter: MonthCardInputPresenter

    init {
        // The layout is attached directly to this ConstraintLayout, so the binding in
        // onFinishInflate binds to this view itself.
        LayoutInflater.from(context).inflate(layout, this, true)
    }

    override fun showError() {
        Toast.makeText(context, context.getString(R.string.oldcard_card_number_error), Toast.LENGTH_SHORT).show()
    }

    override fun notifyCardNumber(cardNumber: String): Unit {
        // A set listener returns Unit, which is not null, so the throw happens only when listener
        // is null.
        listener?.invoke(cardNumber) ?: throw IllegalArgumentException("No listener set for MonthCardInputView")
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val view = ViewMonthCardInputBinding.bind(this)
        // The presenter is lateinit and is created here, so submitCard must not run before
        // onFinishInflate.
        presenter = MonthCardInputPresenter(this)

        ArrayAdapter.createFromResource(
            context, R.array.oldcard_card_prefixes, android.R.layout.simple_spinner_item
        ).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            view.spinner.adapter = adapter
        }

        view.button.setOnClickListener { submitCard(view) }
    }

    private fun submitCard(view: ViewMonthCardInputBinding) {
        // The selected spinner prefix and the typed text are sent to the presenter as two separate
        // strings.
        presenter.onCardSubmitted(view.spinner.selectedItem.toString(), view.editText.text.toString())
    }
}
