package favorite

/** One-shot outcomes of a stop screen's favourite and map actions. */
enum class Event { FavoriteAdded, FavoriteRemoved, FavoriteError, MapRequested }
