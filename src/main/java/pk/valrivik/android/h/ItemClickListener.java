/*
 * Callback receiving a clicked view, its data, its position and an action id.
 */
package pk.valrivik.android.h;

import android.view.View;

public interface ItemClickListener {

	public void onItemClick(View view, Object data, int pos, String actionId);
	
}
