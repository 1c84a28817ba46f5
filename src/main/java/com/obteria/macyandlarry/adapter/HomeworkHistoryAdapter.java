/*
 * Binds homework rows whose content and buttons depend on whether the signed-in user is a teacher,
 * a flag read once in the constructor. Teachers' rows are grouped by review state and students'
 * rows by submission state, and shouldShowHeader shows a group header only where that state
 * changes from the previous row. bindView fills in the time, subject, text and an attachment grid,
 * then picks status text built by the SpannableString helpers and configures the two buttons.
 * Clicks go through small listener classes that call the listener field with the row's HWContent
 * or the attachment details.
 */
package com.obteria.macyandlarry.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obteria.macyandlarry.adapter.listener.HWHistoryItemListener;
import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.HWContent;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.util.SubjectHelper;
import com.obteria.macyandlarry.util.UserSession;
import com.obteria.macyandlarry.util.ViewHolderHelper;
import com.obteria.macyandlarry.widget.FixedGridView;
import com.valrivel.common.adapter.BaseListAdapter;
import com.zzvcom.eduxin.hunan.R;

import java.util.Date;
import java.util.List;

/**
 * 作业列表
 */
public class HomeworkHistoryAdapter extends BaseListAdapter<HWContent> {
    /**
     * Package-private so the click listener classes can read it when a click happens.
     */
    HWHistoryItemListener listener;
    /**
     * Read from the session once in the constructor and not refreshed afterwards.
     */
    private boolean isTeacher = false;
    private FriendDao nameHelper;
    private LayoutInflater inflater;

    public HomeworkHistoryAdapter(Context context, List<HWContent> list, HWHistoryItemListener listener) {
        super(context, list);
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        isTeacher = UserSession.getUser(context).isTeacher();
        nameHelper = new FriendDao();
    }

