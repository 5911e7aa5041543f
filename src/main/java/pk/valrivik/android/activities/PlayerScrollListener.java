/*
 * Scroll-state listener for a DiscreteScrollView in FullScreenPlayerActivity. At the start of a
 * scroll, during it, and at its end, it sets the activity's title view to an empty string, using
 * neither the position nor the view holder arguments.
 */
package pk.valrivik.android.activities;

import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

class PlayerScrollListener
        implements DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>
{
  /**
   * Used to reach the activity's package-visible titleView field.
   */
  final FullScreenPlayerActivity activity;

  PlayerScrollListener(FullScreenPlayerActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onScrollStart(RecyclerView.ViewHolder viewHolder, int adapterPosition)
  {
    this.activity.titleView.setText("");
  }
  
  @Override
  public void onScrollEnd(RecyclerView.ViewHolder viewHolder, int adapterPosition)
  {
    this.activity.titleView.setText("");
  }

  @Override
  public void onScroll(float position, int currentPosition, int newPosition, RecyclerView.ViewHolder currentHolder, RecyclerView.ViewHolder newCurrent)
  {
    this.activity.titleView.setText("");
  }
}
