package com.obteria.macyandlarry.service.socket;

import android.content.Context;

import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.group.sync.MessageDispatcher;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.common.utils.LogUtil;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

import java.net.URI;

/**
 * The push connection: a websocket to the push host (AppConfig.cmsHost) for the signed-in user.
 * Each pushed frame goes to MessageDispatcher, whose handlers send their acks back over it.
 */
public class SocketManager {
    private static final SocketManager instance = new SocketManager();
    private WebSocketClient client;

    public static SocketManager getInstance() {
        return instance;
    }

    public WebSocketClient getClient() {
        return client;
    }

    /** Connects for the signed-in user unless already connected or connecting; does nothing without a user. */
    public synchronized void connect(Context context) {
        final Context appContext = context.getApplicationContext();
        User user = UserSession.getUser(appContext);
        if (user == null || (client != null && !client.isClosed() && !client.isClosing())) {
            return;
        }
        client = new WebSocketClient(URI.create(AppConfig.cmsHost + "/" + user.getUserId())) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                LogUtil.d("推送已连接");
            }

            @Override
            public void onMessage(String message) {
                try {
                    new MessageDispatcher(appContext, new JSONObject(message)).dispatchAll();
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                LogUtil.d("推送已断开:" + reason);
            }

            @Override
            public void onError(Exception e) {
                LogUtil.e(e);
            }
        };
        client.connect();
    }
}
