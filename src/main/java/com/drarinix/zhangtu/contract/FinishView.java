/*
 * BaseView plus one close request, finshself, spelled with a lower-case s.
 */
package com.drarinix.zhangtu.contract;

public interface FinishView extends BaseView{
    void finshself();
}
