package com.obteria.macyandlarry.homework.detail;

class MarkReadSuccessAction implements c.d.c_2<Boolean> {

    final DetailPresenter presenter;

    MarkReadSuccessAction(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Boolean bool) {
        // Clears drafts even when markRead returned false.
        presenter.dataSource.clearContent();
    }
}
