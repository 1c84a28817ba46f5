/*
 * Gson type token fixing List<LeaveStatus> as the target type for deserialization.
 */
package com.obteria.macyandlarry.parser;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.LeaveStatus;

import java.util.List;

class LeaveStatusListToken extends TypeToken<List<LeaveStatus>> {
}
