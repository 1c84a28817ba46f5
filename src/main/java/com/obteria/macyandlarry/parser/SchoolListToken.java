package com.obteria.macyandlarry.parser;

import com.google.gson.reflect.TypeToken;
import com.valrivel.register.entity.School;

import java.util.List;

/**
 * Gson type token for a list of schools.
 */
class SchoolListToken extends TypeToken<List<School>> {
}
