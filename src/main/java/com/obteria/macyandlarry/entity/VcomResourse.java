package com.obteria.macyandlarry.entity;

import java.io.Serializable;

/**
 * One file of a resource; path is its address.
 */
public class VcomResourse implements Serializable {

    public String path;
}
