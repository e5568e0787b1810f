/*
 * Lists interurban routes fetched from the injected TransitDataSource for the regional agency,
 * converted to LineInfo rows. The fragment is its own ItemsListener, delegating everything except
 * onItemSelected to a no-op listener, and a selected row opens the line's info screen by its id.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.reorder.ItemsListener
import app.reorder.NoOpItemsListener
import app.transit.TransitDataSource
import app.ui.extensions.gone
import cleanlist.FavoritesAdapter
import cleanlist.IdentityItemCallback
import com.alrofen.transit.interbus.R
import com.alrofen.transit.interbus.databinding.FragmentInterbusLinesBinding
import com.alrofen.transit.interbus.lib.ui.InterBusLineInfoActivity
import com.alrofen.transit.interbus.lib.ui.viewholder.InterBusLineInfoHolder
import com.alrofen.transit.shared.mvp.domain.entities.core.LineInfo
import com.cyrivo.free.madrid.app.dependencies.AppDependencies
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import result.Success
import viewmodel.toLineInfo

/** The interurban lines; a line opens its map. */
class InterBusLinesFragment : Fragment(), ItemsListener by NoOpItemsListener() {
    companion object {
        fun newInstance() = InterBusLinesFragment()
    }

    private val staticDataProvider: TransitDataSource by inject()
    private val adapter = FavoritesAdapter(R.layout.interbus_line_row, InterBusLineInfoHolder::class.java, this, IdentityItemCallback<LineInfo>())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentInterbusLinesBinding.inflate(inflater, container, false)
        binding.contentRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.contentRecyclerView.adapter = adapter
        // Runs in the view's lifecycle scope, so the fetch is cancelled when the view is
        // destroyed; after a failed fetch the list stays empty, but the progress indicator is
        // still hidden.
        viewLifecycleOwner.lifecycleScope.launch {
            val routes = staticDataProvider.fetchRoutes(listOf(AppDependencies.crtmAgency))
            if (routes is Success) adapter.submitList(routes.value.map { it.toLineInfo() })
            binding.progressIndicator.gone()
        }
        return binding.root
    }

    /**
     * The position indexes the adapter's current list, so the id is that of the tapped row.
     */
    override fun onItemSelected(position: Int) = InterBusLineInfoActivity.start(requireContext(), adapter.getItem(position).id)
}
