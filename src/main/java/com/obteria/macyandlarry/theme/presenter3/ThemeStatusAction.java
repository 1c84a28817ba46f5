package com.obteria.macyandlarry.theme.presenter3;

import c.d.c_2;

import com.obteria.macyandlarry.entity.HWContentStatus;

class ThemeStatusAction implements c_2<HWContentStatus> {
    final ThemePresenter presenter;

    ThemeStatusAction(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Saves fetched read counts through the repository. A null status is skipped without error.
     */
    @Override
    public void a(HWContentStatus contentStatus) {
        if (contentStatus != null) {
            presenter.repository.saveContentStatus(contentStatus);
        }
    }
}
