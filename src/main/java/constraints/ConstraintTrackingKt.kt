package constraints

import androidx.work.impl.utils.futures.c_2
import androidx.work.m_2
import androidx.work.n_2

val TAG: String = n_2.i("ConstraintTrkngWrkr")

/**
 * Sets the future to [m_2.a_2.a] and returns whether it was set.
 */
fun c_2<m_2.a_2>.isSuccessful(): Boolean =
    hasSuccess()

/**
 * Sets the future to [m_2.a_2.b] and returns whether it was set.
 */
fun c_2<m_2.a_2>.isFailure(): Boolean =
    hasFailure()

/**
 * Returns whatever o reports when given m_2.a_2.a(); nothing else is checked.
 */
private fun c_2<m_2.a_2>.hasSuccess(): Boolean {
    return o(m_2.a_2.a())
}

/**
 * Same as above, with m_2.a_2.b().
 */
private fun c_2<m_2.a_2>.hasFailure(): Boolean {
    return o(m_2.a_2.b())
}
