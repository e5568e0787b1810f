/*
 * Groups 29 string constants in one object; each value is a distinct lowercase key starting with
 * "gdpr_". Being const val, they are inlined at every use site, so changing a value only takes
 * effect where callers are recompiled.
 */
package com.alrofen.gdpr.mvp.domain

object GdprEvents {

    /**
     * These eleven keys cover notice, privacy, terms, confirmation, acceptance, admin and account
     * deletion, written out in full after the prefix.
     */
    const val GDPR_SHOW_NOTICE = "gdpr_show_notice"
    const val GDPR_SHOW_PRIVACY = "gdpr_show_privacy"
    const val GDPR_SHOW_TEMRS = "gdpr_show_terms"
    const val GDPR_SHOW_CONFIRM_READ = "gdpr_show_confirm_read"
    const val GDPR_DIRECT_ACEPTATION = "gdpr_direct_aceptation"
    const val GDPR_INDIRECT_ACEPTATION = "gdpr_indirect_aceptation"
    const val GDPR_ADMIN = "gdpr_admin"
    const val GDPR_DELETE_ACCOUNT_PRESSED = "gdpr_delete_account_pressed"
    const val GDPR_DELETE_ACCOUNT_CONFIRMED = "gdpr_delete_account_confirmed"
    const val GDPR_DELETE_ACCOUNT_COMPLETED = "gdpr_delete_account_completed"
    const val GDPR_DELETE_ACCOUNT_ERROR = "gdpr_delete_account_error"
    /**
     * Settings keys shorten the middle to "sett_", as in "gdpr_sett_form_other", so values stay
     * shorter than the constant names.
     */
    const val GDPR_SETTINGS_FORM_PERSONALIZED_ADS = "gdpr_sett_form_personalized_ads"
    const val GDPR_SETTINGS_FORM_NON_PERSONALIZED_ADS = "gdpr_sett_form_non_personalized_ads"
    const val GDPR_SETTINGS_FORM_DISABLED_ADS = "gdpr_sett_form_disabled_ads"
    const val GDPR_SETTINGS_FORM_OTHER = "gdpr_sett_form_other"
    const val GDPR_SETTINGS_CONSENT_REQUEST_CONSENT_FORM = "gdpr_sett_consent_request_form"
    /**
     * Initial keys use "init_check_" for status checks and "init_form_" for forms; the
     * request-form key below also takes the "init_check_" prefix.
     */
    const val GDPR_INITIAL_CONSENT_STATUS_IS_PERSONALIZED_ADS = "gdpr_init_check_personalized_ads"
    const val GDPR_INITIAL_CONSENT_STATUS_IS_NON_PERSONALIZED_ADS =
        "gdpr_init_check_non_personalized_ads"
    const val GDPR_INITIAL_CONSENT_STATUS_IS_ADS_DISABLED = "gdpr_init_check_ads_disabled"
    const val GDPR_INITIAL_FORM_PERSONALIZED_ADS = "gdpr_init_form_personalized_ads"
    const val GDPR_INITIAL_FORM_NON_PERSONALIZED_ADS = "gdpr_init_form_non_personalized_ads"
    const val GDPR_INITIAL_FORM_DISABLED_ADS = "gdpr_init_form_disabled_ads"
    const val GDPR_INITIAL_FORM_OTHER = "gdpr_init_form_other"
    const val GDPR_INITIAL_CONSENT_REQUEST_CONSENT_FORM = "gdpr_init_check_request_form"
    const val GDPR_INITIAL_CONSENT_STATUS_IS_NOT_REQUIRED = "gdpr_init_check_not_required"
    const val GDPR_INITIAL_CONSENT_STATUS_IS_REQUIRED = "gdpr_init_check_required"
    const val GDPR_INITIAL_CONSENT_STATUS_TIMEOUT = "gdpr_init_check_timeout"
    const val GDPR_INITIAL_CONSENT_STATUS_IS_ERROR = "gdpr_init_check_error"
    const val GDPR_INITIAL_CONSENT_STATUS_CHECK = "gdpr_init_check_status"
}
