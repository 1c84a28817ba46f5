/*
 * Gson type token that keeps the generic List<Area> type past erasure.
 */
package com.obteria.macyandlarry.parser;

import com.google.gson.reflect.TypeToken;
import com.valrivel.register.entity.Area;

import java.util.List;

@SuppressWarnings("serial")
class AreaListType extends TypeToken<List<Area>> {
}
