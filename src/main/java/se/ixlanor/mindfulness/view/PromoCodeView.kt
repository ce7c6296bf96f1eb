/*
 * Screen contract for redeeming a promo code: success with its code system, an error, a company,
 * starting a purchase, or closing.
 */
package se.ixlanor.mindfulness.view

import backend.api.client.model.Company
import backend.api.client.model.PromoCodeSystem

interface PromoCodeView {
    fun close()
    fun startPurchaseForResult()
    fun showRedeemError()
    fun onPromoCodeRedeemed(promoCodeSystem: PromoCodeSystem)
    fun showCompany(company: Company)
}
