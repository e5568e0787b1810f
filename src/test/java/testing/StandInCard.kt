// Stand-in for a transport card held to the phone (a device): a Robolectric shadow of IsoDep that
// answers ISO-wrapped native commands (CLA 90, INS = command) from a small card image
// (src/test/resources/card/card_image.properties): GetVersion (60) gives the serial number, 5A selects an
// application of the image, BD reads one of its files; a missing application or file, or any other command, is refused.
package testing

import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.nfc.tech.TagTechnology
import android.os.Bundle
import apdu.HexTool
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.util.Properties

@Implements(IsoDep::class)
class StandInCard : ShadowIsoDep() {
    companion object {
        private val image = Properties().apply { StandInCard::class.java.getResourceAsStream("/card/card_image.properties")!!.use { load(it) } }

        /** The tag the phone sees for this card, with the given technologies (IsoDep is 3). */
        fun tag(vararg technologies: Int = intArrayOf(TagTechnology.ISO_DEP)): Tag = ReflectionHelpers.callStaticMethod(
            Tag::class.java, "createMockTag",
            ClassParameter.from(ByteArray::class.java, HexTool.fromHex(image.getProperty("uid"))),
            ClassParameter.from(IntArray::class.java, technologies),
            ClassParameter.from(Array<Bundle>::class.java, Array(technologies.size) { Bundle() }),
            ClassParameter.from(Long::class.javaPrimitiveType, 0L)
        )
    }

    private var application: String? = null

    @Implementation
    override fun transceive(apdu: ByteArray): ByteArray {
        val hex = HexTool.toHex(apdu)
        val data = if (apdu.size > 5) hex.substring(10, 10 + apdu[4] * 2) else ""
        val answer: String? = when (hex.substring(2, 4)) {
            "60" -> image.getProperty("uid")
            "5A" -> data.takeIf { image.stringPropertyNames().any { it.startsWith("app.$data.") } }?.also { application = it }?.let { "" }
            "BD" -> image.getProperty("app.$application.file.${data.take(2)}")
            else -> null
        }
        return HexTool.fromHex((answer ?: "") + if (answer == null) "911C" else "9100")
    }
}