    /**
     * Builds a prefix, the submitted count and the total, colouring only the submitted count blue.
     * The prefix switches to the reviewed wording when is_correct converts to 1. Example: 12 of 30
     * submitted gives 已提交:12/30, with the prefix black at 0 to 4, 12 blue at 4 to 6 and /30 black
     * at 6 to 9.
     */
    private SpannableString buildSubmitStatus(HWContent content) {
        String submittedght = "已提交:";
        if (StringUtil2.toInt(content.getIs_correct()) == 1) {
            submittedght = "已批阅:";
        }
        int start = submittedght.length();
        String submitted = StringUtil2.toStr(content.getSubmit_num());
        int end = submitted.length();
        end += start;
        String total = StringUtil2.toStr(content.getTotal_num());
        String allString = submittedght + submitted + "/" + total;
        SpannableString msp = new SpannableString(allString);
        msp.setSpan(new ForegroundColorSpan(Color.BLACK), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.BLUE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.BLACK), end, allString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    /**
     * Rows are recycled, so the badge is set one way or the other on every bind; it is visible
     * only when is_read is 0.
     */
    private void showNewBadge(View view, HWContent msg) {
        TextView tagNew = (TextView) ViewHolderHelper.findView(view, R.id.tv_new_pop);
        if (msg.is_read == 0) {
            tagNew.setVisibility(View.VISIBLE);
        } else {
            tagNew.setVisibility(View.GONE);
        }
    }

    /**
     * The first row always gets a header. A later row hides it when its grouping field equals the
     * previous row's: is_correct for teachers and is_submit for students. Example for a student:
     * is_submit values 0, 0, 1 show headers on rows 0 and 2. On the student side, a null in either
     * row also hides the header.
     */
    private boolean shouldShowHeader(int position) {
        boolean result = true;
        if (position - 1 >= 0) {
            HWContent sub1 = getItem(position);
            HWContent sub2 = getItem(position - 1);
            if (isTeacher) {
                if (sub1.getIs_correct() == sub2.getIs_correct()) {
                    result = false;
                }
            } else {
                if (sub1 == null || sub2 == null) {
                    result = false;
                } else if (sub1.is_submit == sub2.is_submit) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Falls back to 60 minutes when cost_time is 0. Example: a cost of 0 gives 平均用时:60分钟, with the
     * 5-character prefix black, 60 blue at 5 to 7 and the unit black. Any exception is printed and
     * null is returned.
     */
    private SpannableString buildAverageTime(HWContent content) {
        int average = 60;
        SpannableString msp = null;
        try {
            String averageHint = "平均用时:";
            int start = averageHint.length();
            String averageTime = "";
            if (content.getCost_time() == 0) {
                averageTime = Integer.toString(average);
            } else {
                averageTime = Integer.toString(content.getCost_time());
            }
            int end = averageTime.length();
            end += start;
            String allString = averageHint + averageTime + "分钟";
            msp = new SpannableString(allString);
            msp.setSpan(new ForegroundColorSpan(Color.BLACK), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new ForegroundColorSpan(Color.BLUE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new ForegroundColorSpan(Color.BLACK), end, allString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msp;
    }

    /**
     * Parses and reformats with the same pattern, which normalises the create_at text. Students
     * also see the sender's name in front of it. Any failure in parsing or name lookup gives an
     * empty label.
     */
    private String buildTimeLabel(HWContent content) {
        String time = "";
        String sendName = "";
        try {
            Date sendTime = StringUtil2.parseDate(content.create_at, "yyyy-MM-dd HH:mm");
            time = StringUtil2.formatDate(sendTime, "yyyy-MM-dd HH:mm");
            if (!isTeacher) {
                sendName = nameHelper.getFriendName(mContext, content.getSender_id());
                if (!StringUtil2.isEmpty(sendName)) {
                    time = sendName + " " + time;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            time = "";
        }
        return time;
    }

    /**
     * The header ends in a newline so the time goes on a second line. Concatenation keeps only the
     * text of buildAverageTime, so its colour spans are lost.
     */
    private String buildCorrectStatus(HWContent content) {
        String header = "老师未批阅\n";
        if (1 == content.is_correct) {
            header = "老师已批阅\n";
        }
        return header + buildAverageTime(content);
    }

    /**
     * Returns null when there is no messageTheme, or when there is neither a red flower
     * (is_red_flower of 1) nor any like; bindView then hides the view. Example with a flower and 5
     * likes: 已收获1朵红花,5个赞. The hint is black at 0 to 3, 1 is red at 3 to 4, 朵红花, is black at 4 to
     * 8, and 5 and 个赞 are red from 8 to 11.
     */
    private SpannableString buildPraiseText(HWContent content) {
        SpannableString msp = null;
        if (content.messageTheme != null) {
            String string = "";
            int flowerCount = content.messageTheme.is_red_flower;
            int likeCount = 0;
            if (content.messageTheme.likeList != null) {
                likeCount = content.messageTheme.likeList.size();
            }
            if (flowerCount == 1 || likeCount > 0) {
                String hint = "已收获";
                string = hint;
                int hintCount = string.length();
                int flowerStart = 0, flowerEnd = 0;
                int likeStart = 0, likeEnd = 0;
                if (flowerCount == 1) {
                    string = string + "1";
                    flowerStart = hintCount;
                    flowerEnd = string.length();
                    string = string + "朵红花,";
                }
                likeStart = string.length();
                if (likeCount > 0) {
                    string = string + likeCount;
                    likeEnd = string.length();
                    string = string + "个赞";
                }
                msp = new SpannableString(string);
                msp.setSpan(new ForegroundColorSpan(Color.BLACK), 0, hintCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // flowerEnd and likeEnd stay 0 when their part is absent, so a value of 0 means
                // that segment is skipped.
                if (flowerEnd > 0) {
                    msp.setSpan(new ForegroundColorSpan(Color.RED), flowerStart, flowerEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    msp.setSpan(new ForegroundColorSpan(Color.BLACK), flowerEnd, likeStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (likeEnd > 0) {
                    msp.setSpan(new ForegroundColorSpan(Color.RED), likeStart, likeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    msp.setSpan(new ForegroundColorSpan(Color.RED), likeEnd, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return msp;
    }

    @SuppressLint("InflateParams")
    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        HWContent item = getItem(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hw_history, null);
        }

        TextView header = (TextView) ViewHolderHelper.findView(convertView, R.id.tv_item_title);
        TextView timeText = (TextView) ViewHolderHelper.findView(convertView, R.id.tv_time);
        TextView subjectText = (TextView) ViewHolderHelper.findView(convertView, R.id.tv_header);
        TextView contentText = (TextView) ViewHolderHelper.findView(convertView, R.id.tv_content);
        FixedGridView gridView = (FixedGridView) ViewHolderHelper.findView(convertView, R.id.gv_catlist);
        Button btnOne = (Button) ViewHolderHelper.findView(convertView, R.id.btn_accept);
        Button btnTwo = (Button) ViewHolderHelper.findView(convertView, R.id.btn_reply);
        TextView submitStatus = (TextView) ViewHolderHelper.findView(convertView, R.id.tv_statistics);
        TextView correctStatus = (TextView) ViewHolderHelper.findView(convertView, R.id.tv_average_time);

        // isgone is true when the header should be shown; its value comes from shouldShowHeader.
        boolean isgone = shouldShowHeader(position);
        if (isgone) {
            header.setVisibility(View.VISIBLE);
            if (isTeacher) {
                if (StringUtil2.toInt(item.getIs_correct()) == 1) {
                    header.setText(R.string.hw_correct_yes);
                } else {
                    header.setText(R.string.hw_correct_not);
                }
            } else {
                if (item.is_submit == 1) {
                    header.setText(R.string.hw_submit_yes);
                } else {
                    header.setText(R.string.hw_submit_not);
                }
            }
        } else {
            header.setVisibility(View.GONE);
        }
        timeText.setText(buildTimeLabel(item));
        subjectText.setText(SubjectHelper.getSubjectName(item.getSubject()));
        int resid = SubjectHelper.getSubjectColor(item.getSubject());
        // Only a positive resource id is applied as the subject background.
        if (resid > 0) {
            subjectText.setBackgroundResource(resid);
        }
        String body = item.getText();
        if (!StringUtil2.isEmpty(body)) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(body);
        } else {
            contentText.setVisibility(View.GONE);
        }

        List<AttachDescription> attachments = item.getAttach_list();
        // A new AttachmentAdapter is built on every bind. It gets no Message, so attachment views
        // carry no R.id.gv_media tag, and clicks reach the listener through onAttachmentClick.
        if (attachments != null && attachments.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            AttachmentAdapter attachAdapter = new AttachmentAdapter(mContext, attachments);
            attachAdapter.setOnInViewClickListener(R.id.ib_send_notice_audio, new HomeworkAudioClickListener(this));
            attachAdapter.setOnInViewClickListener(R.id.iv_send_notice_img, new HomeworkImageClickListener(this));
            gridView.setAdapter(attachAdapter);
        } else {
            gridView.setVisibility(View.GONE);
        }


        // Teacher, not yet reviewed: accept button shown with submit counts. Teacher, reviewed:
        // accept hidden and average time shown. Student, not submitted: submit counts only.
        // Student, submitted: review state with average time, plus the praise line, or no praise
        // view when there is none.
        if (isTeacher) {
            if (StringUtil2.toInt(item.getIs_correct()) == 0) {
                correctStatus.setVisibility(View.GONE);
                btnOne.setVisibility(View.VISIBLE);
                submitStatus.setText(buildSubmitStatus(item));
            } else {
                btnOne.setVisibility(View.GONE);
                correctStatus.setVisibility(View.VISIBLE);
                btnTwo.setText(R.string.hw_goto_correct);
                submitStatus.setText(buildSubmitStatus(item));
                correctStatus.setText(buildAverageTime(item));
            }
        } else {
            btnOne.setVisibility(View.GONE);
            if (item.is_submit == 0) {
                correctStatus.setVisibility(View.GONE);
                submitStatus.setText(buildSubmitStatus(item));
            } else {
                correctStatus.setVisibility(View.VISIBLE);
                submitStatus.setText(buildCorrectStatus(item));
                SpannableString praiseText = buildPraiseText(item);
                if (praiseText == null) {
                    correctStatus.setVisibility(View.GONE);
                } else {
                    correctStatus.setText(praiseText);
                }
            }
        }

        // For unreviewed homework, reply is disabled while nobody has submitted, and accept is
        // disabled once submit_num equals total_num. Example: 0 of 30 disables reply; 30 of 30
        // disables accept.
        if (isTeacher) {
            if (item.getIs_correct() == 1) {
                btnTwo.setText(R.string.hw_goto_watch);
                btnTwo.setEnabled(true);
            } else {
                btnTwo.setText(R.string.hw_goto_correct);
                if (item.getSubmit_num() == 0) {
                    btnTwo.setEnabled(false);
                } else {
                    btnTwo.setEnabled(true);
                }
                if (item.getSubmit_num() != item.getTotal_num()) {
                    btnOne.setEnabled(true);
                } else {
                    btnOne.setEnabled(false);
                }
            }
        } else {
            if (item.is_submit == 1) {
                btnTwo.setText(R.string.hw_check);
            } else {
                btnTwo.setText(R.string.hw_post);
            }
        }

        // New listeners are made on every bind because each one captures this row's HWContent;
        // otherwise a recycled view would act on an old item.
        btnOne.setOnClickListener(new HomeworkAcceptClickListener(this, item));
        btnTwo.setOnClickListener(new HomeworkReplyClickListener(this, item));
        showNewBadge(convertView, item);
        return convertView;
    }

}
