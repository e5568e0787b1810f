package si

/** Checks a typed card number: the chosen prefix and the ten digits printed after it. */
class MonthCardInputPresenter(private val view: MonthCardView) {

    interface MonthCardView {
        fun showError()
        fun notifyCardNumber(cardNumber: String)
    }

    fun onCardSubmitted(prefix: String, number: String) {
        val digits = number.filterNot { it.isWhitespace() }
        if (digits.length == 10 && digits.all { it.isDigit() }) view.notifyCardNumber(prefix + digits) else view.showError()
    }
}
