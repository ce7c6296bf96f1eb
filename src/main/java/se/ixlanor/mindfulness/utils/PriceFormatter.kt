package se.ixlanor.mindfulness.utils

import android.content.Context
import h.a.a.a.w
import java.text.NumberFormat
import java.util.Calendar
import java.util.Currency
import java.util.Locale

/** Prices and subscription periods (ISO 8601, e.g. "P1M", "P1Y", "P7D") in readable form. */
object PriceFormatter {

    private val PERIOD = Regex("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?")

    /** [time] (epoch ms) moved forward by [period]; an unreadable or missing period adds nothing. */
    @JvmStatic
    fun addPeriod(time: Long, period: String?): Long {
        val match = period?.let { PERIOD.matchEntire(it) } ?: return time
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val (years, months, weeks, days) = match.destructured
        calendar.add(Calendar.YEAR, years.toIntOrNull() ?: 0)
        calendar.add(Calendar.MONTH, months.toIntOrNull() ?: 0)
        calendar.add(Calendar.DAY_OF_MONTH, 7 * (weeks.toIntOrNull() ?: 0) + (days.toIntOrNull() ?: 0))
        return calendar.timeInMillis
    }

    /** The billing period of a product as a word: "yearly", "monthly", "weekly", or the period. */
    @JvmStatic
    fun formatPeriod(productIdentifier: String, period: String?): String = when (period) {
        "P1Y", "P12M" -> "yearly"
        "P1M" -> "monthly"
        "P1W", "P7D" -> "weekly"
        null, "" -> productIdentifier
        else -> period
    }

    /** The price per month of [details], written the way the country [countryCode] writes money. */
    @JvmStatic
    fun format(details: w, countryCode: String?, context: Context): String {
        val months = monthsIn(details.subscriptionPeriod)
        val locale = if (countryCode.isNullOrEmpty()) Locale.getDefault()
                else Locale(Locale.getDefault().language, countryCode.uppercase())
        val format = NumberFormat.getCurrencyInstance(locale)
        try {
            format.currency = Currency.getInstance(details.currency)
        } catch (e: IllegalArgumentException) {
            return details.formatPrice(details.priceValue / months)
        }
        return format.format(details.priceValue / months)
    }

    private fun monthsIn(period: String?): Int {
        val match = period?.let { PERIOD.matchEntire(it) } ?: return 1
        val (years, months) = match.destructured
        return ((years.toIntOrNull() ?: 0) * 12 + (months.toIntOrNull() ?: 0)).coerceAtLeast(1)
    }
}
