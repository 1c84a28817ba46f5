/*
 * Gson type token capturing List<AttachDescription> so the element type survives erasure.
 */
package com.obteria.macyandlarry.parser;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.AttachDescription;

import java.util.List;

class HWContentAttachToken extends TypeToken<List<AttachDescription>> {
}
