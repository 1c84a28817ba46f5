/*
 * Reads an XML resource description into a ResDescription by walking pull-parser events: a VCOM
 * start tag creates the result and its empty res_list, and each file start tag contributes a
 * VcomResourse built from its path attribute. End tags and other events are ignored. The input
 * stream is closed in the finally block whether or not parsing succeeds.
 */
package com.obteria.macyandlarry.parser;

import android.text.TextUtils;
import android.util.Xml;

import com.obteria.macyandlarry.entity.ResDescription;
import com.obteria.macyandlarry.entity.VcomResourse;
import com.obteria.macyandlarry.util.AppLogger;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class ResDescriptionParser implements Parser {



    @Override
    public Object parse(String in) throws DataParseError {
        return parseResDescription(in);
    }

    public ResDescription parseResDescription(String source) throws DataParseError{
        new ArrayList<>();
        ByteArrayInputStream is = null;
        try
        {
            AppLogger.logInfo((Object) "xml解析开始");

            is = new ByteArrayInputStream(source.getBytes());

            XmlPullParser xmlPullParser = Xml.newPullParser();

            // "UTF-8" is the charset's standard name; "utf_8" is known only to Android's own lookup.
            xmlPullParser.setInput(is,"UTF-8");

            // The loop advances with next() until END_DOCUMENT, so the whole document is consumed
            // before returning.
            int eventType = xmlPullParser.getEventType();

            ResDescription item = null;

            VcomResourse resItem = null;

            while (eventType != XmlPullParser.END_DOCUMENT){

                // getName is null for non-tag events, which does no harm because only START_TAG
                // uses it.
                String tagName = xmlPullParser.getName(); //获取标签名称

                switch (eventType){

                    case XmlPullParser.START_TAG:

                        // Tag names match case-insensitively, so "vcom" or "FILE" also count.
                        if(tagName.equalsIgnoreCase("VCOM")){
                            //根节点
                            item = new ResDescription();
                            item.res_list = new ArrayList<VcomResourse>();
                        }
                        else if(tagName.equalsIgnoreCase("file")){
                            // The path attribute is read without a namespace; a file tag that
                            // appears before VCOM finds item null and ends in DataParseError.
                            String name = xmlPullParser.getAttributeValue(null, "path"); //拿到path属性值
                            if(!TextUtils.isEmpty(name)){
                                resItem = new VcomResourse();
                                resItem.path = name;
                            }
                           item.res_list.add(resItem);
                        }
                        break;
                    case XmlPullParser.END_TAG:

                        break;

                }

                eventType = xmlPullParser.next();



            }

            AppLogger.logInfo((Object) "xml解析完毕");
            // Without a VCOM tag the result is null.
            return item;

        }catch (Exception e){


            // Pull-parser and stream errors are printed, logged and wrapped in DataParseError.
            e.printStackTrace();
            AppLogger.logError("xml解析出错");
            throw new DataParseError(e);
        }
        finally {

            if(is != null){
                try {
                    is.close();
                } catch (Exception e) {

                    e.printStackTrace();
                    AppLogger.logError("xml解析出错");
                }
            }
        }


    }
}
