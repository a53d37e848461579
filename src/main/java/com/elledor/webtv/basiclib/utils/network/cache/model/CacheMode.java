/*
 * Enumerates the eight cache modes a network request can be given; their ordinals follow
 * declaration order.
 */
package com.elledor.webtv.basiclib.utils.network.cache.model;

/**
 * 网络请求的缓存模式
 */
public enum CacheMode {
    NO_CACHE,
    DEFAULT,
    FIRSTREMOTE,
    FIRSTCACHE,
    ONLYREMOTE,
    ONLYCACHE,
    CACHEANDREMOTE,
    CACHEANDREMOTEDISTINCT
}
