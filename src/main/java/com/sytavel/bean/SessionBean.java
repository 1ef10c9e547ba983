package com.sytavel.bean;

/**
 * Reply with a new session id: data holds it as its only element.
 */
public class SessionBean extends DataReply<String> {
}
