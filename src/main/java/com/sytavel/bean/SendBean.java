package com.sytavel.bean;

/**
 * Reply to sending an SMS code.
 */
public class SendBean extends Reply {
}
