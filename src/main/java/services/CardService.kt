package services

import app.transit.domain.AuthRepository

/**
 * The personal cards' service: on while a user (anonymous included) is signed in, whose id keys
 * the cards saved from the card screen.
 */
class CardService(private val auth: AuthRepository) {
    val isEnabled: Boolean get() = auth.getUid() != null

    fun getUserId(): String = auth.getUid2()
}
