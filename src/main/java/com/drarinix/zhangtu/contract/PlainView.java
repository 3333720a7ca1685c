/*
 * Declares no methods, so implementing it means implementing exactly BaseView's four.
 */
package com.drarinix.zhangtu.contract;

public interface PlainView extends BaseView {

}
