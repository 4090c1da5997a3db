/*
 * Loads localized UI text from the first usable lookup source, renames each server key to an app
 * resource name, and stores one merged map per locale. loadStrings runs on the IO dispatcher.
 * fetchStringLists picks one StringLists. buildLocaleStrings then turns each screen group's
 * entries into a map from locale to resource name to text, using that group's table from the
 * companion object. The group maps are added together per locale in a fixed order, and each
 * non-empty result is handed to LocaleStringsStore.
 */
package app.strings

import app.layout.ServiceKey
import app.locale.Language
import app.lookup.LookupSource
import app.network2.VersionRepository
import app.repository.LocaleStringsStore
import app.util2.Logger
import hk.gov.alvilio.mobile.strings.data.model.StringEntry
import hk.gov.alvilio.mobile.strings.data.model.StringLists
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Three lookup sources are tried in the order fixed by fetchStringLists. versionRepository
 * supplies the version that every lookup is asked for.
 */
class StringRepositoryImpl(
    private val localSource: LookupSource,
    private val remoteSource: LookupSource,
    private val builtInSource: LookupSource,
    private val versionRepository: VersionRepository
) : StringRepository{
    /**
     * Nothing is saved when fetchStringLists returns null, so whatever the store already held is
     * left untouched.
     */
    override suspend fun loadStrings() {
        withContext(Dispatchers.IO) {
            // return@withContext ends only the IO block, so loadStrings simply completes without
            // saving.
            val stringLists = fetchStringLists() ?: return@withContext
            // Each group is translated with its own table, so one server key can map to different
            // resource names in different groups; for example "search" becomes
            // home_services_view_all here in home but services_search in services.
            val tabBarStrings = buildLocaleStrings(stringLists.tabBar, tabStrings)
            val homeStrings = buildLocaleStrings( stringLists.home, homeStrings )
            val ixriRioStrings = buildLocaleStrings( stringLists.ixriRio, ixriRioStrings )
            val servicesStrings = buildLocaleStrings(stringLists.services, servicesStrings)
            val messageStrings = buildLocaleStrings(stringLists.message, messageStrings)
            val moreStrings = buildLocaleStrings(stringLists.more, moreStrings)
            val stickerStrings = buildLocaleStrings(stringLists.sticker, stickerStrings)
            val settingStrings = buildLocaleStrings(stringLists.setting, settingStrings)
            // Map plus keeps the right-hand value on a clash, so if two groups produce the same
            // resource name, the text from the later group in this chain wins.
            val enLocaleStrings = tabBarStrings.getLocaleStrings(enLocale) +
                    homeStrings.getLocaleStrings( enLocale ) +
                    ixriRioStrings.getLocaleStrings( enLocale ) +
                    servicesStrings.getLocaleStrings(enLocale) +
                    messageStrings.getLocaleStrings(enLocale) +
                    moreStrings.getLocaleStrings(enLocale) +
                    stickerStrings.getLocaleStrings(enLocale) +
                    settingStrings.getLocaleStrings(enLocale)
            // Same group order as the English merge, so clashes resolve the same way in every
            // locale.
            val zhCNLocaleStrings = tabBarStrings.getLocaleStrings(zhCNLocale) +
                    homeStrings.getLocaleStrings( zhCNLocale ) +
                    ixriRioStrings.getLocaleStrings( zhCNLocale ) +
                    servicesStrings.getLocaleStrings(zhCNLocale) +
                    messageStrings.getLocaleStrings(zhCNLocale) +
                    moreStrings.getLocaleStrings(zhCNLocale) +
                    stickerStrings.getLocaleStrings(zhCNLocale) +
                    settingStrings.getLocaleStrings(zhCNLocale)
            val zhHKLocaleStrings = tabBarStrings.getLocaleStrings(zhHKLocale) +
                    homeStrings.getLocaleStrings( zhHKLocale ) +
                    ixriRioStrings.getLocaleStrings( zhHKLocale ) +
                    servicesStrings.getLocaleStrings(zhHKLocale) +
                    messageStrings.getLocaleStrings(zhHKLocale) +
                    moreStrings.getLocaleStrings(zhHKLocale) +
                    stickerStrings.getLocaleStrings(zhHKLocale) +
                    settingStrings.getLocaleStrings(zhHKLocale)

            // Each locale is saved independently, so an empty result for one locale does not stop
            // the other two from being saved. The LocaleStringsStore object itself is passed in as
            // the store.
            saveIfNotEmpty( LocaleStringsStore, enLocale, mapOf( enLocale to enLocaleStrings ) )
            saveIfNotEmpty( LocaleStringsStore, zhCNLocale, mapOf( zhCNLocale to zhCNLocaleStrings ) )
            saveIfNotEmpty( LocaleStringsStore, zhHKLocale, mapOf( zhHKLocale to zhHKLocaleStrings ) )
        }
    }

    /**
     * Calls save only when the map held for locale has at least one entry.
     */
    private fun saveIfNotEmpty(
        localeStringsStore: LocaleStringsStore,
        locale: Locale,
        stringsMap: Map<Locale, Map<String, String>>
    ) {
        // A locale missing from stringsMap is treated like an empty map and leads to no save.
        val localeStrings = stringsMap[ locale ] ?: emptyMap()

        // When the map is empty, save is never called, so nothing replaces the strings the store
        // already holds for that locale.
        if( localeStrings.isNotEmpty() ){
            localeStringsStore.save(
                locale = locale,
                localeStrings = localeStrings
            )
        }
    }

    // Prefers an up-to-date local copy, then remote, then any local copy, then the built-in one.
    private suspend fun fetchStringLists(): StringLists? {
        // The version is looked up under the strings service key and passed unchanged to every
        // source below.
        val version = versionRepository.getVersion(ServiceKey.STRINGS.key)
        // A local copy is used first only when its own version field equals the requested version;
        // a stale copy falls through to the remote source.
        localSource.lookup(version)?.takeIf { it.version == version }?.let { return it }
        // A remote result is taken without checking its version field.
        remoteSource.lookup(version)?.let { return it }
        // When the remote source returns null, the local source is queried again and any copy is
        // accepted, even one that failed the version check above.
        localSource.lookup(version)?.let { return it }
        // The built-in source is the last resort; a null here makes loadStrings skip saving
        // entirely.
        return builtInSource.lookup(version)
    }

    /**
     * Returns an empty map for a locale that is missing, so the merges in loadStrings never meet a
     * null.
     */
    private fun Map<Locale, Map<String, String>>.getLocaleStrings( locale: Locale ): Map<String, String>{
        return this[ locale ] ?: emptyMap()
    }

    /**
     * For each entry, the app resource name comes from stringRes[entry.key], and every locale gets
     * its own text. Example with homeStrings: key "login" with valueEN "Hi &%" becomes en to
     * main_login = "Hi %s". An entry whose key is not in stringRes gets a null name, and that pair
     * is removed later. Empty input produces an empty map.
     */
    private suspend fun buildLocaleStrings(
        stringEntry: List<StringEntry>,
        stringRes: Map<String, String>
    ): Map<Locale, Map<String, String>> = withContext(Dispatchers.IO) {
        // "&%" placeholders from the server become format specifiers
        val localeStrings = stringEntry.flatMap{ it ->

            return@flatMap listOf(
                enLocale to ( stringRes[ it.key ] to it.valueEN.replace("&%", "%s") ),
                zhCNLocale to ( stringRes[ it.key ] to it.valueSC.replace("&%", "%s") ),
                zhHKLocale to ( stringRes[ it.key ] to it.valueTC.replace("&%", "%s") )

            )
        }.groupBy(
            { it.first },
            { it.second }
        ).mapValues {
            // toMap runs before the nulls are removed, so all unmapped entries first collapse onto
            // a single null key. If two entries share the same name, the last one wins;
            // toNonNullMap then drops the null key.
            it.value.toMap().toNonNullMap()
        }

        // Logs every locale's complete map at debug level, one line per locale.
        localeStrings.forEach {
            Logger.d(this, "locale: ${it.key}, strings: ${it.value}")
        }

        // Returns the locale map built above as the result of the IO block, and so of the
        // function.
        return@withContext localeStrings
    }

    /**
     * Keeps only pairs where both key and value are non-null; an entry with a null key or a null
     * value is dropped entirely.
     */
    private fun Map<String?, String?>.toNonNullMap(): Map<String, String> {
        return mapNotNull { (key, value) ->
            if (key != null && value != null) {
                key to value
            } else {
                null
            }
        }.toMap()
    }

    /**
     * These locales come from Language and are set when the object is constructed, so they are
     * ready before loadStrings can run.
     */
    private val enLocale = Language.EN.locale
    private val zhCNLocale = Language.ZH_CN.locale
    private val zhHKLocale = Language.ZH_HK.locale

    /**
     * Each table below maps a server string key (left) to the app resource name (right) under
     * which its text is saved. A server key that is missing from its group's table is dropped by
     * buildLocaleStrings.
     */
    companion object{
        /**
         * Used for stringLists.tabBar.
         */
        private val tabStrings = mapOf(
            "itemOne" to "main_tab_home",
            "itemTwo" to "main_tab_message",
            "itemThree" to "main_tab_e_report",
            "itemFour" to "main_tab_more",
            "itemFive" to "main_tab_setting"
        )
        /**
         * Used for stringLists.home; its "search" key maps to a different resource name than the
         * same key in ixriRioStrings or servicesStrings.
         */
        private val homeStrings = mapOf(
            "goodMorning" to "main_greeting_morning",
            "goodAfternoon" to "main_greeting_afternoon",
            "goodEvening" to "main_greeting_evening",
            "goodNight" to "main_greeting_night",
            "login" to "main_login",
            "notLogin" to "main_login_request_tip",
            "bookmarks" to "Bookmarks",
            "history" to "main_history",
            "locationMessage" to "app_message_location_permissions_denied",
            "anotherAppDialogTitle" to "to_another_app_title",
            "anotherAppDialogMessage" to "to_another_app_explain",
            "weatherUpdateTimeText" to "weather_update_time",
            "search" to "home_services_view_all",
            "mapView" to "home_view_report_room",
            "updateAvailableDialogTitle" to "update_title_available",
            "updatedRequiredDialogTitle" to "update_title_required",
            "voiceOverWeatherText" to "weather_content_description",
            "voiceOverMapText" to "map_content_description_nearest_report_room",
            "homeServicesTitle" to "home_title_services",
            "homeMapTitle" to "home_title_nearest_report_room",
            "homeSocialMediaTitle" to "home_title_social_media_platforms",
            "homeRecentlyUsedServicesTitle" to "home_title_recently_used_services",
            "homeEmergencyMessageTitle" to "home_emergency_service_message",
            "homeCitizenEyeTitle" to "citizen_eye",
            "homeCitizenEyeDescription" to "citizen_eye_publicize",
            "jailbreakMessage" to "app_root_unsupported",
            "chatbotTitle" to "main_chat_bot",
            "dslAlertSignedOutTitle" to "dsl_alert_signed_out_title",
            "dslAlertSignedOut" to "dsl_alert_signed_out",
            "mobileServicesNotAvailable" to "home_mobile_services_not_available_message"
        )
        /**
         * Used for stringLists.ixriRio.
         */
        private val ixriRioStrings = mapOf(
            "title" to "map_title",
            "search" to "report_room_map_hint_search",
            "ixriRio" to "report_room_text",
            "junctionBlacksite" to "junction_black_site_text",
            "kiosksTitle" to "self_service_kiosks_text",
            "mapTel" to "report_room_detail_subtitle_tel",
            "mapFax" to "report_room_detail_subtitle_fax",
            "mapRemarks" to "report_room_detail_subtitle_remarks",
            "mapAddress" to "report_room_detail_subtitle_address",
            "mapCall" to "report_room_detail_call",
            "mapCopy" to "report_room_detail_copied"
        )
        /**
         * Used for stringLists.services; the openMimiapp keys map to miniapp error resource names.
         */
        private val servicesStrings = mapOf(
            "search" to "services_search",
            "searchHistory" to "services_search_histories",
            "voiceOverFilter" to "services_filter",
            "voiceOverExpanded" to "app_state_expanded",
            "voiceOverCollapsed" to "app_state_collapsed",
            "openMimiappErrorMessage" to "miniapp_open_failed",
            "openMimiappErrorCodeAppIDEmpty" to "miniapp_error_app_id_empty",
            "openMimiappErrorCodeNetwork" to "miniapp_error_network_error",
            "openMimiappErrorCodeNetworkResponseFormat" to "miniapp_error_network_response_format_error",
            "openMimiappErrorCodeNetworkResponseEmpty" to "miniapp_error_network_response_empty",
            "openMimiappErrorCodeNetworkResponseSuccessFalse" to "miniapp_error_network_response_success_false",
            "openMimiappErrorCodeMiniAppNoUpdate" to "miniapp_error_mini_app_no_update",
            "openMimiappErrorCodeUrlVersionEmpty" to "miniapp_error_url_version_empty",
            "openMimiappErrorCodeMiniAppDownload" to "miniapp_error_mini_app_download_error",
            "openMimiappErrorCodeMiniAppUnzip" to "miniapp_error_mini_app_unzip_error",
            "openMimiappErrorCodeMiniAppCache" to "miniapp_error_mini_app_cache_error",
            "openMimiappErrorCodeMiniAppTakenOff" to "miniapp_error_mini_app_taken_off",
            "openMimiappErrorCodeMiniAppNotInited" to "miniapp_error_mini_app_not_inited",
            "openMimiappErrorCodeMiniAppParams" to "miniapp_error_params_error",
            "openMimiappErrorCodeMiniAppTypeNotSupport" to "miniapp_error_mini_app_type_not_support",
            "openMimiappErrorCodeWindvaneNotUsed" to "miniapp_error_windvane_not_used",
            "openMimiappErrorCodeUniappNotUsed" to "miniapp_error_uniapp_not_used",
            "openMimiappErrorCodeUniappNotFailed" to "miniapp_error_open_uniapp_failed",
            "openButtonTitle" to "services_info_open"
        )
        /**
         * Used for stringLists.message.
         */
        private val messageStrings = mapOf(
            "title" to "message_center_title",
            "tabAnnouncement" to "message_tab_anc",
            "tabMyMessage" to "message_tab_mine",
            "unread" to "message_manage_unread",
            "edit" to "message_manage_edit",
            "cancel" to "message_manage_edit_cancel",
            "selectAll" to "message_manage_edit_select_all",
            "unselectAll" to "message_manage_edit_unselect_all",
            "managePushNotifications" to "message_manage_push_notifications",
            "delete" to "message_manage_delete",
            "learnMore" to "message_read_more",
            "deleteIfNoSelected" to "message_delete_empty",
            "confirmDeleteDialogMessage" to "message_text_delete_confirm",
            "messageOfRemovedStatus" to "message_mark_removed",
            "netWorkingStatusDialogTitle" to "message_network_disconnect_title",
            "netWorkingStatusDialogMessage" to "message_network_disconnect_message",
            "MyMessageError" to "message_failure",
            "tabMyRepor" to "message_tab_report",
            "dalleTroLoginMessage" to "message_login_tip"

        )
        /**
         * Used for stringLists.more; it holds only two entries, so any other key in that list is
         * dropped.
         */
        private val moreStrings = mapOf(
            "stickerTitle" to "more_sticker",
            "OtherServicesTitle" to "more_other_services"
        )
        /**
         * Used for stringLists.sticker.
         */
        private val stickerStrings = mapOf(
            "voiceOverAddStickers" to "sticker_add",
            "voiceOverStickersAdded" to "sticker_added",
            "stickersDetailTip" to "sticker_detail_tip",
            "buttonShare" to "sticker_share",
            "buttonAddToWhatsApp" to "sticker_add_to_whatsapp",
            "buttonCopy" to "sticker_copy_to_clipboard",
            "reasonAddFailedUpdateWhatsApp" to "sticker_add_fail_prompt_update_whatsapp"
        )
        /**
         * Used for stringLists.setting. It is the last group in each merge in loadStrings, so its
         * text wins any resource-name clash with an earlier group.
         */
        private val settingStrings = mapOf(
            "title" to "main_setting",
            "accountManagement" to "setting_account_management",
            "language" to "setting_language",
            "textSize" to "setting_text_size",
            "display" to "setting_display",
            "biometricAuthentication" to "dsl_setting_biometric",
            "versionNumber" to "app_version",
            "logout" to "dsl_btnLogout",
            "traditional" to "setting_lang_zh_HK",
            "simplified" to "setting_lang_zh",
            "english" to "setting_lang_en",
            "dark" to "setting_display_dark_mode",
            "light" to "setting_display_light_mode",
            "automatic" to "setting_automatic",
            "smaller" to "setting_text_size_small",
            "medium" to "setting_text_size_default",
            "larger" to "setting_text_size_large",
            "logoutDialogMessage" to "setting_logout_confirm",
            "logoutpopupMessage" to "app_notice_for_time_to_logout"
        )
    }

}
