package com.obteria.macyandlarry.message.theme.template;

class SaveResultAction implements rx.functions.Action1<Boolean> {
    final TemplatePresenter presenter;

    SaveResultAction(TemplatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Boolean aBoolean) {
        // Clears the draft whether the send reported true or false.
        presenter.model.clearCache();
    }
}
