package com.alrofen.common.updater.mvp.domain

/** Where a required update is fetched from: the store, a web page, or the in-app downloader at [uri]. */
data class UpdateOptions(val fromGooglePlay: Boolean, val fromWeb: Boolean, val uri: String)
