/*
 * Local-save hook that stores a message as the activity's draft, deleting the existing draft first
 * and then saving the new one.
 */
package com.obteria.macyandlarry.activity;

class LocalSaveProcessor implements
        com.valrivel.common.http.listener.LocalProcessor {

    final com.obteria.macyandlarry.activity.SendNoticeActivity activity;

    LocalSaveProcessor(com.obteria.macyandlarry.activity.SendNoticeActivity activity) {
        super();
        this.activity = activity;
    }

    public void saveToLocal(android.content.Context context,
                            com.obteria.macyandlarry.entity.Message message)
            throws com.valrivel.common.exception.DBError {
        // Delete comes before save. A DBError from either call propagates to the caller, so a
        // failed save can follow a successful delete.
        activity.deleteDraft();
        activity.saveDraft(message);
    }

    @java.lang.Override
    public void save2Local(android.content.Context context, java.lang.Object object)
            throws com.valrivel.common.exception.DBError {
        // The object must be a Message, or this cast throws ClassCastException.
        com.obteria.macyandlarry.entity.Message message = (com.obteria.macyandlarry.entity.Message) object;
        saveToLocal(context, message);
    }
}
