/*
 * Five price bands, Cheapest through MostExpensive, that ProductTypeAndPrice.getRelativePrice
 * returns.
 */
package com.torravel.submodulegas.domain.entities

sealed class RelativePrice {

    object Cheapest : RelativePrice()
    object Cheap : RelativePrice()
    object Median : RelativePrice()
    object Expensive : RelativePrice()
    object MostExpensive : RelativePrice()

}
