package app.univ.model

import com.torravel.univ.domain.entities.UnivRoute

/** Orders routes by human id, numbers by value first ("2" before "10"), then the others by text. */
class RouteComparator : Comparator<UnivRoute> {
    override fun compare(first: UnivRoute, second: UnivRoute): Int {
        val firstNumber = first.humanId.toIntOrNull()
        val secondNumber = second.humanId.toIntOrNull()
        return when {
            firstNumber != null && secondNumber != null -> firstNumber.compareTo(secondNumber)
            firstNumber != null -> -1
            secondNumber != null -> 1
            else -> first.humanId.compareTo(second.humanId)
        }
    }
}
