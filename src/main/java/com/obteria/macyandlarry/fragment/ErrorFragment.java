/*
 * A placeholder page that inflates the shared no-content layout and logs its creation. The message
 * given to the constructor is stored, but onCreateView never reads it.
 */
package com.obteria.macyandlarry.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obteria.macyandlarry.util.AppLogger;
import com.zzvcom.eduxin.hunan.R;

@SuppressLint("ValidFragment")
public class ErrorFragment extends Fragment {
    private String message;

    /**
     * Used when the framework recreates the fragment. In that case message stays null.
     */
    public ErrorFragment(){}
    public ErrorFragment(String message){
        this.message = message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated with no parent, so the root's layout parameters are not resolved
        // against the container.
        View rootView = inflater.inflate(R.layout.common_no_content, null);
        AppLogger.logInfo("ErrorFragment 初始化");
        return rootView;
    }

}
