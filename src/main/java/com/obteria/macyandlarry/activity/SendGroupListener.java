package com.obteria.macyandlarry.activity;

/**
 * Forward to the chosen group succeeded: tells the user and closes the picker, as for a person.
 */
class SendGroupListener extends SendUserListener {

	SendGroupListener(GroupTreeActivity activity) {
		super(activity);
	}
}
