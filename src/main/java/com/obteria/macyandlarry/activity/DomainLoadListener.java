/*
 * Volley success callback that stores the loaded domain list in SignInActivity's static field,
 * which every instance shares, without touching the UI.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.Domain;

import java.util.List;

class  DomainLoadListener implements Response.Listener {
    final SignInActivity activity;

    DomainLoadListener(SignInActivity activity) {
        this.activity = activity;
    }

    public void onDomainsLoaded(List<Domain> domainList) {
        SignInActivity.domainList = domainList;
    }
    @Override
    public void onResponse(Object response) {
        // The response is cast unchecked to a list of Domain before being stored.
        onDomainsLoaded((List<Domain>) response);
    }
}
