/*
 * Holds a few HTTP status codes as named int fields.
 */
package com.obteria.macyandlarry.topic;

public class HttpCodes {
    public static int HTTP_OK = 200;
    public static int HTTP_NOT_FOUND = 404;
    public static int HTTP_INTERNAL_ERROR = 500;
    public static int HTTP_SWITCHING_PROTOCOLS = 101;
}
