package com.alrofen.gdpr.lib.dependencies

/** The consent provider that ConsentActivity reports to is the program's ConsentStatusProvider. */
typealias ConsentProvider = gdpr.ConsentStatusProviderImpl
