package com.obteria.macyandlarry.homework.detail;

import c.av;
import c.bu;

import com.obteria.macyandlarry.b.message.HomeworkSender;
import com.obteria.macyandlarry.entity.HWContent;

class DetailFetchSubscriber implements av<HWContent> {

    final DetailRepository repository;
    private final HWContent content;

    DetailFetchSubscriber(DetailRepository repository, HWContent content) {
        this.repository = repository;
        this.content = content;
    }

    @Override
    public void a(bu<? super HWContent> target) {
        // Every subscription sends the content again; success and failure both go to the same
        // target.
        HomeworkSender.sendHomework(content, new DetailResponseListener(this, target), new DetailErrorListener(this, target));
    }
}
