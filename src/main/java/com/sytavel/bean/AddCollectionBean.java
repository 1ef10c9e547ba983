package com.sytavel.bean;

/**
 * Reply to adding a product to the collections.
 */
public class AddCollectionBean extends Reply {
}
