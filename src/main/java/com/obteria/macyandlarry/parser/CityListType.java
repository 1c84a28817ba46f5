/*
 * Gson type token for List<City>, used by CityListParser so the element type survives erasure.
 */
package com.obteria.macyandlarry.parser;

import com.google.gson.reflect.TypeToken;
import com.valrivel.register.entity.City;

import java.util.List;

@SuppressWarnings("serial")
class CityListType extends TypeToken<List<City>> {
}
