/*
 * Holds app and device details for support messages and renders them as multi-line plain text or
 * as a string for a URL query.
 */
package app.ui.extensions

data class SupportTechnicalReport(
    private val packageName: String,
    private val versionCode: String,
    private val versionName: String,
    private val model: String,
    private val brand: String,
    private val device: String,
    private val sdkInt: String,
    private val codeName: String,
    private val release: String,
    private val carrier: String,
    private val langs: List<String>
) {
    /**
     * A complement header line, then one "Key= value" line per field; langs prints in list form,
     * such as [en-US, fr-FR].
     */
    fun toPlainText(complement: String): String =
        """$complement: 
App Package Name= $packageName
App Version Code= $versionCode
App Version Name= $versionName
Device= $device
Model= $model
Brand= $brand
SDK INT= $sdkInt
Code Name= $codeName
Release= $release
Carrier= $carrier
Langs= $langs

"""

    /**
     * %0A marks each line break and every space becomes %20, so "Model= M 1 %0A" turns into
     * "Model=%20M%201%20%0A".
     */
    fun toUrlEncodedText(complement: String): String =
        """$complement:%0AApp Package Name= $packageName %0AApp Version Code= $versionCode %0AApp Version Name= $versionName %0ADevice= $device %0AModel= $model %0ABrand= $brand %0ASDK INT= $sdkInt %0ACode Name= $codeName %0ARelease= $release %0ACarrier= $carrier %0ALangs= $langs %0A%0A""".replace(
            " ",
            "%20"
        )

}
