package com.sytavel.bean;

/**
 * Reply to the payment result query after a bank payment.
 */
public class NotifyBean extends Reply {
}
