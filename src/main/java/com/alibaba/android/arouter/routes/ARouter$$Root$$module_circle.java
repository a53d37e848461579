package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Group index of the circle module, in the form arouter-compiler writes it: ARouter.init finds this
 * class by its name and loads the "circles" group's table from it on the first route of that group.
 */
public class ARouter$$Root$$module_circle implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("circles", ARouter$$Group$$circles.class);
  }
}
