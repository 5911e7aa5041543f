package pk.valrivik.android.activities;

import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

class PlayerScrollListener
        implements DiscreteScrollView.ScrollStateChangeListener<RecyclerView.x>
{
  final FullScreenPlayerActivity activity;

  PlayerScrollListener(FullScreenPlayerActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onScrollStart(RecyclerView.x viewHolder, int i)
  {
    this.activity.titleView.setText("");
  }
  
  @Override
  public void onScrollEnd(RecyclerView.x viewHolder, int i)
  {
    this.activity.titleView.setText("");
  }

  @Override
  public void onScroll(float position, int currentPosition, int newPosition, RecyclerView.x currentHolder, RecyclerView.x newCurrent)
  {
    this.activity.titleView.setText("");
  }
}
