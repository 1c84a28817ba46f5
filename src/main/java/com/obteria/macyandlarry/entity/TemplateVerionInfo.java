package com.obteria.macyandlarry.entity;

/**
 * Version of the template list on the server; a newer version_no means the cache is stale.
 */
public class TemplateVerionInfo extends BaseEntity {

    public String version_no;
}
