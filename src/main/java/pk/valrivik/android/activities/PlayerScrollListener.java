package pk.valrivik.android.activities;

import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

class PlayerScrollListener
        implements DiscreteScrollView.c_2<RecyclerView.x>
{
  final FullScreenPlayerActivity activity;

  PlayerScrollListener(FullScreenPlayerActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void a(RecyclerView.x viewHolder, int i)
  {
    this.activity.titleView.setText("");
  }
  
  @Override
  public void b(RecyclerView.x viewHolder, int i)
  {
    this.activity.titleView.setText("");
  }

  @Override
  public void a(float position, int currentPosition, int newPosition, RecyclerView.x currentHolder, RecyclerView.x newCurrent)
  {
    this.activity.titleView.setText("");
  }
}
