// Stand-in for firebase-firestore SnapshotMetadata (not served here).
package com.google.firebase.firestore

class SnapshotMetadata internal constructor(val isFromCache: Boolean)
