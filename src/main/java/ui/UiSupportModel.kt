/*
 * Support screen state carrying whether WhatsApp contact is available.
 */
package ui

data class UiSupportModel(val isWhatsappAvailable: Boolean) {}
