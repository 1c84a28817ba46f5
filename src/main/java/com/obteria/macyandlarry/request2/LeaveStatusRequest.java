/*
 * Typed SynRequest whose result is a list of LeaveStatus, so getReplyStatus can read getResult()
 * without a cast; it only forwards its constructor arguments.
 */
package com.obteria.macyandlarry.request2;

import android.content.Context;

import com.android.volley.toolbox.RequestFuture;
import com.obteria.macyandlarry.entity.LeaveStatus;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.request.SynRequest;

import java.util.List;

class LeaveStatusRequest extends SynRequest<List<LeaveStatus>> {
    LeaveStatusRequest(Context context, VcomApi api, RequestFuture<List<LeaveStatus>> future) {
        super(context, api, future);
    }
}
