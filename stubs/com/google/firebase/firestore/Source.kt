// Stand-in for firebase-firestore Source (not served here).
package com.google.firebase.firestore

enum class Source { SERVER, CACHE }
