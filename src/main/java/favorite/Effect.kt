package favorite

/** What a stop screen shows of the stop's favourite state. */
enum class Effect { StopDetails, Favorite, NotFavorite }
