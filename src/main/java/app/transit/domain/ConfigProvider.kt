package app.transit.domain

/** What the ads module provides as configuration (implemented by `ads.platform.AdsModule`). */
interface ConfigProvider
