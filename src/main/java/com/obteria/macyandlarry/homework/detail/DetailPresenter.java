package com.obteria.macyandlarry.homework.detail;

import c.a.b.a_2;
import c.i.o;

import com.obteria.macyandlarry.attach.callback.ErrorConverter;
import com.obteria.macyandlarry.entity.HWContent;

public class DetailPresenter extends ErrorConverter {

    final DetailDataSource dataSource;
    final DetailView view;

    public DetailPresenter(DetailDataSource dataSource, DetailView view) {
        super(dataSource, view);
        this.dataSource = dataSource;
        this.view = view;
    }

    public HWContent currentContent() {
        return dataSource.currentContent();
    }

    public void submitContent(HWContent message) {
        view.onStart2();
        // Order matters: the content is marked read and saved, drafts are cleared, then the view
        // is told.
        dataSource.saveContent(message)
                .d(o.e())
                .o(new MarkReadMapper(this))
                .c(new MarkReadSuccessAction(this))
                .a(a_2.a())
                .b(new MarkReadObserver(this));
    }

    public void removeContent(HWContent content) {
        dataSource.removeContent(content);
    }
}
