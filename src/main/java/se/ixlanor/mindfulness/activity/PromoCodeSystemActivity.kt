/*
 * Lets the user redeem a promo code for the company whose id arrives in the intent, with the code
 * field prefilled from a second extra. PromoCodePresenter, built in onCreate, does the work and
 * reports back through PromoCodeView. showCompany fills the logo and description, and
 * onPromoCodeRedeemed or showRedeemError reports the outcome. startPurchaseForResult hands off to
 * the purchase flow, whose result comes back to onActivityResult under REQUESTCODE.
 */
package se.ixlanor.mindfulness.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import backend.api.client.model.Company
import backend.api.client.model.PromoCodeSystem
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.Navigator
import se.ixlanor.mindfulness.presenter.PromoCodePresenter
import se.ixlanor.mindfulness.utils.ImageLoader
import se.ixlanor.mindfulness.view.PromoCodeView

class PromoCodeSystemActivity : BaseActivity(), PromoCodeView{

    private var presenter: PromoCodePresenter? = null
    /**
     * Each of these getters runs findViewById on every access, so they return the views only after
     * setContentView in onCreate has run.
     */
    private val promo_code_text_field get() = findViewById<android.widget.EditText>(R.id.promo_code_text_field)
    private val accept_promocode_button get() = findViewById<android.view.View>(R.id.accept_promocode_button)
    private val cancel_promocode_button get() = findViewById<android.view.View>(R.id.cancel_promocode_button)
    private val company_logo get() = findViewById<android.widget.ImageView>(R.id.company_logo)
    private val company_description get() = findViewById<android.widget.TextView>(R.id.company_description)

    override fun close() {
        finish()
    }

    override fun startPurchaseForResult() {
        Navigator.openPurchaseFlow(this, REQUESTCODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of other requests are ignored here. A successful purchase flags the settings for
        // a reload and keeps this screen open, while any other result code, cancel included,
        // closes it.
        if (requestCode == REQUESTCODE) {
            when (resultCode) {
                Activity.RESULT_OK -> getRepositories().settings().pendingReload = true
                else -> {
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_promo_code_system)
        val companyId =  intent.getStringExtra("company")
        val promoCode =  intent.getStringExtra("code")
        promo_code_text_field.setText(promoCode)

        // The company id from the extra also serves as the screen title.
        setTitle(companyId)

        // The presenter is given the company id and this activity as its view, so its callbacks
        // land in the overrides below.
        presenter = PromoCodePresenter(companyId,getRepositories(), this)
        attachPresenter(presenter)

        accept_promocode_button.setOnClickListener {
            presenter?.redeemPromoCode(promo_code_text_field.text.toString())
        }

        cancel_promocode_button.setOnClickListener {
            finish()
        }

        // The keyboard's Done action redeems exactly as the accept button does. Returning true
        // consumes that action, and any other action falls through to default handling.
        promo_code_text_field.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                presenter?.redeemPromoCode(promo_code_text_field.text.toString())
                true
            } else false
        }
    }

    override fun showRedeemError() {
        Toast.makeText(this, getString(R.string.product_redeem_error), Toast.LENGTH_LONG).show()
    }

    override fun onPromoCodeRedeemed(promoCodeSystem: PromoCodeSystem) {
        // endDate is read as milliseconds since the epoch and shown in the short date style of the
        // device locale. With no end date the success toast is skipped, but the screen still
        // closes.
        promoCodeSystem.endDate?.let {
            val date = Date(it.toLong())
            val finalD = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(date)
            Toast.makeText(this, getString(R.string.promo_code_system_success, finalD), Toast.LENGTH_LONG).show()
        }
        finish()
    }

    override fun showCompany(company: Company) {
        val tag = logTag
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, "showCompany: $company")
        }
        val imageRequest = ImageLoader.with(this)
        imageRequest.load(company.logoLink)
        imageRequest.into(company_logo)
        company_description.text = company.description
    }

    companion object {
        /**
         * Ties startPurchaseForResult to the matching branch in onActivityResult.
         */
        private const val REQUESTCODE = 234
    }
}
