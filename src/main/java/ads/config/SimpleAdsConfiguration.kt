package ads.config

/**
 * Simple data model class for ads configuration.
 * @property showAds flag for showing or hiding ads
 * @property testMode flag for using test mode ads
 * @property showPersonalized flag for showing personalized ads
 */
data class SimpleAdsConfiguration(
    val showAds: Boolean,
    val testMode: Boolean,
    val showPersonalized: Boolean
)
