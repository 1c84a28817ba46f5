package com.obteria.macyandlarry.parser;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.NoticeStaticInfo;

/**
 * Gson type token for NoticeStaticInfo.
 */
class NoticeStaticInfoToken extends TypeToken<NoticeStaticInfo> {
}
