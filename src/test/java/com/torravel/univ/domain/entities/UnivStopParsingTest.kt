/*
 * Checks that Moshi reads a UnivStop from its short-keyed JSON, splitting "EMT_12_3" at the first
 * underscore into agency "EMT" and id "12_3", and that UnivAgencyAndId joins agency and id with an
 * underscore.
 */
package com.torravel.univ.domain.entities

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class UnivStopParsingTest {

    @Test
    fun stopFromTheContainerFormatKeepsAgencyAndFullId() {
        val json = """{"i":"EMT_12_3","h":"1203","n":"Plaza Mayor","t":"40.415","g":"-3.707"}"""

        val stop = Moshi.Builder().build().adapter(UnivStop::class.java).fromJson(json)!!

        assertEquals("Plaza Mayor", stop.name)
        assertEquals("EMT", stop.agencyAndId.agency)
        assertEquals("12_3", stop.agencyAndId.id)
        assertEquals("EMT_7", UnivAgencyAndId("EMT", "7").agencyAndIdString)
    }
}
