package com.sytavel.bean;

/**
 * Reply to a product return request.
 */
public class ConfirmReceiptBean extends Reply {
}
