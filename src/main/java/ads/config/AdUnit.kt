package ads.config

/**
 * Ad unit name. For [Banner] ad units the full name is built by adding the banner name as suffix.
 * @property fullName ad unit full name.
 */
sealed class AdUnit private constructor(val fullName: String) {
    /**
     * The full name is the fixed prefix plus the banner name, so "top" gives "ad_banner_top".
     */
    data class Banner(val name: String) : AdUnit("ad_banner_" + name)
    data object DefaultBanner : AdUnit("ad_banner_default")
    data object DefaultOpenApp : AdUnit("ad_open_app_default")

    companion object
}
