/*
 * Declares a reader of type R that returns its result directly or hands it to an
 * AsyncReadableResult callback, with an optional method string.
 */
package com.qualeza.latte.config;

/**
 * @param <R> 读取结果类型
 * @desc: 数据读取接口，支持同步与异步读取
 */
public interface IMidReadable<R> {

    R read();

    R read(String method);

    void read(AsyncReadableResult<R> result);

    void read(final String method, AsyncReadableResult<R> result);

    interface AsyncReadableResult<T> {
        void onResult(final T result);
    }
}
