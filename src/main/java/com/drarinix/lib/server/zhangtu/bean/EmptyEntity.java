/*
 * Payload with no fields, so Gson skips any content under data when parsing into it.
 */
package com.drarinix.lib.server.zhangtu.bean;

public class EmptyEntity implements DataEntity {
}
