package com.sytavel.bean;

/**
 * Reply to cancelling a collection.
 */
public class DeleteCollectionBean extends Reply {
}
