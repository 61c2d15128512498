/*
 * Sets the app language on the base context before any screen starts and sets it again on each
 * configuration change, then starts the AppsFlyer SDK when the process is created. The companion
 * object holds the API base URL, the site URL and relative endpoint paths for the server calls. It
 * also holds mutable process-wide session, device, location and order values that any component
 * can read or write. These values live only in memory and start from their defaults in each new
 * process, while SaveData holds what lasts across launches.
 */
package com.talronia.rawaya.app

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.appsflyer.AppsFlyerLib
import com.talronia.rawaya.localization.LocaleManager
import com.talronia.rawaya.pojo.PlacesModel
import com.talronia.rawaya.pojo.UserModel
import java.util.ArrayList

class App : Application() {

    /**
     * The init block runs in the constructor, so vector drawables from resources are enabled
     * before the framework calls attachBaseContext.
     */
    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun attachBaseContext(base: Context) {
        // The saved language is loaded first, and the base context is wrapped with it, so every
        // screen and request of a later launch uses the chosen language from the start.
        appLang = SaveData().getLang(base)
        super.attachBaseContext(LocaleManager.setLocale(base))
    }

    /**
     * After a system change such as rotation or a new device locale, LocaleManager.setLocale is
     * called again on this Application; its return value is discarded here, unlike in
     * attachBaseContext.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleManager.setLocale(this)
    }

    override fun onCreate() {
        super.onCreate()
        // The SDK is initialised with the dev key and no conversion listener, and init has to come
        // before start.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, null, this)
        AppsFlyerLib.getInstance().start(this)
    }

    companion object {
        const val BASE_URL = "https://store.example/api/"
        const val SITE_URL = "https://store.example/"

        const val loginUrl = "login/index"
        const val logoutUrl = "logout/index"
        const val registrationCountriesUrl = "registration_countries/index"
        const val confirmationCodeUrl = "confirmation_code/index"
        const val resendConfirmationCodeUrl = "confirmation_code/send_code"

        const val categoriesUrl = "categories/index"

        const val productsUrl = "products"
        const val staticPagesUrl = "Static_pages/index"
        const val contactUsUrl = "contact_us"

        const val userShoppingCartUrl = "get_user_shopping_cart"
        const val addCartUrl = "user_shopping_cart/index"
        const val addTicketUrl = "Add_ticket"

        const val createOrderUrl = "create_order/index"
        const val paymentMothodsUrl = "payment_methods/index"
        const val bankListUrl = "bank_accounts/index"
        const val uploadReceiptUrl = "order_details/upload_bank_statement"
        const val serviceCitiesUrl = "shipping/service_cities"
        const val placesUrl = "places"
        const val addMosqueUrl = "Add_mosque_place"

        const val siteSettingsUrl = "client_site_setting"
        const val applyCouponCodeUrl = "add_coupon_code/index"

        const val orderLogUrl = "follow_orders/index"
        const val orderDetailsUrl = "order_details/index"
        const val rateOrderUrl = "order_details/rate_order"
        const val totalCartCostUrl = "shopping_cart_total_price/index"
        const val updateUserDataUrl = "update_profile_data/index"
        const val checkCartExistUrl = "check_cart_exist"

        const val deleteUserUrl = "Delete_user"
        const val orderStatusUrl = "orders_status/index"

        const val deleteFromShoppingCartUrl = "delete_from_shopping_cart/index"

        const val ticketsCategoryUrl = "Tickets_category"
        const val giftCardsUrl = "Gift_cards"
        const val createGiftCardsUrl = "update_cart_giftcard"

        const val reOrderUrl = "Re_order"

        /**
         * Session fields stay null or false until a component assigns them, and they hold nothing
         * from an earlier process.
         */
        var userId: String? = null
        var userCredit: String? = null
        var userMobil: String? = null
        var userEmail: String? = null
        var countryName: String? = null
        var userPassword: String? = null
        var deviceId: String? = null
        var deviceModel: String? = null
        var isLogedIn = false
        var confirmationCode: String? = null
        var userData: UserModel? = null

        /**
         * The radius is kept as a String.
         */
        var googlePlaceRadius = "3000"

        var selectedPlacesList: ArrayList<PlacesModel>? = null

        var vatMessage: String? = null
        var locationPermissionGranted = false


        var enableGiftBlock: String? = null
        var sDefSystemLanguage = "ar"
        /**
         * The default country id is "2" until a component assigns another one.
         */
        var countryId: String? = "2"

        /**
         * The default "2" equals the fallback in SaveData.getLang, and attachBaseContext
         * overwrites it before onCreate, so it holds "2" whether or not a language was ever saved.
         */
        var appLang: String? = "2"
        var isAppSet = false
        var minOrderQuantity = 10
        var defaultMinOrderQuantity = 1

        /**
         * onCreate passes this key to AppsFlyerLib.init.
         */
        const val AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"

        var PNToken: String? = null
    }
}
