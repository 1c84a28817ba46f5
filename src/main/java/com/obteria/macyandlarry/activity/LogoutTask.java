/*
 * Asynchronous logout for SettingActivity. The background step yields a Boolean, and the
 * post-execute step clears the saved user, closes the socket client when present, and finishes the
 * registered activities, in that order.
 */
package com.obteria.macyandlarry.activity;

import com.obteria.macyandlarry.activity.base.ActivityRegistry;
import com.obteria.macyandlarry.service.socket.SocketManager;
import com.obteria.macyandlarry.util.UserSession;
import com.obteria.macyandlarry.entity.CodeMessage;
import com.valrivel.common.async.FixedAsyncTask;

class LogoutTask extends FixedAsyncTask<Void, Void, Object> {
    private Exception error;
    private CodeMessage codeMessage;
    final SettingActivity activity;

    LogoutTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(Void... params) {
        // Delegates to logout; the returned Boolean is cast back in onPostExecute.
        return logout(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onLogoutFinished((Boolean) result);
    }

    /**
     * Called from doInBackground; it returns true with no other work, so the cast in onPostExecute
     * always gets a non-null Boolean.
     */
    protected Boolean logout(Void... voids) {
        return true;
    }

    /**
     * Signs out, closes the push connection and finishes every activity tracked by
     * ActivityRegistry, whatever the flag's value.
     */
    protected void onLogoutFinished(Boolean aBoolean) {
        // The saved user is cleared first, so any screen that starts after the activities finish
        // finds no signed-in account.
        UserSession.saveUser(activity, null);
        // getClient can be null when no socket connection was made, so close is called only on an
        // existing client.
        if (SocketManager.getInstance().getClient() != null) {
            SocketManager.getInstance().getClient().close();
        }
        ActivityRegistry.getInstance().finishAllActivities(activity.getActivityContext());
    }
}
