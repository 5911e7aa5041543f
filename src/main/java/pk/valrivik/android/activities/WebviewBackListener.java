/*
 * Click listener that sends any click on its view to WebviewActivity's onBackPressed.
 */
package pk.valrivik.android.activities;

import android.view.View;

class WebviewBackListener
        implements View.OnClickListener
{
  final WebviewActivity activity;

  WebviewBackListener(WebviewActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onBackPressed();
  }
}
