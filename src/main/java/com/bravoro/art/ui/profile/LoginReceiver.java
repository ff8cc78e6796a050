/*
 * Keeps the profile screen in step with login state. ProfileActivity registers it in onStart for
 * both the login and logout broadcasts.
 */
package com.bravoro.art.ui.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class LoginReceiver extends BroadcastReceiver{
	private ProfileActivity activity;
	
	LoginReceiver (ProfileActivity activity){
		this.activity=activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action=intent.getAction();
		// Both actions run the same code: the choice depends on isLoggedIn at delivery time, not
		// on which broadcast came in.
		if (action.equals("BROADCAST_ACTION_LOGIN")) {
			if(activity.isLoggedIn()){
				activity.pullRefreshScrollView.setVisibility(View.VISIBLE);
				activity.unloginView.setVisibility(View.GONE);
				// The profile is reloaded only after the scroll view is shown, so fresh data lands
				// in the visible layout.
				activity.loadProfile();
			}else{
				activity.pullRefreshScrollView.setVisibility(View.GONE);
				activity.unloginView.setVisibility(View.VISIBLE);
			}
			
		}else if (action.equals("BROADCAST_ACTION_LOGINOUT")) {
			if(activity.isLoggedIn()){
				activity.pullRefreshScrollView.setVisibility(View.VISIBLE);
				activity.unloginView.setVisibility(View.GONE);
				activity.loadProfile();
			}else{
				activity.pullRefreshScrollView.setVisibility(View.GONE);
				activity.unloginView.setVisibility(View.VISIBLE);
			}
			
		}
	}
}
