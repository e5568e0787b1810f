package app.transit.domain

/** Where the rating request's state is kept (implemented by `ads.platform.RatingPrefsStore`). */
interface RatingRepository
