/*
 * Binds template entries to item_template_content rows and routes two gestures to a
 * TemplateActionListener: a long press on the row and a tap on its use button. Each bind tags the
 * row and the button with the current entry and installs fresh listeners, so whichever view the
 * listener receives leads back to the right template.
 */
package com.obteria.macyandlarry.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obteria.macyandlarry.entity.TemplateContent;
import com.valrivel.common.adapter.BaseListAdapter;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

/**
 * Templates of one group: the text and a "use" button. The row and the button carry the template
 * as their tag and under R.id.btn_confrim, which TemplateActionListener reads.
 */
public class TemplateContentAdapter extends BaseListAdapter<TemplateContent> {
    /**
     * Called from every row without a null check, so a listener has to be given.
     */
    private final TemplateActionListener listener;

    public TemplateContentAdapter(Context context, List<TemplateContent> list, TemplateActionListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_template_content, parent, false);
        }
        TemplateContent entity = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_text)).setText(entity.content);
        Button useButton = (Button) convertView.findViewById(R.id.btn_confrim);
        // Tags are rewritten on every bind because a recycled row still carries the entry it
        // showed before.
        convertView.setTag(entity);
        convertView.setTag(R.id.btn_confrim, entity);
        useButton.setTag(entity);
        useButton.setTag(R.id.btn_confrim, entity);
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The listener's return value decides whether the long press is consumed.
                return listener.onTemplateLongClick(v);
            }
        });
        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTemplateConfirm(v);
            }
        });
        return convertView;
    }
}
