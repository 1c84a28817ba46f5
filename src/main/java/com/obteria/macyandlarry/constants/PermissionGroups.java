package com.obteria.macyandlarry.constants;

import android.Manifest;

/**
 * 权限组
 */
public class PermissionGroups {
	
	/** 录音权限 **/
	public static final String[] recordAndStoragePermissions = new String[] {
		Manifest.permission.RECORD_AUDIO,
		Manifest.permission.READ_EXTERNAL_STORAGE,
	};
	
	/** 拍摄权限 **/
	public static final String[] cameraAndStoragePermissions = new String[] {
			Manifest.permission.CAMERA,
			Manifest.permission.READ_EXTERNAL_STORAGE,
	};
	
	/** 存储权限 **/
	public static final String[] storagePermissions = new String[] {
		Manifest.permission.READ_EXTERNAL_STORAGE,
	};
	/** 电话权限 **/
	public static final String[] phonePermissions = new String[] {
		Manifest.permission.CALL_PHONE,
	};
	
	
}
