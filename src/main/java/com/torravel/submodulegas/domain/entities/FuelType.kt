/*
 * Closed set of base fuels, where each singleton carries a numeric id and marker interfaces
 * (Unleaded, Diesel, Gas, Bio, Ethanol, octane grade), so callers can group fuels with type
 * checks.
 */
package com.torravel.submodulegas.domain.entities

/**
 * The ids run from 1 to 10, and each id is used once.
 */
sealed class FuelType(val id: Int) {

    object Unleaded95 : FuelType(9), Unleaded, Octane95

    object Unleaded98 : FuelType(10), Unleaded, Octane98

    object DieselA : FuelType(6), Diesel

    object DieselPremium : FuelType(7), Diesel

    object DieselB : FuelType(8), Diesel

    object BioEthanol : FuelType(2), Bio, Ethanol

    object BioDiesel : FuelType(1), Bio, Diesel

    object CompressedNaturalGas : FuelType(3), Gas

    object LiquidNaturalGas : FuelType(4), Gas

    object LiquidPetrolGasses : FuelType(5), Gas
}
