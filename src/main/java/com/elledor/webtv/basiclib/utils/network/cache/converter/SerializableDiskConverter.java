package com.elledor.webtv.basiclib.utils.network.cache.converter;

/**
 * 磁盘缓存转换器（Java序列化）。缓存模式为 NO_CACHE，请求不写磁盘缓存
 */
public class SerializableDiskConverter {
}
