package ui

/**
 * One object per support option, each sent wrapped in an Event.
 */
sealed class SupportAction {
    object SupportOptionA : SupportAction()
    object SupportOptionB : SupportAction()
    object SupportOptionC : SupportAction()
    object SupportOptionD : SupportAction()
    object SupportOptionE : SupportAction()
    object SupportOptionF : SupportAction()
    object SupportOptionG : SupportAction()
}
