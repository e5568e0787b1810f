package premium

/** Whether an e-mail belongs to a user of the old paid licence. */
interface LegacyLicenseUserChecker {
    suspend fun getIsLegacyLiencesUserProviderBoolean(email: String): Boolean
}
