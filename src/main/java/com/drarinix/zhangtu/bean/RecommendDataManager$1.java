/*
 * Declares an empty package-private class with no members.
 */
package com.drarinix.zhangtu.bean;

class RecommendDataManager$1 {
}
