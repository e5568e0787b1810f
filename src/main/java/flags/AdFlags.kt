package flags

/** Build-time switches for ads and logging. */
object AdFlags {
    const val ADS_ENABLED = true
    const val SHOW_TEST_ADS = false
    const val SHOW_LOGS = false
}
