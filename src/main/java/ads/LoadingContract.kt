package ads

/** A screen that waits, at most a few seconds, for an app-open ad before it goes on. */
interface LoadingContract
