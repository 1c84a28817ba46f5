package com.obteria.macyandlarry.message.theme.template;

class SaveResultAction implements c.d.c_2<Boolean> {
    final TemplatePresenter presenter;

    SaveResultAction(TemplatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Boolean aBoolean) {
        // Clears the draft whether the send reported true or false.
        presenter.model.clearCache();
    }
}
