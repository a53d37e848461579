package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elledor.webtv.module_circle.serviceimpl.CircleServiceImpl;

import java.util.Map;

/**
 * Route table for the "circles" group of the circle module: the provider that hands circle
 * fragments to other modules.
 */
public class ARouter$$Group$$circles implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/circles/services", RouteMeta.build(RouteType.PROVIDER, CircleServiceImpl.class, "/circles/services", "circles", null, -1, Integer.MIN_VALUE));
  }
}
