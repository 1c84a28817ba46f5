/*
 * Shows the card key held by CardKeyStore under the localized title and attaches
 * OpenEditClickListener to the row that holds it.
 */
package com.valrivel.lbs.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.valrivel.lbs.db.CardKeyStore;
import com.zzvcom.eduxin.hunan.R;

public class DuLianKaActivity extends BaseActivity {

    /**
     * Any exception while wiring the views is printed and swallowed, which can leave the screen
     * partly set up.
     */
    private void showCardNumber() {
        try {
            super.initBackButton();
            TextView title = (TextView) findViewById(R.id.title);
            title.setText(getResources().getString(R.string.dulianka_set));
            TextView title1 = (TextView) findViewById(R.id.duliankahao);
            title1.setText(CardKeyStore.getInstance().getCardKey(this));
            View edit = findViewById(R.id.duliankahao_rl);
            edit.setOnClickListener(new OpenEditClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
        setContentView(R.layout.act_dulianka);
        showCardNumber();
	}

	@Override
	protected void onResume() {
		super.onResume();
        // Rereads the key on every resume, so a value stored while the user was on another screen
        // is shown when they return.
        showCardNumber();
	}
}
