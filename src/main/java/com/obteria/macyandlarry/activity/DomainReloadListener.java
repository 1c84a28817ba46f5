/*
 * Volley success callback for a domain reload: it closes the progress dialog, stores the fresh
 * list in SignInActivity's static field, and then opens the domain picker.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.Domain;

import java.util.List;

class DomainReloadListener implements Response.Listener {
    final SignInActivity activity;

    DomainReloadListener(SignInActivity activity) {
        this.activity = activity;
    }

    /**
     * The list is stored before the picker opens, so the picker and DomainSelectListener, which
     * indexes that static list, see the new domains.
     */
    public void onDomainsReloaded(List<Domain> domainList) {
        activity.dismissProgressDialog();
        SignInActivity.domainList = domainList;
        activity.showDomainPicker();
    }
    @Override
    public void onResponse(Object response) {
        onDomainsReloaded((List<Domain>) response);
    }
}
