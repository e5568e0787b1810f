// Stand-in for firebase-database Logger (not served here).
package com.google.firebase.database

interface Logger {
    enum class Level { DEBUG }
}
