package com.torravel.univ.lib.entities

import androidx.annotation.Keep

// Property names are the stored field keys, so they stay short.
@Keep
data class FirebaseUnivFavModel(val a: String?= null, val t: Int?= null, val i: String?= null, val n: String?= null)
