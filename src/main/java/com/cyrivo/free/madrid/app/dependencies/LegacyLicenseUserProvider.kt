/*
 * Reports whether an email is the id of a document in the Firestore legacyLicenseUsers collection.
 * A blank email returns false without a query. Any exception from the lookup is logged and also
 * yields false, so true means only that the document was found.
 */
package com.cyrivo.free.madrid.app.dependencies

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import logging.Log2
import premium.LegacyLicenseUserChecker

class LegacyLicenseUserProvider(
    private val firebaseFirestore: FirebaseFirestore
) : LegacyLicenseUserChecker {
    override suspend fun getIsLegacyLiencesUserProviderBoolean(email: String): Boolean = withContext(Dispatchers.IO){
        try {
            if (email.isBlank()) return@withContext false
            val res: DocumentSnapshot? = firebaseFirestore.collection("legacyLicenseUsers").document(email).get().await()
            return@withContext res != null && res.exists()
        } catch (e: Exception) {
            Log2.instance.w("getIsLegacyLiencesUserProviderBoolean", e)
        }
        return@withContext false
    }
}
