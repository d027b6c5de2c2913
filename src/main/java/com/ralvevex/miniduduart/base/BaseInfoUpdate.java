package com.ralvevex.miniduduart.base;

/**
 * Receives notifications; info is an untyped Object, so each implementer casts it to what it
 * expects.
 */
public interface BaseInfoUpdate {

    /**
     * 具体实现子类必须提供的接口，用于处理子类收到的通知。
     * @param info 要更新的信息
     */
    void update(Object info);

}
