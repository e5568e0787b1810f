// Stand-in for RevenueCat purchases (not served here): a completed purchase; never produced, since purchases always fail.
package com.revenuecat.purchases.models

class StoreTransaction private constructor()
