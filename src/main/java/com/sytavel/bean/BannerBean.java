package com.sytavel.bean;

/**
 * Reply with the home banner image paths.
 */
public class BannerBean extends DataReply<String> {
}
