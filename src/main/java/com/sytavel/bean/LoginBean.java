package com.sytavel.bean;

/**
 * Reply to a login: data holds the token as its only element.
 */
public class LoginBean extends DataReply<String> {
}
