package com.obteria.macyandlarry.constants;

/**
 * 保留常量
 */
public final class ReservedConstants {

}
