/*
 * Click listener that answers any click on its view by calling SettingsActivity's onBackPressed.
 */
package pk.valrivik.android.activities;

import android.view.View;

class SettingsBackListener
        implements View.OnClickListener
{
  final SettingsActivity activity;

  SettingsBackListener(SettingsActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onBackPressed();
  }
}
