/*
 * Base row holder: subclasses wrap an item view and fill it from any item object in bind.
 */
package pk.valrivik.android.adapters.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(int position, Object object);
}
