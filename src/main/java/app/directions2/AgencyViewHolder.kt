/*
 * Fills one transit agency row with its name and, when present, a tappable website and phone
 * number. bind first resets every optional view, so a recycled holder never shows or acts on the
 * previous agency's link or number.
 */
package app.directions2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.show
import com.torravel.quavira.databinding.ListItemDirectionsAgencyBinding
import com.torravel.univ.domain.entities.directions.UnivDirectionsTransitAgency
import com.alrofen.transit.shared.R
import com.google.android.material.snackbar.Snackbar
import logging.Log2

class AgencyViewHolder(private val binding: ListItemDirectionsAgencyBinding) :
	RecyclerView.ViewHolder(binding.root) {

	fun bind(agency: UnivDirectionsTransitAgency) {
		binding.tvName.text = agency.name

		// Reset everything to hidden, empty and without listeners before filling in, because
		// RecyclerView reuses this holder for other agencies.
		binding.ivUrl.visibility = View.GONE
		binding.tvUrl.visibility = View.GONE
		binding.tvUrl.text = null
		binding.ivUrl.setOnClickListener(null)
		binding.tvUrl.setOnClickListener(null)
		binding.ivPhone.visibility = View.GONE
		binding.tvPhone.visibility = View.GONE
		binding.tvPhone.text = null
		binding.ivPhone.setOnClickListener(null)
		binding.tvPhone.setOnClickListener(null)

		agency.url?.let { agencyUrl ->
			binding.ivUrl.show()
			binding.tvUrl.show()
			binding.tvUrl.text = agencyUrl

			fun openWebsite() {
				// If no app handles the ACTION_VIEW intent, this logs a warning and shows a short
				// error snackbar instead of crashing.
				try {
					val intent = Intent(Intent.ACTION_VIEW, Uri.parse(agencyUrl))
					binding.root.context.startActivity(intent)
				} catch (error: ActivityNotFoundException) {
					Log2.instance.w("Url error: ${error.localizedMessage}", error)
					Snackbar.make(binding.root, R.string.error_message, Snackbar.LENGTH_SHORT).show()
				}
			}

			binding.ivUrl.setOnClickListener { openWebsite() }
			binding.tvUrl.setOnClickListener { openWebsite() }
		}

		agency.phone?.let { agencyPhoneNumber ->
			binding.ivPhone.show()
			binding.tvPhone.show()
			// Only the displayed text drops a leading "011", so "011 44 20 1234" shows as " 44 20
			// 1234".
			binding.tvPhone.text = agencyPhoneNumber.removePrefix("011")

			fun dialPhone() {
				try {
					val intent = Intent(Intent.ACTION_DIAL)
					// Spaces are stripped and a plus sign is prefixed to the full number, so "011
					// 44 20" dials "tel:+0114420".
					intent.data = Uri.parse("tel:+${agencyPhoneNumber.replace(" ", "")}")
					binding.root.context.startActivity(intent)
				} catch (error: ActivityNotFoundException) {
					Log2.instance.w("Phone error: ${error.localizedMessage}", error)
					Snackbar.make(binding.root, R.string.error_message, Snackbar.LENGTH_SHORT).show()
				}
			}

			binding.ivPhone.setOnClickListener { dialPhone() }
			binding.tvPhone.setOnClickListener { dialPhone() }
		}
	}
}
