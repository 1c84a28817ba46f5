/*
 * Switches the app to business type 4 and starts the domain check that leads to login.
 */
package com.obteria.macyandlarry.activity;

import android.content.Context;
import android.view.View;

import com.valrivel.register.storage.ActivityStack;
import com.valrivel.register.storage.BusinessTypeStore;

class SignInRegisterClickListener implements View.OnClickListener
{
	final SignInActivity activity;

	SignInRegisterClickListener(SignInActivity signInActivity)
	{
		this.activity = signInActivity;
	}

	@Override
	public void onClick(View v)
	{
		
		 // The stored session is cleared only when switching from a different business type;
		 // clicking again while already on type 4 keeps it.
		 if(BusinessTypeStore.getInstance().getBusinessType(activity) != 4)
		 {
			 ActivityStack.getInstance().clearSession((Context) activity);
		 }
	
		BusinessTypeStore.getInstance().saveBusinessType(activity, 4);
		activity.checkDomainsThenLogin();
	}
}
