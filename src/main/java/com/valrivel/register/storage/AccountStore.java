/*
 * Keeps a single AcountInfo in preferences under one fixed key, through a shared instance. Read
 * and write failures are printed and swallowed, so a read gives null whether nothing was saved or
 * the read failed.
 */
package com.valrivel.register.storage;

import android.content.Context;

import com.obteria.macyandlarry.util.PreferenceUtil;
import com.valrivel.register.entity.AcountInfo;

public class AccountStore {
	private static AccountStore instance = new AccountStore();
	private static String accountInfoKey = "acountInfoKey";

	public static AccountStore getInstance() {
		return instance;
	}

	public AcountInfo getAccountInfo(Context context) {
		AcountInfo entity = null;
		try {
			entity = (AcountInfo)PreferenceUtil.readObject(context, accountInfoKey);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * ActivityStack.clearSession passes null here to drop the saved account.
	 */
	public void saveAccountInfo(Context context, AcountInfo entity) {
		try {
			PreferenceUtil.saveObject(context, accountInfoKey, entity);
		} catch(Exception e) {
			e.printStackTrace();
		}

	}
}
