/*
 * Empty class with no fields, no methods and no supertype besides Object.
 */
package com.drarinix.lib.server.zhangtu.bean;

public class BaseTripMember {
}
