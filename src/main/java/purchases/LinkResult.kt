package purchases

/** How linking a subscription to the signed-in account ended, from the "message" the link service answers. */
sealed class LinkResult {
    object Success : LinkResult()
    object AlreadyLinked : LinkResult()
    object NotFound : LinkResult()
    object Error : LinkResult()

    companion object {
        fun from(message: String): LinkResult = when (message) {
            "linked" -> Success
            "already_linked" -> AlreadyLinked
            "not_found" -> NotFound
            else -> Error
        }
    }
}
