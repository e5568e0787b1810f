/*
 * Checks that `BalanceDateParser` takes the expiry from card balance lines and returns null when
 * there is none.
 */
package parsing

import com.cyrivo.free.madrid.app.dependencies.PersonalCardMapper.balanceFrom
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BalanceDateParserTest {
    @Test
    fun theExpiryIsTheFirstTitlesChargeValidityDateNeverARechargeOne() {
        val lines = mapOf("T1N" to "Ten-trip ticket", "T1VR" to "until 01/01/2027", "T2N" to "Monthly pass", "T2VC" to "until 31/01/2027", "T3N" to "Annual", "T3VC" to "until 31/12/2027")
        // `T1VR` is a recharge date and is skipped; `T2VC` is the first charge validity, so
        // 31/01/2027 wins over `T3VC`.
        assertEquals(DateTime(2027, 1, 31, 0, 0), BalanceDateParser.parse(balanceFrom(lines)))
        // A validity of `0` gives no date, and so does a null balance.
        assertNull(BalanceDateParser.parse(balanceFrom(mapOf("T1N" to "Ten-trip ticket", "T1VC" to "0"))))
        assertNull(BalanceDateParser.parse(null))
    }
}
