package com.valrivel.register.activity;

/**
 * The review screen of registration: it sets up the button that submits the registration.
 */
public interface RegisterInfoView {
	void setupConfirmButton();
}
