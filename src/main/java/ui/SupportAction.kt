/*
 * Closed set of support actions the support screen emits as one-shot events.
 */
package ui

sealed class SupportAction {
    object Whatsapp : SupportAction()
    object Email : SupportAction()
    object Metro : SupportAction()
    object Emt : SupportAction()
    object Lorlazo : SupportAction()
    object Bicimad : SupportAction()
    object Crtm : SupportAction()
}
