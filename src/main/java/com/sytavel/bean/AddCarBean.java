package com.sytavel.bean;

/**
 * Reply to adding a product to the cart.
 */
public class AddCarBean extends Reply {
}
