package com.obteria.macyandlarry.homework.status;

import c.a.b.a_2;
import c.bv;
import c.c_2;
import c.i.o;

import com.obteria.macyandlarry.attach.callback.ErrorConverter;
import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.HWContent;

public class HwStatusPresenter extends ErrorConverter {

    final HwStatusDataSource dataSource;
    final StatusView view;

    public HwStatusPresenter(HwStatusDataSource dataSource, StatusView view) {
        super(dataSource, view);
        this.dataSource = dataSource;
        this.view = view;
    }

    /**
     * The offset is the current item count, so each call asks for the page after what is already
     * held.
     */
    public bv loadOldContents(CircleListWapper<HWContent> oldList) {
        view.onStart2();
        // AppendOldDataAction appends the page and starts the status load before IsEmptyListFunc
        // turns the list into the empty flag.
        return dataSource.loadContents(oldList.items.size())
                .d(o.e())
                .c(new AppendOldDataAction(this, oldList))
                .o(new IsEmptyListFunc(this))
                .a(a_2.a())
                .b(new SubmitObserver(this));
    }

    /**
     * Statuses for all held ids are bound in memory before SaveStatusAction stores them, so
     * refresh sees bound items.
     */
    final void loadStatusFor(CircleListWapper<HWContent> oldList) {
        c_2.b(oldList.getIdStr())
                .d(o.e())
                .k(new StatusIdMapper(this))
                .c(new ApplyStatusAction(this, oldList))
                .c(new SaveStatusAction(this))
                .a(a_2.a())
                .b(new CompletionObserver(this));
    }
}
