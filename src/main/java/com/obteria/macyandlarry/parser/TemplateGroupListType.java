/*
 * Gson type token for List<TemplateGroup>, used by TemplateGroupListParser to deserialise
 * "msg_tpl_type".
 */
package com.obteria.macyandlarry.parser;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.TemplateGroup;

import java.util.List;

@SuppressWarnings("serial")
class TemplateGroupListType extends TypeToken<List<TemplateGroup>> {
}
