/*
 * Shows a single link for the first id productIds() yields, with its price text. It reuses the
 * parent's purchase call and listener handling; only the layout and the number of offers differ.
 * With no ids, or no details for the first id, the link keeps its layout text and gets no click
 * handler.
 */
package se.ixlanor.mindfulness.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import se.brabero.mind.en.R

/**
 * The subscribe screen of variants "d" and "e": one offer, the first subscription, as a link with
 * its price.
 */
class SubscribeLinkFragment : SubscribeFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_subscribe_link, container, false)
        val link = view.findViewById<TextView>(R.id.subscribe_link)
        // Any further subscription ids are ignored.
        productIds().firstOrNull()?.let { productId ->
            billing.queryProductDetails(productId, true) { details ->
                if (details != null) {
                    link.text = getString(R.string.subscribe_link_text, details.priceText)
                    link.setOnClickListener { purchase(details) }
                }
            }
        }
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(screen: String?): SubscribeLinkFragment = SubscribeLinkFragment().apply {
            arguments = Bundle().apply { putString(SCREEN, screen) }
        }
    }
}
