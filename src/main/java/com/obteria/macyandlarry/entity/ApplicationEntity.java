package com.obteria.macyandlarry.entity;

/**
 * Marks the app's own data objects (messages, school-number logs, student info).
 */
public interface ApplicationEntity {
}
