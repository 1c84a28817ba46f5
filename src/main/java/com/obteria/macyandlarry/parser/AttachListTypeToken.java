/*
 * Gson type token for a list of AttachDescription that also keeps the HWMessageContentParser
 * handed to its constructor in a final field.
 */
package com.obteria.macyandlarry.parser;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.AttachDescription;

import java.util.List;

class AttachListTypeToken extends TypeToken<List<AttachDescription>>{
	AttachListTypeToken(HWMessageContentParser hwContentParser) {
		super();
		parser=hwContentParser;
	}
	final HWMessageContentParser parser;
}
