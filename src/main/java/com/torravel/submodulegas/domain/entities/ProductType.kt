/*
 * Closed set of sellable products, where each singleton points to the FuelType it is built on. The
 * unleaded fuels split into E5 and E10 variants, so two products share each unleaded FuelType,
 * while every other fuel maps one to one.
 */
package com.torravel.submodulegas.domain.entities

sealed class ProductType(val fuelType: FuelType) {

    object Unleaded95E5 : ProductType(FuelType.Unleaded95), E5
    object Unleaded95E10 : ProductType(FuelType.Unleaded95), E10
    object Unleaded98E5 : ProductType(FuelType.Unleaded98), E5
    object Unleaded98E10 : ProductType(FuelType.Unleaded98), E10
    object DieselA : ProductType(FuelType.DieselA)
    object DieselPremium : ProductType(FuelType.DieselPremium)
    object DieselB : ProductType(FuelType.DieselB)
    object BioEthanol : ProductType(FuelType.BioEthanol)
    object BioDiesel : ProductType(FuelType.BioDiesel)
    object CompressedNaturalGas : ProductType(FuelType.CompressedNaturalGas)
    object LiquidNaturalGas : ProductType(FuelType.LiquidNaturalGas)
    object LiquidPetrolGasses : ProductType(FuelType.LiquidPetrolGasses)

}
