/*
 * Binder for WebviewActivity that looks up the required logout view by id, checks it is a TextView
 * and stores it in logoutBtn. unbind clears the field and the target, so a second unbind throws
 * IllegalStateException.
 */
package pk.valrivik.android.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pk.valrivik.android.R;

public class WebviewActivity_ViewBinding
  implements Unbinder
{
  private WebviewActivity target;
  
  public WebviewActivity_ViewBinding(WebviewActivity target, View source)
  {
    this.target = target;
    target.logoutBtn = Utils.findRequiredViewAsType(source, R.id.activity_preference_btn_logout, "field 'logoutBtn'", TextView.class);
  }

  @Override
  public void unbind()
  {
    WebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoutBtn = null;
  }
}
