package com.obteria.macyandlarry.entity;

/**
 * An item of a paged circle list (themes, homework) whose read/submit state is synced with the
 * server.
 */
public interface ICircle {

    /** The id to send in a status query, or "" when there is nothing to submit. */
    String getSubmitId();

    /** Marks the item as handled once its status was synced. */
    void updateStatus();
}
