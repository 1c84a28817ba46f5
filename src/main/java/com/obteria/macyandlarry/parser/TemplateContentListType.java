/*
 * Gson type token for List<TemplateContent>, used by TemplateContentListParser so the element type
 * survives erasure.
 */
package com.obteria.macyandlarry.parser;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.TemplateContent;

import java.util.List;

@SuppressWarnings("serial")
class TemplateContentListType extends TypeToken<List<TemplateContent>> {
}
