package com.obteria.macyandlarry.parser;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.AttachDescription;

import java.util.List;

/**
 * Gson type token for a list of notice attachment descriptions.
 */
class NoticeAttachListToken extends TypeToken<List<AttachDescription>> {
}
