/*
 * Random(num) returns a random integer from zero to num minus one.
 */
package com.brilevex.kumamon_memo;

//シャッフルする為の乱数生成クラス
public class Shuffle {
    static int Random(int num) {
        return (int) Math.floor(Math.random() * num);
    }
}
