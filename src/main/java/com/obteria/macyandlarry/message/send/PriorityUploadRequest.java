/*
 * Upload request used by MessageSender.uploadFiles. It reports LOW priority, so the Volley queue
 * dispatches it after higher-priority requests waiting at the same time.
 */
package com.obteria.macyandlarry.message.send;

import com.android.volley.Request;
import com.android.volley.Response;
import com.valrivel.common.http.request.UploadRequest;

class PriorityUploadRequest extends UploadRequest {

    PriorityUploadRequest(String url, Response.Listener<String> listener,
                          Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    /**
     * upload priority is lower than other requests
     */
    @Override
    public Request.Priority getPriority() {
        return Request.Priority.LOW;
    }

}
