package com.sytavel.bean;

/**
 * Reply to deleting cart lines.
 */
public class DeleteShopcarBean extends Reply {
}
