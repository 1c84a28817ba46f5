package com.obteria.macyandlarry.message.theme.template;

class SaveResultAction implements rx.functions.Action1<Boolean> {
    final TemplatePresenter presenter;

    SaveResultAction(TemplatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Boolean aBoolean) {
        // Clears the draft only when the send reported true.
        if (Boolean.TRUE.equals(aBoolean)) {
            presenter.model.clearCache();
        }
    }
}
