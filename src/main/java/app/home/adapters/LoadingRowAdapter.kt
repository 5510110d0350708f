/*
 * Shows a single loading row with an indeterminate progress bar. It turns on stable ids so that
 * row keeps one id across updates.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.progress.ProgressViewHolder
import com.rallemex.rallemex.R

class LoadingRowAdapter : BaseListAdapter() {

    init {
        // setHasStableIds must be called before an observer is registered, which is why it runs in
        // init.
        setHasStableIds(true)
    }

    // the loading row always reports the same stable id
    override fun getItemId(position: Int) = 2131559125L

    override fun getItemViewType(position: Int) = R.layout.progressbar_lazy_load_row

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ProgressViewHolder
        // The flag is set again on every bind, so a recycled holder always spins.
        viewHolder.progressBar.isIndeterminate = true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.progressbar_lazy_load_row, parent, false)
        // The progress bar is looked up once here and kept on the holder, so binding does not
        // search the view again.
        return ProgressViewHolder(view).apply {
            progressBar = view.findViewById<ProgressBar>(R.id.progressbar_pb)
        }
    }
}
