/*
 * Serializable base type that adds no fields; its serialVersionUID is pinned explicitly.
 */
package com.brabelio.lib.bean;

import java.io.Serializable;

/**
 * 系统BO对象
 *
 */
public class BaseModle implements Serializable {

    private final static long serialVersionUID = -7060210544600464481L;

}
