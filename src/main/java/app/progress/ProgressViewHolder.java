/*
 * A RecyclerView holder whose progressBar starts null, because the constructor never sets it.
 */
package app.progress;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class ProgressViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;

    public ProgressViewHolder(View view) {
        super(view);
    }
}
