/*
 * Shows a consent screen with links to the privacy policy and terms of use, a privacy switch and
 * an agree button. Agreeing writes the consent and background-location flags to one preferences
 * file, then starts IntroActivity and finishes this screen. The switch state lives in a separate
 * preferences file that is read in onCreate and rewritten on each toggle. If consent is already
 * stored, the agree button is hidden. A helper reads the SIM or network country code to test
 * whether it is one of the listed European codes.
 */
package com.pa.skycandy.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import com.pa.skycandy.databinding.ActivityGdprBinding
import java.util.Locale

class GDPRActivity : BaseActivity() {
    private var iAgreeBt: Button? = null
    private var mySwitch: SwitchCompat? = null
    private lateinit var binding: ActivityGdprBinding

    /**
     * Both flags go into one apply, so they are written together in the background; finish()
     * removes this screen, so going back from the intro does not return here.
     */
    private fun gdpragree() {
        val preferences: SharedPreferences =
            getSharedPreferences(GDPR_PREFERENCES, Context.MODE_PRIVATE)
        val edit = preferences.edit()
        edit.putBoolean(GDPR_KEY, true)
        edit.putBoolean(USER_LOC_BG_ELIGIBLE, true)
        edit.apply()
        val intent = Intent(this@GDPRActivity, IntroActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * The SIM code wins when it has two letters, and the network code is tried only otherwise and
     * only on non-CDMA phones; with no usable code, or on any exception, the result is null, and a
     * SIM code "DE" gives "de".
     */
    private fun getUserCountry(context: Context): String? {
        try {
            val tm = context.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            val simCountry = tm.simCountryIso
            if (simCountry != null && simCountry.length == 2) {
                return simCountry.lowercase(Locale.US)
            } else if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                val networkCountry = tm.networkCountryIso
                if (networkCountry != null && networkCountry.length == 2) {
                    return networkCountry.lowercase(Locale.US)
                }
            }
        } catch (e: Exception) {
            Log.e("ERROR", "" + e.message)
        }
        return null
    }

    /**
     * ACTION_VIEW lets an outside app, usually a browser, open the link.
     */
    private fun goToUrl(url: String) {
        val uriUrl = Uri.parse(url)
        val launchBrowser = Intent(Intent.ACTION_VIEW, uriUrl)
        startActivity(launchBrowser)
    }

    /**
     * When no country can be read, the result is true. For example, "fr" gives true and "us" gives
     * false.
     */
    private fun isCountryEurope(): Boolean {
        val country = getUserCountry(this) ?: return true
        return when (country.lowercase()) {
            "ad", "al", "am", "at", "az", "ba", "be", "bg", "by", "ch", "cy", "cz", "de", "dk",
            "ee", "es", "fi", "fr", "gb", "ge", "gr", "hr", "hu", "ie", "is", "it", "kz", "li",
            "lt", "lu", "lv", "mc", "md", "me", "mk", "mt", "nl", "no", "pl", "pt", "ro", "rs",
            "ru", "se", "si", "sk", "sm", "tr", "ua", "uk", "va", "xk",
                -> true

            else -> false
        }
    }

    private fun onAgreeClick(v: View) {
        gdpragree()
    }

    private fun onTouClick(v: View) {
        tou()
    }

    private fun onPrivacyClick(v: View) {
        privacy()
    }

    /**
     * Both branches store the switch's new checked state under PRIVACY_KEY; compoundButton is not
     * read.
     */
    private fun onPrivacySwitchChanged(
        sharedPreferences: SharedPreferences, compoundButton: CompoundButton, bool: Boolean,
    ) {
        if (bool) {
            sharedPreferences.edit().putBoolean(PRIVACY_KEY, true).apply()
        } else {
            sharedPreferences.edit().putBoolean(PRIVACY_KEY, false).apply()
        }
    }

    private fun privacy() {
        goToUrl(PP_LINK)
    }

    private fun tou() {
        goToUrl(TOU_LINK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGdprBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mySwitch = binding.privacySwitch
        // This file is named after PRIVACY_KEY and is separate from GDPR_PREFERENCES; the switch
        // reads as off until it is first toggled.
        val sharedPrefs = getSharedPreferences(PRIVACY_KEY, Context.MODE_PRIVATE)
        val isSwitchOn = sharedPrefs.getBoolean(PRIVACY_KEY, false)
        // The stored state is applied before the listener is attached, so loading it does not
        // trigger a write.
        mySwitch!!.isChecked = isSwitchOn
        mySwitch!!.setOnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean ->
            onPrivacySwitchChanged(
                sharedPrefs,
                compoundButton,
                b
            )
        }
        val preferences: SharedPreferences =
            getSharedPreferences(GDPR_PREFERENCES, Context.MODE_PRIVATE)
        val hasGDPRBeenAccepted = preferences.getBoolean(GDPR_KEY, false)
        // INVISIBLE keeps the button's layout space, and its click listener is still attached
        // below.
        if (hasGDPRBeenAccepted) {
            iAgreeBt = binding.nextButton
            binding.nextButton.visibility = View.INVISIBLE
        }
        binding.nextButton.setOnClickListener { v: View -> onAgreeClick(v) }
        binding.ppButton.setOnClickListener { v: View -> onPrivacyClick(v) }
        binding.tou.setOnClickListener { v: View -> onTouClick(v) }
    }

    companion object {
        const val PP_LINK = "https://www.app-vendor.example/privacy-policy/"
        const val TOU_LINK = "https://www.app-vendor.example/terms-of-use/"
        /**
         * GDPR_PREFERENCES holds the consent and location flags, while PRIVACY_KEY serves as both
         * a file name and a key.
         */
        private const val GDPR_PREFERENCES = "GDPRFileSkyCandy"
        private const val GDPR_KEY = "hasAcceptedGDPRSC"
        private const val USER_LOC_BG_ELIGIBLE = "USER_LOC_BG_ELIGIBLE"
        private const val PRIVACY_KEY = "privacySwitchisChecked"
    }
}
