/*
 * Shows a media queue as a numbered vertical list. The adapter is built in onViewCreated from
 * whatever queue is held at that point. showQueue always stores the items and passes them on only
 * once the adapter exists, so a queue that arrives before the view exists is still shown.
 * Playback-state and metadata changes rebind every row.
 */
package pk.valrivik.android.fragments

import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pk.valrivik.android.R
import pk.valrivik.android.ViewIds
import pk.valrivik.android.adapters.TrackListAdapter
import pk.valrivik.android.adapters.holders.TrackListViewHolder

class MusicQueueFragment() : Fragment() {

    private var queue: List<MediaBrowserCompat.MediaItem>? = null
    private var adapter: TrackListAdapter? = null

    companion object

    private fun setupRecyclerView() {
        adapter = TrackListAdapter(activity, queue)
        adapter?.also {
            it.setHeaderLayoutRes(R.layout.space_list_header)
            it.setFooterLayoutRes(R.layout.item_list_footer)
            it.setLayoutTypeAndIndexMode(
                TrackListAdapter.ListLayoutType.VerticalList,
                TrackListViewHolder.TrackIndexMode.NUMBER
            )
        }

        // requireView throws when there is no view, so this must run only after onCreateView has
        // returned one, as it does from onViewCreated.
        val list = requireView().findViewById<RecyclerView>(ViewIds.list)
        list.isNestedScrollingEnabled = false
        list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        list.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_music_queue_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
    }

    /**
     * The queue's items (FullScreenChildrenCallback); they replace the shown ones.
     */
    fun showQueue(items: List<MediaBrowserCompat.MediaItem>) {
        queue = items
        // Before the view exists the adapter is null and nothing is updated here, and
        // setupRecyclerView later picks up the stored queue instead.
        adapter?.updateItems(items, true)
    }

    fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        // No changed position is tracked, so every visible row is rebound.
        adapter?.notifyDataSetChanged()
    }

    fun onMetadataChanged(metadata: MediaMetadataCompat) {
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
