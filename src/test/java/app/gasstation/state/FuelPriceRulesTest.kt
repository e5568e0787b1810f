/*
 * Pins down two pricing rules on converted stations. The first is which unleaded variant a fuel
 * grade maps to. The second is which relative band a price falls into, given the percentiles of
 * its product.
 */
package app.gasstation.state

import app.gasstation.ui.toUiGasStation
import com.torravel.gasentities.domain.entities.GasStation
import com.torravel.gasentities.domain.entities.OfferPercentiles
import com.torravel.gasentities.domain.entities.PricePercentiles
import com.torravel.submodulegas.domain.entities.FuelType
import com.torravel.submodulegas.domain.entities.ProductType
import com.torravel.submodulegas.domain.entities.ProductTypeAndPrice
import com.torravel.submodulegas.domain.entities.RelativePrice
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

class FuelPriceRulesTest {

    /**
     * Only identity and location fields are given, and every price keeps its default. Each copy()
     * below therefore sets exactly the prices under test, written with a decimal comma.
     */
    private val station = GasStation("1", "Station", "24H", "D", "dm", "OM", "40.4", "-3.7", "ezjm", "Calle Mayor 1",
        "28013", "Madrid", "Madrid", "Madrid", "079", "28", "13")

    @Test
    fun historyShowsTheCheaperVariantOfTheChosenUnleadedGrade() {
        val both95 = station.copy(priceUnleaded95E5 = "1,60", priceUnleaded95E10 = "1,55").toUiGasStation()
        // E10 at 1,55 is cheaper than E5 at 1,60, so grade 95 maps to E10.
        assertEquals(ProductType.Unleaded95E10, ProductTypeMapper.resolveProductType(both95, FuelType.Unleaded95))
        val tie95 = station.copy(priceUnleaded95E5 = "1,60", priceUnleaded95E10 = "1,60").toUiGasStation()
        // On a tie, grade 95 maps to E10, but grade 98 on the next line maps to E5.
        assertEquals(ProductType.Unleaded95E10, ProductTypeMapper.resolveProductType(tie95, FuelType.Unleaded95))
        val tie98 = station.copy(priceUnleaded98E5 = "1,70", priceUnleaded98E10 = "1,70").toUiGasStation()
        assertEquals(ProductType.Unleaded98E5, ProductTypeMapper.resolveProductType(tie98, FuelType.Unleaded98))
        val blank98E5 = station.copy(priceUnleaded98E5 = " ", priceUnleaded98E10 = "1,90").toUiGasStation()
        // A blank price is dropped from the offer entirely, and 1,90 becomes the BigDecimal 1.90.
        assertEquals(listOf(ProductTypeAndPrice(ProductType.Unleaded98E10, BigDecimal("1.90"))), blank98E5.offer)
        assertEquals(ProductType.Unleaded98E10, ProductTypeMapper.resolveProductType(blank98E5, FuelType.Unleaded98))
        // With no price for either variant, grade 95 falls back to E5.
        assertEquals(ProductType.Unleaded95E5, ProductTypeMapper.resolveProductType(station.toUiGasStation(), FuelType.Unleaded95))
    }

    @Test
    fun priceBandComesFromThePercentilesOfItsProduct() {
        val p = PricePercentiles(1.40, 1.50, 1.60, 1.70)
        // Only one slot holds p. The DieselA bands below show that this is the slot read for
        // DieselA, while BioDiesel's slot is null.
        val percentiles = OfferPercentiles(null, null, null, null, null, p, null, null, null, null, null, null, null)
        fun band(price: String, type: ProductType = ProductType.DieselA) =
            ProductTypeAndPrice(type, BigDecimal(price)).getRelativePrice(percentiles)

        // A price equal to a percentile takes the lower band: 1.40 is Cheapest, 1.50 is Cheap and
        // 1.70 is Expensive. 1.55 lies between 1.50 and 1.60, so it is Median, and only a price
        // above 1.70 is MostExpensive.
        assertEquals(RelativePrice.Cheapest, band("1.40"))
        assertEquals(RelativePrice.Cheap, band("1.50"))
        assertEquals(RelativePrice.Median, band("1.55"))
        assertEquals(RelativePrice.Expensive, band("1.70"))
        assertEquals(RelativePrice.MostExpensive, band("1.71"))
        // Null percentiles give Cheapest whatever the price, even 9.99.
        assertEquals(RelativePrice.Cheapest, band("9.99", ProductType.BioDiesel))
    }
}
