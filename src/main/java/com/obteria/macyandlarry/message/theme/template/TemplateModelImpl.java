/*
 * Backs the template screen with fixed template texts, sends through FlowerSender, and a
 * MessageThemeDao draft cache. The template lists are rebuilt on every load and emitted as one
 * item. sendTheme wraps one synchronous send in SendThemeSubscribe. sendToReceivers builds one
 * ReceiverSendSubscribe per selected receiver and zips them into a single Boolean through
 * SendResultFunc. Drafts are written, read and deleted under one fixed message type, so saveTheme
 * sets that type before adding.
 */
package com.obteria.macyandlarry.message.theme.template;

import android.support.annotation.NonNull;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.database.MessageThemeDao;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.SelectInfo;
import com.obteria.macyandlarry.entity.TemplateContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TemplateModelImpl implements TemplateModel {

    /**
     * Created in the constructor, so each model instance holds its own DAO.
     */
    private final MessageThemeDao database;

    @NonNull
    private static List<TemplateContent> buildEncourageTemplates() {
        List<TemplateContent> encourage_templates = new ArrayList<>();
        TemplateContent template1 = new TemplateContent();
        template1.content = "最近上课状态不佳,要认真听讲哦!";
        encourage_templates.add(template1);

        TemplateContent template2 = new TemplateContent();
        template2.content = "近期学习有进步,继续努力!";
        encourage_templates.add(template2);

        TemplateContent template3 = new TemplateContent();
        template3.content = "写字再认真一点会更棒,加油!";
        encourage_templates.add(template3);

        TemplateContent template4 = new TemplateContent();
        template4.content = "再自信一点,勇往直前!";
        encourage_templates.add(template4);

        TemplateContent template5 = new TemplateContent();
        template5.content = "最近成绩不太理想,需要加油啦!";
        encourage_templates.add(template5);

        TemplateContent template6 = new TemplateContent();
        template6.content = "戒骄戒躁,脚踏实地!";
        encourage_templates.add(template6);

        TemplateContent template7 = new TemplateContent();
        template7.content = "付出就一定会有收获,再加把劲你会更棒!";
        encourage_templates.add(template7);

        TemplateContent template8 = new TemplateContent();
        template8.content = "养成自律的好习惯,你就离成功更近一步!";
        encourage_templates.add(template8);
        return encourage_templates;
    }

    @NonNull
    private static List<TemplateContent> buildPraiseTemplates() {
        List<TemplateContent> praise_templates = new ArrayList<>();
        TemplateContent template1 = new TemplateContent();
        template1.content = "上课认真听讲,注意力集中,很棒!";
        praise_templates.add(template1);

        TemplateContent template2 = new TemplateContent();
        template2.content = "近期学习有进步,继续努力!";
        praise_templates.add(template2);

        TemplateContent template3 = new TemplateContent();
        template3.content = "字写得越来越漂亮啦,加油!";
        praise_templates.add(template3);

        TemplateContent template4 = new TemplateContent();
        template4.content = "课堂发言非常积极,老师给你点个赞!";
        praise_templates.add(template4);

        TemplateContent template5 = new TemplateContent();
        template5.content = "关心集体,热爱班级,我们班的小主人!";
        praise_templates.add(template5);

        TemplateContent template6 = new TemplateContent();
        template6.content = "家庭作业完成的非常好,继续努力!";
        praise_templates.add(template6);

        TemplateContent template7 = new TemplateContent();
        template7.content = "成绩名列前茅啦,老师为你喝彩!";
        praise_templates.add(template7);

        TemplateContent template8 = new TemplateContent();
        template8.content = "团结同学、乐于助人,大家学习的好榜样!";
        praise_templates.add(template8);
        return praise_templates;
    }


    public TemplateModelImpl() {
        database = new MessageThemeDao();
    }


    // emits the whole list as a single item
    @Override
    public rx.Observable<List<TemplateContent>> loadPraiseTemplates() {
        // just builds the list when this method is called, on the caller's thread, and not on the
        // io thread that subscribeOn selects later.
        return rx.Observable.<List<TemplateContent>>just(buildPraiseTemplates());
    }

    @Override
    public rx.Observable<Boolean> sendTheme(MessageTheme theme_info) {

        // Nothing is sent until subscription, and the send then runs synchronously on the
        // subscribing thread.
        return rx.Observable.create(new SendThemeSubscribe(TemplateModelImpl.this, theme_info));

    }

    @Override
    public rx.Observable<List<TemplateContent>> loadEncourageTemplates() {
        return rx.Observable.<List<TemplateContent>>just(buildEncourageTemplates());
    }

    // sends one message per selected receiver and combines the results
    @Override
    public rx.Observable<Boolean> sendToReceivers(MessageTheme theme_info) {
        SelectInfo select_info = theme_info.getSelect_info();
        // A null select info, a null receiver set or an empty set each end the stream at once with
        // a VolleyError, so no send is attempted.
        if (select_info == null || select_info.all_receiver_set == null || select_info.all_receiver_set.size() == 0) {
            return rx.Observable.error(new VolleyError("选择联系人为空"));
        }
        // Receivers come from a Set, so each distinct id is sent once; three ids give three
        // sources.
        Set<String> all_receiver_set = select_info.all_receiver_set;
        List<rx.Observable<Message>> send_list = new ArrayList<>();
        for (String id : all_receiver_set) {
            send_list.add(rx.Observable.create(new ReceiverSendSubscribe(TemplateModelImpl.this, theme_info, id)));
        }
        // zip subscribes to the sources in turn, and each sends synchronously, so receivers are
        // messaged one after another. The result is a single true, or onError at the first failing
        // send, after the receivers before it have already been messaged.
        return rx.Observable.zip(send_list, new SendResultFunc(TemplateModelImpl.this));
    }

    // the cached theme of this screen is stored under message type 4
    @Override
    public MessageTheme getCachedTheme() {
        return database.getThemeByType(4);
    }

    @Override
    public boolean saveTheme(MessageTheme theme_info) {
        // Setting type 4 stores drafts where getCachedTheme and clearCache look; this also changes
        // the caller's object.
        theme_info.message_type = 4;
        return database.addTheme(theme_info);
    }

    @Override
    public void clearCache() {
        database.deleteByType(4);
    }
}
