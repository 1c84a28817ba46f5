package com.obteria.macyandlarry.homework.content;

import c.bv;
import c.i.o;

import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.HWContent;
import com.obteria.macyandlarry.attach.callback.ErrorConverter;

public class HwContentPresenter extends ErrorConverter {
    final HwContentModel model;
    final HwContentView view;

    public HwContentPresenter(HwContentModel model, HwContentView view) {
        super(model, view);
        this.model = model;
        this.view = view;
    }

    public bv loadContents(CircleListWapper<HWContent> wapper) {
        // onStart2 here is paired with onFinish in LoadListSubscriber, on both the success and the
        // error path.
        view.onStart2();
        // The offset is the current item count, so each call asks for the page after what the
        // wrapper already holds.
        return model.loadContents(wapper.items.size())
                .d(o.e())
                .c(new OldDataCallback(this, wapper))
                .o(new HasNoContentFunc(this))
                .a(c.a.b.a_2.a())
                .b(new LoadListSubscriber(this));
    }

    /**
     * Started from OldDataCallback for each non-null page. An empty circle id is handled in
     * LoadStatusFunc.
     */
    final void syncStatus(CircleListWapper<HWContent> wapper) {
        String circle_id = wapper.getIdStr();
        c.c_2.b(circle_id)
                .d(o.e())
                .k(new LoadStatusFunc(this))
                .c(new LoadStatusCallback(this,wapper))
                .o(new SaveStatusFunc(this))
                .a(c.a.b.a_2.a())
                .b(new SaveStatusSubscriber(HwContentPresenter.this));
    }
}
